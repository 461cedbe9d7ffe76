/*
 * Started service that downloads an APK on a worker thread and then opens the package installer.
 * onStartCommand reads the AppItem and sets isDownloading. It creates the channel on Android O and
 * later, shows a 0% notification and starts the thread. download streams the file and posts
 * progress changes, success and failure back to the main thread through mHandler. Both endings
 * cancel the notification and call stopSelf. isDownloading belongs to the instance, so it is false
 * again in a new instance.
 */
package com.lanrolor.hsc.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.lanrolor.hsc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new version given by the "appItem" extra, showing its progress in a notification,
 * then hands the file to the package installer.
 */
public class UpdateService extends Service {
    private static final String CHANNEL_ID = "update";
    /**
     * One ID for every notify, so each progress update replaces the last one and cancel removes
     * it.
     */
    private static final int NOTIFICATION_ID = 1001;

    private NotificationManager mNotificationManager;
    /**
     * Bound to the main looper, so notification, Toast and install calls run off the download
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isDownloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final AppItem appItem = intent.getParcelableExtra("appItem");
        // A start that arrives while a download runs is ignored, and its appItem is discarded.
        if (isDownloading) {
            return START_NOT_STICKY;
        }
        isDownloading = true;
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    appItem.getName(), NotificationManager.IMPORTANCE_LOW));
        }
        // Shown before the thread starts, so the notification appears at once.
        showProgress(appItem, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(appItem);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(final AppItem appItem) {
        // Named after the package, in the app's external files directory; FileOutputStream
        // truncates any existing file there.
        final File apk = new File(getExternalFilesDir(null), appItem.getPackageName() + ".apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(appItem.getDownloadUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Returns -1 when the server sends no length, which the total > 0 check turns into 0%.
            int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int read, done = 0, shown = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // 100L makes the product long, because done * 100 would overflow int past about 21
                // MB; for example, done 1,234,567 of total 5,000,000 gives 123,456,700 / 5,000,000
                // = 24.
                final int percent = total > 0 ? (int) (done * 100L / total) : 0;
                // Posts only when the whole percent rises, so there are at most 100 updates
                // instead of one per 8 KB read.
                if (percent > shown) {
                    shown = percent;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(appItem, percent);
                        }
                    });
                }
            }
            out.close();
            in.close();
            connection.disconnect();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNotificationManager.cancel(NOTIFICATION_ID);
                    install(apk);
                    stopSelf();
                }
            });
        } catch (final Exception e) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNotificationManager.cancel(NOTIFICATION_ID);
                    Toast.makeText(UpdateService.this, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    stopSelf();
                }
            });
        }
    }

    private void showProgress(AppItem appItem, int percent) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.version_update_notification);
        views.setImageViewResource(R.id.ivLogo, appItem.getAppIcon());
        views.setTextViewText(R.id.tvAppname, appItem.getName());
        views.setProgressBar(R.id.pbDownload, 100, percent, false);
        views.setTextViewText(R.id.tvProcess, percent + "%");
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, CHANNEL_ID) : new Notification.Builder(this);
        builder.setSmallIcon(appItem.getAppIcon()).setContent(views).setOngoing(true);
        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because the activity is started from a Service context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
