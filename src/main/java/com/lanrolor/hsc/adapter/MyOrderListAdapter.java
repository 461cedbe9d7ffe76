/*
 * Shows a list of orders, each row with its details, a nested list of its goods, and up to two
 * action buttons whose labels depend on the order's step. getView fills a row from a
 * ShoppingCarInfoBean and gives the row its own ShoppingCarMerchAdapter. ClickListener sends the
 * next step request through the GetNewInfos set up in initHttpData, or offers to phone the
 * recipient. The one shared callback handles every reply. It removes the clicked row on success,
 * and after an accept it offers to ship at once. curPosition and orderNo carry the clicked row
 * from the click to the reply, so a reply always applies to the most recent click.
 */
package com.lanrolor.hsc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.route.RouteNavActivity;
import com.lanrolor.hsc.bean.merch.RecommendInfo;
import com.lanrolor.hsc.bean.merch.ShoppingCarInfoBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.utils.DataUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;

/**
 * 我的订单
 */
@SuppressLint("InflateParams")
public class MyOrderListAdapter extends BaseAdapter {
	private Activity mContext;
	private LayoutInflater inflater;
	private ArrayList<ShoppingCarInfoBean> list;
	private HttpImageFetcher m_imageThumbnail;

	ShoppingCarMerchAdapter adapter;

	int groupPosition;

	private GetNewInfos mGetInfos;
	private OnHttpRequestCallback httpRequestCallback;
	private String orderNo;
	
	private int curPosition;
	
	double latitude, longitude;
	
	
	/**
	 * The HTTP client is set up before the image fetcher, and the list starts empty, so getCount
	 * is 0 until items are added.
	 */
	public MyOrderListAdapter(Activity context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<ShoppingCarInfoBean>();
		
		initHttpData();
		initImageFetcher();
	}

	/**
	 * Rows get 160x160 thumbnails. The cache name is the same one that PagerImageAdapter uses, and
	 * img_def is shown while an image loads.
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
		// list is never null after construction or clearAllItems, so the guard only matters in
		// theory.
		return (list != null) ? list.size() : 0;
	}

	@Override
	public ShoppingCarInfoBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * When next is false nothing is redrawn, so the caller must call notifyDataSetChanged after
	 * its last batch.
	 */
	public void addAllItems(ArrayList<ShoppingCarInfoBean> infos, boolean next) {
		list.addAll(infos);
		if (next)
			notifyDataSetChanged();
	}

	public void addMessageInfoItem(ShoppingCarInfoBean themeInfo, boolean next) {
		list.add(themeInfo);
		if (next)
			notifyDataSetChanged();
	}

	/**
	 * Only the list's size is checked, so position must lie between 0 and size-1, or
	 * ArrayList.remove throws. The list is redrawn even when nothing was removed.
	 */
	public void removeItem(int position) {
		if (list != null && list.size() > 0) {
			list.remove(position);
		}
		notifyDataSetChanged();
	}

	/**
	 * Swaps in a new empty list but does not notify, so the caller must refresh the view itself.
	 */
	public void clearAllItems() {
		if (list != null) {
			list.clear();
			list = null;
		}
		list = new ArrayList<ShoppingCarInfoBean>();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_order_group_item, null,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Listeners are set again on every call because a recycled convertView still carries the
		// ClickListener of the row it showed before.
		holder.mBtnOperate_1.setOnClickListener(new ClickListener(position));
		holder.mBtnOperate_2.setOnClickListener(new ClickListener(position));

		final ShoppingCarInfoBean info = getItem(position);
		
		// Resets the navigation icon that a cancelled row may have removed from this recycled
		// view. Setting a click listener also makes the view clickable again, which undoes
		// setClickable(false).
		holder.mTvAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.navigation, 0);
		holder.mTvAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Captures this row's info, so tapping the address opens route navigation to that
				// order's address.
				RouteNavActivity.start(mContext, info.getAddress());
			}
		});
		
		if (info != null) {
			holder.mTvOrderNo.setText(info.getOrderNo());
			holder.mOrderNumAndPrice.setText(info.getTotal()+"元");
			holder.mTvOrderTime.setText(info.getCreateTime());
			holder.mTvReceipt
					.setText(info.getRecipient() + "\t\t\t"
							+ info.getPhone());
			holder.mTvAddress.setText(info.getAddress());
			holder.mTvOrderMsg.setText(info.getOrderDesc());
			
			// Step decides the buttons. "submit" shows both, labelled accept and reject; "accept"
			// shows one, labelled ship; "cacel" hides both and turns off address navigation; any
			// other step, such as "expressOK", hides both.
			String step = info.getStep();
			holder.mBtnOperate_1.setVisibility(View.VISIBLE);
			if (step.equals("submit")) {// 已经进入第二步（下单之后）
				holder.mBtnOperate_2.setVisibility(View.VISIBLE);
				holder.mBtnOperate_1.setText("受理");
				holder.mBtnOperate_2.setText("不受理");
			} else if (step.equals("accept")) { // 第三个步骤
				holder.mBtnOperate_2.setVisibility(View.GONE);
				holder.mBtnOperate_1.setText("发货");
			} else if (step.equals("cacel")) { // 已经取消
				holder.mBtnOperate_1.setVisibility(View.GONE);
				holder.mBtnOperate_2.setVisibility(View.GONE);
				holder.mTvAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.mTvAddress.setClickable(false);
			} else {
				holder.mBtnOperate_1.setVisibility(View.GONE);
				holder.mBtnOperate_2.setVisibility(View.GONE);
			}
			
			// Each bind makes a fresh goods adapter, and the field adapter only holds the one made
			// last.
			adapter = new ShoppingCarMerchAdapter();
			ArrayList<RecommendInfo> merchList = info.getMerchInfoList();
			if (merchList != null) {
				adapter.addAllItems(merchList);
				holder.mMerchListView.setAdapter(adapter);
				// _totalNum is an int, so each += truncates its float sum. For quantities "2" and
				// "1.5" at prices "10" and "4", the count becomes 3 (3.5 cut down) and the price
				// becomes 26. An empty goods list leaves the count at 0 and totalPrice as "".
				int _totalNum = 0;
				float _totalPrice = 0;
				String totalPrice = "";
				for (RecommendInfo infos : merchList) {
					_totalNum += Float.valueOf(infos.getNum());
					_totalPrice += Float.valueOf(infos.getNum())
							* Float.valueOf(infos.getPrice());
					totalPrice = "￥" + DataUtils.getDecimal(_totalPrice) + "元";
				}
				// When the goods list exists, this overwrites the getTotal text set above. The
				// format string takes the count and the price text, and Html.fromHtml lets the
				// resource contain markup.
				holder.mOrderNumAndPrice.setText(Html.fromHtml(String.format(
						mContext.getResources().getString(R.string.total_num_and_price_txt),
						String.valueOf(_totalNum), totalPrice)));
			}
		}
		return convertView;
	}

	/**
	 * 获取已选中的ClassId
	 */
	public String getCheckedClassId() {
		// Joins, with commas, the ids of checked goods inside checked orders, then cuts the
		// trailing comma. For example, ids 5 and 9 give "5,9", and no checked goods gives "".
		String selectClassIdList = "";
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked()) {
				ArrayList<RecommendInfo> merchList = list.get(i)
						.getMerchInfoList();

				for (int j = 0; j < merchList.size(); j++) {
					if (merchList.get(j).isChecked()) {
						selectClassIdList += merchList.get(j).getId() + ",";
					}
				}
			}
		}
		if (!TextUtils.isEmpty(selectClassIdList))
			selectClassIdList = selectClassIdList.substring(0,
					selectClassIdList.length() - 1);
		return selectClassIdList;
	}

	/**
	 * Inner, not static, so it uses the outer inflater, mContext and the shared thumbnail fetcher.
	 */
	class ShoppingCarMerchAdapter extends BaseAdapter {
		ArrayList<RecommendInfo> mMerchList = new ArrayList<RecommendInfo>();

		public ShoppingCarMerchAdapter() {
			mMerchList = new ArrayList<RecommendInfo>();
		}

		@Override
		public int getCount() {
			return (mMerchList != null) ? mMerchList.size() : 0;
		}

		@Override
		public RecommendInfo getItem(int position) {
			return mMerchList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Appends rather than replaces, and redraws straight away.
		 */
		public void addAllItems(ArrayList<RecommendInfo> infos) {
			if (mMerchList == null) {
				mMerchList = new ArrayList<RecommendInfo>();
			}
			mMerchList.addAll(infos);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.order_merch_item, null,
						false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			RecommendInfo info = getItem(position);
			if (info != null) {

				holder.mTvName.setText(info.getName());
				holder.mTvGrade.setText(info.getGrade());
				holder.mTvPackSize.setText(info.getPackSize());
				holder.mTvPrice.setText(String.format(mContext.getResources().getString(R.string.ingredient_price),
						info.getPrice(), info.getUnitName()));
				// An empty URL gets the default drawable directly; otherwise the fetcher loads
				// into the view, replacing whatever a recycled row showed.
				String imgUrl = info.getHeadURL();
				if (!TextUtils.isEmpty(imgUrl))
					m_imageThumbnail.loadImage(imgUrl, holder.mIvImg);
				else
					holder.mIvImg
							.setImageResource(R.drawable.img_def);

				// The quantity appears as "x" followed by the raw num string, for example "x2".
				holder.mTvNum.setText("x"+info.getNum());
			}
			return convertView;
		}

		/**
		 * ButterKnife.bind fills these fields through the matching ViewBinder class.
		 */
		public class ViewHolder {
			@Bind(R.id.iv_ingredient_img)
			ImageView mIvImg;
			@Bind(R.id.tv_ingredient_name)
			TextView mTvName;
			@Bind(R.id.tv_ingredient_grade)
			TextView mTvGrade;
			@Bind(R.id.tv_pack_size)
			TextView mTvPackSize;
			@Bind(R.id.tv_price)
			TextView mTvPrice;
			@Bind(R.id.tv_num)
			TextView mTvNum;

			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	public static class ViewHolder {
		@Bind(R.id.merch_listview)
		ListView mMerchListView;
		@Bind(R.id.tv_order_num_and_price)
		TextView mOrderNumAndPrice;
		@Bind(R.id.tv_order_no)
		TextView mTvOrderNo;
		@Bind(R.id.tv_order_time)
		TextView mTvOrderTime;
		@Bind(R.id.tv_receipt)
		TextView mTvReceipt;
		@Bind(R.id.tv_address)
		TextView mTvAddress;
		@Bind(R.id.tv_order_msg)
		TextView mTvOrderMsg;
		@Bind(R.id.btn_operate_1)
		Button mBtnOperate_1;
		@Bind(R.id.btn_operate_2)
		Button mBtnOperate_2;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * One class serves both buttons. It keeps the position given when the row was bound and tells
	 * the buttons apart by view id.
	 */
	class ClickListener implements View.OnClickListener {
		private int position;

		public ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			final ShoppingCarInfoBean info = getItem(position);

			switch (v.getId()) {
			case R.id.btn_operate_1: // 受理、发货
				// Saved so that onSuccess can remove this row. orderNo is saved only for "submit",
				// because only an accept leads on to the follow-up ship dialog.
				curPosition = position;
				String step = info.getStep();

				if (step.equals("submit")) {
					orderNo = info.getOrderNo();
					mGetInfos.orderStep2Accept(info.getOrderNo());
				} else if (step.equals("accept")) {
					mGetInfos.orderStep2Express(info.getOrderNo());
				} else if (step.equals("expressOK")) {
					mGetInfos.orderStep2Finish(info.getOrderNo());
				}
				break;
			// Asks for confirmation, then starts ACTION_CALL to the recipient's phone, which
			// Android allows only with the CALL_PHONE permission.
			case R.id.btn_operate_2: // 不受理
				SysAlertDialog.showAlertDialog(mContext,
						"温馨提示",
						"你正在拨打：" + info.getPhone() + "取消订单，是否继续？",
						"确认", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent(
										Intent.ACTION_CALL, Uri
												.parse("tel:"
														+ info.getPhone()));
								mContext.startActivity(intent);

							}
						}, "取消", null);
				break;

			}

		}
	}



	/**
	 * 初始化HTTP数据
	 */
	private void initHttpData() {

		// Built once and handed to GetNewInfos. Every request reports back here with its method
		// name, which picks the branch.
		if (httpRequestCallback == null) {
			httpRequestCallback = new OnHttpRequestCallback() {
				@Override
				public void onSuccess(String method, Object result) {
					SysAlertDialog.cancelLoadingDialog();
					// Example: accepting row 3 sets curPosition to 3. On success this dialog opens
					// and row 3 is removed below. Choosing ship sets curPosition to -1, so the
					// later ship reply removes nothing more.
					if (GetNewInfos.ORDER_STEP2ACCEPT.equals(method)) {
						SysAlertDialog.showAlertDialog(mContext, "温馨提示", "已经受理成功，当前商品是否需要现在发货？",
								"发货", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										curPosition = -1;
										mGetInfos.orderStep2Express(orderNo);
									}
								}, "取消", null);
					} else if (GetNewInfos.ORDER_STEP2EXPRESS.equals(method)) {
						SysAlertDialog.showAutoHideDialog(mContext, "", "发货成功", Toast.LENGTH_SHORT);
					} else if(GetNewInfos.ORDER_STEP2FINISH.equals(method)){
						SysAlertDialog.showAutoHideDialog(mContext, "", "收款成功", Toast.LENGTH_SHORT);
					}
					// Skipped only after the ship dialog has set curPosition to -1.
					if(curPosition > -1)
						removeItem(curPosition);
				}

				@Override
				public void onFailure(String method, Object result) {
					// Failure and error both close the loading dialog and show the result text, so
					// result must not be null.
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", result.toString(), Toast.LENGTH_SHORT);
				}

				@Override
				public void onError(String method, Object result) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", result.toString(), Toast.LENGTH_SHORT);
				}
			};
		}

		if (mGetInfos == null)
			mGetInfos = new GetNewInfos();
		mGetInfos.initlize(mContext, httpRequestCallback);
	}
}
