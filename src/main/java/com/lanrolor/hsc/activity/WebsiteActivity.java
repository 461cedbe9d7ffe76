/*
 * Shows one page passed in by start(). The title and address travel as intent extras under the
 * TITLE and URL keys, and initView reads them back. It sets the title bar and loads the address
 * into the WebView held by WebViewWithProgress, with JavaScript turned on.
 */
package com.lanrolor.hsc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.ui.WebViewWithProgress;

/**
 * Shows one web page (agreement, about us, picture pages) under the app's title bar.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebsiteActivity extends BaseActivity {
    public static final String TAG = "WebsiteActivity";
    /**
     * Both keys are private, so start() is the only way these extras get filled.
     */
    private static final String TITLE = "title";
    private static final String URL = "url";

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebsiteActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_website;
    }

    @Override
    protected void initView(View rootView) {
        setTitle(getIntent().getStringExtra(TITLE));
        WebView webView = ((WebViewWithProgress) findViewById(R.id.wvWebsiteInterface)).getWebView();
        // JavaScript is enabled before loadUrl, so scripts run from the very first page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
