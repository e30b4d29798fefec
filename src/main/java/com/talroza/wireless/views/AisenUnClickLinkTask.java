/*
 * Produces, off the UI thread, a copy of the view's text where <fr>...</fr> runs carry a MyURLSpan
 * in a fixed color and <udl>...</udl> runs carry an underlined MyURLSpan, with the tags themselves
 * deleted; onPostExecute puts it back on the view through showResult. The ends of each span go
 * into the AisenUnClickTextView's offsets list, which the build uses as scratch space and locks
 * for its whole run. Both passes check the range before every deletion.
 */
package com.talroza.wireless.views;

import android.graphics.Color;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * 创建可点击超链接内容
 *
 */
class AisenUnClickLinkTask extends AsyncTask<Void, Void, SpannableStringBuilder> {


    /**
     * Owner whose offsets list each pass clears and refills with the start and end of every span.
     */
    final AisenUnClickTextView textView;

    WeakReference<TextView> viewRef;

    AisenUnClickLinkTask(AisenUnClickTextView textView, TextView view) {
        this.textView = textView;

        viewRef = new WeakReference<TextView>(view);
    }

    protected SpannableStringBuilder buildLinkedText(Void... params) {

        TextView view = viewRef.get();

        SpannableStringBuilder builder = new SpannableStringBuilder(view.getText());
        // The reluctant .*? ends each match at the nearest closing tag, so two tagged runs yield
        // two links instead of one covering both.
        Pattern pattern = Pattern.compile("<fr>.*?</fr>");
        Linkify.addLinks(builder, pattern, "");
        // Collects every URLSpan in the builder, including any the text already carried, not just
        // the ones Linkify added.
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        textView.offsets.clear();
        for (URLSpan span : spans) {
            MyURLSpan mySpan = new MyURLSpan(span.getURL());
            int color = Color.parseColor("#FF0000");
            mySpan.setColor(color);
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);

            textView.offsets.add(start);
            textView.offsets.add(end);
            try {
                builder.removeSpan(span);
            } catch (Exception ex) {
            }
            builder.setSpan(mySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Reversal puts the last end first and flips each pair, so even slots become ends and odd
        // slots become starts, and deleting from back to front keeps the earlier offsets valid.
        if (textView.offsets.size() > 0) {
            Collections.reverse(textView.offsets);
        }
        for (int i = 0; i < textView.offsets.size(); i++) {
            int start = textView.offsets.get(i);
            try {
                if (i % 2 != 0) {
                    if (start >= 0 && start + 4 < builder.length()) {
                        builder.delete(start, start + 4);
                    }
                } else {
                    // A deletion happens only if its range starts at 0 or later and its anchor is
                    // below the current length; otherwise that tag stays in the text.
                    if (start - 5 >= 0 && start < builder.length()) {
                        builder.delete(start - 5, start);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        pattern = Pattern.compile("<udl>.*?</udl>");
        Linkify.addLinks(builder, pattern, "");
        spans = builder.getSpans(0, builder.length(), URLSpan.class);
        textView.offsets.clear();
        for (URLSpan span : spans) {
            MyURLSpan mySpan = new MyURLSpan(span.getURL());
            mySpan.setUnderLine();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            textView.offsets.add(start);
            textView.offsets.add(end);
            try {
                builder.removeSpan(span);
            } catch (Exception ex) {
            }
            builder.setSpan(mySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textView.offsets.size() > 0) {
            Collections.reverse(textView.offsets);
        }
        // Example: "x<udl>y</udl>z" (span 1..13) first loses 7..13, then 1..6, leaving "xyz" with
        // the span on "y".
        for (int i = 0; i < textView.offsets.size(); i++) {
            int start = textView.offsets.get(i);
            try {
                if (i % 2 != 0) {
                    if (start >= 0 && start + 5 < builder.length()) {
                        builder.delete(start, start + 5);
                    }
                } else {
                    if (start - 6 >= 0 && start < builder.length()) {
                        builder.delete(start - 6, start);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return builder;
    }


    @Override
    protected SpannableStringBuilder doInBackground(Void... params) {
        // A task that was cancelled by newer content may still be running; both use the view's
        // offsets list, so they take turns.
        synchronized (textView.offsets) {
            return buildLinkedText(params);
        }
    }

    @Override
    protected void onPostExecute(SpannableStringBuilder result) {
        showResult(result);
    }

    /**
     * Runs on the UI thread via onPostExecute; it returns quietly when the view has been
     * collected, and logs a failing setText instead of throwing.
     */
    protected void showResult(SpannableStringBuilder result) {
        super.onPostExecute(result);
        TextView view = viewRef.get();
        if (view == null) return;
        try {
            view.setText(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
