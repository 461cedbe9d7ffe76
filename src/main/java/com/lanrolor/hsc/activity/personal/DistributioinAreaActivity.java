/*
 * Lets the signed-in member choose the delivery areas they serve and save that choice. initView
 * checks login and permission and builds the shared HTTP callback. It then starts DataThread,
 * which parses the local area file off the main thread and signals dataHandler. The handler asks
 * the server for the member's saved areas, and the success callback marks the matching CityJson
 * entries selected before passing them to the adapter. Saving sends "0" when select-all is
 * checked, or otherwise the adapter's selected ids.
 */
package com.lanrolor.hsc.activity.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.SpecialtySubSelectAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.CityJson;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.AppJsonFileReader;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DistributioinAreaActivity extends BaseActivity {
	public static final String TAG = "DistributioinAreaActivity";
	/**
	 * The local file name handed to AppJsonFileReader.getJson for the area tree.
	 */
	private static final String fileName = "serviceArea.json";
	
	@Bind(R.id.lv_specialty) ListView mLvpecialty;
	@Bind(R.id.cb_all) public CheckBox mCbAll;

	public CheckBox getmCbAll(){
		return mCbAll;
	}

	private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;
    private SpecialtySubSelectAdapter adapter;

    @Bind(R.id.ll_list_Loading) 
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint) 
    TextView mTvListInfoHint;
	
	@Override
	public String getSimpleName() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_distribution_area;
	}

	@Override
	protected void initView(View rootView) {
		
		UserUtils.getInstance().userIsLogin(this);
		
		// If permission is missing, finish only schedules closing, so the rest of initView still
		// runs.
		isAuth();
		
		ButterKnife.bind(this);	
		initHttpData();
		String title = getIntent().getStringExtra("title");
		setTitle(title);
		
		mLlListLoading.setVisibility(View.VISIBLE);
		mTvListInfoHint.setVisibility(View.GONE);
		
		// The thread can start before the adapter exists, because its result comes back through
		// dataHandler on the main thread, which runs only after initView returns.
		new DataThread().start();

		adapter = new SpecialtySubSelectAdapter(this);
		mLvpecialty.setAdapter(adapter);

		setRightText("保存");
	}
	
	public void isAuth()
	{
		//判断权限
		if(AppConfig.getInstance().getArea() == 0)
		{
			toast("权限不足，请联系管理员增加权限");
			finish();
		}
	}
	
	@OnClick(R.id.title_bar_right)
	public void onSubmitClick(View v)
	{		
		String serviceArea;
		// Select-all is sent as "0", which is the same value the list callback treats as every
		// area.
		if(mCbAll.isChecked())
		{
			serviceArea = "0";
		}
		else
		{
			serviceArea = adapter.getSelectAreaId();
		}
			
		if(TextUtils.isEmpty(serviceArea))
		{
			toast("请选择配送区域");
		}
		else
		{
			SysAlertDialog.showLoadingDialog(this, "正在保存...");
			mGetInfos.memberServiceAreaUpdate(serviceArea);
		}
	}


	@SuppressLint("HandlerLeak")
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			//如果已经登录
			if(UserUtils.getInstance().userIsLogin()) {

				//加载已经签约的配送区域
				mGetInfos.memberServiceAreaList();
			}
		};
	};
	
	@OnClick(R.id.cb_all)
	public void checkAll(View v){
		// By the time this runs the click has already toggled the checkbox, so its new state is
		// passed on.
		adapter.toggleCheckAll(mCbAll.isChecked());
	}

	
	//配送区域数据
	private ArrayList<CityJson> data;
		
	//内部类 由于开启线程进行数据处理任务
	class DataThread extends Thread{
		
		@Override
		public void run() {	
			//读取本地区域数据
			String jsonStr = AppJsonFileReader.getJson(getBaseContext(),fileName);
			data = AppJsonFileReader.setListData(jsonStr);
			//设置数据
			dataHandler.sendMessage(dataHandler.obtainMessage());
		}
	}
	
    /**
     * 网络请求回调处理
     */
    private void initHttpData()
    {    
		if(httpRequestCallback == null)
		{
			httpRequestCallback = new OnHttpRequestCallback() {
				
				@Override
				public void onSuccess(String method, Object obj) {
					//关闭加载框
					SysAlertDialog.cancelLoadingDialog();								
					
					if(TextUtils.equals("memberServiceAreaList", method))
					{
						mLlListLoading.setVisibility(View.GONE);
						mTvListInfoHint.setVisibility(View.GONE);
						JSONArray jArray = (JSONArray) obj;
						// With no parsed data, the loading row is hidden and nothing is added to
						// the list.
						if(data != null){
							for(int i = 0 ; i < jArray.length() ; i ++){
								try {
									String id = jArray.get(i).toString();	
									// The id "0" selects every top-level entry and every
									// sub-entry.
									if(TextUtils.equals("0", id))
									{
										
										mCbAll.setChecked(true);
										for(int j = 0 ; j < data.size() ; j ++){
											CityJson item = data.get(j);
											data.get(j).setSelect(true);
											for(int k = 0 ; k < item.getSubInfoList().size() ; k ++){
												data.get(j).getSubInfoList().get(k).setSelect(true);
											}
										}
									}
									else
									{
										for(int j = 0 ; j < data.size() ; j ++){
											CityJson item = data.get(j);
											// A top-level match selects only that entry and does
											// not scan its sub-entries; otherwise each sub-entry
											// whose id matches is selected.
											if(id.equals(item.getId())){
												data.get(j).setSelect(true);
											}else{
												for(int k = 0 ; k < item.getSubInfoList().size() ; k ++){
													CityJson info = item.getSubInfoList().get(k);
													if(id.equals(info.getId())){
														data.get(j).getSubInfoList().get(k).setSelect(true);
													}
												}
											}
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// The same list, with its select flags now set, is handed to the
							// adapter.
							adapter.addAllItems(data);
						}
					}
					else if(TextUtils.equals("memberServiceAreaUpdate", method))
					{
						// Shows the server's message and closes the screen without setting a
						// result.
						toast(obj.toString());
						finish();
						return;
					}
					
				}
				
				@Override
				public void onFailure(String method, Object obj) {					
					
					// For either request this only closes the dialog and shows the message; the
					// list's loading row keeps its current visibility.
					SysAlertDialog.cancelLoadingDialog();									
					
					toast(obj.toString());
				}
				
				@Override
				public void onError(String method, Object obj) {
					
					SysAlertDialog.cancelLoadingDialog();									
					
					toast(obj.toString());
				}
			};
		}
		
		if(mGetInfos == null)
		{
			mGetInfos = new GetNewInfos();
		}
		
		//初始化请求数据
		mGetInfos.initlize(this, httpRequestCallback);
    }
    
    /**
     * After a successful login it checks the login and the permission again, then loads the saved
     * areas.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	if(resultCode == RESULT_OK)
    	{
	    	switch (requestCode) {
			case MyRequestCodeUtils.LOGIN_REQUEST:
				if(data != null)
				{
					//如果没有登录，退出
					if(!UserUtils.getInstance().userIsLogin())
					{
						finish();
						return;
					}
					
					// isAuth may call finish, but the reload below still runs.
					isAuth();
					
		        	//登录成功，加载已经签约的配送区域
					mGetInfos.memberServiceAreaList();
				}
				break;

			default:
				break;
			}
    	}
    }
    
}
