/*
 * A click opens ShowBigImageList with the whole picture list under the PICS extra; unlike the item
 * listener, no INDEX extra is sent.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.ShowBigImageList;

import java.util.ArrayList;

final class ShowBigImageClickListener implements android.view.View.OnClickListener {
    final Context context;
    final ArrayList pictures;

    ShowBigImageClickListener(Context context, ArrayList pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(context, ShowBigImageList.class);
        intent.putStringArrayListExtra("PICS", pictures);
        context.startActivity(intent);
    }
}
