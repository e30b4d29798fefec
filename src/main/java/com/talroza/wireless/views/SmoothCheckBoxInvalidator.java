/*
 * Runnable that only posts an invalidate of the checkbox, which works from any thread or as a
 * delayed callback.
 */
package com.talroza.wireless.views;

class SmoothCheckBoxInvalidator implements Runnable {

    final SmoothCheckBox checkBox;

    SmoothCheckBoxInvalidator(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void run() {
        checkBox.postInvalidate();
    }

}
