package com.lanrolor.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders on external storage, and file and stream copying.
 */
public class PathUtils {

    /** Folder of the app on external storage. */
    private static final String ROOT_DIR = "hsc";

    /**
     * Folder for temporary pictures (camera output, crops, pictures to upload), ending with
     * "temp/". Created if missing.
     */
    public static String getXYTempPath() {
        return dir("temp");
    }

    /** Folder where pictures the user saves are kept, ending with "image/". Created if missing. */
    public static String getXYImagePath() {
        return dir("image");
    }

    /**
     * Copies src to dst and adds the copy to the media store, so the gallery shows it.
     *
     * @param rewrite whether an existing dst is overwritten
     * @return the message for the user, e.g. "图片已保存到：/.../image/a.jpg"
     */
    public static String copyfile(Context context, File src, File dst, boolean rewrite) {
        if (src == null || !src.isFile()) {
            return "图片不存在！";
        }
        if (dst.exists() && !rewrite) {
            return "图片已保存到：" + dst.getAbsolutePath();
        }
        try (InputStream in = new FileInputStream(src)) {
            copy(in, new FileOutputStream(dst));
        } catch (IOException e) {
            return "图片保存失败！";
        }
        MediaScannerConnection.scanFile(context, new String[]{dst.getAbsolutePath()}, null, null);
        return "图片已保存到：" + dst.getAbsolutePath();
    }

    /** Copies all of in to out, then closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    private static String dir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT_DIR), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
