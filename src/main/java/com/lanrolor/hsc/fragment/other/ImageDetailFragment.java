/*
 * Shows one image from a URL full screen and lets the user zoom it. newInstance stores the URL in
 * the arguments bundle, and onCreate reads it back. onCreateView builds the view, attaches
 * PhotoViewAttacher for zoom and tap handling, and starts Universal Image Loader. The loading
 * listener then drives the progress bar, imageLoadState and a toast on failure. Taps go to an
 * optional OnPhotoClickListener.
 */
package com.lanrolor.hsc.fragment.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.CircleProgressBar;
import com.lanrolor.ui.image.photoview.PhotoViewAttacher;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 大图查看fragment
 */
public class ImageDetailFragment extends Fragment {
    private String mImageUrl;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    private CircleProgressBar progressBar;
    private int imageLoadState = 0;//0表示加载中，1表示加载失败，2表示加载成功
    private OnPhotoClickListener photoClickListener;
    
    /**
     * Lets a host ask whether this page's image is still loading, has failed or has loaded, using
     * the codes above.
     */
    public int getImageLoadState() {
		return imageLoadState;
	}
    
    /**
     * Does nothing before onCreateView, because progressBar is still null until then.
     */
    public void setProgressBarShow(boolean isShow){
    	if(progressBar != null){
    		progressBar.setVisibility(isShow?View.VISIBLE:View.GONE);
    	}
    }

	/**
	 * The URL is passed through the arguments bundle, not a field, so it is still there when the
	 * framework recreates the fragment with the empty constructor.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Empty constructor as per the Fragment documentation
     */
    public ImageDetailFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the URL stays null and is passed to displayImage as null.
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        mImageView = (ImageView) v.findViewById(R.id.image);
        // The attacher wraps the ImageView for zoom and tap handling; the load listener later uses
        // it to refresh or disable zoom.
        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
            	// The listener field is read at tap time, so one set after the view exists still
            	// gets taps.
            	if(photoClickListener != null){
            		photoClickListener.onClick();
            	}
            }
        });

        progressBar = (CircleProgressBar) v.findViewById(R.id.loading);
        if (v != null) {
            // Removes the inflated view from any parent so it can be returned and attached by the
            // fragment manager.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
        }
        //开始加载
        ImageLoader.getInstance().displayImage(mImageUrl, mImageView,imageLoadingListener);
        
        return v;
    }
    
    /**
     * Field initializers run at construction, so this listener already exists when onCreateView
     * hands it to displayImage.
     */
    private SimpleImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        	imageLoadState = 0;
            // progressBar is already assigned here, because loading only starts at the end of
            // onCreateView.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        	imageLoadState = 1;
            progressBar.setVisibility(View.GONE);
            // Stays empty if the failure type matches none of the cases, so the toast then shows
            // no text.
            String message = "";
            switch (failReason.getType()) {
                case IO_ERROR:
                    message = "下载错误！";
                    break;
                case DECODING_ERROR:
                    message = "图片无法显示！";
                    break;
                case NETWORK_DENIED:
                    message = "网络有问题，无法下载！";
                    break;
                case OUT_OF_MEMORY:
                    message = "图片太大无法显示！";
                    break;
                case UNKNOWN:
                    message = "未知的错误！";
                    break;
            }
            // A page left before its load failed has no activity to show the toast on.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            //禁用缩放
            mAttacher.setZoomable(false);
        }
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        	imageLoadState = 2;
            progressBar.setVisibility(View.GONE);
            //刷新PhotoView
            mAttacher.update();
        }
    };
    
    /**设置单击图片监听器*/
    public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener){
    	// May be called before or after the view is created.
    	this.photoClickListener = photoClickListener;
    }
    
    /**点击图片数据回调*/
    public static interface OnPhotoClickListener{
    	public void onClick();
    }
}
