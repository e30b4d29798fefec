/*
 * Wraps any text it is given in a SpannableString kept in the field text, and on a finger lift
 * finds the run of letters around the tapped offset and puts a background span on it. The text is
 * then set again so the span shows, and message 0 is sent to a WordTextViewSpanHandler after 1.5
 * seconds.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/** A text in which a tapped word is marked for a moment (a background colour that then clears). */
public class WordTextView extends TextView {

    Spannable text;
    private final WordTextViewSpanHandler spanHandler = new WordTextViewSpanHandler(this);

    public WordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence content, BufferType type) {
        // Wrapping gives a Spannable that spans can be set on; null stays null, which turns the
        // tap handling off.
        text = content == null ? null : new SpannableString(content);
        super.setText(text, BufferType.SPANNABLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && text != null && getLayout() != null) {
            int line = getLayout().getLineForVertical((int) event.getY() - getTotalPaddingTop());
            int offset = getLayout().getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft());
            int start = offset, end = offset;
            // The word grows left while the character before start is a letter and right while the
            // character at end is one: in "good day" a tap at offset 2 marks 0 to 4, "good";
            // digits, apostrophes and spaces end a word.
            while (start > 0 && Character.isLetter(text.charAt(start - 1))) {
                start--;
            }
            while (end < text.length() && Character.isLetter(text.charAt(end))) {
                end++;
            }
            // A tap between two non-letters gives an empty range and marks nothing.
            if (end > start) {
                text.setSpan(new BackgroundColorSpan(Color.parseColor("#FFD54F")), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // TextView keeps its own copy of a spannable text, so the span set on the field
                // only shows once the text is set again.
                super.setText(text, BufferType.SPANNABLE);
                // Dropping the pending message first restarts the 1.5 second wait, so a new mark
                // is not cut short by an older tap's timer.
                spanHandler.removeMessages(0);
                spanHandler.sendEmptyMessageDelayed(0, 1500);
            }
            return true;
        }
        // Taking the down event is what lets the up event arrive here.
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
