/*
 * setAdapter builds the tree: a FrameLayout with the indicator underneath and a LinearLayout of
 * titles on top, wrapped in a HorizontalScrollView unless adjust mode is on. onLayout measures
 * each title and its text and hands the bounds to the indicator, because they are known only after
 * layout. onPageScrolled is the single path for pager movement: it stores the position, sets each
 * title's selected fraction, moves the indicator and scrolls the row. The setters take effect only
 * at the next setAdapter, which is the only place they are read.
 */
package com.talroza.wireless.views.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a CommonNavigatorAdapter with its indicator behind them. In adjust mode the
 * titles share the width by weight; otherwise they keep their own width and the row scrolls so the
 * selected title stays at the scroll pivot.
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Kept in adapter order, so page i is titles.get(i). Each entry is both a View and an
     * IPagerTitleView.
     */
    private final List<View> titles = new ArrayList<View>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private boolean adjustMode;
    /**
     * The fraction of the visible width where the selected title's centre is kept; 0.5 centres it
     * and 0 puts it at the left edge.
     */
    private float scrollPivotX = 0.5f;
    private boolean setMargin;
    private int leftMargin, rightMargin;
    private int leftPadding, rightPadding;
    /**
     * The last position and offset received, kept so setAdapter and onLayout can apply them again.
     */
    private int position;
    private float positionOffset;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setSetMargin(boolean setMargin) {
        setSetMargin(setMargin, 0, 0);
    }

    public void setSetMargin(boolean setMargin, int leftMargin, int rightMargin) {
        this.setMargin = setMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        // The indicator is added first, so it is drawn below the titles.
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer = new LinearLayout(context);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        // In adjust mode the container fills the width so the weights can divide it. Otherwise it
        // wraps its titles, so the row can be wider than the screen and scroll.
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            // The title is cast to View here and to IPagerTitleView in onPageScrolled, so the
            // adapter must return a View that implements the interface.
            View title = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, adapter.getTitleWeight(i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, lp);
            titles.add(title);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (setMargin) {
            lp.leftMargin = leftMargin;
            lp.rightMargin = rightMargin;
        }
        // A null scrollView is what makes onPageScrolled skip scrolling in adjust mode.
        if (adjustMode) {
            scrollView = null;
            addView(content, lp);
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, lp);
        }
        // Applies the stored page to the new titles and indicator; before any pager event this is
        // position 0 with offset 0.
        onPageScrolled(position, positionOffset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) {
            // Without an indicator there is nothing to measure, but the fractions and the scroll
            // still need the new layout.
            onPageScrolled(position, positionOffset);
            return;
        }
        List<Rect> titleBounds = new ArrayList<Rect>();
        List<Rect> textBounds = new ArrayList<Rect>();
        for (View title : titles) {
            // A title's left and right are relative to the container, which may be offset, so
            // adding the container's left puts the bounds in the content frame. The indicator
            // fills that same frame, so it shares these coordinates.
            Rect bounds = new Rect(titleContainer.getLeft() + title.getLeft(), title.getTop(),
                    titleContainer.getLeft() + title.getRight(), title.getBottom());
            titleBounds.add(bounds);
            Rect text = new Rect(bounds);
            if (title instanceof TextView) {
                TextView textView = (TextView) title;
                // The text box is the measured text width and one line height, each capped at the
                // title's size and centred in it. Example: a 120x48 title at 0,0 with 60px of text
                // and a 20px line gives 30..90 by 14..34.
                int width = Math.min(bounds.width(), (int) textView.getPaint().measureText(textView.getText().toString()));
                int height = Math.min(bounds.height(), textView.getLineHeight());
                text.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                        bounds.centerX() + width / 2, bounds.centerY() + height / 2);
            }
            textBounds.add(text);
        }
        indicator.onTitlePositions(titleBounds, textBounds);
        // Applied again after the bounds change, so the indicator and the scroll match the new
        // layout.
        onPageScrolled(position, positionOffset);
    }

    public void onPageSelected(int position) {
        // A selection is treated as a scroll with offset 0, so that title gets fraction 1 and all
        // others 0.
        onPageScrolled(position, 0);
    }

    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        for (int i = 0; i < titles.size(); i++) {
            // Example: position 2 with offset 0.3 gives title 2 a fraction of 0.7, title 3 a
            // fraction of 0.3 and the rest 0.
            float fraction = i == position ? 1 - positionOffset : (i == position + 1 ? positionOffset : 0);
            ((IPagerTitleView) titles.get(i)).setSelectedFraction(fraction);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        // The range check keeps titles.get within the list for any position the pager reports.
        if (scrollView != null && position >= 0 && position < titles.size()) {
            View from = titles.get(position);
            // On the last title, to is the same view as from, so the centre does not move.
            View to = titles.get(Math.min(position + 1, titles.size() - 1));
            float center = (from.getLeft() + from.getRight()) / 2f;
            center += ((to.getLeft() + to.getRight()) / 2f - center) * positionOffset;
            // Scrolls so the interpolated centre sits at scrollPivotX of the visible width;
            // HorizontalScrollView clamps values past either end. Example: centre 300, container
            // left 0, width 400 and pivot 0.5 give a scroll of 100.
            scrollView.scrollTo((int) (titleContainer.getLeft() + center - scrollView.getWidth() * scrollPivotX), 0);
        }
    }
}
