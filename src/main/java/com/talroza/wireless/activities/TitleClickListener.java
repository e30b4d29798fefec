/*
 * Switches the practise screen's pager to the page whose index this tab title was built with.
 */
package com.talroza.wireless.activities;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final PractiseTitleAdapter adapter;
    final int position;

    TitleClickListener(PractiseTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reaches the pager through the adapter's activity.
        adapter.activity.viewPager.setCurrentItem(position);
    }
}
