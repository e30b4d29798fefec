package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;

/**
 * A stack of cards from an adapter, the first on top; the top card can be flung left or right,
 * which tells the fling adapter and takes it off.
 */
public class SwipeFlingAdapterView extends BaseFlingAdapterView {

    /** The owner of the cards: removes the first and hears each exit. */
    public interface OnFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);
    }

    public interface OnItemClickListener {
        void onItemClicked(int itemPosition, Object dataObject);
    }

    private static final int MAX_VISIBLE = 4;

    Adapter adapter;
    OnFlingListener flingAdapter;
    OnItemClickListener onItemClickListener;
    View currentView;
    /** Set when the adapter or its data changes; only then, or on a new size, are the cards built again. */
    boolean dataChanged;
    private final SwipeAdapterDataObserver dataObserver = new SwipeAdapterDataObserver(this);

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingListener(OnFlingListener listener) {
        flingAdapter = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (!changed && !dataChanged) {
            // Any other pass, such as a card asking for one while its picture loads or while it
            // is dragged, keeps the cards and their touch state and only lays them out again.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(getWidthMeasureSpec(), getHeightMeasureSpec());
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
            return;
        }
        dataChanged = false;
        removeAllViewsInLayout();
        int count = Math.min(adapter.getCount(), MAX_VISIBLE);
        for (int i = count - 1; i >= 0; i--) {
            View child = adapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            child.measure(getWidthMeasureSpec(), getHeightMeasureSpec());
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        if (count > 0) {
            currentView = getChildAt(getChildCount() - 1);
            currentView.setOnTouchListener(new FlingCardListener(currentView, adapter.getItem(0),
                    getWidth(), new SwipeFlingListener(this)));
        }
    }
}
