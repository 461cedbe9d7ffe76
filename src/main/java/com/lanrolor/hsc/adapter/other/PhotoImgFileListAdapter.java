/*
 * Lists photo albums, each row showing the album name, its image count with the 张 suffix, and a
 * thumbnail of its first image loaded through the shared GalleryImageFetcher. Rows are stored in
 * holderlist by position, and getView either inflates a new row or reuses a stored one, depending
 * on index. addAllItmes appends and refreshes, while addItem and clear change listdata without
 * notifying the list.
 */
package com.lanrolor.hsc.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.other.BucketItemModel;
import com.lanrolor.hsc.cache.GalleryImageFetcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class PhotoImgFileListAdapter extends BaseAdapter {
	private Context context;
	private List<BucketItemModel> listdata;
	/**
	 * Inflated rows in creation order; getView looks one up by position when it reuses a row.
	 */
	private List<View> holderlist;
	/**
	 * Threshold that getView compares positions against; it starts at -1 and is not changed here.
	 */
	private int index = -1;
	private GalleryImageFetcher photoThumbnail;

	public PhotoImgFileListAdapter(Context context,
			GalleryImageFetcher photoThumbnail) {
		this.context = context;
		this.photoThumbnail = photoThumbnail;
		listdata = new ArrayList<BucketItemModel>();
		holderlist = new ArrayList<View>();
	}

	public void addAllItmes(List<BucketItemModel> datas) {
		listdata.addAll(datas);
		notifyDataSetChanged();
	}

	public void addItem(BucketItemModel ItemModel) {
		listdata.add(ItemModel);
	}

	/**
	 * Swaps in a new empty list without notifying the view, so a later notifyDataSetChanged or
	 * addAllItmes call is needed before the list redraws.
	 */
	public void clear() {
		if (this.listdata != null) {
			this.listdata.clear();
			this.listdata = null;
		}
		this.listdata = new ArrayList<BucketItemModel>();
	}

	@Override
	public int getCount() {
		return listdata.size();
	}

	@Override
	public BucketItemModel getItem(int position) {
		return listdata.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Positions above index inflate a fresh row and append it to holderlist; other positions
		// take the row stored at that index of holderlist.
		if ((position != index) && (position > index)) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.image_file_item, null);
			holder.photo_imgview = ((ImageView) convertView
					.findViewById(R.id.filephoto_imgview));
			holder.filecount_textview = ((TextView) convertView
					.findViewById(R.id.filecount_textview));
			holder.filename_textView = ((TextView) convertView
					.findViewById(R.id.filename_textview));
			convertView.setTag(holder);
			holderlist.add(convertView);
		} else {
			holder = (Holder) holderlist.get(position).getTag();
			convertView = holderlist.get(position);
		}
		BucketItemModel model = getItem(position);
		holder.filename_textView.setText(model.getBucketName());
		holder.filecount_textview.setText(model.getBucketImageCount() + "张");
		// Clears any background left by an earlier bind before the thumbnail is loaded.
		holder.photo_imgview.setBackgroundDrawable(null);
		photoThumbnail.loadImage(model.getBucketFirstImage(),
				holder.photo_imgview);
		return convertView;

	}

	class Holder {
		public ImageView photo_imgview;
		public TextView filecount_textview;
		public TextView filename_textView;
	}

}
