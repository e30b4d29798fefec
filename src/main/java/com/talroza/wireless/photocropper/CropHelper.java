/*
 * Runs a picture pick over several activity results. The screen starts the gallery or camera
 * intent built here and sends every result to handleResult. handleResult either chains a crop
 * request back through the handler or delivers the picture, then compresses it when asked. The
 * camera and the cropper write to params.uri, which is time-stamped per CropParams, so
 * getCropParams must return the same instance across all steps.
 */
package com.talroza.wireless.photocropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a picture from the gallery (request 127) or the camera (request 128), crops it when the
 * parameters say so (request 129), compresses it when they say so, and tells the CropHandler.
 */
public class CropHelper {

	/**
	 * handleResult claims results with these three codes, so the screen must not use them for
	 * other requests.
	 */
	public static final int REQUEST_GALLERY = 127;
	public static final int REQUEST_CAMERA = 128;
	public static final int REQUEST_CROP = 129;

	/**
	 * The chosen picture comes back as the result intent's data, not in params.uri.
	 */
	public static Intent buildGalleryIntent(CropParams params) {
		return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
	}

	public static Intent buildCameraIntent(CropParams params) {
		// The camera writes the photo to params.uri, so handleResult reads it from there and not
		// from the result intent.
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
	}

	static Intent buildCropIntent(CropParams params, Uri source) {
		// With return-data false and EXTRA_OUTPUT set, the cropper writes to params.uri instead of
		// returning a bitmap in the intent; for a camera picture, source and output are the same
		// file.
		return new Intent("com.android.camera.action.CROP")
				.setDataAndType(source, "image/*")
				.putExtra("crop", "true")
				.putExtra("aspectX", params.aspectX)
				.putExtra("aspectY", params.aspectY)
				.putExtra("outputX", params.outputX)
				.putExtra("outputY", params.outputY)
				.putExtra("scale", true)
				.putExtra("return-data", false)
				.putExtra(MediaStore.EXTRA_OUTPUT, params.uri)
				.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	}

	/**
	 * Results of other requests are left alone.
	 */
	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP) {
			return;
		}
		// Cancel is checked first, so backing out of the crop screen reports onCancel even after a
		// successful pick.
		if (resultCode == Activity.RESULT_CANCELED) {
			handler.onCancel();
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			handler.onFailed("result " + resultCode);
			return;
		}
		// The params are read when the result arrives, so they must be the same ones the intent
		// was built from.
		CropParams params = handler.getCropParams();
		if (params == null) {
			handler.onFailed("no crop params");
			return;
		}
		Uri picture;
		// A gallery result carries a content Uri of its own, while camera and crop results are
		// read from params.uri.
		if (requestCode == REQUEST_GALLERY) {
			picture = data == null ? null : data.getData();
			if (picture == null) {
				handler.onFailed("no picture chosen");
				return;
			}
		} else {
			picture = params.uri;
		}
		// Cropping happens once. With enable true, a camera result (128) starts a crop (129) and
		// returns, and the crop's 129 result then falls through to delivery.
		if (requestCode != REQUEST_CROP && params.enable) {
			handler.handleIntent(buildCropIntent(params, picture), REQUEST_CROP);
			return;
		}
		// onPhotoCropped fires before compression, so with compress on a handler gets either
		// onCompressed or onFailed after it.
		handler.onPhotoCropped(picture);
		if (params.compress) {
			Uri compressed = compress(params, picture);
			if (compressed == null) {
				handler.onFailed("picture could not be compressed");
			} else {
				handler.onCompressed(compressed);
			}
		}
	}

	/**
	 * Scales the picture down by powers of two while it stays at least outputX x outputY, and saves it as a
	 * JPEG beside params.uri. Null when the picture cannot be read or written.
	 */
	static Uri compress(CropParams params, Uri picture) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the size; the stream is then reopened, because that decode
			// has used it up.
			options.inJustDecodeBounds = true;
			InputStream in = params.context.getContentResolver().openInputStream(picture);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			// The sample doubles while half the current size still covers outputX by outputY. For
			// 4000x3000 into 600x600, 2000x1500 and 1000x750 both fit but 500x375 does not, so the
			// sample is 4 and the result is 1000x750.
			while (options.outWidth / (sample * 2) >= params.outputX && options.outHeight / (sample * 2) >= params.outputY) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = params.context.getContentResolver().openInputStream(picture);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}
			// The file is written next to params.uri's file under its own time-stamped name, so
			// the cropped file is kept.
			File file = new File(new File(params.uri.getPath()).getParent(), "compressed_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			return Uri.fromFile(file);
		} catch (Exception e) {
			return null;
		}
	}
}
