/*
 * Startup worker that empties and creates the image directories, deletes temporary files, then
 * copies two bundled share images out of the assets.
 */
package com.talroza.wireless.application;

class CacheInitThread extends Thread {

    final TKOnlineApplication application;

	CacheInitThread(TKOnlineApplication app) {
        application = app;
    }

    @Override
    public void run() {
        application.prepareImageDirectories();
        application.clearTempFiles();

        // Each copy is skipped when a regular file already exists at the destination.
        application.copyAssetToFile("share_img.jpg",AppConfig.IMAGE_SHARESINAPATH);
        application.copyAssetToFile("share_course.jpg", AppConfig.IMAGE_SHARE_COURSEPATH);
    }
}
