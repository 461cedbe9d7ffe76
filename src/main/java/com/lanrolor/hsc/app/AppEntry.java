package com.lanrolor.hsc.app;

import android.app.Application;
import android.content.Context;

import com.lanrolor.hsc.util.SoundPoolUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up what the screens expect to be ready (settings, image loader, the push
 * sound) before the first activity starts.
 */
public class AppEntry extends Application {

    private static AppEntry instance;

    public static AppEntry getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The sound loads now, so that a push arriving later can be played at once.
        SoundPoolUtil.getInstance().initialize(this);
    }
}
