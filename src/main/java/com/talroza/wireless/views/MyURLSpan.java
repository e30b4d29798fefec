package com.talroza.wireless.views;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link span for the marked parts of an AisenTextView: drawn in its own colour or underlined;
 * taps are left to the text view, so the span opens nothing. It is no URLSpan, so the link tasks'
 * second pass, which reads the URLSpans that Linkify adds, does not take it for a new link.
 */
public class MyURLSpan extends ClickableSpan {

    private int color;
    private boolean hasColor;
    private boolean underLine;

    /** The URL is the marked text itself; the span needs nothing of it. */
    public MyURLSpan(String url) {
    }

    public void setColor(int color) {
        this.color = color;
        hasColor = true;
    }

    public void setUnderLine() {
        underLine = true;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (hasColor) {
            ds.setColor(color);
        }
        ds.setUnderlineText(underLine);
    }

    @Override
    public void onClick(View widget) {
    }
}
