/*
 * Shows text from an inflated layout with an expand icon and checks the line count after layout:
 * text of four lines or fewer hides the icon, and longer text is handed to a
 * CollapsibleTextToggler posted to the view. needsLayout makes onLayout run the check once and
 * then skip it; clicking the icon clears the flag and requests layout so the check runs again.
 * setDesc sets the text and state and requests layout.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.ielts.R;

/**
 * CollapsibleTextView, 可折叠的文本框
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private static final int STATE_NONE = 0;
    private static final int STATE_EXPANDABLE = 1;
    private static final int STATE_DESC_SET = 2;


    /**
     * Text with this many lines or fewer counts as short enough to show without the icon.
     */
    private static final int MAX_COLLAPSED_LINES = 4;

    private boolean needsLayout;
    int state;

    TextView contentText;
    ImageView expandIcon;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = inflate(context, R.layout.question_desc_layout, this);
        root.setPadding(0, -1, 0, 0);

        contentText = (TextView) root.findViewById(R.id.message_text);
        expandIcon = (ImageView) root.findViewById(R.id.expand_imageview);

        expandIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	needsLayout = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!needsLayout) {
            // do not re-measure after we request a layout for once, prevent
            // dead loop.
            needsLayout = true;
            // Short text hides the icon and allows five lines.
            if (contentText.getLineCount() <= MAX_COLLAPSED_LINES) {
                state = STATE_NONE;
                expandIcon.setVisibility(View.GONE);
                contentText.setMaxLines(MAX_COLLAPSED_LINES+1);
            } else {
                // Posting defers the toggler until after the current layout pass finishes.
                post(new CollapsibleTextToggler(this));
            }

        }
    }


    /**
     * Sets the state to STATE_DESC_SET before requesting layout.
     */
    public final void setDesc(CharSequence desc, TextView.BufferType bufferType) {
        contentText.setText(desc, bufferType);
        state = STATE_DESC_SET;
        requestLayout();
    }


}
