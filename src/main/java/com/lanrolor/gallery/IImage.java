package com.lanrolor.gallery;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One media item of the device (a MediaStore row). Items are equal when they have the same id
 * and data path, so items read by different queries can be compared.
 */
public interface IImage extends Serializable {

    /** Path of the media file. */
    String getDataPath();

    /** MediaStore id of the item. */
    long getId();

    /** True when the media file exists and is not empty. */
    boolean isValid();

    /** A thumbnail of about 512x384 pixels, or null when none can be made. */
    Bitmap miniThumbBitmap();
}
