/*
 * The contract between a screen and CropHelper. getCropParams supplies the settings, and
 * handleIntent must start the given intent for a result with the given code. Every such result
 * must be passed back to CropHelper.handleResult, which then calls onCancel, onFailed or
 * onPhotoCropped, the last possibly followed by onCompressed or onFailed.
 */
package com.talroza.wireless.photocropper;

import android.content.Intent;
import android.net.Uri;

/**
 * A screen taking a picture through CropHelper: it gives the parameters, starts the intents
 * CropHelper builds, and hears the outcome.
 */
public interface CropHandler {

	/** The picture, cropped when cropping is on, else as chosen or taken. */
	void onPhotoCropped(Uri uri);

	/** The picture scaled down and saved as a JPEG file, when compressing is on. */
	void onCompressed(Uri uri);

	/**
	 * Called when any of the three requests comes back with RESULT_CANCELED.
	 */
	void onCancel();

	/**
	 * message is a short reason built by CropHelper, such as "result 5" for an unexpected result
	 * code.
	 */
	void onFailed(String message);

	/**
	 * Called with REQUEST_CROP to chain the crop step after a gallery or camera result.
	 */
	void handleIntent(Intent intent, int requestCode);

	CropParams getCropParams();
}
