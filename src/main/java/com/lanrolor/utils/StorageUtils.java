package com.lanrolor.utils;

import android.os.Environment;

/**
 * External storage state.
 */
public class StorageUtils {

    /**
     * Whether external storage is mounted: writable, or also read-only when {@code requireWrite}
     * is false.
     */
    public static boolean isAvailable(boolean requireWrite) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return !requireWrite && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
