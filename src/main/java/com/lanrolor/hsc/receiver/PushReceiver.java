/*
 * Handles broadcasts from the push service by switching on the integer extra "action". A
 * pass-through message (10001) has its id logged and starts SoundService. An online-state change
 * (10007) is only logged. A tag-setting result (10009) has its code mapped to a Chinese message,
 * which is written only to the log. Any other action, including a missing one (read as 0), is
 * ignored.
 */
package com.lanrolor.hsc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanrolor.hsc.service.SoundService;

public class PushReceiver extends BroadcastReceiver {

    public static StringBuilder payloadData = new StringBuilder();
    public boolean mPlayState;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                String messageId = bundle.getString("messageid");
                Log.i("result", "+++messageid:" + messageId);

                // The message id is only logged, and the payload is not read here; each such
                // broadcast just starts the sound service.
                SoundService.start(context);
                break;
            case 10007:
                // SDK 在线状态
                boolean online = bundle.getBoolean("onlineState");
                Log.d("GetuiSdkDemo", "online = " + online);
                break;
            case 10009:
                // 设置标签结果
                String sn = bundle.getString("sn");
                String code = bundle.getString("code");

                // Starts as the unknown-error text, so a code with no case (for example 20007)
                // keeps it.
                String text = "设置标签失败, 未知异常";
                // The code arrives as a string and is parsed to an int before matching; "20003",
                // for example, selects the duplicate-tag message.
                switch (Integer.valueOf(code)) {
                    case 0:
                        text = "设置标签成功";
                        break;

                    case 20001:
                        text = "设置标签失败, tag数量过大, 最大不能超过200个";
                        break;

                    case 20002:
                        text = "设置标签失败, 频率过快, 两次间隔应大于1s";
                        break;

                    case 20003:
                        text = "设置标签失败, 标签重复";
                        break;

                    case 20004:
                        text = "设置标签失败, 服务未初始化成功";
                        break;

                    case 20005:
                        text = "设置标签失败, 未知异常";
                        break;

                    case 20006:
                        text = "设置标签失败, tag 为空";
                        break;

                    case 20008:
                        text = "还未登陆成功";
                        break;

                    case 20009:
                        text = "该应用已经在黑名单中,请联系售后支持!";
                        break;

                    case 20010:
                        text = "已存 tag 超过限制";
                        break;

                    default:
                        break;
                }

                Log.d("GetuiSdkDemo", "settag result sn = " + sn + ", code = " + code);
                // The chosen text reaches only the log, not any screen.
                Log.d("GetuiSdkDemo", "settag result sn = " + text);
                break;

            default:
                break;
        }
    }
}
