/*
 * Either invites a new user or edits an existing user's rights, depending on whether a UserBean
 * extra was passed. initView sets up the form and builds the shared HTTP callback through
 * initHttpData, then asks the server for the rights list. The callback fills UserRightAdapter, and
 * each checkbox tap flips isAuth on its bean in place. onSubmitClick reads those flags by list
 * position and sends one update. A successful save returns RESULT_OK and closes the screen, while
 * memberId, info and adapter are shared across these steps.
 */
package com.lanrolor.hsc.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.UserBean;
import com.lanrolor.hsc.bean.user.UserRightBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.utils.Log;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;

public class AddOrEditRbacActivity extends BaseActivity{
	public static final String TAG = "AddOrEditRbacActivity";
	public static final String INFO = "info";
    @Bind(R.id.et_user_phone) ExtEditText mEtUserPhone;
    @Bind(R.id.ll_password) LinearLayout mLlPassword;
    @Bind(R.id.et_user_pass) ExtEditText mEtUserPass;

    /**
     * Starts the screen for a result, so the caller learns through RESULT_OK that a save
     * succeeded; passing a null info opens the invite form.
     */
    public static void start(Activity context, UserBean info) {
        Intent intent = new Intent(context, AddOrEditRbacActivity.class);
        intent.putExtra(INFO, info);
        context.startActivityForResult(intent, MyRequestCodeUtils.SUPPLIER_ADD_USER_SUCCESS);
    }

    @Bind(R.id.listview) ListView mLvRefreshList;
    @Bind(R.id.ll_list_Loading) LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint) TextView mTvListInfoHint;

	private GetNewInfos mGetInfos;
	private OnHttpRequestCallback httpRequestCallback;

	/**
	 * Stays an empty string when inviting, and is sent as-is to both userRight and
	 * userRightUpdate.
	 */
	private String memberId = "";
	private UserBean info;

	@Override
	public String getSimpleName() {
		return TAG;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_or_edit_rbac;
	}

	@Override
	protected void initView(View rootView) {
        ButterKnife.bind(this);

        // A non-null UserBean switches the screen into edit mode.
        info = (UserBean) getIntent().getSerializableExtra(INFO);
		String title = "邀请用户";
        if(info != null) {
        	title = "权限编辑";

			//编辑用户，不需要输入密码
			mLlPassword.setVisibility(View.GONE);
			
        	memberId = info.getMemberId();
			//真实账号
			mEtUserPhone.setText(info.getRealCd());
			mEtUserPhone.setEnabled(false);
			mEtUserPhone.setDrawable(false);
        }

        setTitle(title);
		setRightText("保存");

		// initHttpData must run before initLoadData, because it creates mGetInfos; without it, the
		// null check in initLoadData would silently skip the load.
		initHttpData();
		adapter = new UserRightAdapter(this);
		mLvRefreshList.setAdapter(adapter);

		//加载数据
		initLoadData();
	}

	private void initLoadData()
	{
		mLlListLoading.setVisibility(View.VISIBLE);
		mTvListInfoHint.setVisibility(View.GONE);
		//加载权限列表
		if(mGetInfos != null)
		{
			mGetInfos.userRight(memberId);
		}
	}

	//保存用户权限
    @OnClick(R.id.title_bar_right)
    public void onSubmitClick(View v) {
        // Checks run in order and only the first failing one shows a toast, so nothing is sent
        // until all of them pass.
        if(StringUtils.isEmpty(mEtUserPhone)) {
            toast("请输入帐号");
            mEtUserPhone.requestFocus();
        }else if(info == null && StringUtils.isEmpty(mEtUserPass)) {
			toast("请输入密码");
			mEtUserPass.requestFocus();
		}else if(adapter.getCount() < 8) {
			toast("权限列表未加载");
		} else {
            //真实手机号码
            String realCd = getStr(mEtUserPhone);

			//登录密码
			String memPwd = getStr(mEtUserPass);

			//数据源
			ArrayList<UserRightBean> list = adapter.getList();

			// Rights are read by fixed position, so the list needs at least eight entries in this
			// order; with fewer (still loading, or failed) nothing is sent. Each int isAuth becomes
			// text, e.g. 1 becomes "1".
			String isFilledSave = list.get(0).getIsAuth() + "";

			String isOpenSave = list.get(1).getIsAuth() + "";

			//配送区域设置中的编辑权限
			String isServiceAreaSave = list.get(2).getIsAuth() + "";

			//商品评论回复权限
			String isRateSave = list.get(3).getIsAuth() + "";

			//商品信息编辑权限
			String isGoodSave = list.get(4).getIsAuth() + "";

			//交易管理订单管理权限
			String isOrderSave = list.get(5).getIsAuth() + "";

			//收款权限
			String isReceivablesSave = list.get(6).getIsAuth() + "";

			//客户管理
			String isMemManageSave = list.get(7).getIsAuth() + "";


            // The argument order differs from the list order, e.g. isGoodSave from position 4 is
            // passed first, so keep both mappings in step when changing either.
            mGetInfos.userRightUpdate(realCd, memPwd, memberId,
                    isGoodSave, isOrderSave, isReceivablesSave, isOpenSave,
					isFilledSave, isServiceAreaSave, isRateSave, isMemManageSave);
        }
    }

	/**
	 * 网络请求回调处理
	 */
	private void initHttpData()
	{
		// The callback and GetNewInfos are created only once, but initlize is called on every
		// pass.
		if(httpRequestCallback == null)
		{
			httpRequestCallback = new OnHttpRequestCallback() {

				@Override
				public void onSuccess(String method, Object obj) {
					//关闭加载框
					SysAlertDialog.cancelLoadingDialog();

					// method names the request that finished, so one callback serves both the
					// load and the save.
					if(TextUtils.equals("userRight", method))
					{
						mLlListLoading.setVisibility(View.GONE);
						mTvListInfoHint.setVisibility(View.GONE);
						// Assumes the userRight result is an ArrayList of UserRightBean; any other
						// type fails at runtime where the list is used.
						ArrayList<UserRightBean> list = (ArrayList<UserRightBean>) obj;
						// Clearing before adding makes a reload replace the rows instead of
						// appending to them.
						adapter.clearAllItems();
						adapter.addAllInfos(list);

						if(adapter.getCount() <= 0){
							mLlListLoading.setVisibility(View.GONE);
							mTvListInfoHint.setVisibility(View.VISIBLE);
							mTvListInfoHint.setText("暂时没有信息");
						}
					}
					else if(TextUtils.equals("userRightUpdate", method))
					{
						toast("保存成功");
						// Reports success to the activity that called start.
						setResult(RESULT_OK);
						finish();
					}
				}

				@Override
				public void onFailure(String method, Object obj) {
					//关闭加载框
					SysAlertDialog.cancelLoadingDialog();

					if(TextUtils.equals("userRight", method))
					{
						mLlListLoading.setVisibility(View.GONE);
						mTvListInfoHint.setVisibility(View.VISIBLE);
						mTvListInfoHint.setText("获取信息失败");
					}
					else if(TextUtils.equals("userRightUpdate", method))
					{
						mLlListLoading.setVisibility(View.GONE);
						mTvListInfoHint.setVisibility(View.GONE);
						toast(obj.toString());
					}
				}

				// Runs for any request, including the save, and always shows the list's failure
				// hint text.
				@Override
				public void onError(String method, Object obj) {
					//关闭加载框
					SysAlertDialog.cancelLoadingDialog();
					mLlListLoading.setVisibility(View.GONE);
					mTvListInfoHint.setVisibility(View.VISIBLE);
					mTvListInfoHint.setText("获取信息失败，请点击重试");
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

	//数据
	UserRightAdapter adapter;
	/**
	 * Keeps the rights beans in load order; getList returns the live list, so the toggles made in
	 * getView are what onSubmitClick later reads.
	 */
	public class UserRightAdapter extends BaseAdapter {
		private ArrayList<UserRightBean> list = new ArrayList<UserRightBean>();
		private LayoutInflater inflater;

		public ArrayList<UserRightBean> getList()
		{
			return list;
		}

		public UserRightAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}


		public int getCount()
		{
			return list == null ? 0 : list.size();
		}

		public UserRightBean getItem(int position)
		{
			return list.get(position);
		}


		public long getItemId(int position) {
			return position;
		}

		/**
		 * 清空所有item
		 */
		public void clearAllItems() {
			// The adapter gets a brand-new list, so a list obtained earlier from getList no longer
			// follows it. No redraw happens here; addAllInfos triggers it.
			if (list != null) {
				list.clear();
				list = null;
			}

			list = new ArrayList<UserRightBean>();
		}

		/**
		 * 添加item
		 *
		 * @param infos
		 *            UserRightBean列表
		 */
		public void addAllInfos(ArrayList<UserRightBean> infos) {
			// A null result leaves the list empty but still refreshes the view.
			if (infos != null) {
				list.addAll(infos);
			}

			notifyDataSetChanged();
		}

		/**
		 * Caches a row's two views, and is stored as the row view's tag so recycled rows skip the
		 * lookup.
		 */
		class ViewHolder{

			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}

			@Bind(R.id.tv_auth_name) TextView mTvAuthName;
			@Bind(R.id.cb_isAuth) CheckBox mCbIsAuth;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means a new row must be inflated; otherwise a recycled row's
			// holder is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.user_right_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}

			Log.i("result","size:" + list.size());

			final UserRightBean info = getItem(position);

			//名称
			holder.mTvAuthName.setText(info.getName());

			//是否有权限
			int isAuth = info.getIsAuth();
			// Any nonzero isAuth shows as checked.
			holder.mCbIsAuth.setChecked(isAuth == 0 ? false : true);

			// The listener is replaced on every getView so it always targets this position's bean.
			// It flips 0 to 1 and any other value to 0 (so 2 becomes 0), then redraws so the
			// checkbox follows the bean.
			holder.mCbIsAuth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int isAuth = info.getIsAuth();
					info.setIsAuth(isAuth == 0 ? 1 : 0);
					notifyDataSetChanged();
				}
			});

			return convertView;
		}



	}
}
