/*
 * Opens ShowBigImageList from a list of homework pictures. It passes the clicked adapter position
 * as INDEX and the pics list given at construction as PICS.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class HomeworkPicItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final CoursePicHomeWorkActivity activity;
    final ArrayList pics;

    HomeworkPicItemClickListener(CoursePicHomeWorkActivity coursePicHomeWorkActivity, ArrayList arraylist)
    {
        activity = coursePicHomeWorkActivity;
        // Only the reference is stored, so changes the caller later makes to that list show up on
        // the next click.
        pics = arraylist;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, ShowBigImageList.class);
        intent.putExtra("INDEX", i);
        intent.putStringArrayListExtra("PICS", pics);
        activity.startActivity(intent);
    }
}
