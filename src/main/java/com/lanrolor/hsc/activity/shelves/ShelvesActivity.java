/*
 * Shows a pull-to-refresh list of merchandise, filtered by an online or offline tab and an
 * optional search text, and fetched page by page through GetListInfos. initView checks login and
 * the merch permission, binds the views, and wires the tab group and the search box to reload from
 * the first page. It then registers one listener with GetListInfos and finally selects the
 * starting tab, which starts the first load when the user is logged in. The listener gathers each
 * page's items in mRecommendList between onGetPageStart and onGetPageFinish, then hands them to
 * MerchListAdapter, while m_bListViewRefreshing keeps loadMerchItems from starting overlapping
 * fetches.
 */
package com.lanrolor.hsc.activity.shelves;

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
import com.lanrolor.hsc.adapter.MerchListAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.merch.RecommendInfo;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.MyRadioGroup;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

public class ShelvesActivity extends BaseActivity {

    public static final String TAG = "ShelvesActivity";
    EditText mEditText;
    @Bind(R.id.lv_refresh_list)
    PullToRefreshListView mLvRefreshList;
    @Bind(R.id.rg_tab)
    MyRadioGroup mRgTab;
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;
    /**
     * Search text sent with every fetch; null until the user first submits a search, then kept for
     * later reloads and tab switches.
     */
    private String mSearch;
    /**
     * Index of the checked tab, seeded from the intent extra "index" with default 0; 0 selects
     * online items, 1 offline ones.
     */
    private int mCurrentPosition;

    private MerchListAdapter adapter;

    private GetListInfos mGetListInfo;
    private OnListInfoItemLoadListener mThemeInfosItemLoadListener;
    /**
     * String "true" or "false" passed to startGetMerchInfoList; only setTabSelection sets it, and
     * an index other than 0 or 1 leaves the previous value.
     */
    private String isOnline;
    /**
     * Buffer for the page being received: emptied in onGetPageStart, filled by onGetItem, and
     * appended to the adapter in onGetPageFinish.
     */
    private ArrayList<RecommendInfo> mRecommendList;
    /**
     * Set to true when a fetch starts and cleared in onGetPageFinish, onFinish and onError. While
     * it is true, pull-up paging and repeated reloads do nothing.
     */
    private boolean m_bListViewRefreshing;

    /**
     * Pull down restarts from the first page; pull up requests the next page unless a fetch is
     * already running.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadMerchItems(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            //后一页
            if (!m_bListViewRefreshing) {
                // nextPage does not set m_bListViewRefreshing itself; a false result is reported
                // with a toast saying all information has loaded.
                boolean bRet = mGetListInfo.nextPage();
                if (!bRet) {
                    Toast.makeText(ShelvesActivity.this,
                            "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shelves;
    }

    @Override
    protected void initView(View rootView) {
        // 判断用户状态
        UserUtils.getInstance().userIsLogin(this);
        // When the merch permission is 0 this finishes the activity, but finish only schedules the
        // close, so the rest of initView still runs.
        isAuth();

        // Must run before any bound field is used below; it fills mLvRefreshList, mRgTab,
        // mLlListLoading and mTvListInfoHint through the generated binder.
        ButterKnife.bind(this);

        mCurrentPosition = getIntent().getIntExtra("index", 0);
        mRgTab.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup rg, int checkedId) {
                // Converts the checked button's id into its position among the group's children,
                // so a tap goes through the same path as the initial selection.
                setTabSelection(rg.indexOfChild(findViewById(checkedId)));
            }
        });
        mEditText = setSearchEdit();
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Accepts the keyboard's search action or an Enter key; event is null for plain
                // editor actions, hence the check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Keeping the text in mSearch lets later pulls and tab changes reuse the same
                    // filter.
                    mSearch = getStr(v);
                    loadMerchItems(true);
                    handled = true;
                }
                return handled;
            }
        });

        // 初始化
        initHttpListData();
        // 默认显示正在加载页面
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        // 初始化下拉刷新
        mLvRefreshList.setOnRefreshListener(refreshListener2);
        // The adapter has to exist before setTabSelection below, which calls adapter.setFlag, and
        // before the first onGetPageFinish arrives.
        adapter = new MerchListAdapter(this);
        // 空数据提醒
        adapter.setmTvListInfoHint(mTvListInfoHint);
        mLvRefreshList.setAdapter(adapter);

        if (mRecommendList != null) {
            mRecommendList = new ArrayList<RecommendInfo>();
        }
        setTabSelection(mCurrentPosition);
    }

    private void isAuth() {
        if (AppConfig.getInstance().getMerch() == 0) {
            toast("权限不足，请联系管理员增加权限");
            this.finish();
        }
    }

    /**
     * 保存选中的Tab页
     *
     * @param index
     */
    private void setTabSelection(int index) {
        mCurrentPosition = index;
        ((RadioButton) mRgTab.getChildAt(index)).setChecked(true);
        // Example: index 0 gives adapter flag 1 and isOnline "true"; index 1 gives flag 2 and
        // "false".
        if (mCurrentPosition == 0) {
            adapter.setFlag(1);
            isOnline = "true";
        } else if (mCurrentPosition == 1) {
            adapter.setFlag(2);
            isOnline = "false";
        }
        if (UserUtils.getInstance().userIsLogin())
            loadMerchItems(true);
    }

    /**
     * 加载数据
     *
     * @param ptr
     */
    public void loadMerchItems(boolean ptr) {
        // With ptr false the list is put into its refreshing state after 500 ms, first completing
        // any refresh already shown; with ptr true a first-page fetch starts at once unless one is
        // running.
        if (!ptr) {
            mLvRefreshList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLvRefreshList.isRefreshing()) {
                        //如果正在刷新，则关闭刷新状态
                        mLvRefreshList.onRefreshComplete();
                    }//直接设置为刷新状态
                    mLvRefreshList.setRefreshing();
                }
            }, 500);
        } else {
            // A repeat call while fetching only dismisses the pull indicator, posted to the list's
            // queue rather than called directly.
            if (m_bListViewRefreshing) {
                //避免重复刷新
                mLvRefreshList.post(new Runnable() {
                    @Override
                    public void run() {
                        mLvRefreshList.onRefreshComplete();
                    }
                });
            } else {
                m_bListViewRefreshing = true;
                if (mGetListInfo != null) {
                    // The first argument is false on this path; isOnline and mSearch carry the
                    // current tab and search text.
                    mGetListInfo.startGetMerchInfoList(false, isOnline, mSearch);
                }
            }
        }
    }

    private void initHttpListData() {
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onGetItem(Object item) {
                    // 加入列表
                    RecommendInfo recommendItem = (RecommendInfo) item;
                    mRecommendList.add(recommendItem);
                }

                @Override
                public void onGetPageStart() {
                    // Creates the buffer on first use and empties it so each page holds only its
                    // own items.
                    if (mRecommendList == null)
                        mRecommendList = new ArrayList<RecommendInfo>();
                    // 清空列表
                    if (mRecommendList.size() > 0)
                        mRecommendList.clear();
                }

                @Override
                public void onGetPageFinish(boolean bFirstPage) {
                    // The flag and indicator are reset before the adapter check, so the early
                    // return below still lets the next load run.
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();

                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    if (adapter == null)
                        return;

                    // A first page replaces the adapter's rows; later pages are appended after the
                    // existing ones.
                    if (bFirstPage) {
                        adapter.clearAllItems();
                    }

                    if (mRecommendList != null) {
                        adapter.addAllItems(mRecommendList, true);
                    }

                    // 第一页刷新成功后，更新上拉选项方向
                    if (adapter.getCount() >= mGetListInfo.getPageSize()) {
                        mLvRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        mLvRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }

                    // 数据检测
                    if (adapter.getCount() <= 0) {
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("还没有商品信息");
                    }
                }

                @Override
                public void onFinish() {
                    // Resets the same loading state as onGetPageFinish but leaves the adapter's
                    // rows untouched.
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();

                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                }

                @Override
                public void onError(boolean bFirstPage, String status, String failInfo) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    // A result of 0 from checkNetworkInfo selects the no-network pull-down hint;
                    // any other value shows the no-content text.
                    int netWorkState = Utils.checkNetworkInfo(ShelvesActivity.this);
                    if (netWorkState == 0) {
                        mTvListInfoHint.setText(
                                getString(R.string.not_network_pull_down_hint));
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
        // 返回成功
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK results reach this switch; unlisted request codes are ignored.
            switch (requestCode) {
                // 登录
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    // A login result without data is ignored; if the user is still not logged in
                    // the screen closes, otherwise the permission check repeats and the list
                    // reloads.
                    if (data != null) {
                        // 判断用户状态并更新用户信息
                        if (!UserUtils.getInstance().userIsLogin()) {
                            finish();
                            return;
                        }
                        isAuth();
                        loadMerchItems(true);
                    }
                    break;
                case MyRequestCodeUtils.SUPPLIER_SAVE_SUCCESS:
                    loadMerchItems(true);
                    break;

            }
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
