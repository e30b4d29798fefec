/*
 * A touch listener for one card view that moves the card with the finger and, on release, decides
 * whether it leaves to the left, leaves to the right or springs back. Offsets are measured in raw
 * screen coordinates from where the finger went down, and the rotation follows the horizontal
 * offset. Exits animate the card off screen and hand over to listeners built from this object,
 * which can reach flingListener and cardData.
 */
package com.talroza.wireless.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags a card with the finger; let go beyond a quarter of the parent's width it flies out to
 * that side (the listener hears which), else it springs back; a tap reports a click.
 */
public class FlingCardListener implements View.OnTouchListener {

    /** What a card tells its adapter view. */
    public interface FlingListener {
        void onCardExited();

        void leftExit(Object dataObject);

        void rightExit(Object dataObject);

        void onClick(Object dataObject);
    }

    final FlingListener flingListener;
    final Object cardData;
    private final View card;
    private final int parentWidth;
    private float downX, downY;
    private boolean moved;

    public FlingCardListener(View card, Object cardData, int parentWidth, FlingListener flingListener) {
        this.card = card;
        this.cardData = cardData;
        this.parentWidth = parentWidth;
        this.flingListener = flingListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getRawX();
            downY = event.getRawY();
            moved = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = event.getRawX() - downX;
            // Once the finger has moved more than 10 pixels sideways, the gesture counts as a drag
            // until the next DOWN. Vertical movement never sets this flag, so such a gesture can
            // still end as a click.
            moved = moved || Math.abs(dx) > 10;
            card.setTranslationX(dx);
            card.setTranslationY(event.getRawY() - downY);
            // The card turns 15 degrees per parent width of horizontal offset. Example: parent
            // width 800 and dx 200 give 3.75 degrees.
            card.setRotation(dx / parentWidth * 15);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            float x = card.getTranslationX();
            // The threshold is a quarter of the parent width, computed as a float so odd widths
            // are not truncated. Example: width 800 needs more than 200 pixels to the left or
            // right.
            if (x < -parentWidth / 4f) {
                // The card flies to twice the parent width so that it ends fully off screen.
                card.animate().translationX(-parentWidth * 2).setDuration(200)
                        .setListener(new FlingCardLeftExitListener(this));
            } else if (x > parentWidth / 4f) {
                card.animate().translationX(parentWidth * 2).setDuration(200)
                        .setListener(new FlingCardRightExitListener(this));
            } else {
                card.animate().translationX(0).translationY(0).rotation(0).setDuration(200);
                // A release inside the threshold with no drag is reported as a click; a drag that
                // ends inside the threshold only springs back.
                if (!moved) {
                    flingListener.onClick(cardData);
                }
            }
            break;
        }
        // The event is always consumed, so this view keeps getting the MOVE and UP events of the
        // gesture.
        return true;
    }
}
