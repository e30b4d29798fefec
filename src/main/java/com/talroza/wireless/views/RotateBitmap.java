/*
 * Pairs a bitmap with a rotation and reports the size of the turned image. getWidth and getHeight
 * swap when the rotation is an odd multiple of 90 degrees, and getRotateMatrix uses them to place
 * the rotated bitmap with its top-left corner at 0,0.
 */
package com.talroza.wireless.views;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** A bitmap with a rotation in degrees, and the matrix that draws it turned about its centre. */
public class RotateBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public RotateBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // 450 becomes 90; negative values stay negative, so -90 stays -90.
        this.rotation = rotation % 360;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getRotation() {
        return rotation;
    }

    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            int cx = bitmap.getWidth() / 2;
            int cy = bitmap.getHeight() / 2;
            // Moves the centre to the origin, rotates, then moves to the centre of the turned
            // bounds: a 100x50 bitmap at 90 degrees is translated by -50,-25 and then by 25,50.
            matrix.preTranslate(-cx, -cy);
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        }
        return matrix;
    }

    private boolean isOrientationChanged() {
        // 90 and 270 give true and 180 gives false; an angle between multiples of 90 counts as the
        // multiple below it, so 45 gives false.
        return (rotation / 90) % 2 != 0;
    }

    public int getWidth() {
        return isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int getHeight() {
        return isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight();
    }
}
