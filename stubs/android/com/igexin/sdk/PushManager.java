// Stand-in for the Getui push SDK's PushManager: keeps a client id (made once) and the push on/off
// switch in its own SharedPreferences, and while initialized, turned on and the system property
// hsc.server (the stub server's base URL, ending in "/") is set, polls
// <hsc.server>push/poll?clientId=<id> every 2 s on a background thread. Each queued message
// ({"messageid":...}) is sent, on the main looper, as the broadcast the real SDK sends to the app's
// receiver: action "com.igexin.sdk.action." + the PUSH_APPID meta-data, with the extras
// action=10001 and messageid (the app reads no other).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final String PREFS = "igexin_sdk";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_PUSH_ON = "push_on";
    private static final int POLL_INTERVAL = 2000;
    /** The "action" extra of a passthrough message broadcast. */
    private static final int GET_MSG_DATA = 10001;

    private static PushManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private String mAppId;
    private volatile Thread mPoller;

    private PushManager() {
    }

    public static synchronized PushManager getInstance() {
        if (sInstance == null) {
            sInstance = new PushManager();
        }
        return sInstance;
    }

    public synchronized void initialize(Context context) {
        mContext = context.getApplicationContext();
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            mAppId = info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            mAppId = null;
        }
        if (mAppId == null) {
            Log.e(TAG, "no PUSH_APPID meta-data in the manifest, push is off");
            return;
        }
        if (isPushTurnedOn(mContext)) {
            startPolling();
        }
    }

    public synchronized String getClientid(Context context) {
        SharedPreferences prefs = prefs(context);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_PUSH_ON, true);
    }

    public synchronized void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, true).apply();
        if (mAppId != null) {
            startPolling();
        }
    }

    public synchronized void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ON, false).apply();
        Thread poller = mPoller;
        mPoller = null;
        if (poller != null) {
            poller.interrupt();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void startPolling() {
        if (mPoller != null) {
            return;
        }
        Thread poller = new Thread("push-poll") {
            @Override
            public void run() {
                while (mPoller == this) {
                    String server = System.getProperty("hsc.server");
                    if (server != null) {
                        // Read each time: the app (and its stored id) may be a new one since polling began.
                        poll(server, getClientid(mContext), this);
                    }
                    try {
                        Thread.sleep(POLL_INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        poller.setDaemon(true);
        mPoller = poller;
        poller.start();
    }

    private void poll(String server, String clientId, Thread poller) {
        JSONArray messages;
        try {
            URL url = new URL(server + "push/poll?clientId=" + URLEncoder.encode(clientId, "UTF-8"));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try {
                messages = new JSONArray(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                conn.disconnect();
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "poll failed: " + e);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            final Intent intent = new Intent("com.igexin.sdk.action." + mAppId);
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("action", GET_MSG_DATA);
            intent.putExtra("messageid", message.optString("messageid"));
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A message fetched just before push was turned off is dropped.
                    if (mPoller == poller) {
                        mContext.sendBroadcast(intent);
                    }
                }
            });
        }
    }
}
