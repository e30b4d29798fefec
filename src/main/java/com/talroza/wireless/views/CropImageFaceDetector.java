/*
 * Finds faces in the crop image's bitmap and turns them into crop rectangles. run() records the
 * image view's matrix, shrinks a copy of the bitmap to at most 256 px wide, and has FaceDetector
 * report up to three faces. It then inverts scale to map detector coordinates back to bitmap
 * pixels and posts a CropImageFaceResultRunnable to cropImage.handler. addFaceHighlight and
 * addCenteredHighlight rely on the imageMatrix and inverted scale that run() leaves behind, so
 * they need run() to have finished first.
 */
package com.talroza.wireless.views;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.talroza.wireless.common.ConfigManager;

class CropImageFaceDetector implements Runnable {

    final CropImage cropImage;

    /**
     * Captured in run() and null before then; both highlight methods pass it to
     * HighlightView.setup.
     */
    Matrix imageMatrix;

    /**
     * Holds the downscale factor (1 or less) until run() inverts it, then the multiplier from
     * detector to bitmap coordinates; for example, a 1024-px-wide bitmap gives 0.25, then 4.
     */
    float scale;

    int faceCount;

    /**
     * Its length of 3 is the most faces the detector is asked to report.
     */
    FaceDetector.Face[] faces;

    CropImageFaceDetector(CropImage cropImage) {
        this.cropImage = cropImage;
        scale = 1.F;
        faces = new FaceDetector.Face[3];
    }

    // Create a default HighlightView centered in the picture.
    final void addCenteredHighlight() {
        HighlightView hv = new HighlightView(cropImage.imageView);
        final int width = cropImage.bitmap.getWidth();
        final int height = cropImage.bitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        // make the default size about 4/5 of the width or height
        int cropWidth = Math.min(width, height) * 4 / 5;
        int x = (width - cropWidth) / 2;
        int y = (height - cropWidth) / 2;
        // Example: a 1000x800 bitmap gives cropWidth 640 placed at (180, 80); with RECTANGLE the
        // crop is 384 tall, otherwise 640.
        int cropHeight = ConfigManager.mImageTypeCrop == ConfigManager.CropType.RECTANGLE
                ? cropWidth * 3 / 5 : cropWidth;
        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        hv.setup(imageMatrix, imageRect, cropRect, false, true);
        cropImage.imageView.add(hv);
    }

    void addFaceHighlight(FaceDetector.Face f) {
        PointF midPoint = new PointF();
        // r is twice the scaled eye distance; insetting by -r grows the midpoint into a square 2r
        // wide, so eyes 20 px apart with scale 4 give r 160 and a 320-px box.
        int r = ((int) (f.eyesDistance() * scale)) * 2;
        f.getMidPoint(midPoint);
        midPoint.x *= scale;
        midPoint.y *= scale;
        int midX = (int) midPoint.x;
        int midY = (int) midPoint.y;
        HighlightView hv = new HighlightView(cropImage.imageView);
        final int width = cropImage.bitmap.getWidth();
        final int height = cropImage.bitmap.getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        RectF faceRect = new RectF(midX, midY, midX, midY);
        faceRect.inset(-r, -r);
        // Each overflow is corrected by insetting all four sides by the overshoot, which shrinks
        // the square about its center instead of shifting it; a left edge at -30 moves to 0 and
        // the right edge moves in by 30.
        if (faceRect.left < 0) {
            faceRect.inset(-faceRect.left, -faceRect.left);
        }
        if (faceRect.top < 0) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }
        if (faceRect.right > imageRect.right) {
            faceRect.inset(faceRect.right - imageRect.right, faceRect.right - imageRect.right);
        }
        if (faceRect.bottom > imageRect.bottom) {
            faceRect.inset(faceRect.bottom - imageRect.bottom, faceRect.bottom - imageRect.bottom);
        }
        hv.setup(imageMatrix, imageRect, faceRect, false, true);
        cropImage.imageView.add(hv);
    }

    // Create a scaled image for FaceDetector
    private Bitmap createScaledBitmap() {
        if (cropImage.bitmap == null) {
            return null;
        }
        final int DETECT_FACE_SIZE = 256;
        Bitmap faceBitmap;
        // Only the width decides; the height is scaled by the same factor, and a bitmap 256 px
        // wide or less keeps scale 1.
        if (cropImage.bitmap.getWidth() > DETECT_FACE_SIZE) {
            scale = DETECT_FACE_SIZE / (float) cropImage.bitmap.getWidth();
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // With scale 1 this may return the source bitmap itself, which is why run() recycles only
        // a distinct copy.
        faceBitmap = Bitmap.createBitmap(cropImage.bitmap, 0, 0, cropImage.bitmap.getWidth(), cropImage.bitmap.getHeight(), matrix, true);
        return faceBitmap;
    }

    @Override
    public void run() {
        imageMatrix = cropImage.imageView.getImageMatrix();
        Bitmap faceBitmap = createScaledBitmap();
        // From here on, scale maps detector coordinates to full-size bitmap pixels.
        scale = 1.f / scale;
        if (faceBitmap != null) {
            FaceDetector detector = new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), faces.length);
            faceCount = detector.findFaces(faceBitmap, faces);
        }
        if (faceBitmap != null && faceBitmap != cropImage.bitmap) {
            faceBitmap.recycle();
        }
        // Results go back to the handler's thread even when there was no bitmap; faceCount then
        // keeps its earlier value, which is 0 on a first run.
        cropImage.handler.post(new CropImageFaceResultRunnable(this));
    }
}
