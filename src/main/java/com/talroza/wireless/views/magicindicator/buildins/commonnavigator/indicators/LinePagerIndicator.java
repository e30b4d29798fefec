/*
 * CommonNavigator hands it the title bounds through onTitlePositions after each layout and then
 * calls onPageScrolled on every move. From these it finds the line's left and right for the
 * current and the next title under the chosen mode, interpolates by the offset and fills that
 * rectangle along the bottom. Until both calls have happened the rectangle stays empty, so nothing
 * shows.
 */
package com.talroza.wireless.views.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.talroza.wireless.views.magicindicator.buildins.UIUtil;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A line along the bottom under the selected title, sliding with the pager: as wide as the title
 * (MODE_MATCH_EDGE), as its text (MODE_WRAP_CONTENT) or of a fixed width (MODE_EXACTLY).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    /**
     * 3dp thick by default. lineWidth is fixed at 10dp and is used only by MODE_EXACTLY.
     */
    private float lineHeight;
    private final float lineWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Rect> titleBounds;
    private List<Rect> textBounds;
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    /**
     * Neither the mode nor the height redraws anything by itself; both take effect at the next
     * onPageScrolled.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setColors(int color) {
        paint.setColor(color);
    }

    @Override
    public void onTitlePositions(List<Rect> titleBounds, List<Rect> textBounds) {
        this.titleBounds = titleBounds;
        this.textBounds = textBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // Before the first layout there are no bounds, and an out-of-range position leaves the
        // line where it was.
        if (titleBounds == null || position < 0 || position >= titleBounds.size()) {
            return;
        }
        // On the last title next equals position, so the offset changes nothing.
        int next = Math.min(position + 1, titleBounds.size() - 1);
        // Example in MODE_MATCH_EDGE: titles at 0..100 and 100..180 with offset 0.5 give left 50
        // and right 140.
        float left = left(position) + (left(next) - left(position)) * positionOffset;
        float right = right(position) + (right(next) - right(position)) * positionOffset;
        // Uses the view's current height, so the line always touches the bottom edge.
        line.set(left, getHeight() - lineHeight, right, getHeight());
        invalidate();
    }

    private float left(int i) {
        if (mode == MODE_EXACTLY) {
            // A fixed 10dp line centred under the title, whatever the title's width.
            return titleBounds.get(i).exactCenterX() - lineWidth / 2;
        }
        return (mode == MODE_WRAP_CONTENT ? textBounds : titleBounds).get(i).left;
    }

    private float right(int i) {
        if (mode == MODE_EXACTLY) {
            return titleBounds.get(i).exactCenterX() + lineWidth / 2;
        }
        return (mode == MODE_WRAP_CONTENT ? textBounds : titleBounds).get(i).right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(line, paint);
    }
}
