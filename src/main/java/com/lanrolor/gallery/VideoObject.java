package com.lanrolor.gallery;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * A video of the MediaStore.
 */
public class VideoObject extends MediaObject implements IVideo {
    private static final long serialVersionUID = 1L;

    private final long mDuration;

    VideoObject(long id, String dataPath, long duration) {
        super(id, dataPath);
        mDuration = duration;
    }

    /** Length of the video in milliseconds. */
    public long getDuration() {
        return mDuration;
    }

    /** A frame of the video at MediaStore's MINI_KIND size, or null. */
    @Override
    public Bitmap miniThumbBitmap() {
        String path = getDataPath();
        return path == null ? null
                : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
    }
}
