/*
 * Lets a user create a product or edit an existing one and send it to the server. initView binds
 * the views and builds the shared http callback. It then either requests the detail of the product
 * passed in the intent, or starts a blank product with default times. Server replies return
 * through one callback keyed by method name: the detail fills the form and then requests the
 * category list, which in turn requests the unit list. Pickers write codes into merchInfo and
 * labels into the views, and images pass from gallery or camera through a crop screen into the
 * drag grid. Submit validates, copies the form into merchInfo and uploads it on a worker thread; a
 * successful save closes the screen with RESULT_OK.
 */
package com.lanrolor.hsc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zxing.CaptureActivity;
import com.google.gson.Gson;
import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.activity.other.ImagePagerActivity;
import com.lanrolor.hsc.adapter.MerchAttriAdapter;
import com.lanrolor.hsc.adapter.other.DragGridImageAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.hsc.bean.merch.AttributeBean;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.bean.merch.ImageNO;
import com.lanrolor.hsc.bean.merch.MerchCatLevelOne;
import com.lanrolor.hsc.bean.merch.RecommendInfo;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.http.URLConstants;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.hsc.view.SelectListAndInputBoxDialog;
import com.lanrolor.hsc.view.wheel.WheelDialog;
import com.lanrolor.net.XYHttpClient;
import com.lanrolor.ui.DraggableGridView;
import com.lanrolor.ui.MyListView;
import com.lanrolor.utils.BitmapUtils;
import com.lanrolor.utils.CameraUtils;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.PathUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;
import com.lanrolor.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商品添加和修改
 */
@SuppressLint("ClickableViewAccessibility")
public class AddOrUpdateMerchanActivity extends BaseActivity implements View.OnTouchListener {

    @Bind(R.id.iv_merchan)
    ImageView mIvMerchan;
    @Bind(R.id.tv_merchan)
    TextView mTvMerchan;
    @Bind(R.id.draggable_gridview)
    DraggableGridView mDraggableGridview;
    @Bind(R.id.tv_merchan_name)
    TextView mTvMerchanName;
    @Bind(R.id.tv_merchan_sort)
    TextView mTvMerchanSort;
    @Bind(R.id.tv_item_price)
    TextView mTvItemPrice;
    @Bind(R.id.tv_unit)
    TextView mTvUnit;
    @Bind(R.id.tv_packing_size)
    TextView mTvPackingSize;
    @Bind(R.id.tv_description)
    TextView mTvDescription;
    @Bind(R.id.et_merchan_name)
    EditText mEtMerchanName;
    @Bind(R.id.etv_merchan_sort)
    TextView mEtvMerchanSort;
    @Bind(R.id.et_item_price)
    EditText mEtItemPrice;
    @Bind(R.id.et_market_price)
    EditText mEtMarketPrice;
    @Bind(R.id.etv_unit)
    TextView mEtvUnit;
    @Bind(R.id.et_packing_size)
    EditText mEtPackingSize;
    @Bind(R.id.et_retail_unit_price)
    EditText mEtRetailUnitPrice;
    @Bind(R.id.etv_retail_unit)
    TextView mTvRetailUnit;
    @Bind(R.id.et_min_num)
    EditText mEtMinNum;
    @Bind(R.id.et_grade)
    EditText mEtGrade;
    @Bind(R.id.et_brand)
    EditText mEtBrand;
    @Bind(R.id.tv_time_choose)
    TextView mTvTimeChoose;
    @Bind(R.id.tv_time_before)
    TextView mTvTimeBefore;
    @Bind(R.id.tv_time_after)
    TextView mTvTimeAfter;
    @Bind(R.id.et_description)
    EditText mEtDescription;
    @Bind(R.id.et_place)
    EditText mEtPlace;
    @Bind(R.id.et_verder)
    EditText mEtVerder;
    @Bind(R.id.extend_layout)
    LinearLayout mExtendLayout;
    @Bind(R.id.lv_extend)
    MyListView mLvExtend;

    /**
     * Returned by getSimpleName and also set as the intent action sent to ImagePagerActivity.
     */
    public static final String TAG = "AddOrUpdateMerchanActivity";

    /**
     * Intent extra key under which start stores the product; a non-null value switches initView
     * into edit mode.
     */
    public static final String MERCHINFO = "merchInfo";

    /**
     * Holds the custom attribute rows. At submit, this adapter's list, not extendList, is what
     * gets serialized.
     */
    MerchAttriAdapter adapter;
    // 拍照Uri
    private File filepath;
    /**
     * Cap for the image grid. Once the adapter's image list reaches this size the trailing add
     * cell is turned off; for example, with 6 images setLastInsertAdd receives false.
     */
    private int maxImageNum = 6;// 商品图片最大数量

    /**
     * The product being edited. Text fields are copied into it only in onVeritify, while pickers
     * and the scan result write into it as soon as they fire.
     */
    private RecommendInfo merchInfo;
    ArrayList<AttributeBean> extendList;

    private GetNewInfos mGetInfos;
    private HttpImageFetcher mImgThumbnail;
    private OnHttpRequestCallback httpRequestCallback;

    /**
     * Upper bound for the length that Utils.calculateWeiboLength computes for the description.
     */
    private long mTextMaxNum = 500;
    
    /**
     * Picker data: units come from the server, while the two time lists are refilled by initData
     * before each time picker opens.
     */
    private ArrayList<ListBean> mUnitList = new ArrayList<ListBean>();
    private ArrayList<ListBean> mOrderList = new ArrayList<ListBean>();
    private ArrayList<ListBean> mDistributionList = new ArrayList<ListBean>();
    
    private DragGridImageAdapter m_gridImageAdapter;
    private ArrayList<ImageBean> imageInfoList = new ArrayList<ImageBean>();
    /**
     * Starting selection for the category wheel; it is replaced by the first category once the
     * list arrives.
     */
    private MerchCatLevelOne mCurrentSort;
    //商品营销分类
    private List<MerchCatLevelOne> mCatLevelList;
    
    private SelectListAndInputBoxDialog attributeDialog;
    Gson gson = new Gson();
    
    /**
     * Shared starting selection passed to the unit wheel and both time wheels; it becomes the
     * first unit once constList returns.
     */
    ListBean listBean = new ListBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_merchan;
    }

    @Override
    protected void initView(View rootView) {
        // The login and permission checks come first. isAuth calls finish, but the rest of
        // initView still runs afterwards.
        UserUtils.getInstance().userIsLogin(this);
        isAuth();
        // Must run before setOptionTitle and any view access below, because the bound fields are
        // null until then.
        ButterKnife.bind(this);
        // The image fetcher has to exist before the grid adapter is built below, and initHttpData
        // has to run before any mGetInfos request.
        initImageFetcher();
        initHttpData();
        String title = "商品编辑";
        extendList = new ArrayList<>();
        // A serialized product in the intent means edit mode; a null value means a new product.
        merchInfo = (RecommendInfo) getIntent().getSerializableExtra(MERCHINFO);
        setRightText("扫描");
        setOptionTitle();
        // Edit mode only requests the detail here. Categories and units follow from the callback
        // chain once the detail arrives, and the form is filled in refreshMerchInfo.
        if (null != merchInfo) {
            //商品详情
            mGetInfos.getMerchInfo(merchInfo.getId());
        } else {
            // For a new product, the default times are stored as hour codes in merchInfo while the
            // views show their labels. For example, code 24 is shown as 1天, which matches the
            // entries initData offers.
            merchInfo = new RecommendInfo();
            if (null != getIntent().getStringExtra("title")) {
                title = getIntent().getStringExtra("title");
            }
            // Categories are fetched only for a logged-in user; otherwise mCatLevelList stays
            // null.
            if(UserUtils.getInstance().userIsLogin()){
            	mGetInfos.getMerchCatLevelAll();
            }
            merchInfo.setDayofhour("10");
            mTvTimeChoose.setText("10点");
            merchInfo.setBeforeTimes("12");
            mTvTimeBefore.setText("12小时");
            merchInfo.setAfterTimes("24");
            mTvTimeAfter.setText("1天");
            // A new product has no images, so the grid shows its add cell.
            mDraggableGridview.setLastInsertAdd(true);
        }
        setTitle(title);
        // Placeholder so the category wheel has a non-null current item before the list loads.
        mCurrentSort = new MerchCatLevelOne();

        adapter = new MerchAttriAdapter(this);
        mLvExtend.setAdapter(adapter);

        m_gridImageAdapter = new DragGridImageAdapter(this, mImgThumbnail);
        // The adapter gets the same cap that the activity uses when toggling the add cell.
        m_gridImageAdapter.setMaxImageNum(maxImageNum);
        mDraggableGridview.setAdapter(m_gridImageAdapter);
        // lookGridImage decides whether the tapped cell is the add cell or a real image.
        mDraggableGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lookGridImage(position);
            }
        });
        setImageHeight();

        mEtDescription.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can measure it.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the computed length exceeds mTextMaxNum, the single character before the
                // cursor is deleted. For example, with the cursor at 120, characters 119 to 120
                // are removed. setTextKeepState keeps the cursor in place.
                int i = mEtDescription.getSelectionStart();
                int j = mEtDescription.getSelectionEnd();
                if (Utils.calculateWeiboLength(temp) > mTextMaxNum) {
                    toast("字数超出限制");
                    s.delete(i - 1, j);
                    mEtDescription.setTextKeepState(s);
                }
            }
        });
        // Both views use onTouch to keep the scrolling parent from taking over their drags.
        mEtDescription.setOnTouchListener(this);
        mDraggableGridview.setOnTouchListener(this);

    }

    /**
     * 查看图片
     */
    public void lookGridImage(int position) {
        // The last cell with an empty small url is the add cell, so tapping it opens the source
        // chooser instead of the viewer.
        int count = m_gridImageAdapter.getCount();
        if (position == count - 1 && TextUtils.isEmpty(m_gridImageAdapter.getItem(position).getSmallurl())) {
            //添加
            selectPicIcon();
        } else {
            // imageInfoList is rebuilt from the adapter so the viewer gets the current order after
            // any drags.
            if (imageInfoList.size() > 0) {
                imageInfoList.clear();
            }
            ArrayList<ImageBean> pathList = m_gridImageAdapter.getImagePathList();
            for (ImageBean bean : pathList) {
                imageInfoList.add(bean);
            }
            Intent intent = new Intent(this, ImagePagerActivity.class);
            intent.setAction(TAG);
            // The pager receives the list, the tapped index and operate type 1. Its result under
            // CHECK_PHOTO_REQUEST is loaded back into the grid in onActivityResult.
            intent.putExtra("operate_type", 1);
            intent.putExtra("image_info", imageInfoList);
            intent.putExtra("image_current_index", position);
            startActivityForResult(intent, MyRequestCodeUtils.CHECK_PHOTO_REQUEST);
        }
    }
    
    @OnClick(R.id.title_bar_right)
    public void onScanClick(View v){
    	CaptureActivity.start(this);
    }

    /**
     * The labels are parsed as HTML so that markup inside these string resources is rendered.
     */
    private void setOptionTitle(){
         mTvMerchanName.setText(Html.fromHtml(getStr(R.string.merchan_name)));
         mTvMerchanSort.setText(Html.fromHtml(getStr(R.string.merchan_sort)));
         mTvItemPrice.setText(Html.fromHtml(getStr(R.string.item_price)));
         mTvUnit.setText(Html.fromHtml(getStr(R.string.unit)));
         mTvPackingSize.setText(Html.fromHtml(getStr(R.string.packing_size)));
         mTvDescription.setText(Html.fromHtml(getStr(R.string.description)));
    }
    /**
     * 是否并有权限
     */
    private void isAuth() {
        // A merch permission of 0 closes the screen. The check runs again after a login result.
        if (0 == AppConfig.getInstance().getMerch()) {
            toast("权限不足，请联系管理员增加权限");
            finish();
        }
    }

    /**
     * 初始化缓存图片信息管对象-加载相关网络图片信息
     */
    private void initImageFetcher() {
        // Thumbnails are fetched at 960 by 540 into a cache named http_default_thumbnail, which
        // uses a tenth of the memory cache budget. Fade-in is off, and img_def shows while an
        // image loads.
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "http_default_thumbnail");
        cacheParams.setMemCacheSizePercent(0.1f);

        mImgThumbnail = new HttpImageFetcher(this, 960, 540);
        mImgThumbnail.setImageFadeIn(false);
        mImgThumbnail.setLoadingImage(R.drawable.img_def);
        mImgThumbnail.addImageCache(this, cacheParams);
    }

    /**
     * 刷新当前编辑商品信息
     */
    private void refreshMerchInfo() {
        // With a head URL, the placeholder drawable is removed and the label turns into an edit
        // prompt while the image loads into mIvMerchan.
        if (!TextUtils.isEmpty(merchInfo.getHeadURL())) {
            mTvMerchan.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvMerchan.setText("点击编辑");
            mTvMerchan.setTextColor(getColors(R.color.colorPrimary));
            mIvMerchan.setVisibility(View.VISIBLE);
            mImgThumbnail.loadImage(merchInfo.getHeadURL(), mIvMerchan);
        }
        mEtMerchanName.setText(merchInfo.getName());
        // Missing level names become empty strings, so null never shows. The two names are joined
        // by four tabs, the same format the category picker writes.
        String parentName = "";
        String subName="";
        if(!StringUtils.isEmpty(merchInfo.getLevel1Name())){
        	parentName = merchInfo.getLevel1Name();
        }
        if(!StringUtils.isEmpty(merchInfo.getLevel2Name())){
        	subName = merchInfo.getLevel2Name();
        }
        mEtvMerchanSort.setText(parentName+"\t\t\t\t"+subName);
        mEtItemPrice.setText(merchInfo.getPrice());
        mEtMarketPrice.setText(merchInfo.getMarkPrice());
        mEtvUnit.setText(merchInfo.getUnitName());
        mEtPackingSize.setText(merchInfo.getPackSize());
        mEtRetailUnitPrice.setText(merchInfo.getSecPrice());
        mTvRetailUnit.setText(merchInfo.getSecUnitName());
        mEtMinNum.setText(merchInfo.getMinNum());
        mEtGrade.setText(merchInfo.getGrade());
        mEtBrand.setText(merchInfo.getBrand());
        mTvTimeChoose.setText(merchInfo.getDayofhour()+"点");
        mTvTimeBefore.setText(DateTimeUtils.getTimeSlotByHour(merchInfo.getBeforeTimes()));
        mTvTimeAfter.setText(DateTimeUtils.getTimeSlotByHour(merchInfo.getAfterTimes()));
        mEtDescription.setText(merchInfo.getDescript());
        mEtPlace.setText(merchInfo.getPlace());
        mEtVerder.setText(merchInfo.getVerder());
        // extendList is replaced by the product's own list and handed to the attribute adapter;
        // submit later reads the adapter instead of this field.
        extendList = merchInfo.getExtendList();
        adapter.addAllItems(extendList);

        if (imageInfoList == null) {
            imageInfoList = new ArrayList<ImageBean>();
        }
        imageInfoList = merchInfo.getImagePathList();
        // The add cell is enabled only below the cap. For example, 5 images out of 6 keep it; with
        // 6 images this call is skipped.
        if(imageInfoList.size()<maxImageNum){
        	mDraggableGridview.setLastInsertAdd(true);
        }
        m_gridImageAdapter.addAllItems(imageInfoList);
    }

    private void setImageHeight() {
        // Makes the head image as tall as the screen width, rounded to the nearest pixel, so an
        // image that fills the width is square.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mIvMerchan.getLayoutParams();
        linearParams.height = (int) (UserUtils.displayWidth + 0.5f);
        mIvMerchan.setLayoutParams(linearParams);
    }

    @OnClick(R.id.rl_merchan)
    public void onImgClick(View v) {
        selectPicIcon();
    }

    @OnClick({R.id.ll_unit,R.id.ll_merchan_sort,R.id.ll_retail_unit})
    public void onMerchanChooseClick(View v) {
        switch (v.getId()) {
            case R.id.ll_unit://单位
                selectOption(1);
                break;
            case R.id.ll_merchan_sort://选择商品分类
            	// The category wheel starts at mCurrentSort. On confirm, both level codes go into
            	// merchInfo and both names go into the view, with missing names left blank.
            	WheelDialog.showAlertSortDialog(this,
            			"选择分类", 
            			mCatLevelList, 
            			mCurrentSort, 
            			"确定", 
            			new WheelDialog.OnPositiveClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which, MerchCatLevelOne category) {
								merchInfo.setLevel1Code(category.getId());
								merchInfo.setLevel2Code(category.getSubId());
								String parentName = "";
					            String subName="";
					            if(!StringUtils.isEmpty(category.getName())){
					            	parentName = category.getName();
					            }
					            if(!StringUtils.isEmpty(category.getSubName())){
					            	subName = category.getSubName();
					            }
								mEtvMerchanSort.setText(parentName+"\t\t\t\t"+subName);
								
							}
						}, 
						"取消", 
						(DialogInterface.OnClickListener)null, true);
            	
                break;
            case R.id.ll_retail_unit://零售单位
                selectOption(2);
                break;
        }

    }

    /**
     * 选择 单位信息
     * @param flag 标识：标识出是主单位和零售单位
     */
    private void selectOption(final int flag){
    	// flag 1 fills the main unit and flag 2 the retail unit. In both cases the code goes into
    	// merchInfo and the name into the view, so the unit check in onVeritify tests the stored
    	// code.
    	WheelDialog.showAlertSortDialog(this, 
    			"选择单位", 
    			mUnitList, 
    			listBean, 
    			"确定", 
    			new WheelDialog.OnSinglePositiveClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							ListBean unitBean) {
						if(flag==1){
							merchInfo.setUnitName(unitBean.getCode());
							mEtvUnit.setText(unitBean.getName());
						}
						if(flag==2){
							merchInfo.setSecUnitName(unitBean.getCode());
							mTvRetailUnit.setText(unitBean.getName());
						}
						
					}
				}, 
				"取消", 
				(DialogInterface.OnClickListener)null, true);
    }
    
    @OnClick({R.id.tv_time_choose, R.id.tv_time_before, R.id.tv_time_after})
    public void onTimeChooseClick(View v) {
        // Rebuilds both time lists on every click, so each dialog gets the fixed options without
        // duplicates.
        initData();
        switch (v.getId()) {
            case R.id.tv_time_choose:// 具体时间
                WheelDialog.showAlertSortDialog(this, 
                		"选择时间", 
                		mOrderList, 
                		listBean, 
                		"确定", 
                		new WheelDialog.OnSinglePositiveClickListener() {
                    		@Override
							public void onClick(DialogInterface dialog, int which,ListBean timeBean) {
                    			// Stores the hour code, for example 14 for 14点.
                    			merchInfo.setDayofhour(timeBean.getCode());
								mTvTimeChoose.setText(timeBean.getName());
								
							}
						}, 
						"取消", 
						(DialogInterface.OnClickListener)null, true);
                break;
            case R.id.tv_time_before:// 订单截至时间
                selectTimeOption(1);

                break;
            case R.id.tv_time_after:// 最迟配送时间
                selectTimeOption(2);
                break;
        }
    }
    
    /**
     * 选择 时间信息
     * @param flag 标识：标识出是订单提交时间和最晚配送时间
     */
    private void selectTimeOption(final int flag){
    	// Both time fields share mDistributionList. flag 1 writes beforeTimes and flag 2 writes
    	// afterTimes, each as an hour count, for example 48 shown as 2天.
    	WheelDialog.showAlertSortDialog(this, 
    			"选择时间", 
    			mDistributionList, 
    			listBean, 
    			"确定", 
    			new WheelDialog.OnSinglePositiveClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which,
							ListBean timeBean) {
						if(flag==1){
							mTvTimeBefore.setText(timeBean.getName());
							merchInfo.setBeforeTimes(timeBean.getCode());
						}
						if(flag==2){
							mTvTimeAfter.setText(timeBean.getName());
							merchInfo.setAfterTimes(timeBean.getCode());
						}
						
					}
				}, 
				"取消", 
				(DialogInterface.OnClickListener)null, true);
    }

    @OnClick(R.id.iv_additional)
    public void onAdditionAddClick(View v) {
        showAttributeDialog();
    }

    private void showAttributeDialog() {
        // A new dialog is built on each call. On confirm its payload is cast to AttributeBean and
        // appended to the attribute list.
        if (attributeDialog != null) {
            attributeDialog = null;
        }
        attributeDialog = new SelectListAndInputBoxDialog(this, 1);
        attributeDialog.setTitle("自定义属性");
        attributeDialog.doSetPositiveButton("确定");
        attributeDialog.doSetNegativeButton("取消");
        attributeDialog.setOnClickPositiveButtonListener(new SelectListAndInputBoxDialog.OnClickListener() {
            @Override
            public void onClick(int index, int type, Object mObjects) {
                AttributeBean info = (AttributeBean) mObjects;
                adapter.addItem(info);
            }
        });
        attributeDialog.show();
    }

    private String extendList2Json() {
        // Reads the adapter's rows back into extendList. A null or empty list yields an empty
        // string rather than "[]".
        extendList = adapter.getList();

        if (null == extendList || 0 == extendList.size()) {
            return "";
        }
        return gson.toJson(extendList);
    }

    private String imageList2Json(){
        // Follows the same empty-string rule for the image order list taken from the grid adapter.
        ArrayList<ImageNO> imageNOList = m_gridImageAdapter.getImageNOList();
        if(null==imageNOList||0==imageNOList.size()){
            return "";
        }
        return gson.toJson(imageNOList);
    }

    /**
     * 设置配送时间选项
     */
    private void initData() {
        // Clearing first keeps repeated clicks from adding duplicates. mOrderList holds hours of
        // the day, and mDistributionList holds hour counts, for example 72 for 3天.
        mOrderList.clear();
        mDistributionList.clear();

        mOrderList.add(new ListBean("8", "8点"));
        mOrderList.add(new ListBean("10", "10点"));
        mOrderList.add(new ListBean("12", "12点"));
        mOrderList.add(new ListBean("14", "14点"));
        mOrderList.add(new ListBean("16", "16点"));
        mOrderList.add(new ListBean("18", "18点"));
        mOrderList.add(new ListBean("20", "20点"));
        mOrderList.add(new ListBean("22", "22点"));
        mOrderList.add(new ListBean("24", "24点"));

        mDistributionList.add(new ListBean("12", "12小时"));
        mDistributionList.add(new ListBean("24", "1天"));
        mDistributionList.add(new ListBean("48", "2天"));
        mDistributionList.add(new ListBean("72", "3天"));
        mDistributionList.add(new ListBean("96", "4天"));
        mDistributionList.add(new ListBean("120", "5天"));
        mDistributionList.add(new ListBean("144", "6天"));
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick(View v) {
        // Validation also copies the form into merchInfo, so it must run before the upload. The
        // loading dialog is closed by whichever of the three callbacks answers.
        if (onVeritify()) {
        	SysAlertDialog.showLoadingDialog(this, "正在保存,请稍等...");
        	ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                	// The request runs on the thread pool, and its reply comes back to the
                	// callback under method merchInfoCU.
                	mGetInfos.merchInfoCu(merchInfo);
                }
            });
        }
    }

    /**
     * 提交之前校验参数，同时融合
     */
    private boolean onVeritify() {
    	// Checks run in order and stop at the first failure, with a focus change or a toast for
    	// that field. The text fields are copied into merchInfo only when all checks pass.
    	// Category and unit are tested on merchInfo because the pickers store them there.
    	boolean isVeritify  = false;
        if (StringUtils.isEmpty(mEtMerchanName)) {
            mEtMerchanName.requestFocus();
            toast("请输入商品名称");
        } else if (StringUtils.isEmpty(mEtItemPrice)) {
            mEtItemPrice.requestFocus();
            toast("请输入商品单价");
        } else if (StringUtils.isEmpty(mEtPackingSize)) {
            mEtPackingSize.requestFocus();
            toast("请输入商品包装规格");
        }  
        else if (TextUtils.isEmpty(merchInfo.getLevel1Code())) {
        	toast("请选择商品分类");
        }
        else if (TextUtils.isEmpty(merchInfo.getUnitName())) {
            toast("请选择单位");
        }else if (StringUtils.isEmpty(mEtDescription)) {
            toast("请输入商品描述");
        } else {
            merchInfo.setName(getStr(mEtMerchanName));
            merchInfo.setPrice(getStr(mEtItemPrice));
            merchInfo.setMarkPrice(getStr(mEtMarketPrice));
            merchInfo.setPackSize(getStr(mEtPackingSize));
            merchInfo.setSecPrice(getStr(mEtRetailUnitPrice));
            merchInfo.setMinNum(getStr(mEtMinNum));
            merchInfo.setGrade(getStr(mEtGrade));
            merchInfo.setBrand(getStr(mEtBrand));
            merchInfo.setDescript(getStr(mEtDescription));
            merchInfo.setPlace(getStr(mEtPlace));
            merchInfo.setVerder(getStr(mEtVerder));
            // Attributes and image order are serialized to JSON strings, and the grid's image list
            // is stored too, so the upload reflects the order after drags.
            merchInfo.setExtendJson(extendList2Json());
            merchInfo.setImgShowNoJson(imageList2Json());
            merchInfo.setImagePathList(m_gridImageAdapter.getImagePathList());
            isVeritify  = true;
        }
        return isVeritify;
    }

    private void selectPicIcon() {

        SysAlertDialog.showListviewAlertMenu(this, "", new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each pick creates a fresh random file. It is the crop output for both sources
                // and also the capture target for the camera, and it stays in filepath for
                // onActivityResult.
                filepath = new File(PathUtils.getXYTempPath(), UUID.randomUUID().toString() + "_merchan_crop" + ".jpg");
                if (filepath.exists())
                    filepath.delete();

                // which 0 is the first menu entry, the album; any other entry takes a photo.
                if (which == 0) {
                    CameraUtils.Open_gallery(AddOrUpdateMerchanActivity.this, MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST);
                } else {
                    CameraUtils.OpenCemaraImage(AddOrUpdateMerchanActivity.this, Uri.fromFile(filepath), MyRequestCodeUtils.CAMERA_IMAGE_REQUEST);
                }
            }
        });
    }

    /**
     * 初始化网络接口处理回调对象，完成对服务器网络接口的访问操作。
     */
    private void initHttpData() {
        // The callback and GetNewInfos are created once and reused, while initlize attaches this
        // activity on each call.
        if (null == httpRequestCallback) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object obj) {
                    // Every success closes the loading dialog before branching, even for requests
                    // that never opened it.
                    SysAlertDialog.cancelLoadingDialog();
                    // method tells which request finished. The category list triggers the unit
                    // list (constList). In edit mode, the detail (merchInfoByIDS) triggers the
                    // category list, so both lists arrive after the form is filled.
                    if (TextUtils.equals("merchCatList", method)) {
                        // The first category becomes the wheel's starting selection; a null or
                        // empty list keeps the placeholder.
                        mCatLevelList = (List<MerchCatLevelOne>) obj;
                        if (null != mCatLevelList && !mCatLevelList.isEmpty()) {
                            mCurrentSort = mCatLevelList.get(0);
                        }
                        mGetInfos.constList();
                    }
                    else if (TextUtils.equals("constList", method)) {
                        // The first unit becomes the shared wheel selection; a null or empty list
                        // leaves listBean unchanged.
                        mUnitList = (ArrayList<ListBean>)obj;
                        if (null != mUnitList && !mUnitList.isEmpty()) {
                        	listBean = mUnitList.get(0);
                        }
                    }
                    else if ("merchInfoCU".equals(method)) {
                        toast("保存成功");
                        setResult(RESULT_OK);
                        finish();

                    } else if (method.equals("merchInfoByIDS")) {
                        // The fetched detail replaces the intent's object, so later picker choices
                        // and submit write into the server copy.
                        merchInfo = (RecommendInfo) obj;
                        
                        refreshMerchInfo();
                        mGetInfos.getMerchCatLevelAll();
                    }
                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Failure and error both toast the payload's text and leave the screen open
                    // for another attempt.
                    toast(obj.toString());
                }

                @Override
                public void onError(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(obj.toString());
                }
            };
        }

        if (null == mGetInfos) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored, so a dismissed picker leaves filepath unused.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    // After a login result that carries data, a user who is still logged out
                    // closes the screen; otherwise permission is checked again.
                    if (null != data) {
                        if (!UserUtils.getInstance().userIsLogin()) {
                            finish();
                            break;
                        }
                        isAuth();
                    }
                    break;
                case MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST: {
                    // Starts the crop screen with the picked image as input and filepath as
                    // output, at 1000 by 1000.
                    String path = CameraUtils.getPicPath(this, data);
                    CropImageActivity.start(this, path, filepath.getAbsolutePath(), 1000, 1000);
                }
                break;
                case MyRequestCodeUtils.CAMERA_IMAGE_REQUEST:
                    // The camera wrote into filepath, so that file is both the crop input and the
                    // crop output.
                    if (filepath != null && filepath.exists())
                        CropImageActivity.start(this, filepath.getAbsolutePath(), filepath.getAbsolutePath(), 1000, 1000);
                    else
                        SysAlertDialog.showAlertDialog(AddOrUpdateMerchanActivity.this, "温馨提示", "当前拍摄的图片文件不存在，请重新选择", "确定", null, null, null);
                    break;

                case MyRequestCodeUtils.CHECK_PHOTO_REQUEST:
                    if (null != data) {
                        // The viewer may have removed images, so the add cell shows unless the
                        // list is exactly at the cap; for example, 4 of 6 shows it.
                        ArrayList<ImageBean> arrayList = (ArrayList<ImageBean>) data.getSerializableExtra("image_info");
                        if(null != arrayList){
                        	m_gridImageAdapter.addAllItems(arrayList);
                        	mDraggableGridview.setLastInsertAdd(m_gridImageAdapter.getImagePathList().size()!=maxImageNum);
                        }
                    }
                    break;
                case MyRequestCodeUtils.CROP_IMAGE_REQUEST: {// 商品图片设置
                    if (!filepath.exists()) {
                        toast("图片路径不存在！");
                    } else {
                        ArrayList<ImageBean> listfile = new ArrayList<ImageBean>();
                        ImageBean imageItem = new ImageBean();
                        imageItem.setImageUrl("file://" + filepath.getAbsolutePath());
                        imageItem.setSmallurl(filepath.getAbsolutePath());
                        listfile.add(imageItem);
                        if (null != listfile && 0 < listfile.size()) {
                            m_gridImageAdapter.addItem(imageItem);
                            mDraggableGridview.setLastInsertAdd(m_gridImageAdapter.getImagePathList().size()!=maxImageNum);
                        }
                    }
                }
                break;
                case MyRequestCodeUtils.SCANNING_REQUEST_CODE: {
                	// The scanned text is inserted into the QR_CHECK_INFO format string, and the
                	// resulting page is fetched and parsed.
                	String result = data.getExtras().getString("codedContent");
                	String requestURL = String.format(URLConstants.QR_CHECK_INFO, result);
                	requestHttpInfo(requestURL);
                }
                break;

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker, camera and crop screens answer into filepath, also after a recreation.
        outState.putSerializable("filepath", filepath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored value is null if nothing was pending when the state was saved.
        filepath = (File) savedInstanceState.getSerializable("filepath");
    }

    /**
     * 获取分析相关网址信息
     * @param requestURL 请求地址
     */
    private void requestHttpInfo(final String requestURL){
    	// Downloads and parses the page on a new thread. Elements with class product are parsed
    	// again, and the p text of each li is matched against four labels, taking the text after
    	// the first full-width colon. For example, 品牌名称：ABC gives ABC.
    	new Thread(){
    		public void run() {
    			try {
					String getContent = XYHttpClient.get(requestURL);
					Elements divs = Jsoup.parse(getContent).select(".product");
					Elements items = Jsoup.parse(divs.toString()).getElementsByTag("li");
					for (Element item : items) {
						final String title = item.getElementsByTag("p").text();
						if(title.contains("商品名称：")){
							merchInfo.setName(title.substring(title.indexOf("：")+1));
						}
						if(title.contains("品牌名称：")){
							merchInfo.setBrand(title.substring(title.indexOf("：")+1));
						}
						if(title.contains("企业名称：")){
							merchInfo.setVerder(title.substring(title.indexOf("：")+1));
						}
						if(title.contains("商品规格：")){
							merchInfo.setPackSize(title.substring(title.indexOf("：")+1));
						}
	    			}
					// Results go back to the main thread through handler: what 1 refreshes the
					// fields, and what 2, sent for any exception, shows a failure toast.
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					handler.sendEmptyMessage(2);
				}
    			
    		};
    	}.start();
    	
    	 
    }
    
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
    	public void handleMessage(Message msg) {
    		if(msg.what==1){
    			// Only name, brand, mEtVerder and pack size are refreshed, which are the four
    			// values the page parse can set.
    			mEtMerchanName.setText(merchInfo.getName());
		        mEtBrand.setText(merchInfo.getBrand());
		        mEtVerder.setText(merchInfo.getVerder());
				mEtPackingSize.setText(merchInfo.getPackSize());
		        
    		} else if (msg.what == 2) {
    			toast("获取商品信息失败");
    		}
    	};
    };

    private void setImageURL(String path) {

        if (path == null) {
            SysAlertDialog.showAlertDialog(AddOrUpdateMerchanActivity.this, "温馨提示", "当前选择的图片文件不存在，请重新选择", "确定", null, null, null);
        } else {
            if (!TextUtils.isEmpty(path)) {
                Bitmap bitmap = BitmapUtils.rotationLoadBitmap(path, 400, 300);
                if (bitmap == null) {
                    toast("请重新选择图片");
                    return;
                }

                ByteArrayOutputStream bout = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bout);
                byte[] b = bout.toByteArray();

                mTvMerchan.setVisibility(View.GONE);
                mIvMerchan.setVisibility(View.VISIBLE);
                mIvMerchan.setImageBitmap(bitmap);

                if (b != null) {
                    String file = new String(Base64.encode(b, Base64.DEFAULT));
                    merchInfo.setHeadURL(file);
                }
            }
        }
    }

    /**
     * The caller receives this screen's result under SUPPLIER_SAVE_SUCCESS. Passing null opens an
     * empty form for a new product.
     */
    public static void start(Activity activity, RecommendInfo merchInfo) {
        Intent intent = new Intent(activity, AddOrUpdateMerchanActivity.class);
        intent.putExtra(MERCHINFO, merchInfo);
        activity.startActivityForResult(intent, MyRequestCodeUtils.SUPPLIER_SAVE_SUCCESS);
    }
    
    @Override
    public String getSimpleName() {
        return TAG;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_description:
            case R.id.draggable_gridview:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }
}
