/*
 * The constructor adds a full-size WebView and then a 3 dp horizontal ProgressBar pinned to the
 * top. The bar is added second so it draws over the page. A WebChromeClient on the WebView drives
 * the bar. Setting another WebChromeClient through getWebView replaces this one and stops the bar.
 */
package com.lanrolor.ui;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanrolor.lib.R;

/**
 * A WebView with a thin loading bar along its top edge. The bar follows the page's load progress
 * and disappears when loading is done.
 */
public class WebViewWithProgress extends FrameLayout {

    private final WebView mWebView;
    private final ProgressBar mProgressBar;

    public WebViewWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The horizontal style gives a determinate bar whose default maximum of 100 matches the 0
        // to 100 range onProgressChanged reports.
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setProgressDrawable(progressDrawable());
        // Hidden until the first progress report arrives.
        mProgressBar.setVisibility(View.GONE);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                Math.round(3 * getResources().getDisplayMetrics().density), Gravity.TOP));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // For example, 40 shows the bar filled to 40%, while 100 hides it until the next
                // page starts loading.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    private Drawable progressDrawable() {
        Drawable track = new ColorDrawable(getResources().getColor(R.color.webview_with_progress_color_n));
        Drawable progress = new ClipDrawable(
                new ColorDrawable(getResources().getColor(R.color.webview_with_progress_color_p)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, progress});
        // These ids tell the ProgressBar which layer is the fixed track and which layer it should
        // clip by progress. The ClipDrawable reveals its color from the left in proportion to the
        // progress.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        return layers;
    }
}
