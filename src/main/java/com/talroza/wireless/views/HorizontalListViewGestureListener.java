/*
 * Turns gestures detected on HorizontalListView into list behavior. Down events go straight to the
 * list, flings only when flingEnabled is set, and scrolls put the list in touch-scroll state,
 * shift mNextX by the horizontal distance and request layout. Long press and confirmed single tap
 * map the touched child to an adapter position by adding leftAdapterIndex, and neither reaches the
 * item listeners while touchBlocked is set.
 */
package com.talroza.wireless.views;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView horizontalListView) {
        listView = horizontalListView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns true even when flinging is disabled, so the detector reports the fling as
        // consumed.
        if (listView.flingEnabled) {
            listView.onFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        listView.setCurrentlyTouching(true);
        listView.setCurrentScrollState(HorizontalListView.OnScrollStateChangedListener.ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        listView.clearPressedState();
        // distanceX is the previous x minus the current x, so a leftward finger move is positive
        // and advances mNextX; the int cast truncates, e.g. 3.7 becomes 3, while handleScrollDelta
        // gets Math.round, which is 4.
        listView.mNextX += (int) distanceX;
        listView.handleScrollDelta(Math.round(distanceX));
        listView.requestLayout();
        // Keeps e1, the down event that started this scroll, and e2, the latest move event.
        listView.lastScrollDownEvent = e1;
        listView.lastScrollMoveEvent = e2;
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        listView.clearPressedState();
        int childPosition = listView.getChildIndex((int) e.getX(), (int) e.getY());
        // A negative index or touchBlocked ends the long press with no callback; the pressed state
        // was already cleared above.
        if (childPosition < 0 || listView.touchBlocked) {
            return;
        }

        View child = listView.getChildAt(childPosition);
        AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
        if (listener != null) {
            // Child indexes count from the first visible child, e.g. child 2 with leftAdapterIndex
            // 10 is adapter position 12.
            int position = childPosition + listView.leftAdapterIndex;
            long id = listView.mAdapter.getItemId(position);
            // Haptic feedback fires only when the listener returns true.
            if (listener.onItemLongClick(listView, child, position, id)) {
                listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        }

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listView.clearPressedState();
        AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
        int childPosition = listView.getChildIndex((int) e.getX(), (int) e.getY());
        // A tap on a child with an item click listener is consumed and returns true, skipping the
        // view's own onClickListener.
        if (childPosition >= 0 && !listView.touchBlocked) {
            View child = listView.getChildAt(childPosition);
            int position = childPosition + listView.leftAdapterIndex;
            if (listener != null) {
                listener.onItemClick(listView, child, position, listView.mAdapter.getItemId(position));
                return true;
            }
        }

        // Reached when no child was hit, no item listener exists, or touches are blocked; the
        // plain click listener still runs unless touchBlocked, and false is returned either way.
        if (listView.onClickListener != null && !listView.touchBlocked) {
            listView.onClickListener.onClick(listView);
        }
        return false;
    }

}
