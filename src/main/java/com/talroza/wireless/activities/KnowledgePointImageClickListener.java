/*
 * Opens ShowBigImageList when a knowledge-point picture is tapped. It passes the tapped view's tag
 * as INDEX and the question's whole picture list as PICS, so the tag must hold an Integer.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.view.View;

class KnowledgePointImageClickListener implements View.OnClickListener {

    final KnowledgePointDetailActivity activity;

    KnowledgePointImageClickListener(KnowledgePointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ShowBigImageList.class);
        intent.putExtra("INDEX", (Integer) v.getTag());
        intent.putStringArrayListExtra("PICS", activity.questionInfo.getPics());
        activity.startActivity(intent);
    }
}
