/*
 * Holds the settings for one pick; the screen may change the public fields before starting. By
 * default cropping is on, compression is off, the aspect is 1:1 and the output is 600x600. The
 * constructor fixes uri to a new time-stamped jpg in the cache directory.
 */
package com.talroza.wireless.photocropper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * How a picture is taken through CropHelper: whether it is cropped (enable, at aspectX:aspectY
 * into outputX x outputY) and whether it is compressed (scaled down toward outputX x outputY).
 * uri is the file the camera and the cropper write to.
 */
public class CropParams {

	public final Context context;
	public final Uri uri;
	public boolean enable = true;
	public boolean compress = false;
	public int aspectX = 1;
	public int aspectY = 1;
	public int outputX = 600;
	public int outputY = 600;

	public CropParams(Context context) {
		this.context = context;
		// getExternalCacheDir returns null when external storage is unavailable, in which case the
		// internal cache is used.
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		// The name differs per instance, so the same instance must be kept across the steps of one
		// pick.
		uri = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
	}
}
