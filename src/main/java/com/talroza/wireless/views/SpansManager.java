/*
 * Finds every run of three or more underscores in a question, wraps it in a numbered ReplaceSpan
 * and keeps those spans in a list, so span ids, list positions and the order of blanks in the text
 * always agree. A touch on the text view is turned into a character offset, and when a blank sits
 * there it is handed to the listener. The caller can then place the input box with drawSpanRect
 * and setEtXY and store the typed words through setData or setLastCheckedSpanText. Once showAnswer
 * has run, the touch handler lets every tap pass through.
 */
package com.talroza.wireless.views;

import android.graphics.Color;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.beans.MultipartBlank;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns each run of three or more underscores in a question text into a blank (ReplaceSpan). A
 * tap on a blank goes to the listener, which moves the input box over it (drawSpanRect,
 * setEtXY); the words typed are kept in the blanks (setData) and read back in order by
 * getMyAnswer. showAnswer fills the blanks with the answers given and makes them read-only.
 */
public class SpansManager implements View.OnTouchListener {

    /**
     * One run is one blank however long it is, so "__" stays plain text and "______" is a single
     * blank.
     */
    private static final Pattern BLANK = Pattern.compile("_{3,}");

    /**
     * Index of the blank that setLastCheckedSpanText writes into; it is set from outside, and -1
     * means none, which makes that call do nothing.
     */
    public int mOldSpan = -1;
    private final ReplaceSpan.OnClickListener listener;
    private final TextView textView;
    private final EditText editText;
    private final List<ReplaceSpan> spans = new ArrayList<ReplaceSpan>();
    private List<MultipartBlank> multipartBlanks;
    /**
     * Set by showAnswer and never cleared here, after which onTouch hit-tests no event.
     */
    private boolean answered;

    public SpansManager(ReplaceSpan.OnClickListener listener, TextView textView, EditText editText) {
        this.listener = listener;
        this.textView = textView;
        this.editText = editText;
    }

    public void setMultipartBlanks(List<MultipartBlank> multipartBlanks) {
        this.multipartBlanks = multipartBlanks;
    }

    /**
     * Each span's id is its index in spans, so for "I ___ to the ____" the blanks get ids 0 and 1
     * in text order; setting spans does not change the characters, so the matcher stays valid
     * while they are added, and a null content gives an empty text with no blanks.
     */
    public void doFillBlank(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        Matcher matcher = BLANK.matcher(builder);
        // Blanks and typed text from an earlier call are dropped here, so answers must be read
        // before the next question is filled.
        spans.clear();
        while (matcher.find()) {
            ReplaceSpan span = new ReplaceSpan(spans.size());
            spans.add(span);
            builder.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        textView.setOnTouchListener(this);
    }

    /** Keeps text (and data) in the blank at position; -1 (no blank picked yet) keeps nothing. */
    public void setData(String text, Object data, int position) {
        // Out-of-range positions, including the -1 of mOldSpan, are ignored rather than thrown.
        if (position < 0 || position >= spans.size()) {
            return;
        }
        spans.get(position).mText = text == null ? "" : text;
        spans.get(position).mObject = data;
        textView.invalidate();
    }

    public void setLastCheckedSpanText(String text) {
        setData(text, null, mOldSpan);
    }

    /**
     * One entry per blank in text order, holding each span's mText; blanks written with null text
     * read back as empty strings.
     */
    public List<String> getMyAnswer() {
        List<String> answers = new ArrayList<String>();
        for (ReplaceSpan span : spans) {
            answers.add(span.mText);
        }
        return answers;
    }

    /**
     * Only the span whose id equals position is marked; any other value, such as -1, unmarks them
     * all.
     */
    public void setSpanChecked(int position) {
        for (ReplaceSpan span : spans) {
            span.checked = span.id == position;
        }
        // Setting the same text again makes the view lay it out and draw it anew, so the spans
        // show their new state.
        textView.setText(textView.getText());
    }

    /** Where the blank is drawn, in the text view's coordinates. */
    public RectF drawSpanRect(ReplaceSpan span) {
        // Needs the text to have been laid out, as getLayout is null before that.
        Layout layout = textView.getLayout();
        Spanned text = (Spanned) textView.getText();
        int start = text.getSpanStart(span);
        int line = layout.getLineForOffset(start);
        float left = layout.getPrimaryHorizontal(start) + textView.getTotalPaddingLeft();
        float top = layout.getLineTop(line) + textView.getTotalPaddingTop();
        // The width comes from the span's own getSize, so it matches the room the span takes in
        // the line.
        float width = span.getSize(textView.getPaint(), text, start, text.getSpanEnd(span), null);
        // Example: a blank starting at x 40 on a line from 30 to 60, with 10 px left and top
        // padding and a width of 80, gives the rectangle 50, 40, 130, 70.
        return new RectF(left, top, left + width, layout.getLineBottom(line) + textView.getTotalPaddingTop());
    }

    /** Puts the input box over the given blank rectangle and gives it the focus. */
    public void setEtXY(RectF rect) {
        // getX and setX are both offsets within each view's parent, so the box lands on the blank
        // when the two views share a parent.
        editText.setX(textView.getX() + rect.left);
        editText.setY(textView.getY() + rect.top);
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    /**
     * Blanks are paired with spans by index, stopping at the shorter list; a null list fills
     * nothing but still locks the view, and unchecking every span leaves no blank looking
     * selected.
     */
    public void showAnswer(List<MultipartBlank> blanks) {
        answered = true;
        for (int i = 0; i < spans.size() && blanks != null && i < blanks.size(); i++) {
            spans.get(i).mText = blanks.get(i).getUserInput() == null ? "" : blanks.get(i).getUserInput();
            spans.get(i).checked = false;
            spans.get(i).textColor = Color.parseColor("#4A90E2");
        }
        // Setting the same text again makes the new texts and colour show.
        textView.setText(textView.getText());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a finger lift over laid-out text is hit-tested.
        if (answered || event.getAction() != MotionEvent.ACTION_UP || textView.getLayout() == null) {
            // Returning true for the down event is what lets the view receive the later up event;
            // once answered, every event returns false.
            return !answered && event.getAction() == MotionEvent.ACTION_DOWN;
        }
        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical((int) event.getY() - textView.getTotalPaddingTop());
        int offset = layout.getOffsetForHorizontal(line, event.getX() - textView.getTotalPaddingLeft());
        Spanned text = (Spanned) textView.getText();
        // The search reaches one character past each side of the offset, so a tap just beyond
        // either end of a blank still hits it; the loop returns on its first span, so only one
        // blank is ever reported.
        for (ReplaceSpan span : text.getSpans(Math.max(0, offset - 1), offset + 1, ReplaceSpan.class)) {
            listener.OnClick(textView, span.id, span);
            return true;
        }
        return false;
    }
}
