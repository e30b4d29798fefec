/*
 * Switches the list activity's viewPager to the page index this listener was created with,
 * reaching the activity through the tab adapter.
 */
package com.talroza.wireless.activities;

import android.view.View;

class KnowledgePointTabClickListener implements View.OnClickListener {

    final KnowledgePointTabAdapter tabAdapter;

    final int index;

    KnowledgePointTabClickListener(KnowledgePointTabAdapter tabAdapter, int index) {
        this.tabAdapter = tabAdapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        tabAdapter.activity.viewPager.setCurrentItem(index);
    }
}
