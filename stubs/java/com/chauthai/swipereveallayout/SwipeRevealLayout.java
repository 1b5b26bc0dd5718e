// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout), which is not served: a FrameLayout
// whose main view (its last child) is dragged sideways to reveal the secondary view (its first
// child). The secondary view's layout_gravity says on which side it sits; it is hidden while closed.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    /** Told when the layout opens or closes; set by ViewBinderHelper. */
    Runnable onStateChange;
    private final int touchSlop;
    private boolean opened, dragging;
    private float downX, startX;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        setOpened(true);
    }

    public void close() {
        setOpened(false);
    }

    private void setOpened(boolean opened) {
        this.opened = opened;
        place();
        if (onStateChange != null) onStateChange.run();
    }

    private View main() {
        return getChildAt(getChildCount() - 1);
    }

    private View secondary() {
        return getChildAt(0);
    }

    /** The main view's offset when open: away from the side the secondary view sits on. */
    private float openX() {
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) secondary().getLayoutParams()).gravity, getLayoutDirection());
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -secondary().getWidth() : secondary().getWidth();
    }

    private void place() {
        main().setTranslationX(opened ? openX() : 0);
        secondary().setVisibility(opened ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging) place();
    }

    private boolean track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startX = main().getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            secondary().setVisibility(VISIBLE);
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean wasDragging = dragging;
        if (!track(event)) {
            super.onTouchEvent(event);
            return true;
        }
        if (!wasDragging) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        float to = openX();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            main().setTranslationX(Math.max(Math.min(startX + event.getX() - downX, Math.max(to, 0)), Math.min(to, 0)));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            setOpened(Math.abs(main().getTranslationX()) > Math.abs(to) / 2);
        }
        return true;
    }
}
