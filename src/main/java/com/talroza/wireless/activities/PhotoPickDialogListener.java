/*
 * Acts on PerfectInformation's photo source dialog. Choice 0 opens the camera, writing to a new
 * timestamp-named PNG in the image temp directory, and choice 1 opens the system image picker. The
 * camera target file is kept on the activity and, by absolute path, under the "last_load_pic"
 * global value. Results return with request code 6 for the camera and 5 for the picker, and any
 * other choice does nothing.
 */
package com.talroza.wireless.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.PersistentUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

class PhotoPickDialogListener implements DialogInterface.OnClickListener {
	
	final PerfectInformation activity;

	PhotoPickDialogListener(PerfectInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// Without mounted external storage, the camera choice does nothing.
			if (Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {
				try {
					activity.defaultValue="";
					// Naming by millisecond timestamp keeps successive captures from reusing one
					// file.
					activity.defaultValue=String.valueOf(new Date().getTime())+".png";
					File ApplicationRootFilePath = new File(
	                        AppConfig.IMAGE_TEMP_DIR);

	                // mkdirs creates any missing parent folders of the temp directory too.
	                if (!ApplicationRootFilePath.exists()) {
	                	ApplicationRootFilePath.mkdirs();
	                }
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					activity.cameraImageFile = new File(ApplicationRootFilePath, activity.defaultValue);
					if (!activity.cameraImageFile.exists()) {
						try {
							activity.cameraImageFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
							// If the empty file can't be created, break leaves the switch without
							// launching the camera.
							break;
						}
					}
					activity.stateRestored = false;
					PersistentUtil
							.setGlobalValue("last_load_pic",
									activity.cameraImageFile
											.getAbsolutePath());
					Uri uri = Uri.fromFile(activity.cameraImageFile);

					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					activity.startActivityForResult(intent,
							6);
				} catch (ActivityNotFoundException e) {

				}
			}

			break;
		case 1:
			Intent innerIntent = new Intent();
			innerIntent.setAction(Intent.ACTION_PICK);
			innerIntent.setType("image/*");
			activity.startActivityForResult(innerIntent,
					5);
			break;

		default:
			break;
		}
	}

}
