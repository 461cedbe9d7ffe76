/*
 * Lets the user manage the pictures of a merchant item or of a group: it loads the existing
 * pictures into a draggable grid, adds more from the photo album or the camera, previews them, and
 * uploads all of them one after another. initView reads the intent extras to pick the target
 * (merch or group), the category and the picture limit, builds the adapter, and asks for the
 * current list. One shared callback handles both the list response and each upload response,
 * telling them apart by their type string. Upload is a chain: onSubmitUpload records the count,
 * uploadImage sends the picture at index, and each upload success sends the next one until all are
 * done.
 */
package com.lanrolor.hsc.activity.shelves;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.http.URLConstants;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.WebsiteActivity;
import com.lanrolor.hsc.activity.other.ImagePagerActivity;
import com.lanrolor.hsc.activity.other.SelectPhotoImageActivity;
import com.lanrolor.hsc.adapter.other.DragGridImageAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.DraggableGridView;
import com.lanrolor.utils.BitmapUtils;
import com.lanrolor.utils.CameraUtils;
import com.lanrolor.utils.PathUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 
 * 商品图片上传，包括商品主图，商品细节图片的上传，每次最大图片上传个数，相册中选择或相机拍摄皆可
 * 
 */
public class ImageUploadActivity extends BaseActivity {
    /**
     * Also used as the intent action when opening ImagePagerActivity, and returned by
     * getSimpleName.
     */
    public static final String TAG = "ImageUploadActivity";

    /**
     * Extra keys that start writes and initView reads back.
     */
    public final static String TITLE = "title";
    public final static String MERCH_ID = "merchId";
    public final static String GROUP_ID = "groupId";
    public final static String IMG_TYPE = "type";

    @Bind(R.id.draggable_gridview)
    DraggableGridView mDraggableGridview;
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    /**
     * Overwritten in initView with 6 or 12. It sets the adapter's limit, the album picker's
     * remaining count, and the point at which the trailing add cell is turned off.
     */
    private int maxImageNum = 6;// 最大图片数量
    private DragGridImageAdapter m_gridImageAdapter;

    // 图片的方式上传 1：商户主图(默认) 2：商户细节图
    private String category = "main";
    /**
     * Any value other than 1 or 2 keeps the field defaults, that is 6 pictures and category
     * "main".
     */
    private int imgType = 1;

    private String merchId;
    private String groupId;

    /**
     * Empty when neither id was passed in. It is sent with the list request and with every upload.
     */
    private String imageType = "";

    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;
    protected HttpImageFetcher m_photoThumbnail;
    private File imageFile;
    private Bitmap mThumbnailBitmap; // 缓冲的临时变量，用于缩略图保存
    /**
     * Upload progress: size is the picture count taken at submit time, and index is the position
     * of the next picture to send. onSuccess advances index.
     */
    private int size = 0;

    private int index = 0;

    /**
     * The request code lets the calling activity recognise when this screen closes.
     */
    public static void start(Activity mActivity, String title, String merchId, String groupId, int type) {
        Intent intent = new Intent(mActivity, ImageUploadActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(MERCH_ID, merchId);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(IMG_TYPE, type);
        mActivity.startActivityForResult(intent, MyRequestCodeUtils.SUPPLIER_SAVE_IMG_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_upload;
    }

    @Override
    protected void initView(View view) {
        // Must run before any of the bound views below are used.
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(TITLE);
        setTitle(title);
        // The fetcher must exist before the adapter is built, because the adapter receives it.
        // initHttpData must run before initLoadData, which needs mGetInfos.
        initImageFetcher();
        initHttpData();
        setRightText("预览");

        merchId = getIntent().getStringExtra(MERCH_ID);
        groupId = getIntent().getStringExtra(GROUP_ID);
        if (!TextUtils.isEmpty(merchId)) {
            imageType = "merch";
        }
        // Checked after merchId, so if both ids are present, "group" wins.
        if (!TextUtils.isEmpty(groupId)) {
            imageType = "group";
        }
        // Falls back to the current field value of 1 when the extra is missing.
        imgType = getIntent().getIntExtra(IMG_TYPE, imgType);
        switch (imgType) {
            case 1:
                maxImageNum = 6;
                category = "main";
                break;
            case 2:
                maxImageNum = 12;
                category = "more";
                break;
            default:
                break;
        }

        m_gridImageAdapter = new DragGridImageAdapter(this, m_photoThumbnail);
        m_gridImageAdapter.setMaxImageNum(maxImageNum);
        mDraggableGridview.setAdapter(m_gridImageAdapter);
        // Starts with the trailing add cell enabled. The callbacks turn it off once the list
        // reaches maxImageNum.
        mDraggableGridview.setLastInsertAdd(true);
        mDraggableGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lookGridImage(position);
            }
        });

        initLoadData();
    }

    @OnClick(R.id.tv_list_info_hint)
    public void onReloadData() {
        initLoadData();
    }

    /**
     * If the user is not logged in, no request is sent. The loading view then stays visible and no
     * callback arrives to hide it.
     */
    private void initLoadData() {
        mDraggableGridview.setVisibility(View.GONE);
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        if (UserUtils.getInstance().userIsLogin()) {
            if (mGetInfos != null) {
                mGetInfos.merchImageList(merchId, category, groupId, imageType);
            }
        }
    }

    @OnClick(R.id.title_bar_right)
    public void onPreview() {
        String url = URLConstants.IMAGE_TEXT_DETAIL + merchId;
        if (!TextUtils.isEmpty(merchId)) {
            url = URLConstants.IMAGE_TEXT_DETAIL + merchId;
        }
        // A non-empty groupId replaces the merch preview URL with the group one.
        if (!TextUtils.isEmpty(groupId)) {
            url = URLConstants.GROUP_IMAGE_TEXT_DETAIL + groupId;
        }
        WebsiteActivity.start(this, getString(R.string.preview_image), url);
    }

    @OnClick(R.id.btn_upload)
    public void onSubmitUpload() { // 提交上传
        // With an empty list, only a toast is shown and nothing is sent.
        if (m_gridImageAdapter.getImagePathList().size() <= 0) {
            toast("请添加要上传的图片");
        } else {
            SysAlertDialog.showLoadingDialog(this, "正在上传图片，请稍等...");
            // The count is fixed here, so the chain stops after this many successful uploads.
            size = m_gridImageAdapter.getImagePathList().size();
            uploadImage();

        }
    }

    private void uploadImage() {
        ImageBean imageInfo = m_gridImageAdapter.getImagePathList().get(index);
        imageInfo.setMerchId(merchId);
        imageInfo.setGroupId(groupId);
        imageInfo.setProduct(imageType);
        // Pictures with an empty id are read from their local path and encoded. Pictures that
        // already have an id are sent without new image data, with only their position and
        // category updated.
        if (TextUtils.isEmpty(imageInfo.getId())) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageInfo.getSmallurl());
            byte[] imageByte = null;
            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The file is decoded and compressed again as JPEG at quality 100 before encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                imageByte = outputStream.toByteArray();
            } else {
                // A picture that can no longer be read (deleted or damaged) stops the upload here.
                SysAlertDialog.cancelLoadingDialog();
                toast("请重新选择图片");
                return;
            }
            // Base64.DEFAULT wraps the output with line breaks.
            String image = new String(Base64.encode(imageByte, Base64.DEFAULT));
            imageInfo.setImage(image);// 图片数据 base64编码

            // After encoding, the id becomes "-1", so a later pass over the same bean skips this
            // branch while its encoded image stays set.
            imageInfo.setId("-1");
        }
        // The position in the grid is sent as the display order.
        imageInfo.setShowNO(index);
        imageInfo.setCategory(category);
        // The reply arrives in onSuccess with type "productImageUpload", which either calls this
        // method again or ends the chain.
        mGetInfos.merchImageUpload(imageInfo);
    }

    private void initImageFetcher() {
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "gallery_thumbnails");
        cacheParams.setMemCacheSizePercent(0.1f); // Set memory cache to 10% of
        // app memory

        m_photoThumbnail = new HttpImageFetcher(this, 160, 120);
        // The fetcher decodes thumbnails at 160 by 120 and caches them under "gallery_thumbnails",
        // with at most 10% of app memory used for the memory cache.
        m_photoThumbnail.addImageCache(this, cacheParams);
    }

    String[] editOptions = new String[] { "本地相册", "拍照" };

    private void selectEditOptions() {
        SysAlertDialog.showListviewAlertMenu(this, null, editOptions, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row in editOptions.
                switchEditOptions(which);
            }
        });
    }

    /**
     * This parameter is the menu position (0 album, 1 camera).
     */
    private void switchEditOptions(int which) {
        switch (which) {
            case 0:
                // 本地相册
                Intent intent = new Intent();
                intent.setClass(this, SelectPhotoImageActivity.class);
                // The count minus one is taken as the number of pictures, with the last cell
                // treated as the add cell. For example, with a limit of 6 and 4 pictures plus the
                // add cell, the count is 5, so 6 − (5 − 1) = 2 more may be picked.
                intent.putExtra("max_count", (maxImageNum - (m_gridImageAdapter.getCount() - 1)));
                intent.putExtra("selected_media_list", m_gridImageAdapter.getImagePathList());
                startActivityForResult(intent, MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST);
                break;
            case 1:
                // 拍照
                imageFile = new File(PathUtils.getXYTempPath(), UUID.randomUUID().toString() + "_upload.jpg");
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                CameraUtils.OpenCemaraImage(ImageUploadActivity.this, Uri.fromFile(imageFile), MyRequestCodeUtils.CAMERA_IMAGE_REQUEST);
                break;
        }
    }

    /*
     * 查看选中的图片
     */
    private ArrayList<ImageBean> imageInfoList = new ArrayList<>();

    /**
     * A tap on the last cell whose smallurl is empty opens the album or camera menu. Any other
     * cell opens the pager at that position.
     */
    public void lookGridImage(int position) {
        int selectSize = m_gridImageAdapter.getCount();
        if (position == selectSize - 1 && TextUtils.isEmpty(m_gridImageAdapter.getItem(position).getSmallurl())) {

            selectEditOptions();
        } else {
            // The shared list is emptied and refilled from the adapter on every open, so the pager
            // gets the current order.
            if (imageInfoList.size() > 0) {
                imageInfoList.clear();
            }
            ArrayList<ImageBean> pathList = m_gridImageAdapter.getImagePathList();
            for (ImageBean path : pathList) {
                imageInfoList.add(path);
            }
            Intent imageIntent = new Intent(this, ImagePagerActivity.class);
            imageIntent.setAction(TAG);
            imageIntent.putExtra("operate_type", 1);
            imageIntent.putExtra("image_type", imageType);
            imageIntent.putExtra("image_info", imageInfoList);
            imageIntent.putExtra("image_current_index", position);
            startActivityForResult(imageIntent, MyRequestCodeUtils.CHECK_PHOTO_REQUEST);
        }
    }

    /**
     * 初始化HTTP请求
     */
    private void initHttpData() {
        // The callback and GetNewInfos are created only once, but initlize is called on every run.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String type, Object data) {
                    mDraggableGridview.setVisibility(View.VISIBLE);
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    if (TextUtils.equals("productImageList", type)) {
                        ArrayList<ImageBean> imageInfoList = (ArrayList<ImageBean>) data;
                        // An empty list leaves the grid as it is, with only the add cell enabled.
                        if (imageInfoList.size() > 0) {
                            m_gridImageAdapter.addAllItems(imageInfoList);
                            // Once the list holds exactly maxImageNum pictures, the add cell is
                            // turned off. Otherwise it stays on.
                            mDraggableGridview
                                    .setLastInsertAdd(m_gridImageAdapter.getImagePathList().size() == maxImageNum ? false
                                            : true);
                        }
                    } else if (TextUtils.equals("productImageUpload", type)) {

                        // Example with size 3: picture 0 is sent; its success makes index 1 and
                        // sends picture 1; then index 2 sends picture 2; then index 3 ≥ 3 closes
                        // the dialog and finishes.
                        index++;
                        if (index >= size) {
                            SysAlertDialog.cancelLoadingDialog();
                            toast("上传成功");
                            finish();
                        } else {
                            uploadImage();
                        }
                    }
                }

                @Override
                public void onFailure(String type, Object data) {
                    // The retry hint is shown only when the list request failed. For a failed
                    // upload, the dialog is only dismissed and index stays unchanged.
                    SysAlertDialog.cancelLoadingDialog();
                    mDraggableGridview.setVisibility(View.VISIBLE);
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(TextUtils.equals("productImageList", type) ? View.VISIBLE : View.GONE);
                    mTvListInfoHint.setText("获取信息失败，请点击重试");
                }

                @Override
                public void onError(String type, Object data) {
                    // Handled the same way as onFailure.
                    SysAlertDialog.cancelLoadingDialog();
                    mDraggableGridview.setVisibility(View.VISIBLE);
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(TextUtils.equals("productImageList", type) ? View.VISIBLE : View.GONE);
                    mTvListInfoHint.setText("获取信息失败，请点击重试");
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        // Connects the request helper to this activity and to the shared callback.
        mGetInfos.initlize(this, httpRequestCallback);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from the camera, album or pager changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照成功
                case MyRequestCodeUtils.CAMERA_IMAGE_REQUEST: {
                    // The camera was told to write to imageFile. If that file is missing, an alert
                    // asks the user to choose again.
                    if (imageFile != null && imageFile.exists()) {
                        String imgPath = imageFile.getAbsolutePath();

                        /**
                         * 首先对图片进行位图解码
                         */
                        mThumbnailBitmap = BitmapUtils.rotationLoadBitmap(imgPath, 400, 300);
                        // The decoded bitmap is written back over the same path, so the upload
                        // later decodes this re-saved file.
                        BitmapUtils.saveBitmapToFile(mThumbnailBitmap, imgPath, 100);
                        // Recycling frees the bitmap's pixel memory at once. The null check covers
                        // a failed decode.
                        if (mThumbnailBitmap != null) {
                            mThumbnailBitmap.recycle();
                            mThumbnailBitmap = null;
                        }

                        ImageBean imageInfo = new ImageBean();
                        imageInfo.setSmallurl(imgPath);
                        String uri = "file://" + imgPath;
                        imageInfo.setImageUrl(uri);
                        m_gridImageAdapter.addItem(imageInfo);
                        m_gridImageAdapter.notifyDataSetChanged();
                        mDraggableGridview
                                .setLastInsertAdd(m_gridImageAdapter.getImagePathList().size() == maxImageNum ? false
                                        : true);
                    }else{
                        SysAlertDialog.showAlertDialog(this, "温馨提示","当前拍摄的图片文件不存在，请重新选择","确定",null,null,null);
                    }
                    break;
                }
                /**
                 * 选中相册
                 */
                case MyRequestCodeUtils.PHOTO_IMAGE_LIST_REQUEST:
                    if (data != null) {
                        ArrayList<ImageBean> listfile = (ArrayList<ImageBean>) data
                                .getSerializableExtra("selected_media_list");

                        // A null or empty selection leaves the grid untouched.
                        if (listfile != null && listfile.size() > 0) {
                            m_gridImageAdapter.addAllItems(listfile);
                            mDraggableGridview
                                    .setLastInsertAdd(m_gridImageAdapter.getImagePathList().size() == maxImageNum ? false
                                            : true);
                        }
                    }
                    break;
                case MyRequestCodeUtils.CHECK_PHOTO_REQUEST:
                    if (data != null) {
                        ArrayList<ImageBean> arrayList = (ArrayList<ImageBean>) data
                                .getSerializableExtra("image_info");
                        // Unlike the album case, an empty list is still passed to the adapter
                        // here. Only null is ignored.
                        if (arrayList != null) {
                            m_gridImageAdapter.addAllItems(arrayList);
                            mDraggableGridview
                                    .setLastInsertAdd(m_gridImageAdapter.getImagePathList().size() == maxImageNum ? false
                                            : true);
                        }
                    }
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
