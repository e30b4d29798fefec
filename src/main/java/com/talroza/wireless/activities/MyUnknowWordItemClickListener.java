/*
 * Starts memorizing from the tapped row by passing its list position to the activity's
 * startMemorize.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.widget.AdapterView;

class MyUnknowWordItemClickListener implements AdapterView.OnItemClickListener {

    final MyUnknowWordActivity activity;

    MyUnknowWordItemClickListener(MyUnknowWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startMemorize(position);
    }
}
