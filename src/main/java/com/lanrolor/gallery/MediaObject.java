package com.lanrolor.gallery;

import java.io.File;

/**
 * What photos and videos share: the MediaStore id and the file path, which make up equality.
 */
abstract class MediaObject implements IImage {
    private static final long serialVersionUID = 1L;

    /** Size of MediaStore's MINI_KIND thumbnails. */
    static final int MINI_THUMB_WIDTH = 512;
    static final int MINI_THUMB_HEIGHT = 384;

    private final long mId;
    private final String mDataPath;

    MediaObject(long id, String dataPath) {
        mId = id;
        mDataPath = dataPath;
    }

    @Override
    public String getDataPath() {
        return mDataPath;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public boolean isValid() {
        if (mDataPath == null || mDataPath.length() == 0) {
            return false;
        }
        File file = new File(mDataPath);
        return file.isFile() && file.length() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        MediaObject other = (MediaObject) o;
        return mId == other.mId
                && (mDataPath == null ? other.mDataPath == null : mDataPath.equals(other.mDataPath));
    }

    @Override
    public int hashCode() {
        return 31 * (int) (mId ^ (mId >>> 32)) + (mDataPath == null ? 0 : mDataPath.hashCode());
    }

    /** The data path; image fetchers use it as the cache key. */
    @Override
    public String toString() {
        return mDataPath;
    }
}
