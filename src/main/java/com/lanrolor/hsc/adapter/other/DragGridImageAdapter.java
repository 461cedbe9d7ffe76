/*
 * Backs a draggable grid of chosen images that keeps a trailing placeholder entry, drawn as an add
 * tile, while fewer than MAX_IMAGE_NUM images are held. addAllItems and addItem rebuild pathList
 * and re-append the placeholder. While an item is dragged, DraggableGridView calls reorderItems
 * and setHideItem, and getView reads pathList and mHidePosition to draw each cell.
 * getImagePathList and getImageNOList return the images without a trailing placeholder, the latter
 * numbering them from 1 in grid order. MAX_IMAGE_NUM starts at 0, so setMaxImageNum should run
 * before items are added, because the add methods compare against it.
 */
package com.lanrolor.hsc.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.merch.ImageBean;
import com.lanrolor.hsc.bean.merch.ImageNO;
import com.lanrolor.hsc.cache.GalleryImageFetcher;
import com.lanrolor.ui.DraggableGridView;

import java.util.ArrayList;

/**
 * 发布商品拖递GridView
 */
public class DragGridImageAdapter extends BaseAdapter implements DraggableGridView.DragGridBaseAdapter {
	/**
	 * Counts real images. addItem re-appends the placeholder only while pathList.size() is below
	 * it: with a cap of 9, the 8th image leaves 8 images plus the add tile, and the 9th leaves 9
	 * images and no tile.
	 */
	public int MAX_IMAGE_NUM;
	private Context mContext;
	/**
	 * Position of the cell being dragged, which getView draws invisible; -1 hides no cell.
	 */
	private int mHidePosition = -1;// 拖移的ITEM位置，初始化为-1
	protected GalleryImageFetcher m_photoThumbnail;
	/**
	 * Set only by the second constructor; getView uses it for beans that carry an id.
	 */
	protected HttpImageFetcher m_imageThumbnail;// 使用网络加载图片
	/**
	 * Images in grid order; a last entry with an empty small url is treated as the add tile.
	 */
	private ArrayList<ImageBean> pathList;// 存储的选择图片

	public DragGridImageAdapter(Context context) {
		this.mContext = context;
		initImageFetcher();
		pathList = new ArrayList<ImageBean>();
		pathList.add(new ImageBean());// 添加一个要传入的点击照片标识图
	}

	public DragGridImageAdapter(Context context,HttpImageFetcher imageFetcher) {
		this.mContext = context;
		m_imageThumbnail = imageFetcher;
		initImageFetcher();
		pathList = new ArrayList<ImageBean>();
		pathList.add(new ImageBean());// 添加一个要传入的点击照片标识图
	}

	/**
	 * Builds the local thumbnail fetcher used for beans without an id, backed by the
	 * gallery_thumbnails cache.
	 */
	private void initImageFetcher() {
		// Gallery图片缓存定义
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext,
				"gallery_thumbnails");
		cacheParams.setMemCacheSizePercent(0.1f);// 设置为10%
		// Gallery图片获取初始定义
		m_photoThumbnail = new GalleryImageFetcher(mContext, 160, 120);
		m_photoThumbnail.addImageCache(mContext, cacheParams);
	}

	public ArrayList<ImageBean> getPathList() {
		return pathList;
	}

	/**
	 * Replaces the whole list rather than extending it. With null items, only the placeholder
	 * remains, and only when the cap is above zero.
	 */
	public void addAllItems(ArrayList<ImageBean> items) {
		if (pathList.size() > 0) {
			pathList.clear();
		}
		if (items != null) {
			pathList.addAll(items);
		}
		if (pathList.size() < MAX_IMAGE_NUM) {
			pathList.add(new ImageBean());// 添加一个要传入的点击照片标识图
		}
		notifyDataSetChanged();
	}

	public void addItem(ImageBean item) {
		// Drops the last entry, taken to be the placeholder, so the new image takes the add tile's
		// place and a new tile follows it.
		pathList.remove(getCount() - 1);
		pathList.add(item);
		if (pathList.size() < MAX_IMAGE_NUM) {
			pathList.add(new ImageBean());// 添加一个要传入的点击照片标识图
		}
		notifyDataSetChanged();
	}
	
	public void setMaxImageNum(int maxImageNum) {
		MAX_IMAGE_NUM = maxImageNum;
	}

	public int getMaxImageNum() {
		return MAX_IMAGE_NUM;
	}

	public int getCount() {
		return pathList.size();
	}

	public ImageBean getItem(int position) {
		return pathList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.edit_grid_image_item, null);
		}

		ImageView m_ivImage = (ImageView) convertView
				.findViewById(R.id.iv_image);
		m_ivImage.setImageResource(0);
		ImageBean imgBean = getItem(position);
		// Only the last cell with an empty small url shows the add icon.
		if (position == getCount() - 1
				&& TextUtils.isEmpty(imgBean.getSmallurl())) {
			m_ivImage.setImageResource(R.drawable.add_img);
		} else {
			// Beans with an id load through the network fetcher; the rest load through the local
			// gallery fetcher.
			if(!TextUtils.isEmpty(imgBean.getId()))
				m_imageThumbnail.loadImage(imgBean.getSmallurl(), m_ivImage);
			else
				m_photoThumbnail.loadImage(imgBean.getSmallurl(), m_ivImage);
		}
		// Both branches set visibility because convertView may be a recycled cell that was hidden
		// during an earlier drag.
		if (position == mHidePosition) {
			convertView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * 动态拖动隐藏 DragGridBaseAdapter 拖动变更相互替换的
	 */
	public void reorderItems(int oldPosition, int newPosition) {
		// Removing and then reinserting shifts the items in between by one: moving 0 to 2 in
		// [A,B,C] gives [B,C,A].
		ImageBean temp = getItem(oldPosition);
		pathList.remove(oldPosition);
		pathList.add(newPosition, temp);
		notifyDataSetChanged();
	}

	/**
	 * 隐藏DragGrid被拖动的项 DragGridBaseAdapter
	 */
	public void setHideItem(int hidePosition) {
		this.mHidePosition = hidePosition;
		notifyDataSetChanged();
	}

	/**
	 * Copies the list so callers can change the result without touching pathList, then drops a
	 * trailing add tile.
	 */
	public ArrayList<ImageBean> getImagePathList() {
		ArrayList<ImageBean> paths = new ArrayList<ImageBean>();
		for (ImageBean path : pathList) {
			paths.add(path);
		}
		if (paths.size() > 0
				&& TextUtils.isEmpty(paths.get(paths.size() - 1).getSmallurl())) {
			paths.remove(paths.size() - 1);
		}
		return paths;
	}

	public ArrayList<ImageNO> getImageNOList() {
		ArrayList<ImageNO> rltNOs = new ArrayList<ImageNO>();
		int count = pathList.size();
		for (int i = 0; i < count; i++) {
			ImageNO imageNO = new ImageNO();
			ImageBean bean = pathList.get(i);
			String fileId=bean.getId();
			if(TextUtils.isEmpty(fileId)&&!TextUtils.isEmpty(bean.getSmallurl())){
				// Takes the file name, which the upload sends as the file's name. For example,
				// ".../temp/a.jpg" gives "a.jpg".
				fileId=bean.getSmallurl().substring(bean.getSmallurl().lastIndexOf("/")+1);
				Log.i("result", "fileId:"+fileId);
			}
			imageNO.setFileId(fileId);
			// ShowNO is the 1-based grid position, so the order left after dragging is what this
			// list carries.
			imageNO.setShowNO(String.valueOf(i+1));
			rltNOs.add(imageNO);
		}
		// The placeholder's entry is dropped after numbering; because it is last, the numbers of
		// the real images are unchanged.
		if (pathList.size() > 0
				&& TextUtils.isEmpty(pathList.get(getCount() - 1).getSmallurl())) {
			rltNOs.remove(rltNOs.size()-1);
		}
		return rltNOs;
	}
}
