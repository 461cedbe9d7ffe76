package com.lanrolor.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Device and text helpers.
 */
public class Utils {

    /** True on Android 4.4 (KitKat) and later. */
    public static boolean hasKitkatBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** True on Android 4.0 (Ice Cream Sandwich) and later. */
    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * The active network: 0 none (or not connected), 1 wifi, 2 mobile (or another connected
     * network).
     */
    public static int checkNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** The app's versionName from its package info, or "" if it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Weibo-style text length: an ASCII character counts a half, any other character (Chinese)
     * counts one, and the sum is rounded up. "ab中" is 2, "abc" is 2.
     */
    public static long calculateWeiboLength(CharSequence c) {
        long halves = 0;
        for (int i = 0; i < c.length(); i++) {
            char ch = c.charAt(i);
            halves += (ch > 0 && ch < 128) ? 1 : 2;
        }
        return (halves + 1) / 2;
    }
}
