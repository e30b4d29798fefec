/*
 * Lists the phone's image folders in a grid. AlbumHelper must be initialised with the application
 * context before initData reads the folders. initData moves the folder named "Camera" to the front
 * and reverses its image list, and initView then hands that list to the adapter. When a screen
 * started for result request 4354 returns OK, its result is passed back to this screen's caller
 * and this screen closes.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ImageBucketAdapter;
import com.talroza.wireless.beans.ImageBucket;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.common.utils.AlbumHelper;
import com.talroza.wireless.theme.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 显示所有图片的相册
 */
public class AlbumActivity extends BaseActivity {
	private GridView              gridView;
	private ImageBucketAdapter    bucketAdapter;
	private AlbumHelper           albumHelper;
    List<ImageBucket>    imageBuckets;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		ThemeManager.getInstance().apply(this);
		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(getApplicationContext());
		initData();
		initView();
	}

	private void initData() {
		// The list is reordered in place below, so the adapter later shows the reordered order.
		imageBuckets = albumHelper.getImagesBucketList(false);
		
		ImageBucket cameraImage = null;
		for(int i=0;i<imageBuckets.size(); i++)
		{
			// Only the first folder whose name is exactly "Camera" is moved, and a missing one
			// leaves the order unchanged.
			if(TextUtils.equals("Camera", imageBuckets.get(i).bucketName))
			{
				cameraImage = imageBuckets.get(i);
				// Removing the item shifts the later indexes, so the loop must stop right after
				// this, which the break does.
				imageBuckets.remove(i);
			
				List<ImageItem> list=cameraImage.imageList;
				if(list!=null && list.size()>0)
				{
					 // Reversing puts the images in the opposite of the order AlbumHelper returned
					 // them.
					 Collections.reverse(list);
				}
				break;
			}
		}
		// Rebuilds the list with the camera folder first, for example [A, Camera, B] becomes
		// [Camera, A, B].
		if(cameraImage != null)
		{
			List<ImageBucket> bucketsTemp = new ArrayList<ImageBucket>();
			bucketsTemp.addAll(imageBuckets);
			imageBuckets.clear();
			imageBuckets.add(cameraImage);
			imageBuckets.addAll(bucketsTemp);
		}
	}

	/**
	 * 初始化view视图
	 */
	@Override
	protected void initView() {
		TextView header = (TextView) getViewById(R.id.tv_app_bar_title);
		header.setText("相册");
		((TextView)getViewById(R.id.btn_app_bar_right)).setVisibility(View.GONE);

		gridView = (GridView) findViewById(R.id.grid);
		bucketAdapter = new ImageBucketAdapter(this,imageBuckets);
		gridView.setAdapter(bucketAdapter);
		gridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the returned Intent unchanged to the caller and closes, so the picked result
		// skips past the album list.
		if(requestCode ==  4354 && resultCode == RESULT_OK)
		{
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
