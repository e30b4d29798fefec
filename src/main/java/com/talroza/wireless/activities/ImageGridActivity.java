/*
 * Shows every picture of one album in a grid so the user can pick some. onCreate reads the album
 * name and the serialized ImageItem list from the intent, and only then calls initView. initView
 * builds an ImageGridAdapter over that list, sharing this activity's Handler with it, and wires a
 * text callback and an item click listener. The finish button, labelled with a count out of
 * AppConfig.IMAGE_NUM_LEFT, gets its own listener. decodeFileWithSizeLimite is a standalone static
 * helper that decodes a file with a power-of-two sample size.
 */
package com.talroza.wireless.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ImageGridAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.common.utils.AlbumHelper;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

/**
 * 这个界面用于显示一个GridView，其显示的内容为某一个分组里的所有图片
 */
public class ImageGridActivity extends BaseActivity {
	ImageGridAdapter adapter; // 这个是显示一个分组里面所有图片的adapter

	private AlbumHelper albumHelper;
	Button finishButton;
	private List<ImageItem> imageList;// 传递过来的图片队列

	private GridView gridView;

	Handler handler = new ImageGridHandler(this);

	private String albumName = "";

	/**
	 * 将bitmap的大小限制在 maxSize 以内
	 * 
	 * @param maxSize
	 *            最大边长
	 * @param path
	 */
	public static Bitmap decodeFileWithSizeLimite(int maxSize, String path) {

		int scale = 1;
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight and allocates no pixels.
		o2.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o2);
		if (o2.outHeight > maxSize || o2.outWidth > maxSize) {
			int max;
			if (o2.outHeight > o2.outWidth) {
				max = o2.outHeight;
			} else {
				max = o2.outWidth;
			}
			// For a 3000×2000 image with maxSize 400, 3000 / 400 is 7 in integer division and
			// floor(log2 7) = 2, so scale = 4, which is then doubled to 8. Because 8 × 800 = 6400
			// exceeds 3000, it is halved back to 4, and the bitmap decodes at about 750×500.
			scale = (int) Math.pow(
					2,
					Math.floor(Math.log(max / maxSize)
							/ Math.log(2)));
			scale *= 2;
			if (scale >= 2 && scale * 800 > max) {
				scale = scale / 2;
			}
			// Elongated images, where one side is at least 4 times the other by integer division,
			// are halved once more. For example, 5000×1000 at maxSize 400 goes 8 → 16 → 8 → 4.
			if ((o2.outHeight / o2.outWidth >= 4 || o2.outWidth / o2.outHeight >= 4)
					&& scale >= 2) {
				scale = scale / 2;
			}

		}
		o2.inSampleSize = scale;
		o2.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, o2);
	}
	@Override
	protected void initView() {
		TextView title = getViewById(R.id.g_title);
		TextView resend = getViewById(R.id.resend);
		resend.setVisibility(View.GONE);
		title.setText(albumName);
		gridView = (GridView) findViewById(R.id.grid_pic);
		gridView.setSelector(new ColorDrawable(0));
		adapter = new ImageGridAdapter(ImageGridActivity.this, imageList,
				handler);

		gridView.setAdapter(adapter);
		adapter.setTextCallback(new ImageGridProgressTextCallback(ImageGridActivity.this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(ImageGridActivity.this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		ThemeManager.getInstance().apply(this);

		albumHelper = AlbumHelper.getHelper();
		albumHelper.init(getApplicationContext());

		// 获取传递过来的组名，用于设制本activity的标题
		albumName += getIntent().getStringExtra("album_name");
		// 获取传递过来的图片队列
		imageList = (List<ImageItem>) getIntent().getSerializableExtra(
				"img_list");
		initView();
		finishButton = (Button) findViewById(R.id.ok_button);

		// The label starts at zero chosen out of AppConfig.IMAGE_NUM_LEFT.
		finishButton.setText("完成(0/"+AppConfig.IMAGE_NUM_LEFT+")");
		finishButton.setOnClickListener(new SaveSelectedImagesListener(ImageGridActivity.this));

	}

}
