/*
 * Reads the face count and face array that CropImageFaceDetector filled in and turns them into
 * crop frames on the CropImage's view.
 */
package com.talroza.wireless.views;

/**
 * Runs on the main thread after face detection: one highlight per face found, or a centred one
 * when there is none, and the first of them takes the focus.
 */
class CropImageFaceResultRunnable implements Runnable {

    final CropImageFaceDetector detector;

    CropImageFaceResultRunnable(CropImageFaceDetector detector) {
        this.detector = detector;
    }

    @Override
    public void run() {
        CropImage cropImage = detector.cropImage;
        for (int i = 0; i < detector.faceCount; i++) {
            detector.addFaceHighlight(detector.faces[i]);
        }
        // With no faces a centred frame is added, so a picture without faces still gets a frame.
        if (detector.faceCount == 0) {
            detector.addCenteredHighlight();
        }
        cropImage.imageView.invalidate();
        // The size check guards get(0) in case no frame was added.
        if (cropImage.imageView.mHighlightViews.size() > 0) {
            cropImage.mCrop = cropImage.imageView.mHighlightViews.get(0);
            cropImage.mCrop.setFocus(true);
        }
    }
}
