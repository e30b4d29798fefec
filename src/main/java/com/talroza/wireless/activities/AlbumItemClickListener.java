/*
 * Opens ImageGridActivity for the tapped album. The clicked position indexes
 * activity.imageBuckets, and that bucket's image list and name travel as extras. The result comes
 * back to AlbumActivity under request code 4354.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talroza.wireless.beans.ImageBucket;

import java.io.Serializable;

class AlbumItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity albumactivity)
    {
        activity = albumactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        // The list is cast to Serializable, so the bucket's imageList must be a serializable List,
        // or this cast throws.
        intent.putExtra("img_list", (Serializable)((ImageBucket)activity.imageBuckets.get(i)).imageList);
        intent.putExtra("album_name", ((ImageBucket)activity.imageBuckets.get(i)).bucketName);
        activity.startActivityForResult(intent, 4354);
    }
}
