package com.lanrolor.hsc.update;

import android.content.Context;

import com.lanrolor.hsc.http.URLConstants;
import com.lanrolor.utils.Utils;
import com.lanrolor.net.XYHttpClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server for the newest version of the app and compares it with the installed one.
 */
public class VersionManager {
    private Context mContext;

    public VersionManager(Context context) {
        mContext = context;
    }

    /**
     * Blocking; run it off the main thread. requestState is "success" or "error"; on success
     * updateType is "0" (up to date), "1" (a newer version may be installed) or "2" (the installed
     * version is below the lowest one the server still serves), with serverVersion and downUrl.
     */
    public Map<String, String> getVersionServerInfo() {
        Map<String, String> info = new HashMap<String, String>();
        try {
            JSONObject data = new JSONObject(XYHttpClient.get(URLConstants.VERSION_INFO)).getJSONObject("data");
            String current = Utils.getVersionName(mContext);
            String updateType = "0";
            if (compare(current, data.getString("minVersion")) < 0) {
                updateType = "2";
            } else if (compare(current, data.getString("serverVersion")) < 0) {
                updateType = "1";
            }
            info.put("requestState", "success");
            info.put("updateType", updateType);
            info.put("serverVersion", data.getString("serverVersion"));
            info.put("downUrl", data.getString("downUrl"));
        } catch (Exception e) {
            info.put("requestState", "error");
        }
        return info;
    }

    /**
     * Compares dotted version names part by part as numbers: "1.10" is newer than "1.9".
     */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
