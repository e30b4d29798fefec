/*
 * Opens ShowBigImageList at the tapped homework picture. The clicked view's tag must hold an
 * Integer index, and the picture list is read from activity.workInfo.getPics() at click time.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.view.View;

class HomeworkPicClickListener
    implements android.view.View.OnClickListener
{
    final CoursePicHomeWorkActivity activity;

    HomeworkPicClickListener(CoursePicHomeWorkActivity coursePicHomeWorkActivity)
    {
        activity = coursePicHomeWorkActivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, ShowBigImageList.class);
        intent.putExtra("INDEX", (Integer)view.getTag());
        intent.putStringArrayListExtra("PICS", activity.workInfo.getPics());
        activity.startActivity(intent);
    }
}
