/*
 * On any message, strips every BackgroundColorSpan from the view's text and sets that text again,
 * so it is shown without those highlights; it does nothing while text is null.
 */
package com.talroza.wireless.views;

import android.os.Handler;
import android.os.Message;
import android.text.style.BackgroundColorSpan;

/**
 * 清除颜色
 *
 */
class WordTextViewSpanHandler extends Handler {

    final WordTextView view;

    WordTextViewSpanHandler(WordTextView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.text == null) return;
        // The spans are collected into an array before any is removed, so removal does not disturb
        // the loop.
        BackgroundColorSpan[] spans = view.text.getSpans(0, view.text
                .length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan span : spans) {
            view.text.removeSpan(span);
        }
        view.setText(view.text);
    }

}
