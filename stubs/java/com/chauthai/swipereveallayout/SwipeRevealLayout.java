// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which is not served: the swipe
// row of the AndroidSwipeLayout stand-in, whose main view (its last child) is dragged sideways to
// reveal the secondary view (its first child), telling ViewBinderHelper when it opens or closes.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.swipe.SwipeLayout;

public class SwipeRevealLayout extends SwipeLayout {
    /** Told when the layout opens or closes; set by ViewBinderHelper. */
    Runnable onStateChange;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOpened() {
        return isOpen();
    }

    @Override
    protected void setOpened(boolean opened) {
        super.setOpened(opened);
        if (onStateChange != null) onStateChange.run();
    }
}
