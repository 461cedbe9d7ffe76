/*
 * Shows the details of one group-buying event that the caller passes in as an Intent extra, then
 * fetches the same event from the server by id and repaints the screen with the response. The
 * header image area is sized from the screen width, and a web view shows an image-and-text page
 * for the event. While the event is in the "getready" step, a title-bar button opens the editor;
 * when a save result comes back, the event is fetched again. Every server reply, whether success,
 * failure or error, dismisses the loading dialog that initView opens.
 */
package com.lanrolor.hsc.activity.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.http.URLConstants;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.event.EventBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.WebViewWithProgress;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.SysAlertDialog;

/**
 * 拼团活动详情
 *
 */
public class EventDetailActivity extends BaseActivity {

    /**
     * Returned from getSimpleName.
     */
    private final String TAG = "EventDetailActivity";

    /**
     * Starts as the bean from the Intent and is replaced by the server copy in onSuccess. The
     * click handlers and onActivityResult read whichever copy is current at that moment.
     */
    private EventBean mEventBean;

    @Bind(R.id.iv_img)
    ImageView mIvImg;

    @Bind(R.id.et_event_name)
    TextView mEtEventName;

    @Bind(R.id.et_unit_price)
    TextView mEtUnitPrice;

    @Bind(R.id.et_deposit)
    TextView mEtDeposit;

    @Bind(R.id.et_max_number)
    TextView mEtMaxNumber;

    @Bind(R.id.et_min_number)
    TextView mEtMinNumber;

    @Bind(R.id.et_min_buy_number)
    TextView mEtMinBuyNumber;

    @Bind(R.id.et_max_buy_number)
    TextView mEtMaxBuyNumber;

    @Bind(R.id.et_description)
    TextView mEtDescription;

    @Bind(R.id.ll_order_info)
    LinearLayout mLlOrderInfo;//参团人数及报名人数布局

    @Bind(R.id.tv_person_number)
    TextView mTvPersonNumber;

    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;

    /**
     * Shows either the remaining time or, once the event is over, its final status text.
     */
    @Bind(R.id.tv_countdown)
    TextView mTvCountDown;

    @Bind(R.id.etv_unit)
    TextView mEtvUnit;

    @Bind(R.id.etv_balUnit)
    TextView mEtvBalUnit;

    @Bind(R.id.etv_start_time)
    TextView mEtvStartTime;

    @Bind(R.id.etv_end_time)
    TextView mEtvEndTime;

    @Bind(R.id.wvWebsiteInterface)
    WebViewWithProgress mWebViewWithProgress;

    @Bind(R.id.layout_image)
    FrameLayout mLayoutImage;

    private WebView mWebView;
    /**
     * Created in initImageFetcher, which runs before any response can reach refreshEventInfo,
     * where this fetcher is used.
     */
    private HttpImageFetcher m_imageThumbnail;


    /**
     * Extra key shared by start, which writes the bean, and initView, which reads it back.
     */
    private static final String EVENT_INFO = "info";

    /**
     * initView reads the extra back with getSerializableExtra and casts it to EventBean, so the
     * bean travels as a Serializable.
     */
    public static void start(Activity activity, EventBean info) {

        Intent intent = new Intent(activity, EventDetailActivity.class);

        intent.putExtra(EVENT_INFO, info);

        activity.startActivity(intent);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    protected void initView(View rootView) {

        // Binding has to come first, because setImageHeight and every later step touch the bound
        // views.
        ButterKnife.bind(this);

        // Dismissed by whichever HTTP callback fires first, so the dialog stays up until the
        // initial fetch answers.
        SysAlertDialog.showLoadingDialog(this, "数据加载中...");

        initImageFetcher();

        setImageHeight();

        // Must run before loadImageTextDetail() and the request below, because both read
        // mEventBean.getId().
        mEventBean = (EventBean) getIntent().getSerializableExtra(EVENT_INFO);

        setTitle("活动详情");

        // getready（未发布）时可编辑
        if (TextUtils.equals(mEventBean.getStep(), "getready")) setRightText("编辑");
        // 参团人数及报名人数 opens the group buy's orders (预定列表).
        mLlOrderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventDetailOrderListActivity.start(EventDetailActivity.this, mEventBean.getId());
            }
        });
        loadImageTextDetail();
        // Creates mGetInfos, so it must run before the request on the next line, or mGetInfos
        // would still be null.
        initHttpData();
        mGetInfos.getGroupShoppingInfoByID(mEventBean.getId());

    }


    /**
     * The annotation only silences the lint warning about enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadImageTextDetail() {
        mWebView = mWebViewWithProgress.getWebView();
        // js功能开关
        mWebView.getSettings().setJavaScriptEnabled(true);
        //解码
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        //优先使用缓存，无缓存时从网络获取
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Keeps link navigation inside this web view (see shouldOverrideUrlLoading).
        mWebView.setWebViewClient(new MyWebViewClient());
        //加载URL
        mWebView.loadUrl(URLConstants.GROUP_IMAGE_TEXT_DETAIL + mEventBean.getId());

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        /**
         * Loads every clicked URL in the same view and returns true, so the system does not hand
         * the link to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * The cast assumes mLayoutImage sits inside a LinearLayout. With a display width of 1080 the
     * height becomes 360 + 0.5, which truncates to 360.
     */
    public void setImageHeight() {
        // 获取当前控件的布局对象
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLayoutImage.getLayoutParams();
        linearParams.height = (int) (UserUtils.displayWidth * 1 / 3 + 0.5f);// 控件的高设为屏幕宽度的三分之一
        mLayoutImage.setLayoutParams(linearParams); //使设置好的布局参数应用到控件mLayoutImage

    }

    /**
     * Passes the current mEventBean, which after a successful fetch is the server copy rather than
     * the Intent copy.
     */
    @OnClick(R.id.title_bar_right)
    public void onEditClick(View v) {
        //编辑活动信息
        AddGroupShoppingActivity.start(this, mEventBean);
    }

    /**
     * Null until initHttpData runs.
     */
    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;

    /**
     * Creates the callback and the request helper only once, but calls initlize on every run, so a
     * repeated call re-registers the same callback.
     */
    private void initHttpData() {

        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Responses to other method names only dismiss the dialog.
                    if (method.equals("groupShoppingInfoByID")) {
                        //获取团购单条信息
                        mEventBean = (EventBean) obj;
                        refreshEventInfo();
                    }
                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Both the failure path and the error path show the payload's toString as a
                    // toast.
                    toast(obj.toString());
                }

                @Override
                public void onError(String method, Object obj) {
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

    /**
     * The order views are made visible only when the step is not "getready"; otherwise they keep
     * their layout state. When the step is "over", the status depends on the result. For example,
     * result "fail", personNum "3" and refundStatus "waiting" give "退款处理中". A result that is
     * neither "success" nor "fail" leaves the status empty. For steps other than "over", a
     * countdown of "0" or an empty one shows "已结束".
     */
    private void refreshEventInfo() {
        // getready（未发布）时不显示参团信息和倒计时
        if (!TextUtils.equals(mEventBean.getStep(), "getready")) {
            mLlOrderInfo.setVisibility(View.VISIBLE);
            mTvCountDown.setVisibility(View.VISIBLE);

            mTvPersonNumber.setText(mEventBean.getPersonNum());
            mTvOrderNumber.setText(mEventBean.getOrderNum());
            String countDown = mEventBean.getCountdown();
            if (TextUtils.equals(mEventBean.getStep(), "over")) {
                String status = "";
                //活动结果，success（成功），fail（失败）
                String result = mEventBean.getResult();
                String personNum = mEventBean.getPersonNum();
                String refundStatus = mEventBean.getRefundStatus();

                if (TextUtils.equals("success", result)) {
                    status = "活动成功";
                } else if (TextUtils.equals("fail", result)) {
                    if (TextUtils.equals("0", personNum)) {
                        //当参团人数为0，活动失败
                        status = "活动失败";
                    } else if (TextUtils.equals("waiting", refundStatus)) {
                        //退款状态，waiting（退款中），over(已完成)
                        status = "退款处理中";
                    } else if (TextUtils.equals("over", refundStatus)) {
                        status = "退款成功";
                    } else {
                        status = "正在发起退款中";
                    }
                }
                mTvCountDown.setText(status);

            } else if (!TextUtils.equals(countDown, "0") && !TextUtils.isEmpty(countDown)) {
                mTvCountDown.setText("剩余时间：" + DateTimeUtils.formatDateTime(countDown));
            } else {
                mTvCountDown.setText("已结束");
            }
        }

        // An empty URL skips loading, so the image view keeps whatever it showed before.
        String imgUrl = mEventBean.getHeadImgURL();
        if (!TextUtils.isEmpty(imgUrl)) {
            m_imageThumbnail.loadImage(imgUrl, mIvImg);
        }
        mEtEventName.setText(mEventBean.getTitle());
        mEtUnitPrice.setText(mEventBean.getPrice());
        mEtvUnit.setText(mEventBean.getUnitName());
        mEtvBalUnit.setText(mEventBean.getBalUnitName());
        mEtvStartTime.setText(mEventBean.getStartTime());
        mEtvEndTime.setText(mEventBean.getEndTime());
        mEtDeposit.setText(mEventBean.getPrePay());
        mEtMaxNumber.setText(mEventBean.getLimitNum());
        mEtMinNumber.setText(mEventBean.getMinNum());
        mEtMinBuyNumber.setText(mEventBean.getMinOrderNum());
        mEtMaxBuyNumber.setText(mEventBean.getMaxOrderNum());
        mEtDescription.setText(mEventBean.getDescript());

    }

    /**
     * The cache must be added here before refreshEventInfo calls loadImage.
     */
    private void initImageFetcher() {

        ImageCache.ImageCacheParams cacheParams =
                new ImageCache.ImageCacheParams(this, "http_photo_thumbnails");
        cacheParams.setMemCacheSizePercent(0.1f);
        m_imageThumbnail = new HttpImageFetcher(this, 960, 540);//宽高(像素)
        m_imageThumbnail.setLoadingImage(R.drawable.img_def);
        m_imageThumbnail.addImageCache(this, cacheParams);

    }

    /**
     * Only a RESULT_OK reply with request code EVENT_SAVE_SUCCESS triggers a refetch. Its response
     * goes through onSuccess and refreshEventInfo like the first load, though no loading dialog is
     * shown this time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.EVENT_SAVE_SUCCESS:
                    //请求成功直接刷新数据
                    mGetInfos.getGroupShoppingInfoByID(mEventBean.getId());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
