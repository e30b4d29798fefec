/*
 * Lets a pager hold zoomable images by catching the IllegalArgumentException that ViewPager's
 * touch interception can throw during multi-touch, so the event is simply not intercepted.
 */
package com.talroza.wireless.views.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager of PhotoViews: a pinch can end with a pointer the pager no longer knows, which makes
 * ViewPager throw; such an event is dropped instead.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take this event, so the child PhotoView keeps
            // receiving the gesture.
            return false;
        }
    }
}
