/*
 * Shows administrators a pull-to-refresh list of users and lets them open the add-user screen.
 * initView checks login and admin status, binds views, builds the list request with its callback
 * and starts the first load; pulling down reloads, pulling up asks the request object for the next
 * page. Results come back through OnListInfoItemLoadListener: onGetPageStart resets the shared
 * list, onGetItem appends to it, and onGetPageFinish moves it into the adapter and decides whether
 * pull-up stays enabled. m_bListViewRefreshing keeps a second load from starting while one is in
 * flight, and the page-finish, finish and error callbacks all clear it.
 */
package com.lanrolor.hsc.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.UserListAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.UserBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

/**
 * 用户管理
 *
 */
public class RbacActivity extends BaseActivity {

    /**
     * Returned by getSimpleName as this screen's name.
     */
    public static final String TAG = "RbacActivity";
    /**
     * 用户列表
     */
    @Bind(R.id.lv_refresh_list)
    PullToRefreshListView mLvRefreshList;
    /**
     * 列表加载中
     */
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    /**
     * 列表加载提示文本
     */
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;
    /**
     * 是否正在刷新
     */
    private boolean m_bListViewRefreshing;
    /**
     * 网络请求,用户列表
     */
    private GetListInfos mGetListInfo;

    /**
     * 列表项加载回调callback
     */
    private OnListInfoItemLoadListener mThemeInfosItemLoadListener;

    /**
     * 用户列表 Adapter
     */
    UserListAdapter adapter;

    /**
     * pull 拉刷新
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        // Goes through loadOrderItems(true), which either starts a reload or, if one is already
        // running, just closes this pull's indicator.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadOrderItems(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up only asks for another page when no load is in flight; nextPage returning
            // false is treated as no pages left, so the user gets a toast.
            if (!m_bListViewRefreshing) {
                if (!mGetListInfo.nextPage())
                    Toast.makeText(RbacActivity.this,"当前信息加载完毕!",Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Holds the users of the page being received; onGetPageStart creates or empties it and
     * onGetItem fills it, so onGetItem relies on onGetPageStart having run first.
     */
    private ArrayList<UserBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rbac;
    }

    @Override
    protected void initView(View rootView) {
        UserUtils.getInstance().userIsLogin(this);
        // finish only schedules the activity to close, so the rest of initView still runs for a
        // non-admin user.
        isAuth();
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        setTitle(title);
        // Must come before loadOrderItems below, which needs mGetListInfo to exist to start a
        // request.
        initHttpListData();
        // The loading view stays visible until one of the listener callbacks hides it.
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        mLvRefreshList.setOnRefreshListener(refreshListener2);
        adapter = new UserListAdapter(this);
        mLvRefreshList.setAdapter(adapter);
        if (UserUtils.getInstance().userIsLogin()) {
            loadOrderItems(true);
        }
    }

    public void isAuth() {
        // Any nonzero value counts as admin.
        boolean isAdamin = AppConfig.getInstance().getIsAdamin() != 0;
        if (!isAdamin) {
            toast("你不是管理员");
            finish();
        }
    }

    @OnClick(R.id.ll_add_user)
    public void onAddUserClick(View v) {
        AddOrEditRbacActivity.start(this,null);
    }

    /**
     * 刷新当前页面元素（） *
     */
    public void loadOrderItems(boolean ptr) {

        // With ptr false the load is not started directly: after 500 ms any running refresh is
        // closed and setRefreshing shows the header and reports a refresh to refreshListener2,
        // which calls back here with ptr true.
        if (ptr == false) { // 主动刷新
            mLvRefreshList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLvRefreshList.isRefreshing()) {
                        mLvRefreshList.onRefreshComplete();
                    }
                    mLvRefreshList.setRefreshing();
                }
            }, 500);
        } else {
            // A load is already running, so this pull only gets its indicator closed on a later UI
            // pass instead of starting a second request.
            if (m_bListViewRefreshing == true) {
                mLvRefreshList.post(new Runnable() {
                    @Override
                    public void run() {
                        mLvRefreshList.onRefreshComplete();
                    }
                });
            } else { // load items
                // Set before the request starts so pulls that arrive during it are turned away
                // above.
                m_bListViewRefreshing = true;
                if (mGetListInfo != null) {
                    mGetListInfo.startUserList(false);
                }
            }
        }
    }

    /**
     * 用户列表的callBack接口
     */
    private void initHttpListData() {
        // The listener and request object are created once and reused on every later call.
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onGetItem(Object item) {
                    UserBean userItem = (UserBean) item;
                    list.add(userItem);
                }

                @Override
                public void onGetPageStart() {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Emptied so the list holds only the page now being received, not the previous
                    // one.
                    if (list.size() > 0) {
                        list.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean bFirstPage) {
                    m_bListViewRefreshing = false;// 请求结束,刷新结束
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    if (adapter != null) {
                        // A first-page result replaces the adapter's items; later pages are added
                        // after the existing ones.
                        if (bFirstPage)
                            adapter.clearAllItems();
                        if (list != null)
                            adapter.addAllItems(list, true);
                        // Pull-up stays enabled only while the total shown reaches the page size:
                        // with page size 20, a first page of 20 users gives BOTH, 12 users gives
                        // PULL_FROM_START; 20 then 5 more gives 25 and stays BOTH, leaving
                        // nextPage to report the end.
                        mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                        // Count is checked after the items are added, so the empty hint only shows
                        // when no page has brought any user.
                        if (adapter.getCount() <= 0) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("暂时没有用户");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Same cleanup as a page finish, without touching the adapter.
                    m_bListViewRefreshing = false;// 请求结束,刷新结束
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
                    // A result of 0 from checkNetworkInfo is taken as no network, which gets the
                    // pull-down hint; anything else gets the no-content text.
                    if (Utils.checkNetworkInfo(getApplicationContext()) == 0) {
                        mTvListInfoHint.setText(getApplicationContext().getString(R.string.not_network_pull_down_hint));
                    } else {
                        mTvListInfoHint.setText(getApplicationContext().getString(R.string.not_content));
                    }
                }
            };

        }
        if (mGetListInfo == null) {
            mGetListInfo = new GetListInfos();
        }
        //初始化请求
        mGetListInfo.initlize(this, mThemeInfosItemLoadListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Back from login: still logged out closes the screen, otherwise admin status is
            // checked again and the list reloaded.
            case MyRequestCodeUtils.LOGIN_REQUEST:
                if (data == null) return;
                Boolean isLogin = UserUtils.getInstance().userIsLogin();
                if (!isLogin) {
                    finish();
                } else {
                    isAuth();
                    loadOrderItems(true);
                }
                break;
            // A user was added, so the list is reloaded to include it.
            case MyRequestCodeUtils.SUPPLIER_ADD_USER_SUCCESS:
                loadOrderItems(true);
                break;
            default:
                break;
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
