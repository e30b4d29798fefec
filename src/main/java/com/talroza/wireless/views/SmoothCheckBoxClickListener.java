/*
 * On click, flips the checked state, disables the box, resets fraction to 0 and starts the
 * animation that matches the new state.
 */
package com.talroza.wireless.views;

import android.view.View;

class SmoothCheckBoxClickListener implements View.OnClickListener {

    final SmoothCheckBox checkBox;

    SmoothCheckBoxClickListener(SmoothCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        checkBox.toggle();
        checkBox.enabled = false;
        checkBox.fraction = 0;
        // Read after toggle(), so this is the state the box has just switched to.
        if (checkBox.isChecked()) {
            checkBox.startCheckedAnimation();
        } else {
            checkBox.startUncheckedAnimation();
        }
    }

}
