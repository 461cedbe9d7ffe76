/*
 * Shows one goods item's details: an image carousel with position dots, sales figures, price,
 * attributes and delivery times. initView binds the views, sizes the image area, registers an HTTP
 * callback and requests the item by the merchId extra. The success callback fills every text view,
 * builds the dots and pager adapter from the image URLs, and appends one row per extended
 * attribute. Between onStart and onStop a single-thread executor advances currentItem every three
 * seconds and posts to a Handler, which turns the pager on the UI thread. The page listener keeps
 * currentItem and the focused dot in step with swipes.
 */
package com.lanrolor.hsc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.PagerImageAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.merch.AttributeBean;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.bean.merch.RecommendInfo;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.DisplayUtil;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GoodsDetailActivity extends BaseActivity {
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.dots)
    LinearLayout pointLinear;
    @Bind(R.id.layout_image)
    RelativeLayout mLayoutImg;
    @Bind(R.id.tv_sales_amount)
    TextView mSalesAmount;
    @Bind(R.id.tv_sales_this_month)
    TextView mSalesThisMonth;
    @Bind(R.id.tv_name)
    TextView mName;
    @Bind(R.id.tv_price)
    TextView mPrice;
    @Bind(R.id.tv_pack_size)
    TextView mPackSize;
    @Bind(R.id.tv_brand)
    TextView mBrand;
    @Bind(R.id.tv_grade)
    TextView mGrade;
    @Bind(R.id.tv_min_num)
    TextView mMinNum;
    @Bind(R.id.tv_description)
    TextView mDescription;
    @Bind(R.id.tv_place)
    TextView mPlace;
    @Bind(R.id.tv_distribution_time)
    TextView mDistributionTime;
    @Bind(R.id.extend_layout)
    LinearLayout mExtendLayout;

    /**
     * Created lazily in initHttpData; initView issues the item request through it afterwards.
     */
    private com.lanrolor.hsc.http.GetNewInfos mGetInfos;
    private final String TAG = "GoodsDetailActivity";
    private OnHttpRequestCallback httpRequestCallback;
    private HttpImageFetcher m_imageThumbnail;
    private String merchId;
    /**
     * Stays null until a successful response, and ScrollTask checks for that.
     */
    ArrayList<String> mImageList;
    PagerImageAdapter mBannerAdapter;
    private static final String MERCHID = "merchId";
    /**
     * Replaced on every onStart and shut down in onStop.
     */
    ScheduledExecutorService scheduledExecutorService;
    private int num = 1;
    /**
     * Written by ScrollTask on the executor thread and by the page listener on the UI thread; the
     * handler reads it to choose the page.
     */
    private int currentItem = 0;
    /**
     * Index of the dot currently drawn as focused. The parameters named position in getItemView
     * and onPageSelected shadow it.
     */
    private int position = 0;

    /**
     * Built on the thread that creates the activity, so handleMessage, and with it setCurrentItem,
     * runs there instead of on the executor thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            mViewPager.setCurrentItem(currentItem);
        }
    };
    public static final String TITLE = "title";

    /**
     * params[0] must be the merch id and params[1] the title; fewer than two arguments throws
     * ArrayIndexOutOfBoundsException. initView takes its title from a string resource, not from
     * this extra.
     */
    public static void start(Activity activity, String... params) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(MERCHID, params[0]);
        intent.putExtra(TITLE, params[1]);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView(View view) {
        // Must run before anything below touches a bound field, or those fields are still null.
        ButterKnife.bind(this);
        // Every callback branch dismisses this dialog, whatever the outcome.
        SysAlertDialog.showLoadingDialog(this, "数据加载中...");
        initImageFetcher();
        merchId = getIntent().getStringExtra(MERCHID);
        setTitle(getStr(R.string.goods_detail));
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
        setImageHeight();
        // The callback must be registered through initlize before getMerchInfo, so that the
        // response has somewhere to go.
        initHttpData();
        mGetInfos.getMerchInfo(merchId);
    }

    /**
     * The cast assumes mLayoutImg sits inside a LinearLayout. Its height becomes
     * UserUtils.displayWidth rounded to the nearest int: 1080.6 becomes 1081.1 and then 1081.
     */
    private void setImageHeight() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mLayoutImg.getLayoutParams();
        linearParams.height = (int) (UserUtils.displayWidth + 0.5f);
        mLayoutImg.setLayoutParams(linearParams);
    }

    /**
     * Set on success and read by index in getItemView.
     */
    ArrayList<AttributeBean> extendList;

    /**
     * The callback and GetNewInfos are each created only once, but initlize runs on every call.
     */
    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Only this method name fills the screen; any other success just closes the
                    // dialog.
                    if (method.equals("merchInfoByIDS")) {
                        RecommendInfo recommendInfo = (RecommendInfo) obj;
                        ArrayList<ImageBean> imageInfoList = recommendInfo.getImagePathList();
                        mImageList = new ArrayList<>();
                        for (ImageBean bean : imageInfoList) {
                            mImageList.add(bean.getImageUrl());
                        }
                        // With no images, no dots or adapter are made, and ScrollTask keeps
                        // returning early.
                        if (mImageList != null && mImageList.size() > 0) {
                            // One dot is made per URL, so dot i matches page i for
                            // changePointView.
                            setBannerDot(mImageList);
                            mBannerAdapter = new PagerImageAdapter(GoodsDetailActivity.this, mImageList);
                            mViewPager.setAdapter(mBannerAdapter);
                        }
                        mSalesAmount.setText(String.format(getStr(R.string.order_num), recommendInfo.getOrderNum()));
                        mSalesThisMonth.setText(String.format(getStr(R.string.order_num), recommendInfo.getMonthOrderNum()));
                        mName.setText(recommendInfo.getName());
                        mPrice.setText(String.format(getStr(R.string.ingredient_price), recommendInfo.getPrice(), recommendInfo.getUnitName()));
                        mPackSize.setText(recommendInfo.getPackSize());
                        mBrand.setText(recommendInfo.getBrand());
                        mGrade.setText(recommendInfo.getGrade());
                        // Turns the value into text so setText receives a string.
                        mMinNum.setText(recommendInfo.getMinNum() + "");
                        mDescription.setText(recommendInfo.getDescript());
                        mPlace.setText(recommendInfo.getPlace());
                        String beforeTimes = recommendInfo.getBeforeTimes();
                        String afterTimes = recommendInfo.getAfterTimes();
                        // Four format arguments: day-of-hour and the time slot for beforeTimes,
                        // then the same for afterTimes.
                        mDistributionTime.setText(String.format(getStr(R.string.distribution_times), recommendInfo.getDayofhour(), DateTimeUtils.getTimeSlotByHour(beforeTimes)
                                , recommendInfo.getDayofhour(), DateTimeUtils.getTimeSlotByHour(afterTimes)));
                        extendList = recommendInfo.getExtendList();
                        // Rows are appended without clearing mExtendLayout, so a second successful
                        // response would add a second set.
                        for (int i = 0; i < extendList.size(); i++) {
                            View optionView = getItemView(i);
                            mExtendLayout.addView(optionView);
                        }

                    }
                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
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
     * Inflating with a null parent means the item root's layout_* attributes are not applied until
     * addView gives it parameters.
     */
    private View getItemView(int position) {
        View convertView = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.extend_list_item, null);
        AttributeBean info = extendList.get(position);
        TextView mTvName = (TextView) convertView.findViewById(R.id.et_name);
        TextView mTvValue = (TextView) convertView.findViewById(R.id.et_value);
        // Resource 0 removes the row's background.
        convertView.findViewById(R.id.ll_extend_item).setBackgroundResource(0);
        mTvName.setText(info.getName());
        mTvValue.setText(info.getValue());
        return convertView;
    }

    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(GoodsDetailActivity.this,
                "http_photo_thumbnails");

        // Set memory cache to 10% of mem class
        cacheParams.setMemCacheSizePercent(0.1f);
        // Thumbnails are requested at 960x540, with img_def shown until they load.
        m_imageThumbnail = new HttpImageFetcher(this, 960, 540);
        m_imageThumbnail.setLoadingImage(R.drawable.img_def);
        m_imageThumbnail.addImageCache(GoodsDetailActivity.this, cacheParams);
    }

    /**
     * Rebuilds the indicator with one 8dp dot per image, each with a 10px right margin. The dot at
     * index position starts focused.
     */
    private void setBannerDot(ArrayList<String> mAdList) {
        int size = mAdList.size();
        pointLinear.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView pointView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 8), DisplayUtil.dip2px(this, 8));
            lp.setMargins(0, 0, 10, 0);
            pointView.setLayoutParams(lp);
            if (position == i) {
                pointView.setImageResource(R.drawable.dot_focused);
            } else {
                pointView.setImageResource(R.drawable.dot_normal);
            }
            pointLinear.addView(pointView);
        }
    }

    /**
     * Moves focus only when both dots exist. For example, with position 0 and cur 2, dot 0 turns
     * normal, dot 2 turns focused and position becomes 2. An out-of-range cur leaves everything
     * unchanged.
     */
    public void changePointView(int cur) {
        View view = pointLinear.getChildAt(position);
        View curView = pointLinear.getChildAt(cur);
        if (view != null && curView != null) {
            ImageView pointView = (ImageView) view;
            ImageView curPointView = (ImageView) curView;
            pointView.setImageResource(R.drawable.dot_normal);
            curPointView.setImageResource(R.drawable.dot_focused);
            position = cur;
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

    /**
     * Runs on the scheduled executor thread, never on the UI thread.
     */
    private class ScrollTask implements Runnable {

        public void run() {
            // Locks on the pager object; no other shown code synchronizes on it.
            synchronized (mViewPager) {
                // images may not have been loaded yet
                if (mImageList == null || mImageList.size() == 0)
                    return;
                // Wraps around. With 3 images, currentItem goes 0, 1, 2, 0.
                currentItem = (currentItem + 1) % mImageList.size();
                // Only signals the handler; the page itself changes on the handler's thread.
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Keeping currentItem equal to the shown page makes auto-scroll continue from wherever
            // the user swiped.
            currentItem = position;
            changePointView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A shut-down executor rejects new tasks, so each start needs a fresh one.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        try {
            // The first advance comes after three seconds, then one every three seconds.
            scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 3, 3, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStop() {
        // Stops further runs. A message already posted can still move the pager after this.
        scheduledExecutorService.shutdown();
        super.onStop();
    }
}
