/*
 * Shows and edits the receiving bank account details, together with photos of both sides of an ID
 * card and of a bank card. initView binds the views and registers one HTTP callback that handles
 * both the initial bank-info fetch and the later modify request. It then starts the fetch, and
 * also starts a background thread that loads a JSON table into bankMap, after which a handler
 * attaches a watcher that fills in the bank name when the typed account matches a key. Each photo
 * goes through gallery or camera and then a crop screen, with imageType remembering which of the
 * three slots the results in onActivityResult belong to. accountBankInfo collects the cropped file
 * paths and the typed fields until onSubmit validates the object and sends it on a pool thread.
 */
package com.lanrolor.hsc.activity.personal.money_manage;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.AccountAndBankInfo;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.AppJsonFileReader;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.CameraUtils;
import com.lanrolor.utils.PathUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;

import java.io.File;
import java.util.Map;

public class BankInfoActivity extends BaseActivity {
    public static final String TAG = "BankInfoActivity";

    @Bind(R.id.tv_bank_name)
    EditText mEtvAccountBank;    // 开户银行
    @Bind(R.id.tv_account_name)
    EditText mEtvAccountName;    // 账号户名
    @Bind(R.id.tv_bank_no)
    EditText mEtvBankAccount;    // 收款帐号
    @Bind(R.id.iv_id_card1)
    ImageView mIvIdCard1;
    @Bind(R.id.tv_id_card1)
    TextView mTvIdCard1;
    @Bind(R.id.iv_id_card2)
    ImageView mIvIdCard2;
    @Bind(R.id.tv_id_card2)
    TextView mTvIdCard2;
    @Bind(R.id.iv_bank_card)
    ImageView mIvBankCard;
    @Bind(R.id.tv_bank_card)
    TextView mTvBankCard;

    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * These strings are filled only by onVerifyField after every check passes, and are copied from
     * there into accountBankInfo.
     */
    private String mAccountBank;   // 开户银行
    private String mAccountName;    // 账号户名
    private String mBankAccount;    // 收款帐号

    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;

    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    /**
     * Holds both the server-loaded text fields and the locally chosen photo paths. It may be
     * created by onVerifyField or by a crop result before the fetch completes; the fetch handler
     * then carries those photo paths into its replacement.
     */
    AccountAndBankInfo accountBankInfo;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;
    /**
     * Assigned by DataThread; the watcher still checks it for null before searching.
     */
    private Map<String, String> bankMap;

    /**
     * Fixed crop targets in the temp directory, one per photo slot. The camera writes into them
     * and the crop screen writes back to them, so a new photo for the same slot replaces the
     * previous file.
     */
    private File idCardPath, idCardBackPath, bankCardPath;
    /**
     * Stays 0 until a photo row is clicked; 1, 2 and 3 select the front ID, back ID and bank card
     * slots. Every photo step in onActivityResult reads it to pick the file and views.
     */
    private int imageType = 0;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BankInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_info;
    }

    @Override
    protected void initView(View view) {
        //判断是否登陆
        UserUtils.getInstance().userIsLogin(this);

        // Binding comes first because initLoadData and the HTTP callbacks change the visibility of
        // bound views.
        ButterKnife.bind(this);
        setTitle("修改收款信息");
        // initHttpData creates mGetInfos, so it must run before initLoadData, which silently skips
        // the fetch while mGetInfos is null.
        initHttpData();
        initLoadData();
        // The bank table loads on its own thread, alongside the fetch; the account watcher is
        // attached only once loading is done.
        new DataThread().start();
        // These files are read only in the photo flow, which needs a row click first, so assigning
        // them after the fetch starts is early enough.
        idCardPath = new File(PathUtils.getXYTempPath(), "id_card_crop.jpg");
        idCardBackPath = new File(PathUtils.getXYTempPath(), "id_card_back_crop.jpg");
        bankCardPath = new File(PathUtils.getXYTempPath(), "bank_card_crop.jpg");
    }

    @OnClick(R.id.tv_list_info_hint)
    public void onReloadData() {
        initLoadData();
    }

    private void initLoadData() {
        // Both the loading row and the retry hint are hidden before the request. Nothing here
        // shows the loading row, so neither is visible while the request runs.
        mLlListLoading.setVisibility(View.GONE);
        mTvListInfoHint.setVisibility(View.GONE);

        // Without a logged-in user no request is sent and the form stays empty.
        if (UserUtils.getInstance().userIsLogin() && mGetInfos != null) {
            mGetInfos.getBankInfo();
        }
    }


    /**
     * 提交
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit(View view) {
        // Nothing is shown or sent when validation fails, because onVerifyField has already
        // focused the bad field and toasted the reason.
        if (onVerifyField()) {
            SysAlertDialog.showLoadingDialog(BankInfoActivity.this, "正在提交");
            // The request runs off the main thread. Its outcome arrives through
            // httpRequestCallback, which closes the loading dialog and, on success, finishes the
            // activity.
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {//上传供应商银行卡信息
                    mGetInfos.supplierBankModify(accountBankInfo);
                }
            });
        }
    }

    /**
     * 验证信息
     */
    private boolean onVerifyField() {
        // Stops at the first problem found, in this order: bank name, account name, account
        // number, front ID photo path, bank card photo path, then account format. Only a full pass
        // writes the three text fields into accountBankInfo and returns true.
        boolean isVerification = false;
        // Created here so that the photo checks below have an object to read even if neither the
        // fetch nor a crop has filled it yet.
        if (accountBankInfo == null) {
            accountBankInfo = new AccountAndBankInfo();
        }
        if (StringUtils.isEmpty(mEtvAccountBank)) {
            mEtvAccountBank.requestFocus();
            toast("请输入收款银行");
        } else if (StringUtils.isEmpty(mEtvAccountName)) {
            mEtvAccountName.requestFocus();
            toast("请输入账户户名");
        } else if (StringUtils.isEmpty(mEtvBankAccount)) {
            mEtvBankAccount.requestFocus();
            toast("请输入收款帐号");
        } else if (TextUtils.isEmpty(accountBankInfo.getIdCardf())) {
            toast("请上传身份证照片");
        } else if (TextUtils.isEmpty(accountBankInfo.getBankImg())) {
            toast("请上传银行卡照片");
        } else {
            mAccountBank = getStr(mEtvAccountBank);
            mAccountName = getStr(mEtvAccountName);
            // Spaces are stripped before the format check and before storing. For example, "6222
            // 0212 3456" becomes "622202123456", so spacing the user typed never causes a
            // rejection.
            mBankAccount = getStr(mEtvBankAccount).replace(" ", "");//提现账号去掉空格

            if (!StringUtils.isAccount(mBankAccount)) {
                mEtvBankAccount.requestFocus();
                toast("收款帐号输入不正确");
            } else {
                accountBankInfo.setBankName(mAccountBank);
                accountBankInfo.setAccount(mAccountName);
                accountBankInfo.setBankNo(mBankAccount);
                isVerification = true;
            }
        }
        return isVerification;
    }

    /**
     * ---上传图片---
     */
    @OnClick({R.id.rl_id_card1, R.id.rl_id_card2, R.id.rl_bank_card})
    public void onChoosePhotoUpload(View view) {
        // A click on any other id leaves imageType at its previous value, and the dialog still
        // opens.
        switch (view.getId()) {
            case R.id.rl_id_card1:
                imageType = 1;
                break;
            case R.id.rl_id_card2:
                imageType = 2;
                break;
            case R.id.rl_bank_card:
                imageType = 3;
                break;
        }
        selectPicIcon();
    }

    /**
     * Dialog：选择  拍照 + 相册
     */
    private void selectPicIcon() {
        // Choice 0 is the gallery and any other index is the camera. The result comes back to
        // onActivityResult under PHOTO_IMAGE_LIST_REQUEST or CAMERA_IMAGE_REQUEST.
        SysAlertDialog.showListviewAlertMenu(BankInfoActivity.this, "", new String[]{
                        "相册",
                        "拍照"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {//相册
                            CameraUtils.Open_gallery(BankInfoActivity.this, MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST);
                        } else {//调用相机前，若文件存在则先删除
                            // Deleting the old file first lets onActivityResult treat exists() as
                            // proof that the camera wrote a new photo.
                            if (imageType == 1) {
                                if (idCardPath.exists()) {
                                    idCardPath.delete();
                                }
                            }
                            if (imageType == 2) {
                                if (idCardBackPath.exists()) {
                                    idCardBackPath.delete();
                                }
                            }
                            if (imageType == 3) {
                                if (bankCardPath.exists()) {
                                    bankCardPath.delete();
                                }
                            }
                            // Each imageType shoots into its own file.
                            CameraUtils.OpenCemaraImage(BankInfoActivity.this, Uri.fromFile(imageType == 1 ? idCardPath : imageType == 2 ? idCardBackPath : bankCardPath), MyRequestCodeUtils.CAMERA_IMAGE_REQUEST);
                        }
                    }
                });
    }

    /**
     * 网络请求回调初始化
     */
    private void initHttpData() {
        // The callback and mGetInfos are created once and reused, so a repeated call only re-runs
        // initlize with the same pair.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String action, Object obj) {
                    // Every outcome closes the loading dialog, which is opened only by onSubmit;
                    // the fetch never opens one.
                    SysAlertDialog.cancelLoadingDialog();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    // The action string tells the two requests apart: a successful modify shows
                    // the server message and closes the screen, while a successful fetch fills the
                    // form.
                    if (TextUtils.equals("supplierBankModify", action)) {
                        toast(obj.toString());
                        finish();
                    } else if (TextUtils.equals("supplierBankInfo", action)) {
                        // Replaces the whole object; photo paths picked before this response
                        // arrives are carried over into it.
                        AccountAndBankInfo picked = accountBankInfo;
                        accountBankInfo = (AccountAndBankInfo) obj;
                        // Each photo path is copied from the old object, even when it is null. For
                        // example, if a bank card was cropped before the response arrived, its
                        // path survives, and the ID card fields are overwritten with whatever the
                        // old object held.
                        if (picked != null) {
                            accountBankInfo.setIdCardf(picked.getIdCardf());
                            accountBankInfo.setIdCardb(picked.getIdCardb());
                            accountBankInfo.setBankImg(picked.getBankImg());
                        }
                        mEtvAccountBank.setText(accountBankInfo.getBankName());
                        mEtvAccountName.setText(accountBankInfo.getAccount());
                        mEtvBankAccount.setText(accountBankInfo.getBankNo());
                    }
                }

                @Override
                public void onFailure(String action, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // A failed fetch shows the tappable retry hint, whose click calls
                    // onReloadData. A failed modify only shows the message and keeps the form for
                    // another try.
                    if (TextUtils.equals("supplierBankInfo", action)) {
                        mLlListLoading.setVisibility(View.GONE);
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("获取信息失败，请点击重试");
                    } else if (TextUtils.equals("supplierBankModify", action)) {
                        toast(obj.toString());
                    }
                }

                @Override
                public void onError(String action, Object obj) {
                    // Handled exactly like onFailure for both actions.
                    SysAlertDialog.cancelLoadingDialog();
                    if (TextUtils.equals("supplierBankInfo", action)) {
                        mLlListLoading.setVisibility(View.GONE);
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("获取信息失败，请点击重试");
                    } else if (TextUtils.equals("supplierBankModify", action)) {
                        toast(obj.toString());
                    }
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        // initlize runs on every call, even when both objects already existed.
        mGetInfos.initlize(BankInfoActivity.this, httpRequestCallback);
    }

    /**
     * Activity回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving imageType and the files as they were.
        if (resultCode == RESULT_OK) {
            File filePath = null;
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    // The screen closes only when the login screen returned data but the user is
                    // still not logged in.
                    if (data != null && !UserUtils.getInstance().userIsLogin()) {
                        finish();
                    }
                    break;
                case MyRequestCodeUtils.CAMERA_IMAGE_REQUEST:
                    // imageType picks the file the camera was told to write. Any value other than
                    // 1, 2 or 3 leaves filePath null, which leads to the missing-file alert.
                    if (imageType == 1) {
                        filePath = idCardPath;
                    }
                    if (imageType == 2) {
                        filePath = idCardBackPath;
                    }
                    if (imageType == 3) {
                        filePath = bankCardPath;
                    }
                    if (filePath != null && filePath.exists()) {
                        // The photo is cropped in place: source and destination are the same file,
                        // so the crop replaces the camera shot.
                        CropImageActivity.start(BankInfoActivity.this, filePath.getAbsolutePath(), filePath.getAbsolutePath(), 300, 180);
                    } else {
                        SysAlertDialog.showAlertDialog(BankInfoActivity.this,
                                "温馨提示", "当前拍摄的图片文件不存在，请重新选择", "确定", null, null, null);
                    }
                    break;
                case MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST: // 从相册选取后进行裁剪
                    // For a gallery pick, the chosen image is the crop source and the slot's file
                    // is only the destination.
                    String srcPath = CameraUtils.getPicPath(BankInfoActivity.this, data);
                    if (imageType == 1) {
                        filePath = idCardPath;
                    }
                    if (imageType == 2) {
                        filePath = idCardBackPath;
                    }
                    if (imageType == 3) {
                        filePath = bankCardPath;
                    }
                    // When no path can be resolved from the result, or no slot is set, nothing
                    // happens and no message is shown.
                    if (!TextUtils.isEmpty(srcPath) && filePath != null) {
                        CropImageActivity.start(BankInfoActivity.this, srcPath, filePath.getAbsolutePath(), 300, 180);
                    }
                    break;
                case MyRequestCodeUtils.CROP_IMAGE_REQUEST:
                    //获得缓存图片并进行显示
                    Bitmap cropBitmap = CameraUtils.getPhotoCache(BankInfoActivity.this, "img");
                    // A missing slot file ends the handler with a toast, leaving the preview and
                    // accountBankInfo unchanged.
                    if (imageType == 1) {
                        if (!idCardPath.exists()) {
                            toast("图片路径不存在！");
                            return;
                        }
                    }
                    if (imageType == 2) {
                        if (!idCardBackPath.exists()) {
                            toast("图片路径不存在！");
                            return;
                        }
                    }
                    if (imageType == 3) {
                        if (!bankCardPath.exists()) {
                            toast("图片路径不存在！");
                            return;
                        }
                    }
                    // The crop may finish before the fetch returns, so the object is created on
                    // demand; the fetch handler later copies these paths into its own object.
                    if (accountBankInfo == null) {
                        accountBankInfo = new AccountAndBankInfo();
                    }
                    // The placeholder text is swapped for the preview and the absolute file path
                    // is recorded. These paths are what onVerifyField checks and what onSubmit
                    // sends.
                    if (imageType == 1) {
                        mTvIdCard1.setVisibility(View.GONE);
                        mIvIdCard1.setVisibility(View.VISIBLE);
                        mIvIdCard1.setImageBitmap(cropBitmap);
                        accountBankInfo.setIdCardf(idCardPath.getAbsolutePath());
                    } else if (imageType == 2) {
                        mTvIdCard2.setVisibility(View.GONE);
                        mIvIdCard2.setVisibility(View.VISIBLE);
                        mIvIdCard2.setImageBitmap(cropBitmap);
                        accountBankInfo.setIdCardb(idCardBackPath.getAbsolutePath());
                    } else if (imageType == 3) {
                        mTvBankCard.setVisibility(View.GONE);
                        mIvBankCard.setVisibility(View.VISIBLE);
                        mIvBankCard.setImageBitmap(cropBitmap);
                        accountBankInfo.setBankImg(bankCardPath.getAbsolutePath());
                    }
                    break;
            }
        }
    }

    /**
     * 填入收款银行
     */
    @SuppressLint("HandlerLeak")
    Handler dataHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // The handler is created together with the activity, so DataThread's message is
            // handled on the activity's thread, where touching the EditText is allowed. Each
            // message adds one more watcher, and DataThread sends exactly one.
            mEtvBankAccount.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                    if (bankMap != null) {
                        String str = s.toString().replace(" ", "");

                        // The lookup starts at three characters of the space-stripped text and
                        // needs an exact key match; for example, typing "622 8" searches for
                        // "6228". Every entry is scanned and printed on each edit.
                        if (str.length() >= 3) {
                            for (Map.Entry<String, String> entry : bankMap.entrySet()) {
                                if (TextUtils.equals(entry.getKey(), str)) {
                                    // Setting the bank field's text does not trigger this watcher
                                    // again, because the watcher is attached only to the account
                                    // field.
                                    mEtvAccountBank.setText(entry.getValue());
                                }
                                System.out.println("key= " + entry.getKey() + " and value= "
                                        + entry.getValue());
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Name of the JSON file that DataThread reads through AppJsonFileReader.
     */
    private static final String fileName = "bank_info.json";

    /**
     * 根据账号自动填入 开户银行
     */
    class DataThread extends Thread{
        @Override
        public void run() {

            // Reading and parsing run on this background thread, so loading the table does not
            // block the screen.
            String json = AppJsonFileReader.getJson(getBaseContext(), fileName);

            bankMap = AppJsonFileReader.setBankMap(json);

            // bankMap is assigned before the message is sent, so the watcher attached by the handler
            // sees the finished map.
            dataHandler.sendMessage(dataHandler.obtainMessage());
        }
    }


    @Override
    public String getSimpleName() {
        return TAG;
    }
}
