/*
 * Keeps only the text bounds from CommonNavigator. On each scroll it interpolates the left and
 * right edges between the current and the next text, grows the box by the padding on every side
 * and draws it as a pill. The top and bottom always come from the current title alone.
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
 * A filled rounded box around the selected title's text, sliding with the pager.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private List<Rect> textBounds;
    private final RectF box = new RectF();

    public WrapPagerIndicator(Context context) {
        super(context);
        // Adds 6dp around the text on each side.
        padding = UIUtil.dip2px(context, 6);
    }

    public void setFillColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void onTitlePositions(List<Rect> titleBounds, List<Rect> textBounds) {
        this.textBounds = textBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // Before the first layout there are no bounds, and an out-of-range position leaves the box
        // where it was.
        if (textBounds == null || position < 0 || position >= textBounds.size()) {
            return;
        }
        Rect from = textBounds.get(position);
        Rect to = textBounds.get(Math.min(position + 1, textBounds.size() - 1));
        // Example: text at 30..90, next text at 130..170, offset 0.5 and padding 16 give a left of
        // 80 - 16 = 64 and a right of 130 + 16 = 146.
        box.set(from.left + (to.left - from.left) * positionOffset - padding, from.top - padding,
                from.right + (to.right - from.right) * positionOffset + padding, from.bottom + padding);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(box, box.height() / 2, box.height() / 2, paint);
    }
}
