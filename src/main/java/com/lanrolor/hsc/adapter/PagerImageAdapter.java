/*
 * Pages through a list of image URLs, one full-screen ImageView per page, and loads each image
 * with an HttpImageFetcher. instantiateItem creates a page's view and adds it to the pager.
 * destroyItem removes that view, and isViewFromObject matches the two because the view itself is
 * the page's key object.
 */
package com.lanrolor.hsc.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;

import java.util.ArrayList;

public class PagerImageAdapter extends PagerAdapter  {
	Activity mContext;
	ArrayList<String> mAdList;
	private HttpImageFetcher m_imageThumbnail;

	public PagerImageAdapter(Activity context, ArrayList<String> adList) {
		this.mContext = context;
		if (mAdList != null)
			mAdList.clear();
		// Keeps the caller's list by reference, so changes to it show only after
		// notifyDataSetChanged.
		mAdList = adList;

		initImageFetcher();
	}

	/**
	 * Same 160x160 size and cache name as MyOrderListAdapter, with img_def shown while loading.
	 */
	private void initImageFetcher() {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				mContext, "http_photo_thumbnails");
		cacheParams.setMemCacheSizePercent(0.1f); // Set memory cache to 10% of
													// app memory

		m_imageThumbnail = new HttpImageFetcher(mContext, 160, 160);
		m_imageThumbnail.setLoadingImage(R.drawable.img_def);
		m_imageThumbnail.addImageCache(mContext, cacheParams);
	}
		
	@Override
	public int getCount() {
		return (mAdList != null) ? mAdList.size() : 0;
	}

	public String getItem(int position) {
		return mAdList.get(position);
	}

	@Override
	public Object instantiateItem(View view, int position) {
		String imgUrl = getItem(position);

		ImageView imageView = new ImageView(mContext);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		m_imageThumbnail.loadImage(imgUrl, imageView);
		((ViewPager) view).addView(imageView);

		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Holds because instantiateItem returns the ImageView itself.
		return view == obj;
	}

}
