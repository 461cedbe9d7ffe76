/*
 * Shows the user's profile and lets them change the head picture. initView loads the stored head
 * image through a cached fetcher and asks for the profile data. One callback handles both that
 * reply and the result of a head upload, and the method name tells them apart. Changing the
 * picture runs as a chain of activity results: pick from the gallery or take a photo, crop to 500
 * by 500 into a fixed temp file, then compress the cropped bitmap to JPEG, Base64-encode it and
 * upload it from a worker thread.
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

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.account.ModifyPassWdActivity;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.PersonalDataInfo;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.CameraUtils;
import com.lanrolor.utils.PathUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class PersonalInfoActivity extends BaseActivity {
    public static final String TAG = "PersonalInfoActivity";

    @Bind(R.id.civ_personal_info_head)
    ImageView mCivUserHead;

    @Bind(R.id.tv_personal_name)
    TextView mTvPersonalName;
    @Bind(R.id.tv_user_level)
    TextView mTvUserLevel;

    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_logistic)
    TextView mTvLogistic;
    
    /**
     * Fetcher for 66 by 66 thumbnails, set up in initImageFetcher and reused to show both the
     * stored and the newly uploaded head picture.
     */
    private HttpImageFetcher m_headThumbnail;

    /**
     * Fixed temp file shared by the camera capture and the crop output, so both ways of changing
     * the head picture write to the same place.
     */
    private File filepath;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PersonalInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_info;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this);
        setTitle(getString(R.string.personal_center));

        // initHttpData has to run before ratedAuthInfo below, since it creates mGetInfos and
        // registers the callback.
        initHttpData( );
        initImageFetcher();

        filepath = new File(PathUtils.getXYTempPath(), "user_head_crop.jpg");
        // The loading dialog opened here is closed by whichever callback method answers
        // ratedAuthInfo.
        SysAlertDialog.showLoadingDialog(this, "数据正在加载");
        // With no stored head URL, the default drawable is shown instead of starting a fetch.
        if (!TextUtils.isEmpty(UserUtils.getInstance().getUserHeadUrl( ))) {
            m_headThumbnail.loadImage(UserUtils.getInstance().getUserHeadUrl( ), mCivUserHead);
        } else {
            mCivUserHead.setImageResource(R.drawable.head_img_def);
        }

        mGetInfos.ratedAuthInfo( );
    }
    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "http_default_thumbnail");
        // The loading image is the same default drawable used when no URL exists, so the
        // placeholder and the fallback look alike.
        cacheParams.setMemCacheSizePercent(0.1f);
        m_headThumbnail = new HttpImageFetcher(this, 66, 66);
        m_headThumbnail.setImageFadeIn(false);
        m_headThumbnail.setLoadingImage(R.drawable.head_img_def);
        m_headThumbnail.addImageCache(this, cacheParams);
    }

    @OnClick ({
        R.id.ll_modify_password,
    })
    public void onUserClick(View view) {
        switch (view.getId()) {
        case R.id.ll_modify_password:
            // 密码修改
            ModifyPassWdActivity.start(this);
            break;
        }
    }

    // 用户头像
    @OnClick(R.id.ll_personal_info_head)
    public void onHeadIconClick(View view) {

        // The menu opens only for a logged-in user; otherwise the tap does nothing.
        if (UserUtils.getInstance().userIsLogin( )) {
            String[] items = new String[] {"相册", "拍照"};

            SysAlertDialog.showListviewAlertMenu(this, "", items, new DialogInterface.OnClickListener( ) {
                public void onClick(DialogInterface dialog, int position) {
                    // Position 0 is the gallery entry and any other position is the camera entry,
                    // matching the order of items.
                    if (position == 0) {
                        CameraUtils.Open_gallery(PersonalInfoActivity.this, MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST);
                    } else {
                        // The old temp file is removed before the camera writes to the same URI,
                        // so a previous image is not left in its place.
                        if (filepath.exists( )) {
                            filepath.delete( );
                        }

                        CameraUtils.OpenCemaraImage(PersonalInfoActivity.this, Uri.fromFile(filepath), MyRequestCodeUtils.CAMERA_IMAGE_REQUEST);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
            // photo taken with the camera
            case MyRequestCodeUtils.CAMERA_IMAGE_REQUEST:
                // The photo is cropped in place: source and destination are both the temp file, at
                // 500 by 500.
                CropImageActivity.start(this, filepath.getAbsolutePath( ), filepath.getAbsolutePath( ), 500, 500);
                break;

            // image picked from the gallery
            case MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST:
                // A gallery pick is cropped only when a path can be resolved from the returned
                // intent; an empty path ends the flow without a message.
                String path = CameraUtils.getPicPath(this, data);
                if (!TextUtils.isEmpty(path)) {
                    CropImageActivity.start(this, path, filepath.getAbsolutePath( ), 500, 500);
                }
                break;

            // cropped image
            case MyRequestCodeUtils.CROP_IMAGE_REQUEST:
                // The cropped bitmap is read from a cache under the key "img" and shown at once,
                // before the upload; the temp file check after it only decides whether the upload
                // happens.
                Bitmap bitmap = CameraUtils.getPhotoCache(this, "img");
                mCivUserHead.setImageBitmap(bitmap);

                if (!filepath.exists( )) {
                    toast("图片路径不存在！");
                    return;
                }

                byte[] bytes = null;
                // Compression at quality 100 runs only for a non-null bitmap; with no bitmap the
                // bytes stay null and nothing is uploaded.
                if (bitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream( );
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    bytes = baos.toByteArray( );
                }

                if (bytes != null) {
                    //BASE64二进制转换为字符串
                    String file = new String(Base64.encode(bytes, Base64.DEFAULT));
                    uploadHead(file);
                }
                break;
            }
        }
    }

    //新头像
    public void uploadHead(final String file) {
        SysAlertDialog.showLoadingDialog(this, "正在上传图片,请稍等...");
        ThreadPoolUtils.execute(new Runnable( ) {
            @Override
            public void run( ) {
                mGetInfos.memberHeaderUpload(file);
            }
        });
    }

    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback( ) {

                @Override
                public void onSuccess(String method, Object object) {
                    SysAlertDialog.cancelLoadingDialog( );
                    
                    // The method tells apart the two requests that share this callback. The
                    // names must match what GetNewInfos reports.
                    if ("memberHeaderUpload".equals(method)) {
                        // An empty URL is treated as a failed change. Otherwise the URL is stored
                        // in AppConfig and loaded into the head view.
                        String headUrl = object.toString();
                        if (TextUtils.isEmpty(headUrl)) {
                            toast("修改用户头像失败！");
                        } else {
                            AppConfig.getInstance().setUserHead(headUrl);

                            m_headThumbnail.loadImage(headUrl, mCivUserHead);
                        }
                    } else if (TextUtils.equals("ratedAuthInfo", method)){
                        // The reply is cast to PersonalDataInfo, so ratedAuthInfo must deliver
                        // that type.
                        PersonalDataInfo dataInfo = (PersonalDataInfo) object;
                        mTvPersonalName.setText(dataInfo.getRealCd( ));
                        mTvUserLevel.setText(dataInfo.getGrade()+"");

                        // 综合评分
                        if (dataInfo.getNum( ) != 0) {
                            mTvService.setText(dataInfo.getService( ) / dataInfo.getNum( ) + "");
                            mTvLogistic.setText(dataInfo.getExpress( ) / dataInfo.getNum( ) + "");
                        }
                    }
                }

                @Override
                public void onFailure(String method, Object object) {
                    // Both failure paths close the dialog and toast the object's text, whichever
                    // request failed.
                    SysAlertDialog.cancelLoadingDialog( );
                    toast(object.toString( ));
                }

                @Override
                public void onError(String method, Object object) {
                    SysAlertDialog.cancelLoadingDialog( );
                    toast(object.toString( ));
                }
            };
        }
        // The request object is made once, and it is re-initialised with this activity and
        // callback on each call.
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos( );
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }

    @Override
    public String getSimpleName() {
        return null;
    }
}
