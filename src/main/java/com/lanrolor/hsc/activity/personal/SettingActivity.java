/*
 * Settings screen with a push-notification switch, an about page, a version check with download,
 * and logout. The version check runs getVersionServerInfo on a pool thread, stores the server
 * version name and download URL in fields, and sends a code 0 to 3 to m_vcHandler, which on the
 * main thread shows the matching dialog and can start UpdateService with that URL. loadingType is
 * shared by both threads and stops a new check while one is running or after a download has begun.
 * Logout goes through GetNewInfos, whose callback clears the local login and closes the screen on
 * both success and failure.
 */
package com.lanrolor.hsc.activity.personal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.http.URLConstants;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.WebsiteActivity;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.update.AppItem;
import com.lanrolor.hsc.update.UpdateService;
import com.lanrolor.hsc.update.VersionManager;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.SlipButton;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;
import com.igexin.sdk.PushManager;

import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    public static final String TAG = "SettingActivity";

    @Bind(R.id.btn_user_logout)
    Button mBtnUserLogout;
    @Bind(R.id.tv_hint)
    TextView mTvSoftSettingUpdate;
    @Bind(R.id.sbtn_push)
    SlipButton sbSwitchButton;
    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;
    private VersionManager m_vManager;
    /**
     * Written on the pool thread in onVerCheck and read by the handler on the main thread for
     * dialog text, so it is set before the message is sent.
     */
    private String m_sReVerName;     // 服务器端版本号
    private String m_sDownUrl;       // 下载URL
    /**
     * 防止重复请求<br>
     * 0---为空闲状态:,1---正在检测版本中..,2--正在下载最新版本中
     */
    private int loadingType;
    /**
     * Built when the activity object is created on the main thread, so its callback runs there and
     * may touch views and show dialogs.
     */
    private Handler m_vcHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Every message first closes the checking dialog and puts loadingType back to 0, so a
            // later check is allowed whatever the outcome.
            SysAlertDialog.cancelLoadingDialog();
            loadingType = 0;
            switch (msg.what) {
                case 0:												// 获取版本失败
                    SysAlertDialog.showAutoHideDialog(SettingActivity.this, "温馨提示", "版本检测失败!", Toast.LENGTH_SHORT);
                    break;
                case 1:												// 最新版本
                    AppConfig.getInstance().setIsHaveVersionUpdate(false);
                    mTvSoftSettingUpdate.setText("已是最新版本");
                    SysAlertDialog.showAutoHideDialog(SettingActivity.this, "温馨提示", "当前为最新版本!", Toast.LENGTH_SHORT);
                    break;
                case 2:												// 更新提示	(不强制)
                    AppConfig.getInstance().setIsHaveVersionUpdate(true);
                    // The non-forced prompt has a later button with no listener, so choosing it
                    // just closes the dialog and keeps the update flag set.
                    Dialog ad = SysAlertDialog.showAlertDialog(SettingActivity.this, "温馨提示", "检测到新版本V" + m_sReVerName + "，立即下载安装！", "立即下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downUpdate(false);
                                }
                            }
                            , "以后更新", null);
                    ad.setCanceledOnTouchOutside(false);
                    break;
                case 3:												// 更新提示	(强制更新)
                    AppConfig.getInstance().setIsHaveVersionUpdate(true);
                    // The forced prompt has only the download button, and touching outside does
                    // not close it.
                    Dialog ads = SysAlertDialog.showAlertDialog(SettingActivity.this, "温馨提示", "当前版本过低已无法正常使用,请点击\n下载安装到最新版本V" + m_sReVerName + "！", "立即下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    downUpdate(true);
                                }
                            }
                            , null, null);
                    ads.setCanceledOnTouchOutside(false);
                    break;
                default:
                    // Unknown codes return false so the Handler's own handleMessage gets the
                    // message.
                    return false;
            }
            return true;
        }

        /**
         * 下载
         */
        private void downUpdate(boolean isMustUpdate) {
            // Set to 2 so onVerCheck refuses further checks; no code here resets it, so it holds
            // until the handler receives another message.
            loadingType = 2;
            AppItem aItem = AppItem.getInfo();
            // The download URL saved by onVerCheck is placed on the AppItem passed to
            // UpdateService under the key appItem.
            aItem.setDownloadUrl(m_sDownUrl);
            Intent update = new Intent(SettingActivity.this, UpdateService.class);
            update.putExtra("appItem", aItem);
            startService(update);
            AppConfig.getInstance().setIsHaveVersionUpdate(false);
            if (isMustUpdate) {
                // For a forced update a dialog with no buttons stays up while the download runs.
                Dialog ad = SysAlertDialog.showAlertDialog(SettingActivity.this, "版本更新提示", "正在下载中，请等待下载完成后\n安装到最新版本V" + m_sReVerName + "！", null, null, null, null);
                ad.setCanceledOnTouchOutside(false);
            }
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this);
        // Sets up the logout request and its callback before the logout button can be pressed.
        initHttpData();
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        mTvSoftSettingUpdate.setText("");
        // onVerCheck reads version info through m_vManager, so it must exist before the update row
        // is tapped.
        m_vManager = new VersionManager(this);
        if (UserUtils.getInstance().userIsLogin()) {
            mBtnUserLogout.setVisibility(View.VISIBLE);
        } else {
            mBtnUserLogout.setVisibility(View.GONE);
        }
        // The switch starts from the saved push preference, and every change is saved back below.
        sbSwitchButton.setCheck(AppConfig.getInstance().getUserPushState());
        // 新消息接受通知
        sbSwitchButton.setOnChangedListener(new SlipButton.OnChangedListener() {

            @Override
            public void OnChanged(boolean CheckState) {
                // Turning off only calls turnOffPush when push is on; turning on always calls
                // turnOnPush.
                if (!CheckState) {
                    if (PushManager.getInstance().isPushTurnedOn(SettingActivity.this)) {
                        PushManager.getInstance().turnOffPush(SettingActivity.this);
                    }
                } else {
                    PushManager.getInstance().turnOnPush(SettingActivity.this);
                }
                AppConfig.getInstance().setUserPushState(CheckState);
            }
        });
    }

    @OnClick(R.id.rl_about_us)
    public void onAboutUsClick(View v) {
        WebsiteActivity.start(this,"关于我们",URLConstants.ABOUT_US_URL);
    }

    @OnClick(R.id.rl_check_update)
    public void onCheckUpdate(View v) {
        onVerCheck();
    }

    /**
     * 检测APP版本是否有更新
     */
    protected void onVerCheck() {
        // 1 means a check is running and 2 a download has started; either way the tap only gets a
        // wait message.
        if (loadingType != 0) {
            SysAlertDialog.showAutoHideDialog(this, "", loadingType == 1 ? "正在加载中，请稍后!" : "正在下载最新版本中，请稍后！", Toast.LENGTH_SHORT);
        } else {
            SysAlertDialog.showLoadingDialog(SettingActivity.this, "正在检查,最新版本...");
            ThreadPoolUtils.execute(new Runnable() {

                @Override
                public void run() {
                    // Marked 1 on the pool thread; the handler sets it back to 0 when a result
                    // message arrives.
                    loadingType = 1;
                    Map<String, String> info = m_vManager.getVersionServerInfo();
                    // A requestState of error sends code 0, the failure message.
                    if (info.get("requestState").equals("error")) {
                        m_vcHandler.sendMessage(m_vcHandler.obtainMessage(0));
                    } else {
                        // The server's updateType maps to handler codes: 0 gives 1 (up to date), 1
                        // gives 2 (optional prompt), 2 gives 3 (forced prompt); any other value
                        // sends no message, leaving the checking dialog up and loadingType at 1.
                        int updatType = Integer.parseInt(info.get("updateType"));
                        m_sReVerName = info.get("serverVersion");
                        m_sDownUrl = info.get("downUrl");
                        switch (updatType) {
                            case 0:							// 最新版本
                                m_vcHandler.sendMessage(m_vcHandler.obtainMessage(1));
                                break;
                            case 1:							// 提示更新（非强制更新）
                                m_vcHandler.sendMessage(m_vcHandler.obtainMessage(2));
                                break;
                            case 2:							// 提示更新（强制更新）
                                m_vcHandler.sendMessage(m_vcHandler.obtainMessage(3));
                                break;
                            default:
                                break;
                        }
                    }

                }
            });
        }
    }

    /**
     * 用户登出
     */
    @OnClick(R.id.btn_user_logout)
    public void onUserLogout() {
        // Only the confirm button starts the logout request; cancel and backing out just close the
        // dialog.
        Dialog alertDialog = SysAlertDialog.createAlertDialog(this, "登出提示", "是否退出当前用户？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mGetInfos.onUserLogout();
                    }
                }
                , "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true, new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }

        );

        alertDialog.show();
    }

    /**
     * Builds the logout callback once and reuses it; the request object is created once and
     * rebound to this activity on each call.
     */
    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {

                @Override
                public void onSuccess(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Server confirmed logout: local login is cleared and the screen closes.
                    if ("logout".equals(method)) {
                        UserUtils.getInstance().logout(SettingActivity.this);
                        finish();
                    }
                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // A failed logout still clears the local login and closes the screen; failures
                    // for other requests show their message instead.
                    if ("logout".equals(method)) {
                        UserUtils.getInstance().logout(SettingActivity.this);
                        finish();
                    } else {
                        toast(obj.toString());
                    }
                }

                @Override
                public void onError(String method, Object obj) {
                    // An error shows its message and leaves the user logged in.
                    SysAlertDialog.cancelLoadingDialog();
                    toast(obj.toString());
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }

    @Override
    public String getSimpleName() {
        return null;
    }

}
