/*
 * On the finish tap, turns the image grid's selected paths into ImageItem objects. Each item gets
 * its source path and, when encoding works, a JPEG thumbnail written to the image cache directory.
 * The list goes back to the caller as the img_list extra with RESULT_OK, and then the grid closes.
 */
package com.talroza.wireless.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.common.utils.Bimp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择完成
 */
class SaveSelectedImagesListener implements View.OnClickListener {

    final ImageGridActivity activity;

    SaveSelectedImagesListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> map = new ArrayList<String>();
        // Copying the adapter's map values into a list gives them a fixed order to index by.
        for (String str : activity.adapter.map.values()) {
            map.add(str);
        }
        if (Bimp.act_bool) {
            Bimp.act_bool = false;
        }
        List<ImageItem> selectedImageList = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.setSourcePath(map.get(i));
            try {
                // decodeFileWithSizeLimite gets 200 and the path, and its bitmap is saved at JPEG
                // quality 80.
                Bitmap bm = ImageGridActivity.decodeFileWithSizeLimite(200, map.get(i));
                String filePath = AppConfig.IMAGE_CACHE_DIR
                        + "/"
                        + System.currentTimeMillis();
                File cacheFile = new File(filePath);
                cacheFile.createNewFile();
                OutputStream os = new FileOutputStream(cacheFile);
                bm.compress(Bitmap.CompressFormat.JPEG, 80, os);
                os.close();
                imageItem.setThumbnailPath(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectedImageList.add(imageItem);
        }
        // With nothing selected, no result is set, and the caller receives the activity's default
        // result.
        if (selectedImageList.size() > 0) {
            Bundle b = new Bundle();
            b.putSerializable("img_list", (Serializable) selectedImageList);
            activity.setResult(Activity.RESULT_OK,
                    new Intent().putExtras(b));
        }

        activity.finish();
    }
}
