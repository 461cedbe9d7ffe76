/*
 * Supplies rows for a merchandise list: each row shows a product's name, description, price with
 * unit, a thumbnail and three action buttons. The caller appends items through addAllItems or
 * addMessageInfoItem, and images come from an HttpImageFetcher with its own memory cache. Button
 * presses go through ClickListener, which checks AppConfig's merch value. The first button stores
 * the row in curPosition and sends a request through GetNewInfos, and the shared success callback
 * removes that row. Tapping the row itself opens the goods detail screen.
 */
package com.lanrolor.hsc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.AddOrUpdateMerchanActivity;
import com.lanrolor.hsc.activity.GoodsDetailActivity;
import com.lanrolor.hsc.activity.shelves.ImageUploadActivity;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.bean.merch.RecommendInfo;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class MerchListAdapter extends BaseAdapter {

	private Activity mContext;
	private LayoutInflater inflater;
	private HttpImageFetcher m_imageThumbnail;
	private List<RecommendInfo> list;
	private OnHttpRequestCallback httpRequestCallback;
	private GetNewInfos mGetInfos;
	TextView mTvListInfoHint;
	private int curPosition = -1;
	
	/**
	 * Chooses the first button's label in getView: 1 gives 下架, 2 gives 上架, and any other value
	 * leaves the label as it was.
	 */
	private int flag;
	
	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setmTvListInfoHint(TextView mTvListInfoHint) {
		this.mTvListInfoHint = mTvListInfoHint;
	}

	public MerchListAdapter(Activity context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		list = new ArrayList<>();
		initImageFetcher();
		initHttpData();
	}

	private void initImageFetcher() {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext, "http_photo_thumbnails");
		// Set memory cache to a percentage of the largest available memory
		cacheParams.setMemCacheSizePercent(0.1f);

		// img_def is also what getView sets directly for items without an image URL.
		m_imageThumbnail = new HttpImageFetcher(mContext, 160, 160);
		m_imageThumbnail.setLoadingImage(R.drawable.img_def);
		m_imageThumbnail.addImageCache(mContext, cacheParams);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public RecommendInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Passing notify as false lets a caller add several batches and refresh once.
	 */
	public void addAllItems(ArrayList<RecommendInfo> infos, boolean notify) {
		list.addAll(infos);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void addMessageInfoItem(RecommendInfo info, boolean notify) {
		list.add(info);
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Leaves a fresh empty list but does not notify, so the view refreshes only after a later
	 * notifying add or an explicit notifyDataSetChanged.
	 */
	public void clearAllItems() {
		if (list != null) {
			list.clear();
			list = null;
		}
		list = new ArrayList<>();
	}
	
	public void removeItem(int position) {
		if (list != null && list.size() > 0) {
			list.remove(position);
		}
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ingredient_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		RecommendInfo item = getItem(position);
		if (item != null) {
			viewHolder.mTvName.setText(item.getName());
			viewHolder.mTvDescription.setText(item.getDescript());
			viewHolder.mTvPrice.setText(String.format(mContext.getResources().getString(R.string.ingredient_price),
					item.getPrice(), item.getUnitName()));
			String imgUrl = item.getHeadURL();
			// The else branch resets the image explicitly; otherwise a recycled row would keep the
			// previous item's picture.
			if (!TextUtils.isEmpty(imgUrl)) {
				m_imageThumbnail.loadImage(imgUrl, viewHolder.mIvImg);
			}
			else{
				viewHolder.mIvImg.setImageResource(R.drawable.img_def);
			}
		}
		
		viewHolder.mBtnOperate2.setText("参数编辑");
		viewHolder.mBtnOperate3.setText("图片编辑");
		
		if(flag == 1) {
			viewHolder.mBtnOperate1.setText("下架");
		} else if(flag == 2) {
			viewHolder.mBtnOperate1.setText("上架");
		}
		
		// Each button gets a new listener holding this position, so a recycled row acts on the
		// item it now shows.
		viewHolder.mBtnOperate1.setOnClickListener(new ClickListener(position));
		viewHolder.mBtnOperate2.setOnClickListener(new ClickListener(position));
		viewHolder.mBtnOperate3.setOnClickListener(new ClickListener(position));
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RecommendInfo info = getItem(position);
				GoodsDetailActivity.start(mContext, info.getId(), info.getName());
			}
		});
		return convertView;
	}

	public class ViewHolder {
		@Bind(R.id.iv_merch_img)
		ImageView mIvImg;
		@Bind(R.id.tv_description)
		TextView mTvDescription;
		@Bind(R.id.tv_ingredient_name)
		TextView mTvName;
		@Bind(R.id.tv_price)
		TextView mTvPrice;
		@Bind(R.id.btn_operate_1)
		Button mBtnOperate1;
		@Bind(R.id.btn_operate_2)
		Button mBtnOperate2;
		@Bind(R.id.btn_operate_3)
		Button mBtnOperate3;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Creates the callback and GetNewInfos helper once and registers the callback with it; every
	 * request sent from ClickListener reports here.
	 */
	private void initHttpData() {
		if (null == httpRequestCallback) {
			httpRequestCallback = new OnHttpRequestCallback() {

				// Dismisses the loading dialog, removes the row whose switch request succeeded,
				// and shows the no-goods hint if the list became empty.
				@Override
				public void onSuccess(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					removeItem(curPosition);
					if (MerchListAdapter.this.getCount() <= 0 && mTvListInfoHint != null) {
						mTvListInfoHint.setVisibility(View.VISIBLE);
						mTvListInfoHint.setText("还没有商品信息");
					}
				}

				// On failure or error the row stays and obj's text is shown briefly.
				@Override
				public void onFailure(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
				}

				@Override
				public void onError(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
				}
			};
		}
		if (null == mGetInfos) {
			mGetInfos = new GetNewInfos();
		}
		mGetInfos.initlize(mContext, httpRequestCallback);
	}
	
	/**
	 * Dispatches on the clicked button's id. Every branch first requires
	 * AppConfig.getInstance().getMerch() to be nonzero; when it is 0, only the message
	 * 权限不足，请联系管理员增加权限 is shown.
	 */
	class ClickListener implements View.OnClickListener {
		private int position;

		public ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			RecommendInfo info = getItem(position);
			switch (v.getId()) {
			case R.id.btn_operate_1:
				if(AppConfig.getInstance().getMerch() == 0) {
					SysAlertDialog.showAutoHideDialog(mContext, "", "权限不足，请联系管理员增加权限", Toast.LENGTH_SHORT);
				} else {
					// curPosition is set before the request so that the success callback removes
					// this row.
					curPosition = position;
					mGetInfos.merchInfoSwitchOnline(info.getId());
				}
				break;
			case R.id.btn_operate_2:
				if(AppConfig.getInstance().getMerch() == 0) {
					SysAlertDialog.showAutoHideDialog(mContext, "", "权限不足，请联系管理员增加权限", Toast.LENGTH_SHORT);
				} else {
					// Opens the product editor with the full RecommendInfo.
					AddOrUpdateMerchanActivity.start(mContext, info);
				}
				break;
			case R.id.btn_operate_3:
				if(AppConfig.getInstance().getMerch() == 0) {
					SysAlertDialog.showAutoHideDialog(mContext, "", "权限不足，请联系管理员增加权限", Toast.LENGTH_SHORT);
				} else {
					// Opens image upload for this product's id with the title 编辑图文详情; the
					// remaining arguments are passed as given.
					ImageUploadActivity.start(mContext, "编辑图文详情", info.getId(), "", 2);
				}
				break;
			default:
				break;
			}
		}

	}
}
