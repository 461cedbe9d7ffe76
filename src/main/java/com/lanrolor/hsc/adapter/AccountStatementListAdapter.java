/*
 * Fills the bill list: each row shows a bill's number, date, customer, total and balance, and
 * unpaid bills get a pay button. The constructor sets up one GetNewInfos request helper with one
 * shared callback. A tap on a pay button stores that row's bill in currentBill, shows a loading
 * dialog and sends the pay request by bill id. On success the callback marks currentBill as "paid"
 * and redraws, so that row loses its button; failures only show the returned message.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.DayAccountTotalBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.utils.DataUtils;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;

/**
 * 帐单列表适配器
 */
@SuppressLint("InflateParams")
public class AccountStatementListAdapter extends BaseAdapter {
   
	private LayoutInflater inflater;
	private ArrayList<DayAccountTotalBean> list;
	private Activity mContext;
	
	/**
	 * The bill whose pay button was tapped last; it stays null until a tap, and onSuccess marks
	 * this bill as paid, wherever the list holds it by then.
	 */
	private DayAccountTotalBean currentBill;
	private GetNewInfos mGetInfos;
	private OnHttpRequestCallback httpRequestCallback;//请求回调
	   
	public AccountStatementListAdapter(Activity context){
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<DayAccountTotalBean>();
		
		// Done in the constructor so that the request helper and its callback exist before any row
		// can be tapped.
		initHttpData();
	}
	
	@Override
	public int getCount() {
		return ( list != null) ? list.size() : 0;
	}

	@Override
	public DayAccountTotalBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are removed.
		return position;
	}
	
	/**
	 * 批量添加项
	 * @param infos
	 * @param flag 是否刷新界面
	 */
	public void addAllItems(ArrayList<DayAccountTotalBean> infos,boolean flag){
		list.addAll(infos);
		if(flag){
			notifyDataSetChanged(); 
		}
	} 
	
	/**
	 * 添加一个消息体
	 * @param bean
	 * @param flag 是否刷新界面
	 */
	public void addMessageInfoItem(DayAccountTotalBean bean,boolean flag){
		list.add(bean);
		if(flag){
			notifyDataSetChanged(); 
		}
	} 
	
	/**
	 * 移除的项
	 * @param position
	 */
	public void removeItem(int position){ 
		// The guard only skips empty lists. A position outside 0..size-1 on a non-empty list still
		// makes remove throw, and the redraw below runs either way.
		if(null != list && list.size() > 0){
			list.remove(position); 
		}
		notifyDataSetChanged(); 
	}
	
	/**
	 * 清除所有列表项
	 */
	public void clearAllItems(){
		if( null!= list){
			list.clear();
			list = null;
		}
		// A fresh empty list takes the old one's place. No redraw is requested, so the screen
		// keeps showing the old rows until a later notify.
		list = new ArrayList<DayAccountTotalBean>();
	}
	
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when no recycled one is passed in, and its holder is kept in
		// the view's tag.
		if (view == null) {
			view = inflater.inflate(R.layout.account_statement_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
 	     
		final DayAccountTotalBean info = getItem(position);
		if(info != null){
			holder.mTvOrderNo.setText(info.getBillNo());
			holder.mTvDate.setText(DateTimeUtils.getYMDdate(info.getCreateTime()));
			holder.mTvCompName.setText(info.getCustNM());
			// Total and balance arrive as text and go through Float.parseFloat, so each must be
			// numeric; null or other text throws before DataUtils.getDecimal can format it.
			holder.mTvTotalMoney.setText(DataUtils.getDecimal(Float.parseFloat(info.getTotal())));
			holder.mTvPaidMoney.setText(DataUtils.getDecimal(Float.parseFloat(info.getBalance())));
			// The pay button is shown just for unpaid bills; any status other than "paid" and "no"
			// leaves the row as a new one is, with no label and no button.
			if(TextUtils.equals("paid", info.getPayStatus())){
				holder.mTvIsPay.setText("已支付");
				holder.mBtnOperate_1.setVisibility(View.GONE);
			}else if(TextUtils.equals("no", info.getPayStatus())){
				holder.mTvIsPay.setText("未付款");
				holder.mBtnOperate_1.setVisibility(View.VISIBLE);
				// A fresh listener is set on each bind because the recycled button may have
				// belonged to another bill.
				holder.mBtnOperate_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Remembered so the shared success callback knows which bill to mark paid;
						// the loading dialog keeps other taps off until the reply.
						currentBill = info;
						SysAlertDialog.showLoadingDialog(mContext, "正在提交");
						mGetInfos.memberSoldBill2Paid(info.getId()); 
					}
				}); 
			}else{
				holder.mTvIsPay.setText("");
				holder.mBtnOperate_1.setVisibility(View.GONE);
			}
		}
		
		return view;
	}
	
	/**
	 * 初始化网络请求
	 */
	private void initHttpData() {
		if (httpRequestCallback == null) {
			// One callback serves every row, so it reads the bill from currentBill rather than
			// from its arguments.
			httpRequestCallback = new OnHttpRequestCallback() {
				@Override
				public void onSuccess(String type, Object result) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", "支付成功", Toast.LENGTH_SHORT);
					// For example, a tap on pay for a bill with status "no" sets currentBill to
					// that bill. On success its status becomes "paid", and the redraw below runs
					// getView again, which now shows "已支付" and hides the button.
					currentBill.setPayStatus("paid");
					AccountStatementListAdapter.this.notifyDataSetChanged();
				}

				@Override
				public void onFailure(String type, Object result) {
					// The bill's status is left untouched here, so its pay button stays for
					// another try.
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", result.toString(), Toast.LENGTH_SHORT);
				}

				@Override
				public void onError(String type, Object result) {
					SysAlertDialog.cancelLoadingDialog();
					SysAlertDialog.showAutoHideDialog(mContext, "", result.toString(), Toast.LENGTH_SHORT);
				}
			};
		}

		if (mGetInfos == null) {
			mGetInfos = new GetNewInfos();
		}
		mGetInfos.initlize(mContext, httpRequestCallback);
	}
	
	public static class ViewHolder {
		@Bind(R.id.etv_comp_name)
		TextView mTvCompName; 
		@Bind(R.id.tv_date)
		TextView mTvDate; 
		@Bind(R.id.etv_order_no)
		TextView mTvOrderNo; 
		@Bind(R.id.etv_total_money)
		TextView mTvTotalMoney; 
		@Bind(R.id.etv_paid_money)
		TextView mTvPaidMoney; 
		@Bind(R.id.etv_ispay)
		TextView mTvIsPay; 
		@Bind(R.id.btn_operate_1)
		Button mBtnOperate_1; 
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	} 
}
