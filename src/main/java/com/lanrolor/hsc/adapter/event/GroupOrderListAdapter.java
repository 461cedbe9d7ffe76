/*
 * Backs the list of orders placed in one group-buying event. Each row shows the deposit, the
 * recipient's phone and name, and the quantity. It also shows a status derived only from whether
 * the order has a balance order: "shipped" with the actual amount if it has one, "not shipped" in
 * red otherwise. Callers fill the list with addAllItems or addMessageInfoItem, and tapping a row
 * opens the order detail by id.
 */
package com.lanrolor.hsc.adapter.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.event.EventOrderDetailActivity;
import com.lanrolor.hsc.bean.AddressBean;
import com.lanrolor.hsc.bean.event.GroupOrderBean;
import com.lanrolor.hsc.bean.event.GroupOrderPayBean;

import java.util.ArrayList;

public class GroupOrderListAdapter extends BaseAdapter {
	private HttpImageFetcher m_imageThumbnail;
	private int flag = 0;
	Activity mContext;
	LayoutInflater inflater;
	ArrayList<GroupOrderBean> list;
	/**
	 * Each row is inflated from group_order_item.
	 */
	int layoutId = R.layout.group_order_item;

	public GroupOrderListAdapter(Activity context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		this.list = new ArrayList<GroupOrderBean>();
		initImageFetcher();
	}

	private void initImageFetcher() // 推荐图片获取操作对象
	{
		// Same thumbnail cache settings as the event list: 10% of memory, 160x160 images, img_def
		// while loading.
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext, "http_photo_thumbnails");
		cacheParams.setMemCacheSizePercent(0.1f);

		m_imageThumbnail = new HttpImageFetcher(mContext, 160, 160);
		m_imageThumbnail.setLoadingImage(R.drawable.img_def);
		m_imageThumbnail.addImageCache(mContext, cacheParams);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public GroupOrderBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Passing notify as false lets several batches be added with a single refresh.
	 */
	public void addAllItems(ArrayList<GroupOrderBean> infos, boolean notify) {
		list.addAll(infos);
		if (notify)
			notifyDataSetChanged();
	}

	public void addMessageInfoItem(GroupOrderBean info, boolean notify) {

		list.add(info);
		if (notify)
			notifyDataSetChanged();
	}

	/**
	 * Does not notify, so the view shows stale rows until the caller refreshes.
	 */
	public void clearAllItems() {
		if (list != null) {
			list.clear();
			list = null;
		}
		list = new ArrayList<GroupOrderBean>();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final GroupOrderBean info = getItem(position);
		// The balance order decides the shipping status below, and the address supplies the phone
		// and recipient.
		GroupOrderPayBean balanceOrder = info.getBalanceOrder();
		AddressBean orderAddr = info.getOrderAddr();
		if (info != null) {
			holder.mTvDeposit.setText(info.getPrePay() + "元");
			holder.mTvTephone.setText(orderAddr.getPhone());
			holder.mTvRecipient.setText(orderAddr.getRecipient());
			String name = "";
			// With no balance order the real-amount line is hidden. Both branches set visibility
			// and colour so that recycled rows are fully reset.
			if (balanceOrder == null) {
				name = "未发货";
				holder.mLlRealAmount.setVisibility(View.GONE);
				holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.dark_red));
			} else {
				name = "已发货";
				holder.mLlRealAmount.setVisibility(View.VISIBLE);
				holder.mTvRealAmount.setText(info.getRealAmount() + "元");
				holder.mTvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
			}
			holder.mTvStatus.setText(name);
			holder.mTvNumber.setText(info.getNum());
		}

		// The listener captures this row's bean and opens its detail by id.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventOrderDetailActivity.start(mContext, info.getId());
			}
		});
		return convertView;
	}

	/**
	 * Static, holding only the bound views of one row, kept in the row's tag.
	 */
	public static class ViewHolder {
		@Bind(R.id.tv_deposit)
		TextView mTvDeposit;
		@Bind(R.id.tv_status)
		TextView mTvStatus;
		@Bind(R.id.tv_number)
		TextView mTvNumber;
		@Bind(R.id.tv_telphone)
		TextView mTvTephone;
		@Bind(R.id.tv_recipient)
		TextView mTvRecipient;
		@Bind(R.id.ll_realAmount)
		LinearLayout mLlRealAmount;
		@Bind(R.id.tv_realAmount)
		TextView mTvRealAmount;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
