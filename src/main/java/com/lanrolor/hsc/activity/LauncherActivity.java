/*
 * Runs the splash screen: it records the screen size, starts PushManager, and on its first start
 * either checks the server for a newer version or, when the network check reports neither 1 nor 2,
 * moves on after delayMillis. The check runs on a pool thread and reports its outcome as a message
 * code to m_vCheckHandler. That handler sets AppConfig's update flag and then continues, offers an
 * optional update dialog or shows a download dialog. Continuing always goes through
 * mLauncherHandler, which opens MainActivity and finishes this screen unless it is already
 * finishing.
 */
package com.lanrolor.hsc.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.update.AppItem;
import com.lanrolor.hsc.update.UpdateService;
import com.lanrolor.hsc.update.VersionManager;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.Log;
import com.lanrolor.utils.ScreenUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;
import com.lanrolor.utils.Utils;
import com.igexin.sdk.PushManager;

import java.util.Map;

@SuppressLint("HandlerLeak")
public class LauncherActivity extends BaseActivity {
    public static final String TAG = "LauncherActivity";
    /**
     * Minimum time the splash stays up, in milliseconds; gotoIntent pads the version check up to
     * this length.
     */
    private long delayMillis = 1600;//延迟时间

    /**
     * Written on the pool thread in checkVersion and read on the main thread when the dialogs and
     * downUpdate run.
     */
    private String m_newVersionName;
    private String m_sDownUrl;//下载地址
    private long startTime;//开始检查版本的时间
    private boolean m_bStarted;//已开始检查版本
    /**
     * Created on the main thread while the activity is constructed, so its messages run there; any
     * message opens MainActivity, and the isFinishing check stops a delayed message from opening
     * it once this screen has begun finishing.
     */
    private Handler mLauncherHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isFinishing()) {
                MainActivity.start(LauncherActivity.this);
                finish();
            }
        }
    };


    @Override
    protected void initView(View rootView) {

        UserUtils.displayWidth = ScreenUtils.getScreenWidth(this);
        UserUtils.displayHeight = ScreenUtils.getScreenHeight(this);

        PushManager.getInstance().initialize(this.getApplicationContext());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs on the first start only; a return from the background finds it begun.
        if (m_bStarted) {
            return;
        }
        m_bStarted = true;
        // The version check happens only for network check results 1 or 2; any other result skips
        // it and just waits delayMillis.
        if (Utils.checkNetworkInfo(this) == 1 || Utils.checkNetworkInfo(this) == 2) {
            checkVersion();
        } else {
            mLauncherHandler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }

    private void checkVersion() {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // startTime is taken on the pool thread before the request, so gotoIntent measures
                // the request time plus the time until the message is handled.
                startTime = System.currentTimeMillis();
                VersionManager manager = new VersionManager(LauncherActivity.this);
                Map<String, String> serverInfo = manager.getVersionServerInfo();
                // A requestState of "error" maps to message 0; otherwise updateType 0, 1 and 2 map
                // to messages 1, 2 and 3. A missing or non-numeric updateType makes parseInt throw
                // on this pool thread.
                if (serverInfo.get("requestState").equals("error")) {
                    m_vCheckHandler.sendMessage(m_vCheckHandler.obtainMessage(0));
                    return;
                }

                int updateType = Integer.parseInt(serverInfo
                        .get("updateType"));

                m_newVersionName = serverInfo.get("serverVersion");
                m_sDownUrl = serverInfo.get("downUrl");

                switch (updateType) {
                    case 0:

                        m_vCheckHandler
                                .sendMessage(m_vCheckHandler.obtainMessage(1));
                        break;
                    case 1:

                        m_vCheckHandler
                                .sendMessage(m_vCheckHandler.obtainMessage(2));
                        break;
                    case 2: {
                        m_vCheckHandler.sendMessage(m_vCheckHandler
                                .obtainMessage(3));
                        break;
                    }
                }
            }
        });
    }

    /**
     * Handler.Callback on a handler built on the main thread, so the dialogs below are created on
     * the UI thread even though the messages come from the pool thread.
     */
    private Handler m_vCheckHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Failed checks and updateType 0 both clear the update flag and continue to the
                // main screen.
                case 0:
                    AppConfig.getInstance().setIsHaveVersionUpdate(false);
                    gotoIntent();
                    break;
                case 1:
                    AppConfig.getInstance().setIsHaveVersionUpdate(false);
                    gotoIntent();
                    break;
                // Optional update: the dismiss listener continues to the main screen however the
                // dialog closes, and the download button also starts the download first.
                case 2: {
                    AppConfig.getInstance().setIsHaveVersionUpdate(true);
                    Dialog dialog = SysAlertDialog.showAlertDialog(
                            LauncherActivity.this,
                            "温馨提示",
                            "检测到新版本V" + m_newVersionName
                                    + "，立即\n下载安装到最新版本！",
                            "立即下载",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    downUpdate(false);
                                    gotoIntent();
                                }
                            },
                            "以后更新",
                            null);

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            gotoIntent();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(false);

                    break;
                }
                // Forced update: no second button label is given, and nothing in this branch
                // continues to the main screen.
                case 3: {
                    AppConfig.getInstance().setIsHaveVersionUpdate(true);
                    Dialog dialog = SysAlertDialog
                            .showAlertDialog(
                                    LauncherActivity.this,
                                    "温馨提示",
                                    "当前版本过低已无法正常使用,请点击"
                                            + "\n下载安装到最新版本V" + m_newVersionName + "！",
                                    "立即下载",
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            downUpdate(true);
                                        }
                                    }, null, null);

                    dialog.setCanceledOnTouchOutside(false);
                    break;
                }
            }
            return true;
        }

        private void gotoIntent() {
            // Pads the splash to delayMillis: with 1600 and a check that took 600 ms, the main
            // screen opens 1000 ms later, while a check taking 2000 ms gives no delay.
            long useTime = System.currentTimeMillis() - startTime;
            Log.d("LogoActivity", "消耗时间：" + useTime);
            if (useTime > delayMillis) {
                useTime = 0;
            } else {
                useTime = delayMillis - useTime;
            }
            mLauncherHandler.sendEmptyMessageDelayed(0, useTime);
        }

        private void downUpdate(boolean isMust) {

            // The AppItem from getInfo gets the download URL from the server response and is
            // handed to UpdateService as the "appItem" extra.
            AppItem aItem = AppItem.getInfo();
            aItem.setDownloadUrl(m_sDownUrl);

            Intent intent = new Intent(LauncherActivity.this,
                    UpdateService.class);
            intent.putExtra("appItem", aItem);
            startService(intent);
            // The update flag is cleared as soon as the download service is started.
            AppConfig.getInstance().setIsHaveVersionUpdate(false);
            if (isMust) {
                // For a forced update, a dialog with no button labels stays on screen while the
                // download runs, since nothing here continues to the main screen.
                Dialog dialog = SysAlertDialog
                        .showAlertDialog(
                                LauncherActivity.this,
                                "版本更新提示",
                                "正在下载中，请等待下载完成后\n安装到最新版本V"
                                        + m_newVersionName + "！", null,
                                null, null, null);
                dialog.setCanceledOnTouchOutside(false);
            }


        }
    });

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
