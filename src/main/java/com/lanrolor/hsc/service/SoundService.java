package com.lanrolor.hsc.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lanrolor.hsc.util.SoundPoolUtil;

/**
 * Plays the message sound (R.raw.sound, loaded by the application at start) once per push.
 */
public class SoundService extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, SoundService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SoundPoolUtil.getInstance().playSound();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
