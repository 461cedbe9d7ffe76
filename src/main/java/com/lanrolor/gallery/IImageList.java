package com.lanrolor.gallery;

import java.util.HashMap;

/**
 * The result of one media query, made by {@link ImageManager#makeImageList}.
 */
public interface IImageList {

    /** Bucket id to bucket name of all buckets found (only when the query asked for buckets). */
    HashMap<String, String> getBucketIds();

    /** Like {@link #getBucketIds()}, only the buckets inside the camera folder (DCIM). */
    HashMap<String, String> getDCIMBucketIds();

    int getCount();

    IImage getImageAt(int i);

    void close();
}
