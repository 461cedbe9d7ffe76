/*
 * Second step of supplier certification: the user attaches a business licence photo and an ID card
 * photo to the AuthBean passed in by the caller, then submits it. Tapping a photo area records in
 * imageType which slot is being filled and offers gallery or camera. Either path goes through
 * CropImageActivity, whose result is read back in onActivityResult, shown in the matching
 * ImageView and stored on authInfo as Base64 JPEG. Submitting runs GetNewInfos.supplierAuth on a
 * pool thread, and the shared httpRequestCallback closes the loading dialog and, on a successful
 * "auth" reply, returns RESULT_OK to the caller.
 */
package com.lanrolor.hsc.activity.personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.AuthBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.utils.CameraUtils;
import com.lanrolor.utils.PathUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * @Description : 供应商认证第二步
 */
public class SupplierAuthStep2Activity extends BaseActivity {

    public static final String TAG = SupplierAuthStep2Activity.class.getSimpleName();
    public static final String AUTH_INFO = "authInfo";
    @Bind(R.id.iv_license)
    ImageView mIvLicense;
    @Bind(R.id.tv_license)
    TextView mTvLicense;
    @Bind(R.id.iv_id_card)
    ImageView mIvIdCard;
    @Bind(R.id.tv_id_card)
    TextView mTvIdCard;

    private AuthBean authInfo;
    /**
     * Which slot the next cropped image fills: 1 for the licence, 2 for the ID card. It stays 0
     * until a photo area is tapped, and while it is 0 a crop result updates neither slot.
     */
    private int imageType = 0;
    /**
     * Fixed temp file img_crop.jpg under PathUtils.getXYTempPath(); it is the camera's output
     * target and the crop's output path for both sources.
     */
    private File filepath;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;

    /**
     * Opens this screen for a result under SUPPLIER_AUTH_SUCCESS, so the calling activity receives
     * RESULT_OK once the "auth" request succeeds.
     */
    public static void start(Activity activity, AuthBean authInfo) {
        Intent intent = new Intent(activity, SupplierAuthStep2Activity.class);
        intent.putExtra(AUTH_INFO, authInfo);
        activity.startActivityForResult(intent, MyRequestCodeUtils.SUPPLIER_AUTH_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_auth_step2;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this);
        // The callback and mGetInfos are set up here, before any click can reach uploadPic, which
        // calls mGetInfos.
        initHttpData();
        setTitle(getString(R.string.supplier_cetification_step_two));
        // The submit and crop handlers read and write authInfo without a null check, so the screen
        // needs to be opened with this extra, as start does.
        authInfo = (AuthBean) getIntent().getSerializableExtra(AUTH_INFO);
        filepath = new File(PathUtils.getXYTempPath(), "img_crop.jpg");
    }

    @OnClick(R.id.btn_apply_auth)
    public void onSubmitAuth(View view) {
        // The licence is checked before the ID card, so with both missing only the licence prompt
        // appears; each image field is filled only by a successful crop result.
        if (TextUtils.isEmpty(authInfo.getImgLicense())) {
            toast("请上传营业执照");
        } else if (TextUtils.isEmpty(authInfo.getImgIdCard())) {
            toast("请上传身份证照片");
        } else {
            uploadPic();
        }
    }

    @OnClick({R.id.rl_license, R.id.rl_id_card})
    public void onChoosePhotoUpload(View view) {
        // Any other view ID leaves imageType at its previous value.
        switch (view.getId()){
            case R.id.rl_license:
                imageType = 1;
                break;
            case R.id.rl_id_card:
                imageType = 2;
                break;
        }
        selectPicIcon();
    }

    /**
     * 选择图片（相册，拍照）按钮事件处理
     */
    private void selectPicIcon() {
        SysAlertDialog.showListviewAlertMenu(this, "",
                new String[]{"相册", "拍照"},
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is the gallery; any other index opens the camera.
                        if (which == 0) {
                            CameraUtils.Open_gallery(SupplierAuthStep2Activity.this, MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST);
                        } else {
                            // Any earlier image at filepath is removed before the camera is given
                            // that location as its output.
                            if (filepath.exists())
                                filepath.delete();
                            CameraUtils.OpenCemaraImage(SupplierAuthStep2Activity.this,
                                    Uri.fromFile(filepath), MyRequestCodeUtils.CAMERA_IMAGE_REQUEST);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Source and destination are both filepath, so the crop overwrites the captured
                // photo in place.
                case MyRequestCodeUtils.CAMERA_IMAGE_REQUEST:
                    // 拍照图片保存至filepath，再进行编辑处理
                    CropImageActivity.start(this, filepath.getAbsolutePath(), filepath.getAbsolutePath(),
                            300, 180);
                    break;
                case MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST:
                    // 相册图片编辑处理后保存至filepath
                    String picPath = CameraUtils.getPicPath(this, data);
                    // An empty path from the gallery result skips cropping, so no image is set.
                    if (!TextUtils.isEmpty(picPath))
                        CropImageActivity.start(this, picPath, filepath.getAbsolutePath(),
                                300, 180);
                    break;
                case MyRequestCodeUtils.CROP_IMAGE_REQUEST:
                    // The shown and uploaded bitmap comes from the "img" photo cache. The result is
                    // accepted only when filepath exists and the cache holds a bitmap.
                    Bitmap bitmap = CameraUtils.getPhotoCache(SupplierAuthStep2Activity.this, "img");
                    // 获取编辑完的图片显示
                    if (!filepath.exists() || bitmap == null) {
                        toast("图片路径不存在！");
                        return;
                    }
                    byte[] bitmapByte = null;
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // The cached bitmap is re-encoded as JPEG at quality 100; these bytes, not
                        // the file at filepath, are what gets Base64-encoded for upload.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        bitmapByte = baos.toByteArray();
                    }
                    // Base64.DEFAULT inserts line breaks every 76 characters, so the stored string
                    // contains newlines.
                    String bitmapBase64 = new String(Base64.encode(bitmapByte, Base64.DEFAULT));
                    // imageType picks which view pair changes: the placeholder TextView is hidden
                    // and the ImageView shows the new bitmap.
                    if (imageType == 1) {
                        mTvLicense.setVisibility(View.GONE);
                        mIvLicense.setVisibility(View.VISIBLE);
                        mIvLicense.setImageBitmap(bitmap);
                        authInfo.setImgLicense(bitmapBase64);
                    } else if (imageType == 2) {
                        mTvIdCard.setVisibility(View.GONE);
                        mIvIdCard.setVisibility(View.VISIBLE);
                        mIvIdCard.setImageBitmap(bitmap);
                        authInfo.setImgIdCard(bitmapBase64);
                    }
                    break;
            }
        }
    }

    /**
     * The callback and client are each created once and reused, but initlize is called again with
     * this activity on every invocation.
     */
    private void initHttpData() {
        if (httpRequestCallback == null) {
            // Every outcome closes the loading dialog opened in uploadPic and toasts the
            // response's string form; only a success for method "auth" closes the screen with
            // RESULT_OK.
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object response) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(response.toString());
                    if ("auth".equals(method)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailure(String method, Object response) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(response.toString());
                }

                @Override
                public void onError(String method, Object response) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(response.toString());
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }

    /**
     * The request runs on a ThreadPoolUtils thread rather than the UI thread; the dialog stays up
     * until one of the httpRequestCallback methods cancels it.
     */
    public void uploadPic() {
        SysAlertDialog.showLoadingDialog(this, "正在提交申请,请稍等...");
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                mGetInfos.supplierAuth(authInfo);
            }
        });
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

}
