package com.lanrolor.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads bitmaps into ImageViews off the main thread, sized to the width and height given here.
 * Subclasses produce the bitmap for a data object in {@link #processBitmap(Object)}; results are
 * kept in the memory cache of the {@link ImageCache}, which
 * {@link #addImageCache(Context, ImageCache.ImageCacheParams)} must add before anything is loaded.
 */
public abstract class ImageResizer {
    /** Shared by all fetchers; daemon threads so they never keep the process alive. */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3,
            new ThreadFactory() {
                private int mCount;

                @Override
                public synchronized Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "ImageResizer #" + (++mCount));
                    t.setDaemon(true);
                    return t;
                }
            });

    protected int mImageWidth;
    protected int mImageHeight;

    private final Resources mResources;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ImageCache mImageCache;
    private Bitmap mLoadingBitmap;
    private volatile boolean mExitTasksEarly;
    private boolean mPauseWork;
    private final Object mPauseWorkLock = new Object();

    public ImageResizer(Context context, int imageWidth, int imageHeight) {
        mResources = context.getResources();
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
    }

    /**
     * Produces the bitmap for {@code data}, sized to mImageWidth x mImageHeight. Runs on a worker
     * thread; null means nothing to show.
     */
    protected abstract Bitmap processBitmap(Object data);

    /** Prepares the disk side of the cache (its folder). */
    protected void initDiskCacheInternal() {
        mImageCache.initDiskCache();
    }

    protected ImageCache getImageCache() {
        return mImageCache;
    }

    /**
     * Gives this fetcher a cache built from {@code params}. Any Context (an Activity as well) will
     * do.
     */
    public void addImageCache(Context context, ImageCache.ImageCacheParams params) {
        mImageCache = new ImageCache(params);
        initDiskCacheInternal();
    }

    /** Image shown while a bitmap is loading. */
    public void setLoadingImage(int resId) {
        mLoadingBitmap = BitmapFactory.decodeResource(mResources, resId);
    }

    /** Loaded bitmaps are shown at once; callers only ever turn the fade-in off. */
    public void setImageFadeIn(boolean fadeIn) {
    }

    /** While true, worker tasks wait before loading (for example during a fling). */
    public void setPauseWork(boolean pauseWork) {
        synchronized (mPauseWorkLock) {
            mPauseWork = pauseWork;
            if (!mPauseWork) {
                mPauseWorkLock.notifyAll();
            }
        }
    }

    /** While true, pending tasks finish without loading or showing anything. */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        mExitTasksEarly = exitTasksEarly;
        setPauseWork(false);
    }

    /** Trims the disk cache to its limit, in the background. */
    public void flushCache() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                mImageCache.flush();
            }
        });
    }

    /** Empties the memory cache and deletes the disk cache files, in the background. */
    public void cleanUpCache() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                mImageCache.clearCache();
            }
        });
    }

    /**
     * Shows the bitmap for {@code data} in {@code imageView}: at once when it is in the memory
     * cache, otherwise the loading image is shown and the bitmap is loaded on a worker thread and
     * set on the main thread, provided the view still asks for the same data. Call on the main
     * thread.
     */
    public void loadImage(Object data, ImageView imageView) {
        if (data == null) {
            cancelWork(imageView);
            imageView.setImageBitmap(mLoadingBitmap);
            return;
        }
        String key = String.valueOf(data) + "@" + mImageWidth + "x" + mImageHeight;

        LoadTask pending = getLoadTask(imageView);
        if (pending != null) {
            if (pending.mKey.equals(key)) {
                return; // the same image is already on its way
            }
            pending.mCancelled = true;
        }

        Bitmap cached = mImageCache.getBitmapFromMemCache(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }

        LoadTask task = new LoadTask(data, key, imageView);
        imageView.setImageDrawable(new AsyncDrawable(mResources, mLoadingBitmap, task));
        EXECUTOR.execute(task);
    }

    private static void cancelWork(ImageView imageView) {
        LoadTask pending = getLoadTask(imageView);
        if (pending != null) {
            pending.mCancelled = true;
        }
    }

    private static LoadTask getLoadTask(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable) drawable).getLoadTask();
            }
        }
        return null;
    }

    /**
     * Decodes the image of {@code fileDescriptor}, subsampled by a power of two so that it stays
     * at least reqWidth x reqHeight. The cache argument is not needed for decoding.
     */
    public static Bitmap decodeSampledBitmapFromDescriptor(FileDescriptor fileDescriptor,
            int reqWidth, int reqHeight, ImageCache cache) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight,
                reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
    }

    /**
     * {@link #decodeSampledBitmapFromDescriptor} for the file at {@code path}; null when it cannot
     * be read.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        try (FileInputStream in = new FileInputStream(path)) {
            return decodeSampledBitmapFromDescriptor(in.getFD(), reqWidth, reqHeight, null);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Returns a new bitmap of {@code src} scaled down by the same power of two
     * {@link #decodeSampledBitmapFromDescriptor} would use. The result is never {@code src}
     * itself, so the caller may recycle {@code src}.
     */
    public static Bitmap extractSampledBitmapFromBitmap(Bitmap src, int reqWidth, int reqHeight,
            ImageCache cache) {
        int sample = calculateInSampleSize(src.getWidth(), src.getHeight(), reqWidth, reqHeight);
        Bitmap result = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / sample),
                Math.max(1, src.getHeight() / sample), true);
        if (result == src) {
            Bitmap.Config config = src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888;
            result = src.copy(config, false);
        }
        return result;
    }

    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** Loads one bitmap for one ImageView. */
    private class LoadTask implements Runnable {
        final Object mData;
        final String mKey;
        final WeakReference<ImageView> mImageViewRef;
        volatile boolean mCancelled;

        LoadTask(Object data, String key, ImageView imageView) {
            mData = data;
            mKey = key;
            mImageViewRef = new WeakReference<ImageView>(imageView);
        }

        @Override
        public void run() {
            synchronized (mPauseWorkLock) {
                while (mPauseWork && !mCancelled) {
                    try {
                        mPauseWorkLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            if (mCancelled || mExitTasksEarly || mImageViewRef.get() == null) {
                return;
            }

            Bitmap bitmap = mImageCache.getBitmapFromMemCache(mKey);
            if (bitmap == null) {
                try {
                    bitmap = processBitmap(mData);
                } catch (RuntimeException e) {
                    android.util.Log.e("ImageResizer", "processBitmap failed for " + mData, e);
                }
                if (bitmap != null) {
                    mImageCache.addBitmapToMemCache(mKey, bitmap);
                }
            }

            final Bitmap result = bitmap;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ImageView imageView = mImageViewRef.get();
                    if (result == null || mCancelled || mExitTasksEarly || imageView == null) {
                        return;
                    }
                    // only if the view has not been given other data or another image meanwhile
                    if (getLoadTask(imageView) == LoadTask.this) {
                        imageView.setImageBitmap(result);
                    }
                }
            });
        }
    }

    /** The loading image, remembering which task will replace it. */
    private static class AsyncDrawable extends BitmapDrawable {
        private final LoadTask mTask;

        AsyncDrawable(Resources res, Bitmap loadingBitmap, LoadTask task) {
            super(res, loadingBitmap);
            mTask = task;
        }

        LoadTask getLoadTask() {
            return mTask;
        }
    }
}
