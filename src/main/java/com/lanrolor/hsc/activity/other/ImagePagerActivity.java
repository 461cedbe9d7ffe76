/*
 * A full-screen viewer that pages through the ImageBean list passed in the launching intent,
 * showing one ImageDetailFragment per image and a "current of total" title. The operate type from
 * the intent picks what the title-bar button does: delete the current image or save it from the
 * image loader's disk cache. A delete of an image with an id goes to the server first, and the
 * local lists are trimmed only when the success callback comes back. On back, the activity returns
 * the launching intent with the remaining list (for some callers) and an isUpdate flag.
 */
package com.lanrolor.hsc.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.fragment.other.ImageDetailFragment;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.HackyViewPager;
import com.lanrolor.utils.PathUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片浏览界面
 *
 */
public class ImagePagerActivity extends BaseActivity {
    // ////////////////////////////////////////////////////////
    // /////////// Extra元素申明 Start//////////////////
    // ///////////////////////////////////////////////////////
    public static final String TAG = "ImagePagerActivity";
    /**
     * 图片信息
     */
    public static final String EXTRA_IMAGE_INFO = "image_info";
    /**
     * 图片的下标
     */
    public static final String EXTRA_IMAGE_CURRENT_INDEX = "image_current_index";
    /**
     * Key for a string extra that is passed unchanged to the server image-removal request.
     */
    public static final String IMAGE_TYPE = "image_type";
    /**
     * Bundle key for the pager position saved on recreation; it overrides the index from the
     * intent.
     */
    private final String STATE_POSITION = "STATE_POSITION";

    /**
     * 打开方式
     */
    public static final String OPERATE_TYPE = "operate_type";
    // ////////////////////////////////////////////////////////
    // /////////// Extra元素申明 End//////////////////
    // //////////////////////////////////////////////////////


    private boolean isUpdate = false;


    private HackyViewPager mPager;
    /**
     * Holds the same fragmentList instance as the activity, so removing from that list changes the
     * adapter's count directly.
     */
    private ImagePagerAdapter mAdapter;
    private ArrayList<ImageBean> imageInfoList;// 图片信息
    private EditText indicator;
    private int currentIndex;// 当前图片下标

    private TextView operateBtn;
    private int operateType;// 打开方式：0：无；1、4：删除；2：保存；3：详情
    /**
     * Intent action, compared against caller names to decide whether deletion is allowed and
     * whether the list is returned.
     */
    private String action;
    private String imageType;// 图片类型
    private GetNewInfos mGetInfos;// http请求
    private OnHttpRequestCallback httpRequestCallback;

    private ArrayList<Fragment> fragmentList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        initData();
        initView(savedInstanceState);
    }

    /**
     * 接受从其他Activity传递过来的实体，附加消息处理
     */
    public void initData() {
        Intent intent = getIntent();
        action = intent.getAction();
        // Unchecked cast; a missing extra leaves this null, and initView replaces it with an empty
        // list.
        imageInfoList = (ArrayList<ImageBean>) intent.getSerializableExtra(EXTRA_IMAGE_INFO);
        currentIndex = intent.getIntExtra(EXTRA_IMAGE_CURRENT_INDEX, 0);
        operateType = getIntent().getIntExtra(OPERATE_TYPE, 0);
        imageType = getIntent().getStringExtra(IMAGE_TYPE);
        // Creates the HTTP helper before initView, so a delete request can be sent as soon as the
        // pager is shown.
        initHttpData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected void initView(View rootView) {

    }

    private void initView(Bundle savedInstanceState) {
        indicator = setTitle("图片预览");
        operateBtn = getRightTitleFontType();
        operateBtn.setOnClickListener(click);
        // Only temporary: the next lines reset visibility from operateType.
        operateBtn.setVisibility(View.VISIBLE);
        mPager = (HackyViewPager) findViewById(R.id.pager);

        // Types 1, 2, 3 and 4 keep the button visible, but only 1 and 4 get an icon. Zero,
        // negative values and values above 4 hide it.
        operateBtn.setVisibility(operateType > 0 ? View.VISIBLE : View.INVISIBLE);
        switch (operateType) {
            case 1:// 删除
            case 4:// 删除
                setRightImage(R.drawable.delete_icon);
                break;
            case 2:// 保存
                break;
            case 3:// 详情
                break;
            default:
                operateBtn.setVisibility(View.INVISIBLE);
                break;
        }
        if (imageInfoList == null) {
            imageInfoList = new ArrayList<ImageBean>();
        }
        fragmentList = new ArrayList<>();
        // Builds one fragment per image up front, so fragmentList and imageInfoList share indices
        // and must be trimmed together.
        for (ImageBean model : imageInfoList) {
            fragmentList.add(ImageDetailFragment.newInstance(model.getImageUrl()));
        }
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showCurrentImageInfo();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // After recreation the saved pager position wins over the intent's starting index.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(currentIndex);
        // The title and click listener are set here directly rather than left to the page-change
        // listener. With an empty list, the title reads currentIndex + 1 of 0.
        if (imageInfoList != null && imageInfoList.size() > 0) {
            showCurrentImageInfo();
        } else {
            CharSequence text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
            indicator.setText(text);
        }
    }

    /**
     * Requires currentIndex to be a valid index into fragmentList. Attaching the listener here
     * means a photo tap closes the viewer only for pages that have been selected or shown first.
     */
    private void showCurrentImageInfo() {
        ImageDetailFragment imageDetailFragment = ((ImageDetailFragment) fragmentList.get(currentIndex));
        imageDetailFragment.setOnPhotoClickListener(photoClickListener);
        CharSequence text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
        indicator.setText(text);
    }
    ImageDetailFragment.OnPhotoClickListener photoClickListener = new ImageDetailFragment.OnPhotoClickListener() {
        @Override
        public void onClick() {
            onBackPressed();
        }
    };

    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<Fragment> fragmentList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            fragmentList = fragments;
        }

        @Override
        public int getCount() {
            return fragmentList != null ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList != null ? fragmentList.get(position) : null;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on
            // notifyDataSetChanged, so a removed image disappears instead of its old fragment
            // staying in place.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only the title bar's right button is handled; clicks from any other view id are
                // ignored.
                case R.id.title_bar_right:// 信息本页面中的更多菜单，操作
                    operate();
                    break;
            }
        }
    };

    private PopupWindow morePopup;
    private List<Map<String, Object>> popupList;

    /**
     * 1、4:删除，2：保存
     */
    private void operate() {
        // If the user is not logged in, the click does nothing. Type 3 also does nothing here.
        if (UserUtils.getInstance().userIsLogin(this)) {
            switch (operateType) {
                case 1:// 删除
                case 4:// 删除
                    deletePhotoByID();
                    break;
                case 2:// 保存
                    saveImage();
                    break;
            }
        }
    }

    public void saveImage() {
        // Fragment load state: 2 means loaded, 0 loading, 1 failed, and any other value gets the
        // loading message.
        int state = ((ImageDetailFragment) fragmentList.get(currentIndex)).getImageLoadState();
        if(state == 2) {// 加载成功
            String photoPath = "";
            ((ImageDetailFragment) fragmentList.get(currentIndex)).setProgressBarShow(true);
            // Reads the file the image loader cached for this URL. The copy is renamed by
            // replacing every ".0" with ".jpg", so a cache name "abc.0" becomes "abc.jpg" in the
            // save folder.
            File cacheFile = ImageLoader.getInstance().getDiskCache().get(imageInfoList.get(currentIndex).getImageUrl());
            File targetFile = new File(PathUtils.getXYImagePath(), cacheFile.getName().replace(".0", ".jpg"));
            Log.d(TAG, cacheFile.toString());
            // The path returned by the copy is shown to the user as the toast text.
            photoPath = PathUtils.copyfile(ImagePagerActivity.this, cacheFile, targetFile, false);
            Toast.makeText(ImagePagerActivity.this, photoPath, Toast.LENGTH_SHORT).show();
            ((ImageDetailFragment) fragmentList.get(currentIndex)).setProgressBarShow(false);
        } else {
            String message;
            switch (state) {
                case 0:// 加载中
                    message = "图片加载中，请耐心等待！";
                    break;
                case 1:// 加载失败
                    message = "加载图片失败！";
                    break;
                default:
                    message = "图片加载中，请耐心等待！";
                    break;
            }
            Toast.makeText(ImagePagerActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Popup menu handler: row 0 saves and row 1 deletes. Either way the popup is then dismissed
     * and the reference cleared.
     */
    private AdapterView.OnItemClickListener popupItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:// 保存
                    saveImage();
                    break;
                case 1:// 删除
                    deletePhotoByID();
                    break;
            }
            if (morePopup != null) {
                morePopup.dismiss();
                morePopup = null;
            }
        }
    };

    private void deletePhotoByID() {
        // Only these two callers or type 4 allow deletion. Type 4 from any other caller (the photo
        // picker) only drops the picture from the viewer's list.
        if ("ImageUploadActivity".equals(action)
                || "AddOrUpdateMerchanActivity".equals(action)
                || operateType == 4) {// 删除
            if ("ImageUploadActivity".equals(action) || "AddOrUpdateMerchanActivity".equals(action)) {
                // An image with no id is only removed from the viewer's lists; no server request
                // is made.
                if (TextUtils.isEmpty(imageInfoList.get(currentIndex).getId())) {
                    refreshInfo();
                } else {
                    SysAlertDialog.showLoadingDialog(ImagePagerActivity.this, "正在删除中，请稍后...");
                    // The lists are not changed here. Removal waits for the request's success
                    // callback, and an error or failure only closes the loading dialog, so the
                    // image stays.
                    mGetInfos.merchImageRemove(imageInfoList.get(currentIndex).getId(), imageType);
                }
            } else if (operateType == 4) {
                refreshInfo();
            } else {
                toast("删除失败！");
            }
        }
    }

    /**
     * Removes the current entry from both parallel lists and leaves currentIndex unchanged.
     * Example: with 3 images at index 1, removing leaves 2, and the title shows 2 of 2.
     */
    private void refreshInfo() {
        isUpdate = true;
        imageInfoList.remove(currentIndex);
        fragmentList.remove(currentIndex);
        mAdapter.notifyDataSetChanged();
        int count = mAdapter.getCount();
        // When the last image is removed, the viewer closes itself, and back() returns the
        // now-empty list where that applies.
        if(count <= 0) {
            onBackPressed();
        } else {
            CharSequence text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
            indicator.setText(text);
        }

    }

    private void initHttpData() {
        if (httpRequestCallback == null) {
            // The callback is built once and reused. Every outcome closes the loading dialog, but
            // only a success whose flag is "productImageRemove" removes the current image.
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onError(String requestFlag, Object error) {
                    SysAlertDialog.cancelLoadingDialog();
                }

                @Override
                public void onSuccess(String requestFlag, Object content) {
                    SysAlertDialog.cancelLoadingDialog();
                    if (TextUtils.equals("productImageRemove", requestFlag)) {
                        refreshInfo();
                    }
                }

                @Override
                public void onFailure(String requestFlag, Object error) {
                    SysAlertDialog.cancelLoadingDialog();
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        // Re-initialises the helper with this activity and the callback on every call, even when
        // the helper already existed.
        mGetInfos.initlize(this, httpRequestCallback);
    }

    @Override
    public void onBackPressed() {
        // back() must run before super.onBackPressed(), because the result has to be set before
        // the activity finishes.
        back();
        super.onBackPressed();
    }

    private void back() {
        // Writes into the launching intent itself and returns it as the result data.
        Intent data = getIntent();
        // The edited list is returned only for the ImageUploadActivity action or type 4. Other
        // callers get only the isUpdate flag.
        if ("ImageUploadActivity".equals(action)
                || operateType == 4) {
            // Copies the beans into a new ArrayList, so the result holds a list separate from
            // imageInfoList, though the ImageBean objects are the same.
            ArrayList<ImageBean> pathList = new ArrayList<>();
            for (ImageBean model : imageInfoList) {
                pathList.add(model);
            }
            data.putExtra(EXTRA_IMAGE_INFO, pathList);
        }
        data.putExtra("isUpdate", isUpdate);
        setResult(RESULT_OK, data);

    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
