/*
 * Opens the activity's listView context menu on a long press. It returns true, so the press is
 * consumed and no ordinary click follows.
 */
package com.talroza.wireless.activities;

import android.view.View;

class MyUnknowWordLongClickListener implements View.OnLongClickListener {

    final MyUnknowWordActivity activity;

    MyUnknowWordLongClickListener(MyUnknowWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.listView.showContextMenu();
        return true;
    }

}
