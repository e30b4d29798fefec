/*
 * Click listener whose onClick does nothing; installing it makes a view clickable, and clicks then
 * have no effect beyond being consumed.
 */
package com.talroza.wireless.views;

import android.view.View;

class ExpandableLayoutNoOpClickListener implements View.OnClickListener {

    final ExpandableLayout layout;

    ExpandableLayoutNoOpClickListener(ExpandableLayout expandableLayout) {
        layout = expandableLayout;
    }

    @Override
    public void onClick(View v) {

    }
}
