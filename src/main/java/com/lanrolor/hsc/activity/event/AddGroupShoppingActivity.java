/*
 * Screen for creating or editing a group-buying event. It fills a form from an EventBean passed in
 * the intent, or starts from a blank bean, and lets the user pick a header image, ordering and
 * settlement units and start/end times. Image picks go from the gallery or camera to the crop
 * screen, and onActivityResult puts the cropped file path into the bean. Saving validates the
 * form, copies the text fields into the bean and calls groupShoppingCU on a pool thread. One
 * OnHttpRequestCallback receives both the unit-list reply and the save reply, and a successful
 * save is posted to mHandler, which offers to go on to upload detail images. mEventBean is the
 * state shared by the pickers, the validation and the callback.
 */
package com.lanrolor.hsc.activity.event;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.activity.shelves.ImageUploadActivity;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.hsc.bean.event.EventBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.hsc.view.wheel.WheelDialog;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.ui.dialog.datepicker.DateTimePickDialogUtil;
import com.lanrolor.utils.CameraUtils;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.PathUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;
import com.lanrolor.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * OnTouchListener is implemented only for the description box, so that it can scroll inside its
 * parent.
 */
public class AddGroupShoppingActivity extends BaseActivity implements View.OnTouchListener {
    public String TAG = "AddGroupShoppingActivity";
    /**
     * Message id that the save callback posts to mHandler.
     */
    private static final int SUBMIT_COMPLETE = 256;// 保存完成

    @Override
    public String getSimpleName() {
        return TAG;
    }

    /**
     * Intent key for the serialized EventBean read in initView.
     */
    public static final String EVENTINFO = "eventInfo";

    /**
     * Compared with Utils.calculateWeiboLength of the description, not with its raw character
     * count.
     */
    private long mTextMaxNum = 1500;// 输入的最大限制

    // region View
    @Bind(R.id.iv_event)
    ImageView mIvEvent;
    @Bind(R.id.tv_event)
    TextView mTvEvent;
    @Bind(R.id.et_event_name)
    ExtEditText mEtEventName;
    @Bind(R.id.et_unit_price)
    ExtEditText mEtUnitPrice;
    @Bind(R.id.et_deposit)
    ExtEditText mEtDeposit;
    @Bind(R.id.et_max_number)
    ExtEditText mEtMaxNumber;
    @Bind(R.id.et_min_number)
    ExtEditText mEtMinNumber;
    @Bind(R.id.et_min_buy_number)
    ExtEditText mEtMinBuyNumber;
    @Bind(R.id.et_max_buy_number)
    ExtEditText mEtMaxBuyNumber;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.etv_unit)
    TextView mEtvUnit;
    @Bind(R.id.etv_balUnit)
    TextView mEtvBalUnit;
    @Bind(R.id.etv_start_time)
    TextView mEtvStartTime;
    @Bind(R.id.etv_end_time)
    TextView mEtvEndTime;
    @Bind(R.id.ll_unit)
    LinearLayout mLlUnit;
    @Bind(R.id.ll_start_time)
    LinearLayout mLlStartTime;
    @Bind(R.id.ll_end_time)
    LinearLayout mLlEndTime;
    @Bind(R.id.et_description)
    EditText mEtDescription;

    // endregion
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUBMIT_COMPLETE:
                    // Choosing cancel sets RESULT_OK before finishing, so the caller learns a save
                    // happened even though no upload follows.
                    SysAlertDialog.showAlertDialog(AddGroupShoppingActivity.this, "温馨提示", "保存成功，是否上传团购图文详情？", "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }, "上传", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 上传商品介绍图片页面; the save is done, so the caller reloads when this page closes.
                                    setResult(RESULT_OK);
                                    // The id passed here was set from the save reply just before,
                                    // so a new event already has its server id at this point. This
                                    // page stays open underneath.
                                    ImageUploadActivity.start(AddGroupShoppingActivity.this, "编辑图文详情", "", mEventBean.getId(), 2);
                                }
                            }
                    );
                    break;
                default:
                    break;
            }
        }
    };
    private GetNewInfos mGetInfos;// 获取服务器数据类
    private HttpImageFetcher mImgThumbnail;
    private File filepath;
    private EventBean mEventBean;

    private OnHttpRequestCallback httpRequestCallback;
    /**
     * Replaced wholesale by the constList reply. It stays empty until that reply arrives, and the
     * unit picker shows whatever it holds.
     */
    private ArrayList<ListBean> mUnitList = new ArrayList<>();

    /**
     * 启动页面
     */
    public static void start(Activity activity, EventBean eventBean) {
        // The caller gets RESULT_OK under EVENT_SAVE_SUCCESS once a save succeeds, through either
        // button of the success dialog.
        Intent intent = new Intent(activity, AddGroupShoppingActivity.class);
        intent.putExtra(EVENTINFO, eventBean);
        activity.startActivityForResult(intent, MyRequestCodeUtils.EVENT_SAVE_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group_shopping;
    }

    @Override
    protected void initView(View view) {
        UserUtils.getInstance().userIsLogin(this);
        // Must run before setImageHeight and refreshEventInfo, which both use bound fields.
        ButterKnife.bind(this);

        String title = "活动编辑";
        // The callback and mGetInfos must exist before constList runs below. The image fetcher
        // must exist before refreshEventInfo loads the header image.
        initHttpData();
        setImageHeight();
        initImageFetcher();
        mEventBean = (EventBean) getIntent().getSerializableExtra(EVENTINFO);
        // A passed bean means editing an existing event. A missing one gets an empty id, which
        // makes onVeritify demand a new header image, and the title comes from the "title" extra
        // instead.
        if (mEventBean != null) {
            refreshEventInfo();
        } else {
            mEventBean = new EventBean();
            mEventBean.setGtype("");
            mEventBean.setId("");
            title = getIntent().getStringExtra("title");
        }
        setTitle(title);

        // One fixed file serves as the camera output, the crop target and the file uploaded with
        // the bean.
        filepath = new File(PathUtils.getXYTempPath(), "event_crop.jpg");
        mEtDescription.addTextChangedListener(new TextWatcher() {
            // Holds the latest full text from onTextChanged, so afterTextChanged measures the
            // whole content.
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 编辑框内容改变的时候，记录插入点的位置
                int selectionStart = mEtDescription.getSelectionStart();
                int selectionEnd = mEtDescription.getSelectionEnd();//EditText内容改变后实时返回光标位置
                // When over the limit, removes the range from one before the cursor to the
                // selection end, normally the character just typed. For example, with the cursor
                // at 10 it deletes 9..10. setTextKeepState keeps the cursor where it was.
                if (Utils.calculateWeiboLength(temp) > mTextMaxNum) {
                    toast("字数超出限制");
                    s.delete(selectionStart - 1, selectionEnd);
                    mEtDescription.setTextKeepState(s);
                }
            }
        });


        // Requests the unit list for the wheel picker; the reply lands in httpRequestCallback
        // under "constList".
        if (mGetInfos != null)
            mGetInfos.constList();
        mEtDescription.setOnTouchListener(this);
    }

    /**
     * 初始化图片加载
     */
    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this,
                "http_default_thumbnail");
        // Set memory cache to 10% of app memory
        cacheParams.setMemCacheSizePercent(0.1f);
        // Fetches header thumbnails at a 960x540 request size, shows img_def while loading and
        // keeps them in the "http_default_thumbnail" cache.
        mImgThumbnail = new HttpImageFetcher(this, 960, 540);
        mImgThumbnail.setImageFadeIn(false);
        mImgThumbnail.setLoadingImage(R.drawable.img_def);
        mImgThumbnail.addImageCache(this, cacheParams);
    }

    /**
     * 刷新页面信息
     */
    private void refreshEventInfo() {
        // Only when a header URL exists does the placeholder text change to an edit hint and the
        // image get loaded. Otherwise the layout's placeholder stays.
        if (!TextUtils.isEmpty(mEventBean.getHeadImgURL())) {
            mTvEvent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvEvent.setText("点击编辑");
            mTvEvent.setTextColor(getColors(R.color.colorPrimary));
            mIvEvent.setVisibility(View.VISIBLE);
            mImgThumbnail.loadImage(mEventBean.getHeadImgURL(), mIvEvent);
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
     * Starts false and is flipped by each title-bar tap. setEnabled is not called in initView, so
     * the fields start in whatever state the layout gives them.
     */
    boolean isEdit = false;

    @OnClick(R.id.title_bar_right)
    public void onEditField(View view) {
        // Example: the first tap sets isEdit to true and enables the fields. The second tap sets
        // it to false and validates the form. If the checks pass, the save starts and
        // setEnabled(false) locks the fields while the request runs.
        isEdit = !isEdit;
        if (!isEdit) {
            // On a failed check this returns before setEnabled, so the views stay editable and
            // the next tap saves again.
            if (!onVeritify()) {
                isEdit = true;
                return;
            }
            SysAlertDialog.showLoadingDialog(this, "正在保存,请稍等...");
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread. The outcome arrives in httpRequestCallback as
                    // "groupShoppingCU", or as a failure or error.
                    mGetInfos.groupShoppingCU(mEventBean);
                }
            });
        }
        setEnabled(isEdit);
    }

    /**
     * The right-hand text is set to "完成" only when enabling and is never changed back here. The
     * submit button is hidden on every call, so after the first toggle the title-bar button is the
     * only way to save.
     */
    private void setEnabled(boolean isEdit) {
        if (isEdit) {
            setRightText("完成");
        }

        mLlUnit.setClickable(isEdit);
        // ll_balUnit has no bound field, so it is fetched by id.
        findViewById(R.id.ll_balUnit).setClickable(isEdit);
        mLlStartTime.setClickable(isEdit);
        mLlEndTime.setClickable(isEdit);
        if (isEdit) {
            mEtvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_icon1, 0);
            mEtvStartTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_icon1, 0);
            mEtvEndTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.more_icon1, 0);
        } else {
            mEtvUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mEtvStartTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mEtvEndTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        mEtEventName.setEnabled(isEdit);
        mEtUnitPrice.setEnabled(isEdit);
        mEtDeposit.setEnabled(isEdit);
        mEtMaxNumber.setEnabled(isEdit);
        mEtMinNumber.setEnabled(isEdit);
        mEtMinBuyNumber.setEnabled(isEdit);
        mEtMaxBuyNumber.setEnabled(isEdit);
        mEtDescription.setEnabled(isEdit);
        mBtnSubmit.setVisibility(View.GONE);
    }

    /**
     * 设置图片高宽 长度适应屏幕宽度
     */
    private void setImageHeight() {

        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mIvEvent.getLayoutParams();
        // Sets the height to a third of the display width, with +0.5 rounding to the nearest
        // pixel. For example, a width of 1080 gives 360.
        linearParams.height = (int) (UserUtils.displayWidth / 3 * 1 + 0.5F);

        mIvEvent.setLayoutParams(linearParams);
    }

    @OnClick({R.id.rl_event})
    public void onImgClick(View v) {
        selectPicIcon();
    }

    /**
     * 选择图片图标
     */
    private void selectPicIcon() {
        //选择图片的类型
        String[] items = new String[] { "相册", "拍照" };
        // Choice 0 opens the gallery and any other choice opens the camera. Either way, the old
        // crop file and the bean's image path are cleared first, so a cancelled pick leaves no
        // stale image to submit.
        SysAlertDialog.showListviewAlertMenu(this, "", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (filepath.exists()) {
                    filepath.delete();
                    mEventBean.setImgHeadFile("");
                }
                if (which == 0) {
                    CameraUtils.Open_gallery(AddGroupShoppingActivity.this, MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST);
                } else {
                    CameraUtils.OpenCemaraImage(AddGroupShoppingActivity.this, Uri.fromFile(filepath), MyRequestCodeUtils.CAMERA_IMAGE_REQUEST);
                }
            }
        });
    }

    @OnClick({R.id.ll_unit, R.id.ll_balUnit, R.id.ll_start_time, R.id.ll_end_time})
    public void onMerchanChooseClick(View v) {
        // Unit rows open the wheel picker (flag 1 for ordering, 2 for settlement), and time rows
        // open the date-time picker (1 for start, 2 for end).
        switch (v.getId()) {
            case R.id.ll_unit:// 定货单位
                selectOption(1);
                break;
            case R.id.ll_balUnit:// 结算单位
                selectOption(2);
                break;
            case R.id.ll_start_time:// 开始-截至时间
                showDateTimePicker(1);
                break;
            case R.id.ll_end_time:// 开始-截至时间
                showDateTimePicker(2);
                break;
            default:
                break;
        }
    }

    /**
     * Set only by the picker, so when editing they start empty even though the bean holds times.
     * The range check below applies only once both times are picked on this screen.
     */
    String fromDateTime = "";
    String endDateTime = "";

    /**
     * 显示时间选择对话框
     */
    public void showDateTimePicker(final int flag) {
        DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(this);
        dateTimePicKDialog.dateTimePicKDialog(new DateTimePickDialogUtil.OnDateSetListener() {
            @Override
            public void onDateSet(String dateTime) {
                switch (flag) {
                    case 1:
                        fromDateTime = dateTime;
                        mEventBean.setStartTime(fromDateTime);
                        mEtvStartTime.setText(fromDateTime);
                        break;
                    case 2:
                        endDateTime = dateTime;
                        mEventBean.setEndTime(endDateTime);
                        mEtvEndTime.setText(endDateTime);
                        break;
                }
                // On a rejected range, the time just picked is dropped (label and bean).
                if (!TextUtils.isEmpty(fromDateTime) && !TextUtils.isEmpty(endDateTime) && DateTimeUtils.compareDate(fromDateTime, endDateTime) == 1) {
                    toast("开始时间与结束时间间隔最少1天");
                    if (flag == 1) {
                        mEtvStartTime.setText("");
                        mEventBean.setStartTime(fromDateTime = "");
                    } else {
                        mEtvEndTime.setText("");
                        mEventBean.setEndTime(endDateTime = "");
                    }
                }
            }
        });
    }

    /**
     * The wheel's initial selection. It is replaced by the first unit once constList answers with
     * a non-empty list.
     */
    ListBean listBean = new ListBean();

    /**
     * @param flag 1-定货单位 2-结算单位
     */
    private void selectOption(final int flag) {
        // The bean stores the unit's code while the label shows its name, so onVeritify checks the
        // code.
        WheelDialog.showAlertSortDialog(this, "选择单位", mUnitList, listBean, "确定", new WheelDialog.OnSinglePositiveClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, final ListBean unit) {
                if (flag == 1) {// 单位

                    mEventBean.setUnitName(unit.getCode());
                    mEtvUnit.setText(unit.getName());
                } else if (flag == 2) {
                    mEventBean.setBalUnitName(unit.getCode());
                    mEtvBalUnit.setText(unit.getName());
                }
            }

        }, "取消", null, true);
    }

    @OnClick(R.id.btn_submit)
    public void onSubmitClick(View v) {
        // Same save path as the title-bar button, but without toggling edit mode.
        if (!onVeritify()) {
            return;
        }
        SysAlertDialog.showLoadingDialog(this, "正在保存,请稍等...");
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                mGetInfos.groupShoppingCU(mEventBean);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and, for text fields,
     * moves focus there. Deposit, maximum group size and maximum order size are not checked. A
     * header image is required only while the id is empty, so an event that already has an id can
     * be saved without picking a new one. Text fields are copied into the bean only after every
     * check passes.
     */
    private boolean onVeritify() {
        boolean result = true;
        if (StringUtils.isEmpty(mEtEventName)) {
            result = false;
            mEtEventName.requestFocus();
            toast("请输入活动主题");
        } else if (StringUtils.isEmpty(mEtUnitPrice)) {
            result = false;
            mEtUnitPrice.requestFocus();
            toast("请输入商品单价");
        } else if (StringUtils.isEmpty(mEtMinNumber)) {
            result = false;
            mEtMinNumber.requestFocus();
            toast("请输入起团数量");
        } else if (StringUtils.isEmpty(mEtMinBuyNumber)) {
            result = false;
            mEtMinBuyNumber.requestFocus();
            toast("请输入起购数量");
        } else if (TextUtils.isEmpty(mEventBean.getStartTime()) || TextUtils.isEmpty(mEventBean.getEndTime())) {
            result = false;
            toast("请选择开始和结束时间");
        } else if (TextUtils.isEmpty(mEventBean.getId()) && TextUtils.isEmpty(mEventBean.getImgHeadFile())) {
            result = false;
            toast("请选择图片");
        } else if (TextUtils.isEmpty(mEventBean.getUnitName())) {
            result = false;
            toast("请选择定购单位");
        } else if (TextUtils.isEmpty(mEventBean.getBalUnitName())) {
            result = false;
            toast("请选择结算单位");
        } else if (StringUtils.isEmpty(mEtDescription)) {
            result = false;
            toast("请输入商品描述");
        } else {
            mEventBean.setTitle(getStr(mEtEventName));
            mEventBean.setPrice(getStr(mEtUnitPrice));

            mEventBean.setPrePay(getStr(mEtDeposit));

            mEventBean.setLimitNum(getStr(mEtMaxNumber));
            mEventBean.setMinNum(getStr(mEtMinNumber));
            mEventBean.setMinOrderNum(getStr(mEtMinBuyNumber));
            mEventBean.setMaxOrderNum(getStr(mEtMaxBuyNumber));

            mEventBean.setDescript(getStr(mEtDescription));
            result = true;
        }

        return result;
    }

    /**
     * 初始化网络返回数据
     */
    private void initHttpData() {
        // The callback is built once and reused. initlize is still called on each pass, tying
        // mGetInfos to this activity and callback.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object responseData) {
                    SysAlertDialog.cancelLoadingDialog();
                    // method names the request that answered. A constList reply replaces the
                    // unit list outright.
                    if (TextUtils.equals("constList", method)) {
                        // The reply is cast straight to a list of ListBean and replaces the old
                        // list. listBean changes only when the new list is non-empty.
                        mUnitList = (ArrayList<ListBean>) responseData;
                        if (mUnitList != null && !mUnitList.isEmpty()) {
                            listBean = mUnitList.get(0);
                        }
                    } else if (TextUtils.equals("groupShoppingCU", method)) {
                        // The reply's text becomes the bean's id. Later saves from this screen
                        // carry it, and the image check in onVeritify no longer applies.
                        mEventBean.setId(responseData.toString());
                        mHandler.sendEmptyMessage(SUBMIT_COMPLETE);
                    }
                }

                @Override
                public void onFailure(String method, Object responseString) {
                    // Failures and errors both only close the loading dialog and show the message
                    // text.
                    SysAlertDialog.cancelLoadingDialog();
                    toast(responseString.toString());
                }

                @Override
                public void onError(String method, Object responseString) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(responseString.toString());
                }
            };
        }

        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick or crop, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    if (data != null) {
                        // After a login request, the screen closes if the user is still not logged
                        // in; otherwise the unit list is fetched again.
                        if (!UserUtils.getInstance().userIsLogin()) {
                            finish();
                        } else {
                            mGetInfos.constList();
                        }
                    }
                    break;
                case MyRequestCodeUtils.CAMERA_IMAGE_REQUEST:// 拍照
                    // The camera wrote straight into filepath, so the crop screen reads and writes
                    // that same file.
                    if (filepath != null && filepath.exists()) {
                        // 将地址传给截图页面截图显示
                        CropImageActivity.start(this, filepath.getAbsolutePath(), filepath.getAbsolutePath(), 300, 100);
                    } else {
                        SysAlertDialog.showAlertDialog(this, "温馨提示", "当前拍摄的图片文件不存在，请重新选择", "确定", null, null, null);
                    }
                    break;
                case MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST:// 相册
                    String gallery = CameraUtils.getPicPath(this, data);
                    if (!TextUtils.isEmpty(gallery)) {
                        // A gallery pick is cropped into filepath, leaving the picked file as it
                        // was.
                        CropImageActivity.start(this, gallery, filepath.getAbsolutePath(), 300, 100);
                    }
                    break;
                case MyRequestCodeUtils.CROP_IMAGE_REQUEST:
                    // 获取图片
                    final Bitmap imgBM = CameraUtils.getPhotoCache(this, "img");
                    if (!filepath.exists()) {
                        toast("图片路径不存在！");
                        return;
                    }
                    mTvEvent.setVisibility(View.GONE);
                    mIvEvent.setVisibility(View.VISIBLE);
                    mIvEvent.setImageBitmap(imgBM);
                    mEventBean.setImgHeadFile(filepath.getAbsolutePath());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.et_description:
                // While a finger is down on the description, the parent is told not to intercept
                // touches, so the box scrolls instead of the page. It releases this on ACTION_UP,
                // and returning false lets the EditText handle the touch as usual.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }
}
