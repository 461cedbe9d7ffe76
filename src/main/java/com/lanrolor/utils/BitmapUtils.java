package com.lanrolor.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.lanrolor.cache.ImageResizer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Picture file decoding, turning and saving.
 */
public class BitmapUtils {

    /**
     * Decodes the picture at about the requested size (the largest power-of-two reduction that
     * keeps it at least reqWidth x reqHeight) and turns it upright by its EXIF orientation.
     *
     * @return the bitmap, or null when the file cannot be decoded
     */
    public static Bitmap rotationLoadBitmap(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = ImageResizer.decodeSampledBitmapFromFile(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return null;
        }
        int degrees = readRotation(path);
        return degrees == 0 ? bitmap : rotate(bitmap, degrees);
    }

    /** Returns the bitmap turned clockwise by degrees; source is recycled unless it is returned. */
    public static Bitmap rotate(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    /**
     * Writes the bitmap to the path as a JPEG of the given quality (0-100), replacing the file.
     *
     * @return false when the bitmap is null or the file cannot be written
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) {
        if (bitmap == null) {
            return false;
        }
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /** Clockwise rotation in degrees that the file's EXIF orientation asks for. */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
