/*
 * Shows a report web page for the logged-in user, whose URL carries the user's IMEI, token and
 * screen size. initView binds the layout and builds that URL. It then sets up the inner WebView
 * and, while m_bUpdate is set, calls onRefresh. onRefresh does nothing without a network;
 * otherwise it clears the cache and loads the page with the app version name formatted in.
 * Downloads started by the page go to another app.
 */
package com.lanrolor.hsc.fragment.main;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.hsc.http.URLConstants;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseFragment;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.WebViewWithProgress;
import com.lanrolor.utils.DisplayUtil;
import com.lanrolor.utils.Utils;

/**
 * 管理
 */

@SuppressLint("SetJavaScriptEnabled")
public class ManagerFragment extends BaseFragment {
    private final static String TAG = "ManagerFragment";
    private WebView mWebView;

    public static final String TITLE = "title";
    public static final String HTTP_URL = "httpURL";
    public static final String NEED_UPDATE = "needUpdate";

    private String m_strActivityName;
    /**
     * Starts true, so initView loads the page at once.
     */
    private boolean m_bUpdate = true;
    /**
     * Treated as a format string: onRefresh passes it to String.format with the app version name.
     */
    private static final String REPORT_URL_FORMAT = URLConstants.USER_REPORT;//管理界面
    /**
     * Stays null when no user is logged in, which makes onRefresh load the bare report URL
     * instead.
     */
    private String strURL;

    @Bind(R.id.wvWebsiteInterface)
    WebViewWithProgress mWebViewWithProgress;//网页试图

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manager;
    }

    @Override
    protected void initView(View view) {
        // Must run before mWebViewWithProgress is read below, because it fills that field from the
        // layout.
        ButterKnife.bind(this, view);

        if (UserUtils.getInstance().userIsLogin()) {
            // Width and height are float expressions, so a 1080 x 1920 px screen yields
            // width=1040.0 and height=1620.0. The query goes straight after the report URL, and
            // the whole string still passes through String.format in onRefresh.
            strURL = REPORT_URL_FORMAT + "imei=" + UserUtils.getInstance().getUserImei()
                    + "&" + "token=" + UserUtils.getInstance().getUserToken() + "&width=" + (DisplayUtil.getWidthInPx(mContext) - 40.0F)
                    + "&height=" + (DisplayUtil.getHeightInPx(mContext) - 300.0F);
        }

        if (!TextUtils.isEmpty(m_strActivityName)) {
            setTitle(m_strActivityName);
        }

        // The download listener and settings go on the inner WebView that WebViewWithProgress
        // holds.
        mWebView = mWebViewWithProgress.getWebView();
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                // Hands the download URL to whatever app handles ACTION_VIEW instead of
                // downloading inside the WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // With no app for the file, the download is left undone.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setUseWideViewPort(true);//设置webview推荐使用的窗口 html关键字viewport
        mWebSettings.setLoadWithOverviewMode(true);//设置webview加载的页面的模式
        mWebSettings.setJavaScriptEnabled(true);//设置webview支持javascript
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//设置webview加载页面的缓存模式
        mWebSettings.setSupportZoom(true);//设置webview是否可以进行缩放

        if (m_bUpdate) {
            onRefresh();//重新刷新
        }
    }

    /**
     * Needs mWebView already assigned, so it can only run after initView has set it.
     */
    private void onRefresh() {
        // 0: no network available
        if (Utils.checkNetworkInfo(mContext) == 0) {
            return;
        }

        // Clearing first keeps LOAD_CACHE_ELSE_NETWORK from serving a stored copy instead of fresh
        // data.
        mWebView.clearCache(true);
        if (TextUtils.isEmpty(strURL)) {
            mWebView.loadUrl(String.format(REPORT_URL_FORMAT, Utils.getVersionName(mContext)));
        } else {
            mWebView.loadUrl(String.format(strURL, Utils.getVersionName(mContext)));
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

}
