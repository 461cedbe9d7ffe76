package com.lanrolor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Picking and taking pictures, and handing a cropped picture from one screen to another.
 */
public class CameraUtils {

    /** Bitmaps kept by {@link #savePhotoCache}, by key. */
    private static final Map<String, Bitmap> sPhotoCache = new HashMap<String, Bitmap>();

    /** Opens the gallery to pick one picture; the result comes back with the request code. */
    public static void Open_gallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the camera, which writes the photo to output; the result comes back with the request code. */
    public static void OpenCemaraImage(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The file path of the picture a gallery result points at: the path of a file uri, or the
     * media store's DATA column of a content uri.
     *
     * @return the path, or null when the result has no picture or its path cannot be found
     */
    public static String getPicPath(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }

    /** Keeps the bitmap under the key, replacing an earlier one, for {@link #getPhotoCache}. */
    public static void savePhotoCache(Context context, String key, Bitmap bitmap) {
        sPhotoCache.put(key, bitmap);
    }

    /** The bitmap last kept under the key, or null. */
    public static Bitmap getPhotoCache(Context context, String key) {
        return sPhotoCache.get(key);
    }
}
