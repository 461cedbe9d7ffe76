/*
 * Queries the external MediaStore table for photos or videos and turns the rows into an in-memory
 * list, newest first. A caller gets an ImageListParam from allPhotos or allVideos, may set its
 * public fields, then passes it to makeImageList. That method reads the cursor once: it builds one
 * item per row (or only the first), records the total row count, and, when asked, collects bucket
 * id to bucket name maps. The cursor is closed before it returns, so the MediaList it hands back
 * holds only values read from the rows.
 */
package com.lanrolor.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the photos or videos of the device's MediaStore (external storage), newest first.
 */
public class ImageManager {

    private static final String COLUMN_DATA = MediaStore.MediaColumns.DATA;
    private static final String COLUMN_BUCKET_ID = MediaStore.Images.ImageColumns.BUCKET_ID;
    private static final String COLUMN_BUCKET_NAME = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;
    private static final String COLUMN_DATE_TAKEN = MediaStore.Images.ImageColumns.DATE_TAKEN;
    /**
     * Added to the projection only for video queries, so for photos colDuration is -1 and no
     * duration is read.
     */
    private static final String COLUMN_DURATION = MediaStore.Video.VideoColumns.DURATION;

    private ImageManager() {
    }

    /**
     * What to query. Made by {@link #allPhotos} or {@link #allVideos}; callers may then set the
     * public fields.
     */
    public static class ImageListParam {
        /** Collect the bucket maps of {@link IImageList#getBucketIds()}. */
        public boolean mGetBuckets;
        /** Only the rows of this bucket; null for all buckets. */
        public String mBucketId;
        /** Count all rows but build only the first item (index 0). */
        public boolean mOnlyFirst;

        /**
         * Set only by the factory methods; callers can change the public fields but not the media
         * kind or the storage flag.
         */
        final boolean mVideos;
        final boolean mStorageAvailable;

        ImageListParam(boolean videos, boolean storageAvailable, boolean getBuckets) {
            mVideos = videos;
            mStorageAvailable = storageAvailable;
            mGetBuckets = getBuckets;
        }
    }

    /** All photos; without storage the list is empty. */
    public static ImageListParam allPhotos(boolean storageAvailable, boolean getBuckets) {
        return new ImageListParam(false, storageAvailable, getBuckets);
    }

    /** All videos, with bucket maps; without storage the list is empty. */
    public static ImageListParam allVideos(boolean storageAvailable) {
        return new ImageListParam(true, storageAvailable, true);
    }

    /**
     * Runs the query now and returns its items. Runs on the calling thread, so callers use a
     * worker thread.
     */
    public static IImageList makeImageList(ContentResolver resolver, ImageListParam param) {
        MediaList list = new MediaList();
        // Without storage, no query runs and the list is empty with a count of 0.
        if (!param.mStorageAvailable) {
            return list;
        }
        Uri uri = param.mVideos ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<String> projection = new ArrayList<String>();
        projection.add(MediaStore.MediaColumns._ID);
        projection.add(COLUMN_DATA);
        projection.add(COLUMN_BUCKET_ID);
        projection.add(COLUMN_BUCKET_NAME);
        if (param.mVideos) {
            projection.add(COLUMN_DURATION);
        }
        String selection = null;
        String[] selectionArgs = null;
        // The bucket id is passed as a bound argument for the "?" placeholder rather than being
        // spliced into the selection text.
        if (param.mBucketId != null) {
            selection = COLUMN_BUCKET_ID + " = ?";
            selectionArgs = new String[] { param.mBucketId };
        }
        // Date taken puts the newest first; the id breaks ties between rows with the same date, so
        // the order stays stable.
        String sortOrder = COLUMN_DATE_TAKEN + " DESC, " + MediaStore.MediaColumns._ID + " DESC";

        Cursor cursor = resolver.query(uri, projection.toArray(new String[projection.size()]),
                selection, selectionArgs, sortOrder);
        // The resolver can return null, for example when the provider is unavailable; the caller
        // then gets an empty list.
        if (cursor == null) {
            return list;
        }
        try {
            // The trailing separator makes the DCIM test below match only files inside the folder:
            // "<root>/DCIM/Camera/a.jpg" matches, but "<root>/DCIMold/a.jpg" does not.
            String dcimPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
            // getColumnIndex gives -1 for a column that is not in the result, and every read below
            // checks for that, falling back to 0 or null.
            int colId = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            int colData = cursor.getColumnIndex(COLUMN_DATA);
            int colBucketId = cursor.getColumnIndex(COLUMN_BUCKET_ID);
            int colBucketName = cursor.getColumnIndex(COLUMN_BUCKET_NAME);
            int colDuration = cursor.getColumnIndex(COLUMN_DURATION);

            // This is the full row count, even when mOnlyFirst keeps a single item or the loop
            // stops early, so getCount can be larger than the number of built items.
            list.mCount = cursor.getCount();
            while (cursor.moveToNext()) {
                long id = colId >= 0 ? cursor.getLong(colId) : 0;
                String path = colData >= 0 ? cursor.getString(colData) : null;
                // With mOnlyFirst, only the first row becomes an item; later rows are still
                // visited if bucket maps are wanted.
                if (!param.mOnlyFirst || list.mItems.isEmpty()) {
                    if (param.mVideos) {
                        long duration = colDuration >= 0 ? cursor.getLong(colDuration) : 0;
                        list.mItems.add(new VideoObject(id, path, duration));
                    } else {
                        list.mItems.add(new ImageObject(id, path));
                    }
                }
                // Rows come newest first, so each bucket's entry takes the name from its newest
                // item, and the LinkedHashMap orders the buckets by their newest item.
                if (param.mGetBuckets && colBucketId >= 0) {
                    String bucketId = cursor.getString(colBucketId);
                    String bucketName = colBucketName >= 0 ? cursor.getString(colBucketName) : null;
                    if (bucketId != null && !list.mBuckets.containsKey(bucketId)) {
                        list.mBuckets.put(bucketId, bucketName);
                        // The DCIM test uses only the path of the first row seen for the bucket.
                        if (path != null && path.startsWith(dcimPath)) {
                            list.mDCIMBuckets.put(bucketId, bucketName);
                        }
                    }
                } else if (!param.mGetBuckets && param.mOnlyFirst) {
                    break; // the count is known, nothing else to read
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The items of one query, read completely when it was made. */
    private static class MediaList implements IImageList {
        /**
         * Can hold fewer entries than mCount when mOnlyFirst was set; getImageAt beyond the stored
         * items throws IndexOutOfBoundsException.
         */
        final ArrayList<IImage> mItems = new ArrayList<IImage>();
        final LinkedHashMap<String, String> mBuckets = new LinkedHashMap<String, String>();
        final LinkedHashMap<String, String> mDCIMBuckets = new LinkedHashMap<String, String>();
        int mCount;

        @Override
        public HashMap<String, String> getBucketIds() {
            return mBuckets;
        }

        @Override
        public HashMap<String, String> getDCIMBucketIds() {
            return mDCIMBuckets;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        @Override
        public IImage getImageAt(int i) {
            return mItems.get(i);
        }

        @Override
        public void close() {
            // Only the items are dropped; mCount and the bucket maps keep their values.
            mItems.clear();
        }
    }
}
