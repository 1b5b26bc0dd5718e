/*
 * Shows each About entry as one row. A holder inflates about_view, and ButterKnife binds its two
 * text views; onBindViewHolder then copies the entry's description and topic into them. The list
 * is stored without copying, so getItemCount follows its current size. After changing the list,
 * callers must notify the adapter.
 */
package com.cydelor.user.android.features.About.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydelor.user.R;
import com.cydelor.user.android.features.About.model.About;

import java.util.List;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.ViewHolder> {

    List<About> aboutList;
    Context mContext;

    public AboutAdapter(List<About> list, Context context) {
        aboutList = list;
        mContext = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the layout's params apply. attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.about_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        About about = aboutList.get(i);
        viewHolder.about.setText(about.getDescription());
        viewHolder.topic.setText(about.getTopic());
    }

    @Override
    public int getItemCount() {
        return aboutList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.about_tv)
        TextView about;
        @BindView(R.id.topic_about_tv)
        TextView topic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder. Rebinding a recycled holder only resets the
            // text.
            ButterKnife.bind(this, itemView);
        }
    }
}
