/*
 * Mirrors a ViewPager. setViewPager installs this strip's page listener on the pager and builds
 * one equal-width TextView tab per adapter page, each with a click listener for its position. The
 * pager's scroll state arrives in currentPosition and currentPositionOffset, which onDraw blends
 * into the span of the indicator line, and scrollToChild moves the strip. newPageListener and
 * newTabClickListener are the hooks a subclass overrides to supply other listeners.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with a line under the current one that follows the
 * pager's scrolling; a tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    final LinearLayout tabsContainer;
    ViewPager pager;
    ViewPager.OnPageChangeListener delegatePageListener;
    int currentPosition;
    /**
     * Fraction, from 0 to 1, of the way towards the next tab; onDraw uses it to blend the line
     * between the two tabs.
     */
    float currentPositionOffset;
    /**
     * Last scroll position applied by scrollToChild; starts at 0.
     */
    private int lastScrollX;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thickness of the indicator line in pixels, measured up from the bottom edge.
     */
    private int indicatorHeight = 6;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the strip's full width when the tabs fit, so the weighted
        // tabs share that width.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this call the indicator would never be
        // drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FB4846"));
    }

    ViewPager.OnPageChangeListener newPageListener() {
        return new PagerSlidingTabStripPageListener(this);
    }

    View.OnClickListener newTabClickListener(int position) {
        return new PagerSlidingTabStripTabClickListener(this, position);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces any listener already set on the pager; setOnPageChangeListener keeps a separate
        // one in delegatePageListener.
        pager.setOnPageChangeListener(newPageListener());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs setViewPager first: a null pager or adapter throws NullPointerException here.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setOnClickListener(newTabClickListener(i));
            // Width 0 with weight 1 gives every tab the same share of the container.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Resynchronises the indicator with the pager's current page, since rebuilding the tabs
        // may change the page count.
        currentPosition = pager.getCurrentItem();
    }

    void scrollToChild(int position, int offset) {
        // With no tabs, getChildAt would return null.
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Skips scrollTo when the target has not changed since the last call.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabsContainer.getChildCount() == 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // No blending on the last tab, because it has no next tab.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            // Linear blend: at offset 0.25, with the current tab spanning 0 to 200 and the next
            // 200 to 400, the line spans 50 to 250.
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
