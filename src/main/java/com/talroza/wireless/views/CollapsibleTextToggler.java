/*
 * Flips the view between its two display states each time it runs: it sets the line limit, shows
 * expandIcon with the image for the new state, and stores the opposite state. A state other than 1
 * or 2 leaves the view untouched.
 */
package com.talroza.wireless.views;

import android.view.View;

class CollapsibleTextToggler implements Runnable {

    final CollapsibleTextView view;

    CollapsibleTextToggler(CollapsibleTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // state 2 collapses the text to four lines, state 1 shows it in full
        if (view.state == 2) {
            view.contentText.setMaxLines(4);
            view.expandIcon.setVisibility(View.VISIBLE);
            view.expandIcon.setImageResource(2130837832);
            // Storing 1 means the next run expands the text again.
            view.state = 1;
        } else if (view.state == 1) {
            view.contentText.setMaxLines(Integer.MAX_VALUE);
            view.expandIcon.setVisibility(View.VISIBLE);
            view.expandIcon.setImageResource(2130837846);
            // Storing 2 means the next run collapses the text back to four lines.
            view.state = 2;
        }
    }
}
