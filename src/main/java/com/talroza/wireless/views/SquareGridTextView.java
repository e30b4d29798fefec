package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// This class uses the width to set the height of this element,
// so that it remains a square irrespective of its width
public class SquareGridTextView extends TextView
{
    public SquareGridTextView(Context context)
    {
        super(context);
    }

    public SquareGridTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareGridTextView(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Sets the height of this element equal to its width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // widthMeasureSpec -> width, heightMeasureSpec -> height
        int widthSize = getDefaultSize(0, widthMeasureSpec);
        int heightSize = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The width alone drives both dimensions, so an AT_MOST 120 width spec yields 120 by 120
        // whatever the height spec said.
        int spec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }
}
