/*
 * Reacts to any tap on an ImageGrid cell only by telling the activity's adapter to redraw. The
 * tapped position and id are ignored.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.widget.AdapterView;

// 当ImageGrid中的item被点击时
class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.adapter.notifyDataSetChanged();
    }

}
