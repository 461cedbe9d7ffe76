/*
 * Shows a paged, pull-to-refresh list of group-buying events, filtered by a three-tab step and a
 * search box. Tab selection, search submit, pull-down and a returned login result can each start a
 * load through loadEventItems, which asks the shared GetListInfos for the current step and search
 * text. The loader answers through the listener built in initHttpListData: a page start empties
 * the buffer mEventList, each item is appended to it, a page finish pushes the buffer into the
 * adapter and sets the paging mode, and an error shows a hint. m_bListViewRefreshing is shared by
 * these paths so that requests don't overlap.
 */
package com.lanrolor.hsc.activity.event;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.event.EventListAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.event.EventBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.MyRadioGroup;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

//团购活动列表
public class GroupShoppingListActivity extends BaseActivity {

	public static final String TAG = "GroupShoppingListActivity";

	@Bind(R.id.lv_refresh_list) PullToRefreshListView mLvRefreshList;
	@Bind(R.id.rg_tab) MyRadioGroup mRgTab;
	@Bind(R.id.ll_list_Loading) LinearLayout mLlListLoading;
	@Bind(R.id.tv_list_info_hint) TextView mTvListInfoHint;

	EditText mEditText;

	private int mCurrentPosition;
	private GetListInfos mGetListInfo;
	private EventListAdapter adapter;
	private OnListInfoItemLoadListener mThemeInfosItemLoadListener;
	private ArrayList<EventBean> mEventList;
	private String mSearch = "";
	private String mStep;

	/**
	 * Set when a list request starts and cleared when a page or the whole load finishes or fails.
	 * While it is set, pull-up paging is ignored and a second pull-down only ends the spinner.
	 */
	private boolean m_bListViewRefreshing;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_group_shopping_list;
	}

	@Override
	public String getSimpleName() {
		return TAG;
	}

	@Override
	protected void initView(View rootView) {
		UserUtils.getInstance().userIsLogin(this);
		ButterKnife.bind(this);
		// The "index" extra picks the starting tab, and 0 (the "online" step) is used when it is
		// absent.
		mCurrentPosition = getIntent().getIntExtra("index",0);

		// Turns the checked button id into its child position, so the tab order in the layout maps
		// to step indexes 0 to 2.
		mRgTab.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(MyRadioGroup myRadioGroup, int i) {
				setTabSelection(myRadioGroup.indexOfChild(findViewById(i)));
			}
		});

		mEditText = setSearchEdit();
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts the keyboard's search action, or a hardware Enter key for which event is
				// non-null, and returns true to consume it.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				{
					mSearch = getStr(v);
					loadEventItems(true);
					return true;
				}
				return false;
			}
		});

		// Creates the loader and its listener before setTabSelection below starts the first load,
		// which needs mGetListInfo.
		initHttpListData();
		// The loading panel stays up until the first page finish, finish or error callback hides
		// it.
		mLlListLoading.setVisibility(View.VISIBLE);
		mTvListInfoHint.setVisibility(View.GONE);
		mLvRefreshList.setOnRefreshListener(refreshListener2);

		adapter = new EventListAdapter(this);
		adapter.setType(1);
		adapter.setmTvListInfoHint(mTvListInfoHint);
		mLvRefreshList.setAdapter(adapter);

		if (mEventList != null){
			mEventList = new ArrayList<EventBean>();
		}

		setTabSelection(mCurrentPosition);

	}

	//刷新监听
	private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		// A pull-down always goes through loadEventItems(true), so a pull during a running request
		// only ends the spinner.
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			loadEventItems(true);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			// Asks for the next page only when no request is in flight, and a false result from
			// nextPage is shown as a toast saying everything has loaded.
			if (!m_bListViewRefreshing) {
				if (!mGetListInfo.nextPage())
					Toast.makeText(GroupShoppingListActivity.this, "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	//选择标题时修改数据
	private void setTabSelection(int index)
	{
		mCurrentPosition = index;
		((RadioButton) mRgTab.getChildAt(index)).setChecked(true);
		// Any index other than 0 to 2 leaves mStep at its previous value.
		switch (mCurrentPosition){
			case 0:
				mStep = "online";
				break;
			case 1:
				mStep = "getready";
				break;
			case 2:
				mStep = "over";
				break;
		}
		// The list loads only for a logged-in user, so otherwise it stays empty until the login
		// result comes back.
		if (UserUtils.getInstance().userIsLogin())
			loadEventItems(true);
	}

	public void loadEventItems(boolean ptr) {
		// With ptr false, after 500 ms any running spinner is ended and the list is set refreshing
		// again, and no request is sent from here.
		if (!ptr) {
			mLvRefreshList.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mLvRefreshList.isRefreshing())
						mLvRefreshList.onRefreshComplete();
					mLvRefreshList.setRefreshing();
				}

			}, 500);
		} else {
			// With ptr true, a load that is already running only ends the spinner on the next UI
			// pass, and otherwise the flag is set before the first page is requested with the
			// current mStep and mSearch.
			if (m_bListViewRefreshing) {
				mLvRefreshList.post(new Runnable() {

					@Override
					public void run() {
						mLvRefreshList.onRefreshComplete();
					}
				});
			} else {
				m_bListViewRefreshing = true;
				if (mGetListInfo != null) {
					mGetListInfo.startGetGroupShoppingList(false, mStep, mSearch);
				}
			}
		}
	}

	/**
	 * The listener and loader are built only once because of the null checks, while initlize runs
	 * again on every call.
	 */
	private void initHttpListData() {
		if (mThemeInfosItemLoadListener == null) {
			mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {

				@Override
				public void onStart() {
				}

				// 获取到一条数据
				@Override
				public void onGetItem(Object item) {
					// Assumes the loader delivers EventBean items, and relies on onGetPageStart
					// having already created mEventList.
					EventBean eventItem = (EventBean) item;
					mEventList.add(eventItem);
				}

				@Override
				public void onGetPageStart() {
					// The buffer holds only the current page: it is created lazily and emptied at
					// each page start, then reused.
					if (mEventList == null) {
						mEventList = new ArrayList<EventBean>();
					}
					if (mEventList.size() > 0) {
						mEventList.clear();
					}
				}

				// 获取完一页数据
				@Override
				public void onGetPageFinish(boolean bFirstPage) {
					m_bListViewRefreshing = false;
					mLvRefreshList.onRefreshComplete();
					mLlListLoading.setVisibility(View.GONE);
					mTvListInfoHint.setVisibility(View.GONE);
					if (adapter != null) {
						// The first page replaces the adapter's contents, while later pages are
						// appended to it.
						if (bFirstPage) {
							adapter.clearAllItems();
						}
						if (mEventList != null) {
							adapter.addAllItems(mEventList, true);
						}
						// Compares the adapter's total count, not the page's, with the page size:
						// with a page size of 10, 10 items allow pull-up (BOTH) and 7 items allow
						// pull-down only.
						mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH
								: PullToRefreshBase.Mode.PULL_FROM_START);
						// After any page finish, an empty adapter shows the "no events yet" hint.
						if (adapter.getCount() <= 0) {
							mTvListInfoHint.setVisibility(View.VISIBLE);
							mTvListInfoHint.setText("还没有活动信息");
						}
					}
				}

				// 获取完成
				@Override
				public void onFinish() {
					// Resets the same flag and views as a page finish but leaves the adapter
					// untouched.
					m_bListViewRefreshing = false;
					mLvRefreshList.onRefreshComplete();
					mLlListLoading.setVisibility(View.GONE);
					mTvListInfoHint.setVisibility(View.GONE);
				}

				// 请求网络出错时的回调
				@Override
				public void onError(boolean bFirstPage, String status, String failInfo) {
					m_bListViewRefreshing = false;
					mLvRefreshList.onRefreshComplete();
					mLlListLoading.setVisibility(View.GONE);
					mTvListInfoHint.setVisibility(View.VISIBLE);
					// A checkNetworkInfo result of 0 selects the no-network pull-down hint, and
					// any other value selects the no-content text.
					if (Utils.checkNetworkInfo(GroupShoppingListActivity.this) == 0) {
						mTvListInfoHint.setText(getString(R.string.not_network_pull_down_hint));
					} else {
						mTvListInfoHint.setText(getString(R.string.not_content));
					}
				}
			};
		}

		if (mGetListInfo == null) {
			mGetListInfo = new GetListInfos();
		}
		mGetListInfo.initlize(this, mThemeInfosItemLoadListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results matter: a login result that has data reloads when the user is now
		// logged in and otherwise closes the screen, and request code 126 always reloads.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case MyRequestCodeUtils.LOGIN_REQUEST: {
					if (data != null) {
						if (UserUtils.getInstance().userIsLogin()) {
							loadEventItems(true);
						} else {
							finish();
						}
					}
					break;
				}
				case 126: {
					loadEventItems(true);
					break;
				}
			}
		}
	}
}
