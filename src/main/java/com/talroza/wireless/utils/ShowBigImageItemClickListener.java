/*
 * Opens ShowBigImageList when an adapter item is tapped, passing the tapped position as INDEX and
 * the full picture list as PICS; for example, tapping the third item sends INDEX 2 along with
 * every picture.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talroza.wireless.activities.ShowBigImageList;

import java.util.ArrayList;

final class ShowBigImageItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;
    final ArrayList pictures;

    ShowBigImageItemClickListener(Context context, ArrayList pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter,
            View v,
            int position,
            long id) {
        final Intent intent = new Intent(context, ShowBigImageList.class);
        intent.putExtra("INDEX", position);
        intent.putStringArrayListExtra("PICS", pictures);
        context.startActivity(intent);
    }
}
