// Stand-in for AndroidSwipeLayout (com.daimajia.swipe), which is not served: a FrameLayout whose
// last child (the surface) is dragged sideways to show its first child (the bottom view). The
// bottom view's layout_gravity says on which side it sits; it is hidden while the layout is closed.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /**
     * Only LayDown exists in this stub; the library's ShowMode also has PullOut.
     */
    public enum ShowMode { LayDown }

    /**
     * Only onOpen is declared here; the library's listener also has onStartOpen, onStartClose,
     * onClose, onUpdate and onHandRelease.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private boolean opened, dragging;
    private float downX, startX;

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** LayDown is the only mode: the bottom view stays in place and the surface slides off it. */
    public void setShowMode(ShowMode mode) {
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Jumps straight to the open offset, and close() to zero, while the library's open() and
     * close() animate the surface there by default.
     */
    public void open() {
        boolean opening = !opened;
        setOpened(true);
        if (opening) for (SwipeListener listener : listeners) listener.onOpen(this);
    }

    public void close() {
        setOpened(false);
    }

    protected boolean isOpen() {
        return opened;
    }

    protected void setOpened(boolean opened) {
        this.opened = opened;
        place();
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Only the first child ever serves as bottom view, while the library can hold a bottom view on
     * each edge.
     */
    private View bottom() {
        return getChildAt(0);
    }

    /** The surface's offset when open: away from the side the bottom view sits on. */
    private float openX() {
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) bottom().getLayoutParams()).gravity, getLayoutDirection());
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? -bottom().getWidth() : bottom().getWidth();
    }

    private void place() {
        surface().setTranslationX(opened ? openX() : 0);
        bottom().setVisibility(opened ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!dragging) place();
    }

    private boolean track(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startX = surface().getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            bottom().setVisibility(VISIBLE);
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
            surface().setTranslationX(Math.max(Math.min(startX + event.getX() - downX, Math.max(to, 0)), Math.min(to, 0)));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (Math.abs(surface().getTranslationX()) > Math.abs(to) / 2) open();
            else close();
        }
        return true;
    }
}
