/*
 * Styles linked text without following the link: updateDrawState applies an optional colour and an
 * underline switch, and onClick does nothing.
 */
package com.talroza.wireless.views;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link span for the marked parts of an AisenTextView: drawn in its own colour or underlined;
 * taps are left to the text view, so the span opens nothing.
 */
public class MyURLSpan extends URLSpan {

    private int color;
    /**
     * Needed because any int, zero included, is a valid colour; while no colour is set, the text
     * keeps the paint's own colour.
     */
    private boolean hasColor;
    private boolean underLine;

    public MyURLSpan(String url) {
        super(url);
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
        // Set on every draw, so a span that never had setUnderLine() called shows no underline.
        ds.setUnderlineText(underLine);
    }

    @Override
    public void onClick(View widget) {
    }
}
