/*
 * Backs a list of group-buying events in one of two display modes chosen by type. In mode 1 each
 * row gets an action button whose label, style and tag depend on the event's step, result and
 * refund state. In mode 2 each row shows a price breakdown and a step icon instead. Tapping the
 * button stores the row in curPosition and sends one of three requests through mGetInfos. The
 * shared callback then removes that row after a publish, or asks the hosting
 * GroupShoppingListActivity to reload after a hand-over or refund, and shows an auto-hiding dialog
 * on failure or error.
 */
package com.lanrolor.hsc.adapter.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.cache.HttpImageFetcher;
import com.lanrolor.cache.ImageCache;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.event.EventDetailActivity;
import com.lanrolor.hsc.activity.event.EventOrderListActivity;
import com.lanrolor.hsc.activity.event.GroupShoppingListActivity;
import com.lanrolor.hsc.bean.event.EventBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.DataUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class EventListAdapter extends BaseAdapter {
	/**
	 * Optional empty-list hint, shown only when a successful publish removes the last row; while
	 * null, that step is skipped.
	 */
	TextView mTvListInfoHint;;
	private GetNewInfos mGetInfos;
	private OnHttpRequestCallback httpRequestCallback;
	private HttpImageFetcher m_imageThumbnail;
	private List<EventBean> list;
	private Activity mContext;
	private LayoutInflater inflater;
	/**
	 * Set when the action button is tapped and read later by the request callback to find the row
	 * to remove; -1 until the first tap.
	 */
	private int curPosition = -1;		// 当前点击的位置
	/**
	 * 1 selects the action-button layout and 2 the price layout; any other value, including the
	 * default 0, runs neither branch in getView.
	 */
	private int type;
	
	public void setType(int type) {
		this.type = type;
	}

	public void setmTvListInfoHint(TextView mTvListInfoHint) {
		this.mTvListInfoHint = mTvListInfoHint;
	}
	
	/**
	 * The success path for hand-over and refund casts mContext to GroupShoppingListActivity, so
	 * those requests expect that activity as host.
	 */
	public EventListAdapter(Activity mContext) {
		this.mContext = mContext;
		this.inflater = LayoutInflater.from(mContext);
		this.list = new ArrayList<EventBean>();
		initImageFetcher();
		initHttpData();
	}

	private void initImageFetcher() // 推荐图片获取操作对象
	{
		// Thumbnails share a cache named "http_photo_thumbnails" whose memory part is capped at
		// 10% of the available memory.
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(mContext, "http_photo_thumbnails");
		cacheParams.setMemCacheSizePercent(0.1f);

		// Images are fetched at 160x160, with img_def shown while a load is pending.
		m_imageThumbnail = new HttpImageFetcher(mContext, 160, 160);
		m_imageThumbnail.setLoadingImage(R.drawable.img_def);
		m_imageThumbnail.addImageCache(mContext, cacheParams);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public EventBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Passing notify as false lets a caller add several batches and refresh the view once.
	 */
	public void addAllItems(ArrayList<EventBean> infos, boolean notify) {
		list.addAll(infos);
		if (notify)
			notifyDataSetChanged();
	}

	public void addMessageInfoItem(EventBean info, boolean notify) {
		list.add(info);
		if (notify)
			notifyDataSetChanged();
	}

	/**
	 * No notifyDataSetChanged here, so the view keeps the old rows until the caller refreshes it,
	 * for example through addAllItems(..., true).
	 */
	public void clearAllItems() {
		if (list != null) {
			list.clear();
			list = null;
		}
		list = new ArrayList<EventBean>();
	}

	/**
	 * 从活动列表中移除指定位置的活动
	 */
	public void removeItem(int position) {
		// Only an empty list is guarded; a position outside the list makes list.remove throw.
		if (list != null && list.size() > 0) {
			list.remove(position);
		}

		this.notifyDataSetChanged();
	}

	// 下边是ViewHolder标准写法
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.event_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Runs on every bind so each image is one third of the display width, rounded; a
		// 1080-pixel width gives 360.
		setImageHeight(holder.mIvImg);
		final EventBean info = getItem(position);
		if (info != null) {
			holder.mTvTitle.setText(info.getTitle());
			
			String imgUrl = info.getHeadImgURL();
			if (!TextUtils.isEmpty(imgUrl)) {
				m_imageThumbnail.loadImage(imgUrl, holder.mIvImg);
			} else {
				holder.mIvImg.setImageResource(R.drawable.img_def);
			}
		}

		// A recycled row may still carry white text from an action state, so the colour is reset
		// before the state is chosen.
		holder.mBtnOperate1.setTextColor(Color.parseColor("#2b2b2b"));
		if (type == 1) {
			holder.mTvOrderProgress.setVisibility(View.GONE);
			String name = "";
			int drawBg = 0;
			// The button tag carries the action for ClickListener: 1 hand over, 2 publish, 3
			// refund; 0 (a state without an action, or a recycled row) does nothing.
			holder.mBtnOperate1.setTag(0);
			// An event still in preparation gets the publish action, tag 2.
			if (TextUtils.equals(info.getStep(), "getready")) {
				holder.mBtnOperate1.setTag(2);
				holder.mBtnOperate1.setTextColor(Color.WHITE);
				drawBg = R.drawable.rect_primary_corner;
				name = "发布";
			} else if (TextUtils.equals(info.getStep(), "online")) {
				holder.mBtnOperate1.setVisibility(View.GONE);
				holder.mTvOrderProgress.setVisibility(View.VISIBLE);
				holder.mTvOrderProgress.setText("已有" + info.getPersonNum() + "人定购" + info.getOrderNum() + info.getUnitName());
				// Both counts arrive as strings and must parse as decimal integers, or parseInt
				// throws NumberFormatException.
				if (Integer.parseInt(info.getOrderNum()) >= Integer.parseInt(info.getMinNum())) {
					holder.mBtnOperate1.setVisibility(View.VISIBLE);
					holder.mBtnOperate1.setTag(1);
					holder.mBtnOperate1.setTextColor(Color.WHITE);
					drawBg = R.drawable.rect_primary_corner;
					name = "满团结束";
				}
			} else if (TextUtils.equals(info.getStep(), "over")) {  // 活动结束
				String result = info.getResult();
				String personNum = info.getPersonNum();
				String refundStatus = info.getRefundStatus();
				if (TextUtils.equals("success", result)) {  // 活动成功
					name = "活动成功";
					drawBg = R.color.half_gray_trans;
				} else if (TextUtils.equals("fail", result)) {
					if (TextUtils.equals("0", personNum)) {  // 活动流拍
						name = "活动失败";
						drawBg = R.color.half_gray_trans;						
					} else if (TextUtils.equals("waiting", refundStatus)) {
						name = "退款处理中";
						drawBg = R.color.half_gray_trans;
					} else if (TextUtils.equals("over", refundStatus)) {
						name = "退款成功";
						drawBg = R.color.half_gray_trans;
					} else {						
						holder.mBtnOperate1.setTag(3);
						holder.mBtnOperate1.setTextColor(Color.WHITE);
						drawBg = R.drawable.rect_primary_corner;
						name = "发起退款";
					}
				}
			}
			// An empty name hides the button. This covers online below the minimum, an unknown
			// step, and an over step whose result is neither "success" nor "fail".
			holder.mBtnOperate1.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
			// A drawBg of 0 removes the background, which keeps a recycled row from showing an old
			// style.
			holder.mBtnOperate1.setBackgroundResource(drawBg);
			holder.mBtnOperate1.setText(name);
			holder.mLlPriceMsg.setVisibility(View.GONE);
			// Tapping the order-progress text opens the order list for this event.
			holder.mTvOrderProgress.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					EventOrderListActivity.start(mContext, info);
				}
			});
		} else if (type == 2) {
			holder.mBtnOperate1.setVisibility(View.GONE);
			holder.mLlPriceMsg.setVisibility(View.VISIBLE);
			// Mode 2 formats deposit, balance and total with DataUtils.getDecimal and hides the
			// action button.
			holder.mTvPrice_1.setText("定金：" + DataUtils.getDecimal(info.getPaidPre()));
			holder.mTvPrice_2.setText("尾款：" + DataUtils.getDecimal(info.getPaidBalance()));
			holder.mTvPrice_3.setText("合计：" + DataUtils.getDecimal(info.getPaidTotal()));
			holder.mIvStep.setVisibility(View.VISIBLE);
			String step = info.getStep();
			if (TextUtils.equals("over", step)) {
				holder.mIvStep.setImageResource(R.drawable.icon_step_over);
			} else if (TextUtils.equals("online", step)) {
				holder.mIvStep.setImageResource(R.drawable.icon_step_online);
			}			
		}
		// A new listener is attached on each bind so that a recycled button refers to the position
		// it now shows.
		holder.mBtnOperate1.setOnClickListener(new ClickListener(position));
		// A row tap opens the event detail in mode 1 and the event's order list in mode 2. The
		// item is fetched again at click time.
		convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				EventBean info = getItem(position);
				if (type == 1) {
					EventDetailActivity.start(mContext, info);
				} else if (type == 2) {
					EventOrderListActivity.start(mContext, info);
				}
			}
		});
		return convertView;
	}

	/**
	 * Views are bound once per inflated row and kept in the row's tag for reuse.
	 */
	public class ViewHolder {
		@Bind(R.id.iv_event) ImageView mIvImg; 
		@Bind(R.id.iv_step) ImageView mIvStep; 
		@Bind(R.id.tv_title) TextView mTvTitle; 
		@Bind(R.id.tv_order_progress) TextView mTvOrderProgress; 
		@Bind(R.id.btn_operate_1) Button mBtnOperate1; 
		@Bind(R.id.ll_price_msg) LinearLayout mLlPriceMsg; 
		@Bind(R.id.tv_price_1) TextView mTvPrice_1; 
		@Bind(R.id.tv_price_2) TextView mTvPrice_2; 
		@Bind(R.id.tv_price_3) TextView mTvPrice_3; 
		
		public ViewHolder(View convertView) {
			ButterKnife.bind(this, convertView);
		}
		
	}

	/**
	 * The cast requires the image's parent to be a RelativeLayout.
	 */
	public void setImageHeight(ImageView mIvImg) {
		RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mIvImg.getLayoutParams();
		linearParams.height = (int) (UserUtils.displayWidth * 1 / 3 + 0.5f);
		mIvImg.setLayoutParams(linearParams);
	}

	/**
	 * The action is taken from the tag that getView put on the button, so a tag of 0 sends
	 * nothing.
	 */
	class ClickListener implements View.OnClickListener {
		private int position;
		public ClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			EventBean info = getItem(position);
			switch (v.getId()) {			
			case R.id.btn_operate_1: {  // 操作
				// The row is stored before the request so the asynchronous success callback knows
				// which row it concerns.
				curPosition = position;
				int flag = (Integer) v.getTag();
				switch (flag) {
				case 1:  // 满团结束
					mGetInfos.groupShoppingHandOver(info.getId());
					break;
				case 2:  // 发布
					mGetInfos.groupShoppingOnline(info.getId());
					break;
				case 3:  // 退款
					mGetInfos.groupShoppingRefund(info.getId());
					break;

				default:
					break;
				}
				break;
			}
			}
		}
	}

	/**
	 * 初始化网络数据
	 */
	private void initHttpData() {
		// The callback and request object are created only once, and the callback's method names
		// match the three request calls.
		if (httpRequestCallback == null) {
			httpRequestCallback = new OnHttpRequestCallback() {

				@Override
				public void onSuccess(String method, Object obj) {
					// Each of the three outcomes dismisses the loading dialog first.
					SysAlertDialog.cancelLoadingDialog();
					if (TextUtils.equals("groupShoppingOnline", method)) {
						// A published event is removed from this list, and if that empties the
						// list the hint text is shown.
						removeItem(curPosition);
						if (getCount() <= 0 && mTvListInfoHint != null) {
							mTvListInfoHint.setVisibility(View.VISIBLE);
							mTvListInfoHint.setText("还没有活动信息");
						}
					} else if (TextUtils.equals("groupShoppingHandOver", method) 
							|| TextUtils.equals("groupShoppingRefund", method)) {
						((GroupShoppingListActivity)mContext).loadEventItems(true);
					}
				}

				@Override
				public void onFailure(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					// The message comes from obj.toString(), shown with an empty title.
					SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
				}

				@Override
				public void onError(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", obj.toString(), Toast.LENGTH_SHORT);
				}

			};
		}

		if (mGetInfos == null) {
			mGetInfos = new GetNewInfos();
		}
		mGetInfos.initlize(mContext, httpRequestCallback);
	}

}
