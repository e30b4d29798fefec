/*
 * Keeps a scroll view's first child from resting in its top padding. After inflation a task is
 * posted; flings run on this view's own Scroller, limited to positions below the padding; and a
 * touch that ends inside the padding posts a restore task. The child must exist by
 * onFinishInflate, because fling and onTouchEvent read it.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Scroller;

/**
 * A scroll view whose child has a top padding that is kept out of sight: a drag may pull into it,
 * and on release the view springs back to the padding's edge.
 */
public class OverScrollView extends ScrollView {

    View child;
    final Scroller scroller;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        child = getChildAt(0);
        post(new OverScrollViewScrollToTopTask(this));
    }

    @Override
    public void fling(int velocityY) {
        // Uses half the velocity and clamps Y between the padding and the child's bottom: padding
        // 100, child 1500 and view 800 give 100 to 700, and a child shorter than the view gives
        // 100 to 100.
        scroller.fling(0, getScrollY(), 0, velocityY / 2, 0, 0, child.getPaddingTop(),
                Math.max(child.getPaddingTop(), child.getHeight() - getHeight()));
        // super.fling is never called, so the scroll view's own fling does not run.
        post(new OverScrollViewFlingTask(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first, so the getScrollY() below already includes this move.
        boolean result = super.onTouchEvent(ev);
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && getScrollY() < child.getPaddingTop()) {
            post(new OverScrollViewRestoreTask(this));
        }
        return result;
    }
}
