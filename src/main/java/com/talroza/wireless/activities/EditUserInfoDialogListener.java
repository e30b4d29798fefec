/*
 * Handles the choice made in the picture-source dialog: index 0 starts a camera capture and index
 * 1 opens an image picker; any other index does nothing.
 */
package com.talroza.wireless.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

class EditUserInfoDialogListener implements DialogInterface.OnClickListener {
    final EditUserInfo editUserInfo;

    EditUserInfoDialogListener(EditUserInfo editUserInfo) {
        this.editUserInfo = editUserInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: // 拍照
                // The camera starts only when external storage is mounted; otherwise the tap does
                // nothing.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    editUserInfo.startCameraCapture();
                break;

            case 1: // 相册
                Intent getAlbum = new Intent();
                getAlbum.setAction(Intent.ACTION_PICK);
                getAlbum.setType("image/*");
                // The picked image comes back to EditUserInfo's activity result under request code
                // 5.
                editUserInfo.startActivityForResult(getAlbum, 5);

                break;
        }
    }
}
