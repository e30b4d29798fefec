/*
 * A TextView title, centred, with 10dp of side padding and ending in an ellipsis when the text is
 * too long. Both colours are 0, fully transparent, until they are set. setNormalColor applies its
 * colour at once, while the selected colour appears only when CommonNavigator reports a fraction
 * of at least 0.5. Being a TextView, its text is measured by CommonNavigator for the text bounds.
 */
package com.talroza.wireless.views.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.talroza.wireless.views.magicindicator.buildins.UIUtil;
import com.talroza.wireless.views.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text title in the normal colour, or in the selected colour while its page is mostly shown.
 */
public class SimplePagerTitleView extends android.widget.TextView implements IPagerTitleView {

    protected int normalColor;
    protected int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void setSelectedFraction(float fraction) {
        // During a swipe the two neighbouring titles swap colours halfway, when their fractions
        // cross 0.5.
        setTextColor(fraction >= 0.5f ? selectedColor : normalColor);
    }
}
