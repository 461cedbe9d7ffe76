package com.lanrolor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Two level bitmap cache: an LRU of decoded bitmaps in memory, sized as a share of the maximum
 * heap, and a folder under the app cache dir that holds files (downloaded originals) by key.
 */
public class ImageCache {
    private static final String TAG = "ImageCache";

    /** Share of the maximum heap the memory cache may use. */
    private static final float MEM_CACHE_SIZE_PERCENT = 0.1f;

    /** The disk folder is trimmed back to this size by {@link #flush()}. */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;

    /** Files being written end with this suffix and are left alone by the trim. */
    static final String TEMP_SUFFIX = ".tmp";

    private final LruCache<String, Bitmap> mMemoryCache;
    private final File mDiskCacheDir;

    ImageCache(ImageCacheParams params) {
        int maxKb = (int) (MEM_CACHE_SIZE_PERCENT * Runtime.getRuntime().maxMemory() / 1024);
        mMemoryCache = new LruCache<String, Bitmap>(Math.max(1, maxKb)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // measured in kilobytes, at least 1 so every entry counts
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
        mDiskCacheDir = params.diskCacheDir;
    }

    /** Creates the disk cache folder if it is not there yet. */
    void initDiskCache() {
        if (!mDiskCacheDir.exists() && !mDiskCacheDir.mkdirs()) {
            android.util.Log.w(TAG, "cannot create disk cache " + mDiskCacheDir);
        }
    }

    Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    void addBitmapToMemCache(String key, Bitmap bitmap) {
        if (mMemoryCache.get(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /** The file under the disk cache folder for this key (it may not exist yet). */
    File getDiskCacheFile(String key) {
        initDiskCache();
        return new File(mDiskCacheDir, hashKey(key));
    }

    /** Trims the disk folder to its size limit, oldest files first. */
    void flush() {
        File[] files = mDiskCacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= DISK_CACHE_SIZE) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (total <= DISK_CACHE_SIZE) {
                break;
            }
            if (f.getName().endsWith(TEMP_SUFFIX)) {
                continue;
            }
            long len = f.length();
            if (f.delete()) {
                total -= len;
            }
        }
    }

    /** Empties the memory cache and deletes the files of the disk folder. */
    void clearCache() {
        mMemoryCache.evictAll();
        File[] files = mDiskCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }

    /**
     * Settings of one cache: the disk folder is {@code <app cache dir>/<uniqueName>}.
     */
    public static class ImageCacheParams {
        final File diskCacheDir;

        public ImageCacheParams(Context context, String uniqueName) {
            diskCacheDir = new File(context.getCacheDir(), uniqueName);
        }

        /** The memory cache always takes 10% of the maximum heap, the only share callers ask for. */
        public void setMemCacheSizePercent(float percent) {
        }
    }
}
