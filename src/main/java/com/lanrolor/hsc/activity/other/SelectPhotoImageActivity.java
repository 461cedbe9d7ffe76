/*
 * Runs a two-page gallery picker. Page 0 lists the media buckets and page 1 shows a grid of the
 * tapped bucket's photos (media type 1) or videos (media type 3). The items the user picks are
 * returned to the caller as ImageBean entries. Bucket and grid queries run on ThreadPoolUtils
 * threads, and each result is posted back to the UI thread one item at a time. m_alSelectedPhotos
 * holds the selection across buckets, is capped by max_count, and drives the counter, the preview
 * text and the complete button. Grid loads coordinate through the activity's monitor with the
 * m_bMediaLoading and m_bMediaBreakLoad flags, and a preview screen can hand back a shorter list
 * that prunes the selection.
 */
package com.lanrolor.hsc.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.lanrolor.cache.ImageCache;
import com.lanrolor.gallery.IImage;
import com.lanrolor.gallery.IImageList;
import com.lanrolor.gallery.IVideo;
import com.lanrolor.gallery.ImageManager;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.other.PhotoImgFileListAdapter;
import com.lanrolor.hsc.adapter.other.PhotoImgListAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.bean.other.BucketItemModel;
import com.lanrolor.hsc.bean.other.SelectPhotoModel;
import com.lanrolor.hsc.cache.GalleryImageFetcher;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.utils.StorageUtils;
import com.lanrolor.utils.ThreadPoolUtils;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Lets the user select photos or videos from the gallery buckets.
 */
public class SelectPhotoImageActivity extends BaseActivity {
    /**
     * Used as the action of the preview Intent and as the value getSimpleName returns.
     */
    public static final String ACTION = "SelectPhotoImageActivity";
    /**
     * Read with a default of 1; the code only builds a media query for 1 (photos) or 3 (videos).
     */
    public static final String MEDIA_TYPE = "media_type";
    /**
     * Read with a default of 1, so a caller that omits it allows a single pick.
     */
    public static final String MAX_COUNT = "max_count";
    /**
     * The same key is used for the list received from the caller and for the result list put back
     * on the Intent.
     */
    public static final String SElECTED_MEDIA_LIST = "selected_media_list";
    /**
     * One fetcher is shared by both adapters; the scroll listener pauses it, onPause and onResume
     * toggle early exit, and onDestroy cleans its cache and drops it.
     */
    protected GalleryImageFetcher m_photoThumbnail;
    private int mediaType;
    private int maxCountImages;
    /**
     * True while doLoadMediaList walks a bucket; volatile so the UI thread reads the background
     * thread's latest value without holding the lock.
     */
    private volatile boolean m_bMediaLoading;
    /**
     * Asks the running grid load to stop its loop; checked after each posted item and reset to
     * false when a new load starts.
     */
    private volatile boolean m_bMediaBreakLoad;
    /**
     * Child 0 is the bucket list and child 1 is the image grid; onBackPressed branches on which
     * child is shown.
     */
    private ViewFlipper m_vfContainer;
    private ListView listView;
    /**
     * The last tapped bucket, read by the title updates and by the reload after preview; it stays
     * null until a bucket is tapped.
     */
    private BucketItemModel bucketItem;
    private PhotoImgFileListAdapter listAdapter;
    private GridView imgGridView;
    private PhotoImgListAdapter imgsAdapter;
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Pause thumbnail loading while the list is flung on devices below Ice Cream Sandwich
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && !Utils.hasIceCreamSandwich()) {
                m_photoThumbnail.setPauseWork(true);
            } else {
                m_photoThumbnail.setPauseWork(false);
            }
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    /**
     * Selection shared across buckets, matched through IImage equals in contains and remove; the
     * grid models only mirror it.
     */
    private ArrayList<IImage> m_alSelectedPhotos = new ArrayList<IImage>();
    private TextView m_tvSelectedImageNum;
    private Button m_btnComplete;
    /**
     * Shared by the right title text, the preview text and the complete button, dispatching on
     * view id.
     */
    private android.view.View.OnClickListener click = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_bar_right:
                    finish();
                    break;
                case R.id.tv_foresee_browse_img:
                    onForeseeBrowseImage();
                    break;
                case R.id.btn_complete:
                    onAccomplish();
                    break;
            }
        }
    };
    private TextView m_tvForeseeBrowseImg;
    private TextView m_tvTitle;
    /**
     * Reused buffer, cleared and refilled on each preview so earlier entries do not pile up.
     */
    private ArrayList<ImageBean> imageInfoList = new ArrayList<>();
    private ArrayList<ImageBean> selectedMediaList;//选择的图片
    private TextView rightBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_file_list;
    }

    @Override
    protected void initView(View rootView) {
        // The fetcher must exist before intitView runs, because both adapters are built with it.
        ButterKnife.bind(this);
        initImageFetcher();
        intitView();
    }

    @Override
    protected void onPause() {
        // Lets pending thumbnail work stop while the screen is hidden, and flushes the cache
        // before pausing.
        m_photoThumbnail.setExitTasksEarly(true);
        m_photoThumbnail.flushCache();
        super.onPause();
    }

    @Override
    protected void onResume() {
        m_photoThumbnail.setExitTasksEarly(false);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // On the grid page, back returns to the bucket list instead of closing the screen.
        if (m_vfContainer.getDisplayedChild() == 1) {
            switchBucketsList();
            listAdapter.notifyDataSetInvalidated();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check and reset keep a second call from touching a released fetcher.
        if (m_photoThumbnail != null) {
            m_photoThumbnail.cleanUpCache();
            m_photoThumbnail = null;
        }

        super.onDestroy();
    }

    private void initImageFetcher() {
        // Thumbnails are requested at 160 by 120, and the memory cache gets a tenth of app memory.
        int mImageWidth = 160;
        int mImageHeight = 120;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, "gallery_thumbnails");
        cacheParams.setMemCacheSizePercent(0.1f); // Set memory cache to 10% of
        // app memory

        // The ImageFetcher takes care of loading images into our ImageView
        // children asynchronously
        m_photoThumbnail = new GalleryImageFetcher(this, mImageWidth, mImageHeight);
        m_photoThumbnail.setLoadingImage(R.drawable.load_image);
        m_photoThumbnail.addImageCache(this, cacheParams);
    }

    public void intitView() {
        Intent intent = getIntent();
        // Intent extras are read first, because doLoadBuckets, which runs at the end of this
        // method, depends on mediaType.
        mediaType = intent.getIntExtra(MEDIA_TYPE, 1);
        maxCountImages = intent.getIntExtra(MAX_COUNT, 1);
        selectedMediaList = (ArrayList<ImageBean>) intent
                .getSerializableExtra(SElECTED_MEDIA_LIST);

        m_tvTitle = setTitle("选择相册");
        rightBtn = setRightText("取消");
        rightBtn.setOnClickListener(click);
        // The right text stays hidden on the bucket page; switchPhotosList shows it and
        // switchBucketsList hides it again.
        rightBtn.setVisibility(View.INVISIBLE);
        m_vfContainer = (ViewFlipper) findViewById(R.id.vfContainer);
        listView = (ListView) findViewById(R.id.lv_image_file_list);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onBucketItemClick(position);
            }
        });
        listAdapter = new PhotoImgFileListAdapter(this, m_photoThumbnail);
        listView.setAdapter(listAdapter);

        imgGridView = (GridView) findViewById(R.id.gv_image_list);
        imgGridView.setOnScrollListener(scrollListener);
        imgGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onIImageItemClick(view, position);
            }
        });
        imgsAdapter = new PhotoImgListAdapter(this, m_photoThumbnail);
        imgGridView.setAdapter(imgsAdapter);

        m_tvForeseeBrowseImg = (TextView) findViewById(R.id.tv_foresee_browse_img);
        m_tvForeseeBrowseImg.setOnClickListener(click);
        m_tvSelectedImageNum = (TextView) findViewById(R.id.tv_selected_image_num);
        m_btnComplete = (Button) findViewById(R.id.btn_complete);
        m_btnComplete.setOnClickListener(click);
        // Both actions stay disabled until at least one item is picked, and every selection change
        // updates them.
        m_tvForeseeBrowseImg.setEnabled(false);
        m_btnComplete.setEnabled(false);
        loadBuckets();
    }

    private void onAccomplish() {
        if (m_alSelectedPhotos.size() <= 0) {
            toast("请选择文件后，再确定完成！");
            return;
        }
        if (m_alSelectedPhotos.size() > maxCountImages) {
            toast(String.format("最多只能选择" + maxCountImages + "%s！", mediaType == 3 ? "个视频" : "张图片"));
            return;
        }
        // 返回选择的图片或视频
        if (selectedMediaList == null) {
            selectedMediaList = new ArrayList<>();
        }
        for (IImage model : m_alSelectedPhotos) {
            ImageBean imageBean = new ImageBean();
            //采用file://...的方式显示本地图片
            imageBean.setImageUrl("file://" + model.getDataPath());
            imageBean.setSmallurl(model.getDataPath());
            selectedMediaList.add(imageBean);
        }

        Intent intent = getIntent();
        intent.putExtra(SElECTED_MEDIA_LIST, selectedMediaList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onForeseeBrowseImage() {
        if (imageInfoList.size() > 0) {
            imageInfoList.clear();
        }
        for (IImage model : m_alSelectedPhotos) {
            imageInfoList.add(new ImageBean(String.valueOf(model.getId()), "file://" + model.getDataPath()));
        }
        Intent intent = new Intent(SelectPhotoImageActivity.this, ImagePagerActivity.class);
        intent.setAction(ACTION);
        // The pager opens at index 0, and its RESULT_OK reply comes back under
        // CHECK_PHOTO_REQUEST.
        intent.putExtra("operate_type", 4);
        intent.putExtra("image_info", imageInfoList);
        intent.putExtra("image_current_index", 0);
        startActivityForResult(intent, MyRequestCodeUtils.CHECK_PHOTO_REQUEST);
    }

    private void onBucketItemClick(int position) {
        // The title falls back to a generic label when the bucket name is empty. The counter reads
        // as picked over max, for example 2/9, and turns colorPrimary only when the count equals
        // the cap.
        bucketItem = listAdapter.getItem(position);
        m_tvTitle.setText(TextUtils.isEmpty(bucketItem.getBucketName())
                ? String.format("选择%s", mediaType == 3 ? "视频" : "图片")
                : bucketItem.getBucketName());
        m_tvSelectedImageNum.setText(m_alSelectedPhotos.size() + "/" + maxCountImages);
        m_tvSelectedImageNum.setTextColor(m_alSelectedPhotos.size() == maxCountImages
                ? getColors(R.color.colorPrimary)
                : getColors(R.color.colorHint));
        switchPhotosList();
        loadMediaList(bucketItem.getBucketId());
    }

    /**
     * Below the cap, a tap toggles the item unless it is invalid. At the cap, only deselection is
     * allowed and any other tap shows a toast. Example with max 2: two picked plus a tap on a
     * third gives a toast; a tap on one already picked removes it and the counter drops to 1/2.
     * Afterwards the buttons, title and counter are refreshed.
     */
    protected void onIImageItemClick(View v, int position) {

        if (imgsAdapter.getCount() > 0) {
            if (m_alSelectedPhotos.size() < maxCountImages) {
                SelectPhotoModel item = imgsAdapter.getItem(position);
                // Invalid items are rejected before their state flips, so the model and the list
                // never disagree about them.
                if (!item.getImage().isValid()) {
                    toast(String.format("无效%s，不能选择！", item.getImage() instanceof IVideo ? "视频" : "图片"));
                    return;
                }
                item.setSelect(!item.isSelect());
                imgsAdapter.refreashItemSelectedState(v, item);
                if (item.isSelect()) {
                    // The contains guards keep the list free of duplicates and avoid removing
                    // items that are absent.
                    if (!m_alSelectedPhotos.contains(item.getImage())) {
                        m_alSelectedPhotos.add(item.getImage());
                    }
                } else {
                    if (m_alSelectedPhotos.contains(item.getImage())) {
                        m_alSelectedPhotos.remove(item.getImage());
                    }
                }
            } else if (m_alSelectedPhotos.size() == maxCountImages) {
                SelectPhotoModel item = imgsAdapter.getItem(position);
                if (m_alSelectedPhotos.contains(item.getImage())) {
                    m_alSelectedPhotos.remove(item.getImage());
                    item.setSelect(false);
                    imgsAdapter.refreashItemSelectedState(v, item);
                } else {
                    toast(String.format("最多只能选择" + maxCountImages + "%s！", mediaType == 3 ? "个视频" : "张图片"));
                }
            }
            m_tvForeseeBrowseImg.setEnabled(m_alSelectedPhotos.size() > 0);
            m_btnComplete.setEnabled(m_alSelectedPhotos.size() > 0);
            m_tvTitle.setText(TextUtils.isEmpty(bucketItem.getBucketName())
                    ? String.format("选择%s", mediaType == 3 ? "视频" : "图片")
                    : bucketItem.getBucketName());
            m_tvSelectedImageNum.setText(m_alSelectedPhotos.size() + "/" + maxCountImages);
            m_tvSelectedImageNum.setTextColor(m_alSelectedPhotos.size() == maxCountImages
                    ? getColors(R.color.colorPrimary)
                    : getColors(R.color.colorHint));
        }
    }

    private void switchBucketsList() {
        // The animations play in the opposite direction to switchPhotosList.
        m_vfContainer.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_in_from_left));
        m_vfContainer.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_out_to_right));
        m_vfContainer.setDisplayedChild(0);
        rightBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top));
        rightBtn.setVisibility(View.INVISIBLE);
        m_tvTitle.setText("选择相册");

        // If a grid load is still running when the user leaves, it is asked to stop rather than
        // keep posting items to a hidden grid.
        if (m_bMediaLoading) {
            m_bMediaBreakLoad = true;
        }
    }

    private void switchPhotosList() {
        m_vfContainer.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_in_from_right));
        m_vfContainer.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_out_to_left));
        m_vfContainer.setDisplayedChild(1);
        rightBtn.setAnimation(AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top));
        rightBtn.setVisibility(View.VISIBLE);

    }

    /**
     * The bucket scan runs on a pool thread because it queries the content resolver several times.
     */
    protected void loadBuckets() {


        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                doLoadBuckets();
            }
        });

    }

    /**
     * One query collects two bucket-id maps, one for all buckets and one for DCIM buckets. DCIM
     * buckets are listed first with order weight 1, and the other buckets are added only if they
     * are not already in the DCIM map. Within each map, order follows HashMap iteration. A second
     * query per bucket with mOnlyFirst set fetches its count and first image, and only non-empty
     * buckets are posted to the adapter.
     */
    protected void doLoadBuckets() {
        // get all buckets that have photos or videos

        ImageManager.ImageListParam ilpParam = null;
        if (mediaType == 1) {
            ilpParam = ImageManager.allPhotos(StorageUtils.isAvailable(false), true);
        } else if (mediaType == 3) {
            ilpParam = ImageManager.allVideos(StorageUtils.isAvailable(false));
        }

        IImageList ilTmp = ImageManager.makeImageList(getContentResolver(), ilpParam);
        HashMap<String, String> hmAllBuckets = ilTmp.getBucketIds();
        HashMap<String, String> hmDCIM = ilTmp.getDCIMBucketIds();
        // The list is closed once both maps are extracted; the maps are used after this point, not
        // the list.
        ilTmp.close();

        // collect all unique buckets
        final ArrayList<BucketItemModel> arrBuckets = new ArrayList<BucketItemModel>();
        String strBucketId;

        // first DCIM
        Iterator<Map.Entry<String, String>> iterator = hmDCIM.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            strBucketId = entry.getKey();
            if (strBucketId != null) {
                final BucketItemModel item = new BucketItemModel(strBucketId);

                arrBuckets.add(item);
                item.setBucketName(hmDCIM.get(strBucketId));
                item.setOrderWeight(1);
            }
        }

        // now other photos
        iterator = hmAllBuckets.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            strBucketId = entry.getKey();
            if (strBucketId != null) {
                if (!hmDCIM.containsKey(strBucketId)) {
                    final BucketItemModel item = new BucketItemModel(strBucketId);
                    arrBuckets.add(item);
                    item.setBucketName(hmAllBuckets.get(strBucketId));
                }
            }
        }

        // find independently preview image from each bucket
        ilpParam.mGetBuckets = false;
        for (final BucketItemModel item : arrBuckets) {
            ilpParam.mBucketId = item.getBucketId();
            ilpParam.mOnlyFirst = true;
            ilTmp = ImageManager.makeImageList(getContentResolver(), ilpParam);
            item.setBucketImageCount(ilTmp.getCount());
            if (item.getBucketImageCount() > 0) {
                item.setBucketFirstImage(ilTmp.getImageAt(0));
            }
            ilTmp.close();
            // Empty buckets are never added to the adapter, so every listed bucket has a preview
            // image.
            if (item.getBucketImageCount() > 0) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        listAdapter.addItem(item);
                        listAdapter.notifyDataSetChanged();
                    }
                });

            }

        }

        // Each posted runnable captured its own item, so clearing these local collections does not
        // affect adapter additions still queued.
        hmAllBuckets.clear();
        hmDCIM.clear();
        arrBuckets.clear();


        return;
    }

    /**
     * Called on the UI thread from a bucket tap and after preview. If a load is already running,
     * it sets the break flag while holding the monitor and waits until m_bMediaLoading becomes
     * false. doLoadMediaList signals the end of a load with notifyAll. The new load is then queued
     * on the pool.
     */
    protected void loadMediaList(final String strBucketId) {
        // until previous media loading will not be finished, wait
        if (m_bMediaLoading) {

            synchronized (this) {
                m_bMediaBreakLoad = true;
                try {
                    while (m_bMediaLoading) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

        ThreadPoolUtils.execute(new Runnable() {

            @Override
            public void run() {
                doLoadMediaList(strBucketId);
            }
        });

    }

    /**
     * Holds the activity monitor for the whole load and resets both flags at the start. It posts a
     * grid clear, then one runnable per item, checking the break flag after each post. It closes
     * the list, clears m_bMediaLoading and calls notifyAll. A final post refreshes the buttons,
     * title and counter.
     */
    protected void doLoadMediaList(String strBucketId) {


        synchronized (this) {
            ImageManager.ImageListParam ilpParam = null;
            if (mediaType == 1) {
                ilpParam = ImageManager.allPhotos(StorageUtils.isAvailable(false), false);
            } else if (mediaType == 3) {
                ilpParam = ImageManager.allVideos(StorageUtils.isAvailable(false));
            }
            ilpParam.mBucketId = strBucketId;
            m_bMediaLoading = true;
            m_bMediaBreakLoad = false;

            // Posting the clear before any item keeps it ahead of the new items in the UI queue,
            // so the last bucket's entries are gone first.
            imgGridView.post(new Runnable() {

                @Override
                public void run() {
                    imgsAdapter.clear();
                    imgsAdapter.notifyDataSetChanged();
                }
            });
            IImageList ilImages = ImageManager.makeImageList(getContentResolver(), ilpParam);
            for (int nTmp = 0; nTmp < ilImages.getCount(); nTmp++) {
                final IImage img = ilImages.getImageAt(nTmp);

                imgGridView.post(new Runnable() {

                    @Override
                    public void run() {
                        // The model is built on the UI thread and marked selected when the item is
                        // already in m_alSelectedPhotos, so marks stay in place when the user goes
                        // back to a bucket.
                        SelectPhotoModel model = new SelectPhotoModel(img);
                        if (m_alSelectedPhotos.contains(img)) {
                            model.setSelect(true);
                        } else if (selectedMediaList == null || !selectedMediaList.contains(img.getDataPath())) {
                            model.setSelect(false);
                        }

                        imgsAdapter.add(model);
                        imgsAdapter.notifyDataSetChanged();
                    }
                });
                // The monitor is already held here, so the break check simply reads the flag
                // between posts; at most the item just posted is added after a stop.
                synchronized (this) {
                    if (m_bMediaBreakLoad) {
                        break;
                    }
                }
            }
            ilImages.close();
            // The flag is cleared before notifyAll, so the wait loop in loadMediaList sees false
            // when it wakes.
            m_bMediaLoading = false;
            notifyAll();
            imgGridView.post(new Runnable() {

                @Override
                public void run() {
                    m_tvForeseeBrowseImg.setEnabled(m_alSelectedPhotos.size() > 0);
                    m_btnComplete.setEnabled(m_alSelectedPhotos.size() > 0);
                    m_tvTitle.setText(TextUtils.isEmpty(bucketItem.getBucketName())
                            ? String.format("选择%s", mediaType == 3 ? "视频" : "图片")
                            : bucketItem.getBucketName());
                    m_tvSelectedImageNum.setText(m_alSelectedPhotos.size() + "/" + maxCountImages);
                    m_tvSelectedImageNum.setTextColor(m_alSelectedPhotos.size() == maxCountImages
                            ? getColors(R.color.colorPrimary)
                            : getColors(R.color.colorHint));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case MyRequestCodeUtils.CHECK_PHOTO_REQUEST:
                if (data == null) {
                    return;
                }
                ArrayList<ImageBean> arrayList = (ArrayList<ImageBean>) data.getSerializableExtra(
                        "image_info");
                if (arrayList == null) {
                    return;
                }
                ArrayList<String> imgList = new ArrayList<>();
                for (ImageBean bean : arrayList) {
                    imgList.add(bean.getImageUrl());
                }
                // The loop runs over a separate list of wrappers, so removing from
                // m_alSelectedPhotos does not alter the list being iterated, which would throw
                // ConcurrentModificationException.
                ArrayList<SelectPhotoModel> photoModels = new ArrayList<>();
                for (IImage iImage : m_alSelectedPhotos) {
                    photoModels.add(new SelectPhotoModel(iImage));
                }
                for (SelectPhotoModel selectPhotoModel : photoModels) {
                    // Any selected item whose preview URL is no longer in the returned list is
                    // dropped, then the current bucket is reloaded to redraw selection marks.
                    if (!imgList.contains("file://" + selectPhotoModel.getImage().getDataPath())) {
                        m_alSelectedPhotos.remove(selectPhotoModel.getImage());
                    }
                }
                loadMediaList(bucketItem.getBucketId());
                break;
        }
    }

    @Override
    public String getSimpleName() {
        return ACTION;
    }
}
