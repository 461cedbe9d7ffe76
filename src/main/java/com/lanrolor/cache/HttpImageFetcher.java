package com.lanrolor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.lanrolor.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads images from http(s) URLs: the file is downloaded once into the disk cache folder and
 * decoded from there, subsampled to the requested size. A local path (or "file://" URL) is
 * decoded directly.
 */
public class HttpImageFetcher extends ImageResizer {
    private static final String TAG = "HttpImageFetcher";
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    public HttpImageFetcher(Context context, int imageWidth, int imageHeight) {
        super(context, imageWidth, imageHeight);
    }

    @Override
    protected Bitmap processBitmap(Object data) {
        String url = String.valueOf(data);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return processUrl(url);
        }
        if (url.startsWith("file://")) {
            url = url.substring("file://".length());
        }
        return decodeSampledBitmapFromFile(url, mImageWidth, mImageHeight);
    }

    private Bitmap processUrl(String url) {
        File file = getImageCache().getDiskCacheFile(url);
        if (!file.exists()) {
            File tmp = null;
            try {
                tmp = File.createTempFile(file.getName(), ImageCache.TEMP_SUFFIX, file.getParentFile());
                if (!download(url, tmp) || !tmp.renameTo(file)) {
                    return null;
                }
            } catch (IOException e) {
                Log.w(TAG, "download failed " + url, e);
                return null;
            } finally {
                if (tmp != null && tmp.exists()) {
                    tmp.delete();
                }
            }
        }
        Bitmap bitmap = decodeSampledBitmapFromFile(file.getPath(), mImageWidth, mImageHeight);
        if (bitmap == null) {
            file.delete(); // not an image: fetch it again next time
        } else {
            file.setLastModified(System.currentTimeMillis()); // recently used for the trim
        }
        return bitmap;
    }

    /** Writes the body of a 200 response for {@code url} to {@code target}. */
    private boolean download(String url, File target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, "HTTP " + conn.getResponseCode() + " for " + url);
                return false;
            }
            PathUtils.copy(conn.getInputStream(), new FileOutputStream(target));
            return true;
        } finally {
            conn.disconnect();
        }
    }
}
