package com.lanrolor.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * A photo of the MediaStore.
 */
class ImageObject extends MediaObject {
    private static final long serialVersionUID = 1L;

    ImageObject(long id, String dataPath) {
        super(id, dataPath);
    }

    /** The photo decoded at the smallest power-of-two subsample still covering 512x384. */
    @Override
    public Bitmap miniThumbBitmap() {
        String path = getDataPath();
        if (path == null) {
            return null;
        }
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            FileDescriptor fd = fis.getFD();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while (options.outWidth / (sample * 2) >= MINI_THUMB_WIDTH
                    && options.outHeight / (sample * 2) >= MINI_THUMB_HEIGHT) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeFileDescriptor(fd, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
