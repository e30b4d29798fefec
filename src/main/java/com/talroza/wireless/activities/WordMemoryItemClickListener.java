/*
 * Saves the tapped position under WordMemoryList's degreeKey in the global store, then starts
 * memorizing at that same position.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.widget.AdapterView;

import com.talroza.wireless.utils.PersistentUtil;

class WordMemoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final WordMemoryList list;

    WordMemoryItemClickListener(WordMemoryList wordmemorylist) {
        list = wordmemorylist;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        PersistentUtil.setGlobalValue(list.degreeKey, i);
        list.startMemorize(i);
    }
}
