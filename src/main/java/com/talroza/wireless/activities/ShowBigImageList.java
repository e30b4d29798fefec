/*
 * Shows a full-screen pager of images whose URLs come in the "PICS" extra, opening at the "INDEX"
 * extra. initView builds the display options and then adds the pager, an optional night-theme
 * overlay and a download button to the root layout in that order, so later views draw above
 * earlier ones. Tapping an image closes the screen. Tapping the download button saves the current
 * page's image when its URL starts with "http". A helper turns an MD5 digest of a string into hex.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.photoview.HackyViewPager;
import com.talroza.wireless.views.photoview.PhotoViewAttacher.OnViewTapListener;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.security.MessageDigest;
import java.util.ArrayList;

public class ShowBigImageList extends BaseActivity implements OnViewTapListener{
	private ArrayList<String > picUrls;
	private ViewPager viewPager;
	/**
	 * The options built by initImageOptions cache in memory and on disk, respect EXIF orientation
	 * and decode as RGB_565, which uses half the bytes per pixel of ARGB_8888.
	 */
	DisplayImageOptions imageOptions;
	RelativeLayout rootLayout;
	
	private void initImageOptions() {
		
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootLayout = (RelativeLayout)View.inflate(this, R.layout.activity_show_image, null);
		setContentView(rootLayout);
		initView();
	}
	
	/* Asks the media scanner to index the saved image */
	final void scanFile(String path) {
	    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
	}
	
	/**
	 * Hashes the string's bytes with MD5 and returns the hex form; if the digest cannot be
	 * obtained, it returns "default".
	 */
	protected String generateName(String pic) {
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			digest.update(pic.getBytes());
			String result = toHexString(digest.digest());
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "default";
		}
	}
	@Override
	protected void initView() {
		initImageOptions();
		picUrls = (ArrayList<String>) getIntent().getSerializableExtra("PICS");
		// INDEX defaults to 1, the second page, when the extra is absent.
		int index = getIntent().getIntExtra("INDEX", 1);
		viewPager = new HackyViewPager(ShowBigImageList.this);
		// rootLayout must exist before initView runs, which is why onCreate inflates it first.
		rootLayout.addView(viewPager);

		viewPager.setAdapter(new BigImagePagerAdapter(this, picUrls));
		viewPager.setCurrentItem(index);

		// The overlay fills the whole root and sits above the pager, tinting the images in night
		// theme.
		if (ThemeManager.getInstance().isNightTheme()) {
			View shield = new View(ShowBigImageList.this);
			android.widget.RelativeLayout.LayoutParams shieldParams = new android.widget.RelativeLayout.LayoutParams(
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
					android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
			shield.setLayoutParams(shieldParams);
			shield.setBackgroundColor(this.getResources().getColor(
					R.color.fiter_night));
			rootLayout.addView(shield);
		}
		View downloadView = View.inflate(this, R.layout.activity_show_image_download,null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The download view is pinned bottom-right with 40dp margins and gets this activity as its
		// click listener.
		lp.bottomMargin = TDevice.dpToPixel(40);
		lp.rightMargin = TDevice.dpToPixel(40);
		downloadView.setLayoutParams(lp);
		rootLayout.addView(downloadView);
		downloadView.setOnClickListener(this);
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		finish();
	}
	public String toHexString(byte b[]) {
		// Each byte gives two characters, high nibble first. Masking with 0xf0 before the unsigned
		// shift, and with 0x0f, keeps both indexes in 0..15 even for negative bytes; for example,
		// byte -1 (0xFF) yields indexes 15 and 15.
		StringBuilder hexString = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			hexString.append(AppConfig.HEX_CHAR[(b[i] & 0xf0) >>> 4]).append(
					AppConfig.HEX_CHAR[b[i] & 0x0f]);
		}
		return hexString.toString();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.download_btn:
			int curruntItem = viewPager.getCurrentItem();
			String path = picUrls.get(curruntItem);
			if(path.startsWith("http")){
				HttpUtils utils = new HttpUtils();
				// The target name joins the download directory, an "SLXT-" prefix and the current
				// time in milliseconds, so repeated downloads get distinct files.
				utils.download(path, AppConfig.IMAGE_DOWNLOAD_DIR+"/SLXT-"+System.currentTimeMillis()+".jpg", true, true, new ImageDownloadCallback(this));
			}
			break;

		default:
			break;
		}
	}
}
