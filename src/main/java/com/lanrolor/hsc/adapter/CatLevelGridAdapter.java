/*
 * Fills a grid of first-level entries, each with an icon, a label and an optional count badge.
 * addAllItems swaps in a new set of entries, and getView binds one row and sets a click listener
 * on it. A click opens the activity whose class name the entry holds, passing its label, id and
 * remarks. When an entry has no class name, the click shows a short notice instead.
 */
package com.lanrolor.hsc.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.MeFragmentInfo;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class CatLevelGridAdapter extends BaseAdapter {
   
	private LayoutInflater inflater;
	private List<MeFragmentInfo> list;
	private Activity mContext;
	   
	public CatLevelGridAdapter(Activity context){
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		list = new ArrayList<MeFragmentInfo>();
	}
	
	@Override
	public int getCount() {
		return ( list != null) ? list.size() : 0;
	}

	@Override
	public MeFragmentInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 批量添加项
	 * @param infos
	 * @param flag 是否刷新界面
	 */
	public void addAllItems(ArrayList<MeFragmentInfo> infos,boolean flag){
		// Replaces rather than appends: with 3 entries held and 2 passed in, the grid ends up with
		// just those 2.
		if(list != null && list.size() > 0){
			list.clear();
		}
		list.addAll(infos);
		if(flag){
			notifyDataSetChanged(); 
		}
	}
	
	/**
	 * 清除所有列表项
	 */
	public void clearAllItems(){
		if( null!= list){
			list.clear();
			list = null;
		}
		// No redraw is requested here; the next addAllItems with flag true shows the change.
		list = new ArrayList<MeFragmentInfo>();
	}
	
	
 	@Override
	@SuppressLint("InflateParams")
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.cat_level1_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
    	 
		final MeFragmentInfo info = getItem(position);
		
		holder.mTvText.setText(info.getOperateText());
		holder.mIvImg.setImageDrawable(info.getOperateIcon());
		// The badge is hidden for an empty count or "0"; a count of "5" shows the badge with the
		// text "5".
		if(TextUtils.isEmpty(info.getStatusNum()) || "0".equals(info.getStatusNum())){ 
			holder.mTvNumHint.setVisibility(View.GONE);
		}else{
			holder.mTvNumHint.setVisibility(View.VISIBLE);
			holder.mTvNumHint.setText(info.getStatusNum());
		}
		
		// Set again on each bind so that a recycled row opens the entry it now shows.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				onClickEvent(info);
			}
		});
		
		return view;
	}
 	
 	
 	/**
 	 * 点击1级标签后的事件处理
 	 * @param info
 	 */
	private void onClickEvent(MeFragmentInfo info) {
		if (!StringUtils.isEmpty(info.getTargetIntent())) {
			Intent intent = getIntent(mContext, info.getTargetIntent());
			intent.putExtra("title", info.getOperateText());
			intent.putExtra("index", info.getId());
			intent.putExtra("step", info.getRemarks());
			// The request code lets the hosting activity recognise this result in its
			// onActivityResult.
			mContext.startActivityForResult(intent, MyRequestCodeUtils.SUPPLIER_SAVE_SUCCESS); 
		}else{
			SysAlertDialog.showAutoHideDialog(mContext, "", "开发中...", Toast.LENGTH_SHORT);
		}
	}
	
	 
	/**
	 * 根据传入的类名获取到意图 ;
	 * @param context 上下文 
	 * @param className 类名
	 * @return	意图
	 */
	public Intent getIntent(Context context, String className){
		Intent intent = new Intent();
		// setClassName pairs the name with the context's package, so it must be the full class
		// name of an activity declared in this app's manifest, or starting it fails.
		intent.setClassName(context, className);
		return intent;
	}
	
	public class ViewHolder {
		@Bind(R.id.tv_text)
		TextView mTvText;
		@Bind(R.id.iv_icon)
		ImageView mIvImg;
		@Bind(R.id.tv_num_hint)
		TextView mTvNumHint;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	} 
}
