package com.lanrolor.gallery;

import android.graphics.Bitmap;

import com.lanrolor.cache.ImageResizer;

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
        return ImageResizer.decodeSampledBitmapFromFile(path, MINI_THUMB_WIDTH, MINI_THUMB_HEIGHT);
    }
}
