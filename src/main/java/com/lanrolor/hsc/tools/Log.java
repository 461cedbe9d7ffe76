package com.lanrolor.hsc.tools;

/**
 * The app's error log, written to logcat.
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
