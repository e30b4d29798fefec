/*
 * A vertical wheel whose only position state is offset, in pixels, where offset equal to i times
 * the item height puts item i in the middle. Drags change offset directly. A fling, or a lift
 * without a fling, calls settle, which animates to the nearest whole item and, if not cancelled,
 * folds that index into range, stores it and reports it. Drawing maps each visible index back to a
 * list item modulo the size, so looping needs no copies of the list. A new touch cancels a running
 * settle.
 */
package com.talroza.wireless.views.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items, the selected one in the middle. Dragged or flung, it turns and then
 * settles with an item in the middle, which it reports to its OnItemSelectedListener. It goes round
 * from the last item to the first unless setNotLoop was called.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private List<String> items = new ArrayList<String>();
    private boolean loop = true;
    private float textSize;
    /** How far the wheel has turned: item i is in the middle at i * itemHeight(). */
    private float offset;
    private int selectedItem;
    private OnItemSelectedListener listener;
    private ValueAnimator animator;
    /**
     * Set when a fling has already started a settle, so the lift does not start a second one.
     */
    private boolean flung;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 sp by default, converted to pixels.
        textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a settle in progress; its cancelled flag then keeps it from reporting.
                if (animator != null) {
                    animator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which increases offset and
                // brings later items to the middle.
                offset += distanceY;
                if (!loop) {
                    // Without looping, offset stays between the first and last item. With an empty
                    // list the upper bound is negative, so offset becomes 0.
                    offset = Math.max(0, Math.min((items.size() - 1) * itemHeight(), offset));
                }
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flung = true;
                // A downward fling (positive velocity) moves toward earlier items. Example: item
                // height 88, offset 176, velocity -1000 gives target 426, and settle rounds that
                // to item 5.
                settle(offset - velocityY / 4);
                return true;
            }
        });
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        if (initPosition >= 0 && initPosition < items.size()) {
            selectedItem = initPosition;
            // Ignored when out of range, so the items must be set before this call.
            offset = initPosition * itemHeight();
            invalidate();
        }
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSize = size * getResources().getDisplayMetrics().scaledDensity;
        // Item height follows the text size, so offset is recomputed to keep the selected item
        // centred.
        offset = selectedItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private float itemHeight() {
        // 2.2 times the text size; for example, 16 sp at scaledDensity 2 is 32 px, giving 70.4 px.
        return textSize * 2.2f;
    }

    /** Turns the wheel to the item nearest target and reports it. */
    private void settle(float target) {
        int index = Math.round(target / itemHeight());
        if (!loop) {
            // When looping, the index may be any integer here, including negative; it is folded
            // only when the animation ends.
            index = Math.max(0, Math.min(items.size() - 1, index));
        }
        final int settled = index;
        // Kept in a field so onDown can cancel it.
        animator = ValueAnimator.ofFloat(offset, settled * itemHeight()).setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android still calls onAnimationEnd after a cancel, so the flag stops a stopped
                // settle from selecting or reporting anything.
                if (cancelled || items.isEmpty()) {
                    return;
                }
                // Folds into range even for negatives; for example, -1 with 5 items gives (-1 + 5)
                // % 5 = 4.
                selectedItem = (settled % items.size() + items.size()) % items.size();
                // The wheel looks the same after this snap, because drawing wraps indexes, but
                // offset stays bounded.
                offset = selectedItem * itemHeight();
                if (listener != null) {
                    listener.onItemSelected(selectedItem);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            flung = false;
        }
        // The detector runs first, so onFling has already set flung before the lift check below.
        gestureDetector.onTouchEvent(event);
        // A lift after a plain drag, or a tap, still settles to the nearest item.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            settle(offset);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven item heights unless the parent's spec says otherwise.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (VISIBLE_ITEMS * itemHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float middle = getHeight() / 2f, itemHeight = itemHeight();
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, paint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, paint);
        int center = Math.round(offset / itemHeight);
        // One extra index beyond the three on each side covers items partly scrolled into view.
        for (int i = center - VISIBLE_ITEMS / 2 - 1; i <= center + VISIBLE_ITEMS / 2 + 1; i++) {
            if (!loop && (i < 0 || i >= items.size())) {
                continue;
            }
            // Item i sits at the middle exactly when offset equals i times itemHeight.
            float y = middle + i * itemHeight - offset;
            // The item within half a row of the middle gets the larger, darker text.
            boolean inMiddle = Math.abs(y - middle) < itemHeight / 2;
            paint.setTextSize(inMiddle ? textSize * 1.1f : textSize);
            paint.setColor(inMiddle ? Color.parseColor("#313131") : Color.parseColor("#afafaf"));
            // Wraps i for looping; in non-loop mode only in-range indexes reach this line.
            String text = items.get((i % items.size() + items.size()) % items.size());
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
