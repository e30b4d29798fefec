/*
 * An adapter view that scrolls sideways and keeps only the children in sight. mNextX is the target
 * scroll and currentX the one applied at the last layout. Each onLayout takes their difference dx,
 * drops children that scrolled out, adds adapter views at either end to fill the gap, and places
 * the row starting at displayOffset. Touches go to a GestureDetector. Flings run through a
 * Scroller that each layout reads, and a task is posted until it finishes. leftAdapterIndex and
 * rightAdapterIndex are the adapter positions of the first and last attached child. dataChanged
 * makes the next layout rebuild at the old position.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its adapter's views out side by side and scrolls them sideways (drag and
 * fling). Only the views in sight are attached.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /** Told when scrolling starts, flings or stops. */
    public interface OnScrollStateChangedListener {
        enum ScrollState {
            SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
        }

        void onScrollStateChanged(ScrollState scrollState);
    }

    ListAdapter mAdapter;
    /**
     * This is the scroll position, in pixels from the start of the list, that the next layout
     * moves to.
     */
    int mNextX;
    private int currentX;
    /**
     * This is the largest scroll position. It stays unbounded until the last adapter view has been
     * added and measured.
     */
    private int maxX = Integer.MAX_VALUE;
    int leftAdapterIndex;
    /**
     * A value of -1 means no child is attached, so fillList starts at adapter position 0.
     */
    private int rightAdapterIndex = -1;
    /**
     * This is the left edge of the first attached child, in view coordinates. It is negative while
     * that child is partly scrolled out.
     */
    private int displayOffset;
    boolean dataChanged;
    boolean notifiedRunningLow;
    boolean flingEnabled = true;
    boolean touchBlocked;
    private boolean currentlyTouching;
    MotionEvent lastScrollDownEvent;
    MotionEvent lastScrollMoveEvent;
    View.OnClickListener onClickListener;
    final GestureDetector gestureDetector;
    private final Scroller scroller;
    private OnScrollStateChangedListener.ScrollState scrollState =
            OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
    private OnScrollStateChangedListener scrollStateListener;
    private final HorizontalListViewDataObserver dataObserver = new HorizontalListViewDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
        setOnTouchListener(new HorizontalListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(dataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(dataObserver);
        }
        // The old children and scroll position are dropped because they belong to the previous
        // adapter.
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    /** Scrolls smoothly so that the list starts x pixels in. */
    public void scrollTo(int x) {
        // The scroll starts from the target position, not the applied one. The layout pass reads
        // the scroller and moves there over the scroller's default duration.
        scroller.startScroll(mNextX, 0, x - mNextX, 0);
        requestLayout();
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
        scrollStateListener = listener;
    }

    void setCurrentScrollState(OnScrollStateChangedListener.ScrollState state) {
        // Only a real change is reported to the listener; the state is stored even when no
        // listener is set.
        if (scrollState != state && scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(state);
        }
        scrollState = state;
    }

    void setCurrentlyTouching(boolean touching) {
        currentlyTouching = touching;
    }

    /**
     * The method is synchronised with onLayout, so a reset cannot interleave with a layout pass on
     * this object.
     */
    synchronized void reset() {
        leftAdapterIndex = 0;
        rightAdapterIndex = -1;
        displayOffset = 0;
        currentX = 0;
        mNextX = 0;
        maxX = Integer.MAX_VALUE;
        // removeAllViewsInLayout does not request another layout, which matters because this
        // method also runs inside onLayout.
        removeAllViewsInLayout();
    }

    void clearPressedState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }

    /** Keeps a drag inside the list's ends. */
    void handleScrollDelta(int delta) {
        // Clamps mNextX to the range 0 to maxX.
        if (mNextX < 0) {
            mNextX = 0;
        } else if (mNextX > maxX) {
            mNextX = maxX;
        }
    }

    /**
     * Returns the index among the attached children of the child under x,y in this view's
     * coordinates, or -1. Adding leftAdapterIndex to the index gives the adapter position.
     */
    int getChildIndex(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    boolean onDown(MotionEvent e) {
        // Records whether a fling was still running when the finger went down, then stops that
        // fling.
        touchBlocked = !scroller.isFinished();
        scroller.forceFinished(true);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        return true;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity is negated because dragging to the left scrolls toward higher positions.
        // The bounds 0 and maxX keep the fling inside the list.
        scroller.fling(mNextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setCurrentlyTouching(false);
            if (scroller.isFinished()) {
                setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // After a data change the children are rebuilt but the scroll is kept. Example: with
        // currentX 450, the reset sets currentX to 0 and mNextX to 450, so the fill starts at item
        // 0 and dx is -450.
        if (dataChanged) {
            int oldX = currentX;
            reset();
            mNextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            mNextX = scroller.getCurrX();
        }
        // Reaching either end also stops a running fling there.
        if (mNextX <= 0) {
            mNextX = 0;
            scroller.forceFinished(true);
        }
        if (mNextX >= maxX) {
            mNextX = maxX;
            scroller.forceFinished(true);
        }
        // Negative dx moves the content left and positive dx moves it right. Removing and filling
        // test the old child positions plus dx before positionItems moves the children, so the
        // three calls must run in this order.
        int dx = currentX - mNextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = mNextX;
        if (!scroller.isFinished()) {
            // While the scroller is running, a task built from this view is posted to carry on
            // with the next frame.
            post(new HorizontalListViewLayoutTask(this));
        } else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING && !currentlyTouching) {
            setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
        }
    }

    private void addAndMeasureChild(View child, int viewPos) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // The width is unbounded unless fixed, so each child takes the width it wants. The height
        // follows the list: exactly for match_parent, at most for wrap_content.
        int widthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getHeight(), params.height == ViewGroup.LayoutParams.MATCH_PARENT
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        // Views are added on the right while the row's right edge, after the shift, is still
        // inside the view. Example: width 480, dx -100 and a last child ending at 500 give 400 <
        // 480, so the next item is added.
        while (edge + dx < getWidth() && rightAdapterIndex + 1 < mAdapter.getCount()) {
            rightAdapterIndex++;
            child = mAdapter.getView(rightAdapterIndex, null, this);
            addAndMeasureChild(child, -1);
            edge += child.getMeasuredWidth();
            if (rightAdapterIndex == mAdapter.getCount() - 1) {
                // maxX is known once the last item is attached: it is the scroll at which that
                // item's right edge meets the view's right edge. Example: currentX 0, edge 1200
                // and width 480 give 720.
                maxX = Math.max(0, currentX + edge - getWidth());
            }
        }
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        // Views are added on the left while the first child's left edge, after the shift, is still
        // right of 0. Each added width moves displayOffset left, so the row starts at the new
        // first child.
        while (edge + dx > 0 && leftAdapterIndex > 0) {
            leftAdapterIndex--;
            child = mAdapter.getView(leftAdapterIndex, null, this);
            addAndMeasureChild(child, 0);
            edge -= child.getMeasuredWidth();
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A child whose right edge after the shift is at or left of 0 is out of view. Its width
        // moves displayOffset right, because the row now starts at the next child.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            removeViewInLayout(child);
            leftAdapterIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // Children that start at or past the right edge are detached. rightAdapterIndex follows
        // them down, so fillList adds them again when they scroll back.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            removeViewInLayout(child);
            rightAdapterIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // displayOffset already accounts for removed and added children; adding dx applies the
            // scroll itself.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int width = child.getMeasuredWidth();
                // Children are placed edge to edge with no gaps, each at its measured size from
                // the top.
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
    }
}
