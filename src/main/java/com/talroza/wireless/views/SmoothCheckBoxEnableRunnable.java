/*
 * Sets enabled back to true, undoing the click listener's disable, and posts a redraw.
 */
package com.talroza.wireless.views;

class SmoothCheckBoxEnableRunnable implements Runnable {

    final SmoothCheckBox checkBox;

    SmoothCheckBoxEnableRunnable(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.enabled = true;
        checkBox.postInvalidate();
    }

}
