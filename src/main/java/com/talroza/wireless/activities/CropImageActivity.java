/*
 * Lets the user crop and rotate the image at the "path" extra, then returns the result as a JPEG
 * whose path is the "path" result extra. One handler is shared by CropImage and the save flow.
 * Saving posts message 2000 with a delay, writes the file on a worker thread, sends 2001, and
 * posts setResult and finish back through the handler.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.ConfigManager;
import com.talroza.wireless.views.CropImage;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪图片：打开"path"的图片，裁剪后存入临时目录，以"path"返回裁剪后的文件
 */
public class CropImageActivity extends BaseActivity {

	View loadingView;
	Handler handler = new CropLoadingHandler(this);
	private CropImage cropImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tk_modify_avatar);
		loadingView = getViewById(R.id.loading_view);
		getViewById(R.id.gl_modify_avatar_cancel, true);
		getViewById(R.id.gl_modify_avatar_save, true);
		getViewById(R.id.gl_modify_avatar_rotate_left, true);
		getViewById(R.id.gl_modify_avatar_rotate_right, true);

		// Decoding is limited by AVATAR_IMAGE_SIZE_LIMIT. A null bitmap ends the activity with a
		// toast and without setResult, so the caller receives RESULT_CANCELED.
		Bitmap bitmap = decodeFileWithSizeLimite(ConfigManager.AVATAR_IMAGE_SIZE_LIMIT,
				getIntent().getStringExtra("path"));
		if (bitmap == null) {
			showToast("图片没找到");
			finish();
			return;
		}
		cropImage = new CropImage((CropImage.CropView) getViewById(R.id.gl_modify_avatar_image), handler);
		cropImage.crop(bitmap);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.gl_modify_avatar_cancel:
			finish();
			break;
		case R.id.gl_modify_avatar_rotate_left:
			cropImage.rotate(-90F);
			break;
		case R.id.gl_modify_avatar_rotate_right:
			cropImage.rotate(90F);
			break;
		case R.id.gl_modify_avatar_save:
			// The loading view shows only when saving takes longer than half a second.
			handler.sendEmptyMessageDelayed(2000, 500);
			// The crop is taken on the click's thread before the worker starts; the worker only
			// scales and writes it.
			final Bitmap cropped = cropImage.getCroppedBitmap();
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String path = saveBitmap(cropped);
					// 2001 is sent after the write, whether or not compress succeeded.
					handler.sendEmptyMessage(2001);
					// setResult and finish are posted through the handler, so they run on its
					// thread rather than on the worker.
					handler.post(new Runnable() {
						@Override
						public void run() {
							setResult(RESULT_OK, new Intent().putExtra("path", path));
							finish();
						}
					});
				}
			}).start();
			break;
		}
	}

	/** 按ConfigManager的宽度限制缩小后存为jpg，返回文件路径 */
	private String saveBitmap(Bitmap bitmap) {
		int width = ConfigManager.AVATAR_IMAGE_SIZE_LIMIT_WIDTH;
		// Example: with a width limit of 640, a 1280x960 bitmap becomes 640x480 and keeps its
		// aspect ratio; narrower bitmaps are kept as they are.
		if (bitmap.getWidth() > width) {
			bitmap = Bitmap.createScaledBitmap(bitmap, width,
					bitmap.getHeight() * width / bitmap.getWidth(), true);
		}
		File dir = new File(AppConfig.IMAGE_TEMP_DIR);
		dir.mkdirs();
		// The millisecond timestamp in the name makes each save a new file.
		File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}
}
