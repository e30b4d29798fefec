/*
 * Extends ViewPager with a swipe switch, a data observer and a saved position. A
 * PagerDataSetObserver on the current adapter calls back into dataSetChanged. setAdapter moves
 * that observer from the old adapter to the new one, so only one adapter reports here at a time.
 * The current page is written into a SavedState and set again, without animation, on restore.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that can be kept from swiping (setScanScroll), re-lays its pages when the adapter's
 * data changes and keeps its current page across a restore.
 */
public class CustomViewPager extends ViewPager {

    private boolean scanScroll = true;
    private final PagerDataSetObserver observer = new PagerDataSetObserver(this);
    private PagerAdapter observedAdapter;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        // With scanScroll false, both touch methods return false, so the pager neither swipes nor
        // steals gestures from its children, and the children still get their touches.
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (observedAdapter != null) {
            // Unregistering from the previous adapter first keeps an adapter that is no longer
            // shown from triggering layouts here.
            observedAdapter.unregisterDataSetObserver(observer);
        }
        super.setAdapter(adapter);
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
    }

    void dataSetChanged() {
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Passing false jumps straight to the saved page without a scroll animation.
        setCurrentItem(saved.position, false);
    }

    public static class LayoutParams extends ViewPager.LayoutParams {
        int position;
    }

    public static class SavedState extends View.BaseSavedState {

        public static final Parcelable.Creator<SavedState> CREATOR =
                ParcelableCompat.newCreator(new SavedStateCreator());

        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Fields must be read in the order writeToParcel writes them: super state first, then
            // the position int.
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
