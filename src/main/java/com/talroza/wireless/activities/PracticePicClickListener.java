/*
 * Opens ShowBigImageList at the tapped practice picture. The view's tag must be an Integer index,
 * and the pictures come from detail.workInfo.getPics(), read at click time.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.view.View;

class PracticePicClickListener
    implements android.view.View.OnClickListener
{
    final CoursePracticeDetail detail;

    PracticePicClickListener(CoursePracticeDetail coursePracticeDetail)
    {
        detail = coursePracticeDetail;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(detail, ShowBigImageList.class);
        intent.putExtra("INDEX", (Integer)view.getTag());
        intent.putStringArrayListExtra("PICS", detail.workInfo.getPics());
        detail.startActivity(intent);
    }
}
