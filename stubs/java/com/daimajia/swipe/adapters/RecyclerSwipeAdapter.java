// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which is not served: a RecyclerView adapter
// that finds each row's SwipeLayout by getSwipeLayoutResourceId and, in Single mode, closes the
// other rows when one opens.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Set<SwipeLayout> layouts = new HashSet<>();
    private Attributes.Mode mode = Attributes.Mode.Multiple;

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        SwipeLayout layout = holder.itemView.findViewById(getSwipeLayoutResourceId(holder.getAdapterPosition()));
        if (layouts.add(layout)) layout.addSwipeListener(opened -> {
            if (mode == Attributes.Mode.Single) for (SwipeLayout other : layouts) if (other != opened) other.close();
        });
    }
}
