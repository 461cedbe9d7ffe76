package com.lanrolor.ui.datatime;

import android.content.Context;

/**
 * Screen size of the device, in pixels.
 */
public class ScreenInfo {

    private final Context mContext;

    public ScreenInfo(Context context) {
        mContext = context;
    }

    public int getHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }
}
