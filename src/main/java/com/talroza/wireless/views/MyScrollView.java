/*
 * Reports the vertical scroll offset to a single listener. Each touch event passes getScrollY() on
 * before the scroll view handles the event, and on lift a message for MyScrollViewScrollHandler is
 * queued 5 ms later.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** A scroll view that reports its scroll position, also while it still moves after a fling. */
public class MyScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    int scrollY;
    OnScrollListener scrollListener;
    final MyScrollViewScrollHandler scrollEndHandler = new MyScrollViewScrollHandler(this);

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            // Read before super handles the event, so it is the offset from before this event's
            // move; scrollY changes only when a listener is set.
            scrollListener.onScroll(scrollY = getScrollY());
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Queued only on ACTION_UP, not on ACTION_CANCEL.
            scrollEndHandler.sendMessageDelayed(scrollEndHandler.obtainMessage(), 5);
        }
        return super.onTouchEvent(ev);
    }
}
