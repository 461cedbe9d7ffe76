/*
 * Shows a grid of photos and videos to pick from. Each cell shows a thumbnail, a duration label
 * for videos, and a selected mark driven by the model's select flag. addAllItems replaces the
 * contents and refreshes the list, while add and clear change it without notifying. After a flag
 * changes, refreashItemSelectedState updates the mark on a cell without rebinding it, and
 * getSelectPhotos collects the flagged models in list order.
 */
package com.lanrolor.hsc.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrolor.gallery.IVideo;
import com.lanrolor.gallery.VideoObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.other.SelectPhotoModel;
import com.lanrolor.hsc.cache.GalleryImageFetcher;
import com.lanrolor.utils.DateTimeUtils;

import java.util.ArrayList;

/**
 * 照片列表
 */
public class PhotoImgListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SelectPhotoModel> photoModels;
	private GalleryImageFetcher photoThumbnail;

	public PhotoImgListAdapter(Context context, GalleryImageFetcher photoThumbnail) {
		this.context = context;
		this.photoThumbnail = photoThumbnail;
		photoModels = new ArrayList<SelectPhotoModel>();
	}

	/**
	 * Clears first, so the new models replace the old ones instead of being appended.
	 */
	public void addAllItems(ArrayList<SelectPhotoModel> ts) {
		if (photoModels.size() > 0) {
			photoModels.clear();
		}
		photoModels.addAll(ts);
		notifyDataSetChanged();
	}

	public void add(SelectPhotoModel item) {
		photoModels.add(item);
	}

	public void clear() {
		if (this.photoModels != null) {
			this.photoModels.clear();
			this.photoModels = null;
		}
		this.photoModels = new ArrayList<SelectPhotoModel>();
	}

	public int getCount() {
		return photoModels.size();
	}

	public SelectPhotoModel getItem(int position) {
		return photoModels.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when one is given, so every view below must be reset on each
		// bind.
		if (convertView == null) {convertView = LayoutInflater.from(this.context).inflate(R.layout.photo_image_item, null);
		}
		ImageView m_ivPhoto = (ImageView) convertView
				.findViewById(R.id.ivPhotoListThumbnail);
		// Clears any background left on a recycled cell.
		m_ivPhoto.setBackgroundDrawable(null);
		TextView m_ivVideoDur = (TextView) convertView.findViewById(R.id.ivVideoDur);
		SelectPhotoModel model = getItem(position);
		// Three cases: a valid item loads its thumbnail, an invalid video shows load_image, and
		// any other invalid item shows load_image_isavailable.
		if (model.getImage().isValid()) {
			photoThumbnail.loadImage(model.getImage(), m_ivPhoto);
		} else if (model.getImage() instanceof IVideo) {
			m_ivPhoto.setImageResource(R.drawable.load_image);
		} else {
			m_ivPhoto.setImageResource(R.drawable.load_image_isavailable);
		}
		// Only a VideoObject shows the duration, which is cast to int and formatted by
		// DateTimeUtils.stringForTime. Other items hide the label and blank it, so a recycled cell
		// shows no stale duration.
		if(model.getImage() instanceof VideoObject){
			m_ivVideoDur.setVisibility(View.VISIBLE);
			m_ivVideoDur.setText(""+DateTimeUtils.stringForTime(((int)((VideoObject)model.getImage()).getDuration())));
		}else {
			m_ivVideoDur.setVisibility(View.GONE);
			m_ivVideoDur.setText("");
		}
		// Applied on every bind, so a recycled cell never keeps the mark of the model it showed
		// before.
		refreashItemSelectedState(convertView,model);
		return convertView;
	}

	/**
	 * 刷新图片的选择状态
	 * 
	 * @param convertView
	 * @param item
	 */
	public void refreashItemSelectedState(View convertView,SelectPhotoModel item) {
		if (convertView != null) {
			ImageView m_ivPhotoSelected = (ImageView) convertView.findViewById(R.id.ivPhotoListSelected);
			int visibility = item.isSelect() ? View.VISIBLE : View.GONE;
			// Calls setVisibility only when the visibility differs from the current one.
			if (visibility != m_ivPhotoSelected.getVisibility()) {
				m_ivPhotoSelected.setVisibility(visibility);
			}
		}
	}
	
	/**
	 * 返回已选中的摄影
	 */
	public ArrayList<SelectPhotoModel> getSelectPhotos(){
		// Builds a new list in grid order; it is empty when nothing is selected.
		ArrayList<SelectPhotoModel> selectPhotoModels = new ArrayList<SelectPhotoModel>();
		for (int i = 0; i < photoModels.size(); i++) {
			if(photoModels.get(i).isSelect()){
				selectPhotoModels.add(photoModels.get(i));
			}
		}
		return selectPhotoModels;
	}

}
