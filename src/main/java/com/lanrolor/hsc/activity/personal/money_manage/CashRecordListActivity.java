/*
 * Shows the user's cash-withdrawal records in a pull-to-refresh list that loads page by page.
 * initView binds the views, builds the paging helper and its listener, then requests the first
 * page through loadOrderItems. The listener needs onGetPageStart to prepare mOrderList before
 * onGetItem appends to it; onGetPageFinish then moves the buffered page into the adapter.
 * m_bListViewRefreshing is set when a request starts and cleared by the three ending callbacks, so
 * a pull-down during a pending request sends no second request.
 */
package com.lanrolor.hsc.activity.personal.money_manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.AccountCashAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.AccountCashBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

/**
 * 提现记录
 **/

public class CashRecordListActivity extends BaseActivity {
    public static final String TAG = "CashRecordListActivity";
    /***********************views*****************************/
    //刷新控件
    @Bind(R.id.lv_refresh_list)
    PullToRefreshListView mLvRefreshList;
    //添加数据加载
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    /**
     * Hint text, shown only when the list ends up empty or a load fails, and hidden while loading.
     */
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;
    /***********************data*****************************/
    AccountCashAdapter adapter;
    //获取列表的类
    private GetListInfos mGetListInfo;
    //列表刷新标志
    private boolean m_bListViewRefreshing;
    //订单数据
    private ArrayList<AccountCashBean> mOrderList;
    //监听类
    private OnListInfoItemLoadListener mThemeInfosItemLoadListener;

    /**
     * Opens this screen from the calling activity with an explicit intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CashRecordListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Shared container layout; it must hold all three ids that the binder requires.
        return R.layout.activity_container;
    }

    @Override
    protected void initView(View view) {
        UserUtils.getInstance().userIsLogin(this);
        // Binding must come before the visibility calls below, which would otherwise act on null
        // fields.
        ButterKnife.bind(this);
        setTitle(getString(R.string.cash_record));
        // Creates mGetListInfo; this must run before loadOrderItems, whose request is skipped
        // while the helper is null.
        initHttpListData();
        // The loading panel stays up until a page finishes, the load ends or it fails.
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);

        adapter = new AccountCashAdapter(this);
        mLvRefreshList.setAdapter(adapter);
        mLvRefreshList.setOnRefreshListener(refreshListener2);
        // Passing true takes the direct-request branch, so the first page loads without any pull
        // gesture.
        loadOrderItems(true);
    }

    //上下拉刷新监听
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2
            = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadOrderItems(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up is ignored while a request is pending; otherwise a false return from
            // nextPage means there is no further page, and a toast says so.
            if (!m_bListViewRefreshing) {
                if (!mGetListInfo.nextPage()) {
                    Toast.makeText(CashRecordListActivity.this,
                            "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 满足条件加载数据
     *
     * @param ptr 是否上下
     */
    public void loadOrderItems(boolean ptr) {
        // With false, after 500 ms any running refresh is closed and the refresh indicator is
        // started again through setRefreshing.
        if (!ptr) {
            mLvRefreshList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLvRefreshList.isRefreshing()) {
                        mLvRefreshList.onRefreshComplete();
                    }
                    mLvRefreshList.setRefreshing();
                }
            }, 500);
        } else if (m_bListViewRefreshing) {
            mLvRefreshList.post(new Runnable() {
                @Override
                public void run() {
                    mLvRefreshList.onRefreshComplete();
                }
            });
        } else {
            // The flag is set before the request and cleared in onGetPageFinish, onFinish and
            // onError.
            m_bListViewRefreshing = true;
            if (mGetListInfo != null) {
                mGetListInfo.startGetAccountCashList(false);
            }
        }
    }

    /**
     * 列表数据的初始化以及监听
     */
    private void initHttpListData() {
        // The listener and helper are built once; later calls reuse them and only register them
        // again through initlize.
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onGetItem(Object data) {
                    // Relies on onGetPageStart having created mOrderList.
                    mOrderList.add((AccountCashBean) data);
                }

                @Override
                public void onGetPageStart() {
                    // mOrderList holds only the current page, because it is emptied as each page
                    // starts; the adapter holds the accumulated records.
                    if (mOrderList == null) {
                        mOrderList = new ArrayList<>();
                    }
                    if (mOrderList.size() > 0) {
                        mOrderList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isFirstPage) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    if (adapter != null) {
                        // A first page replaces the adapter's contents, as on pull-down; later
                        // pages are appended.
                        if (isFirstPage) {
                            adapter.clearAllItems();
                        }
                        if (mOrderList != null) {
                            adapter.addAllItems(mOrderList, true);
                        }
                        // A full page enables pull-up. With a page size of 10, for example, 10
                        // rows give BOTH and 7 give pull-down only. The count is the adapter's
                        // running total, so after a second page of 3 the total of 13 keeps BOTH,
                        // and the end is then reported by the nextPage toast.
                        mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ?
                                PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);

                        // The empty hint appears only when the adapter still has no rows after the
                        // page is added.
                        if (adapter.getCount() <= 0) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("还没有提现记录");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // The same teardown as onGetPageFinish, except that the adapter is left
                    // untouched and the hint stays hidden.
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                }

                @Override
                public void onError(boolean isFirstPage, String errorCode, String errorInfo) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    // A checkNetworkInfo result of 0 selects the no-network hint; any other value
                    // selects the generic no-content text.
                    if (Utils.checkNetworkInfo(CashRecordListActivity.this) == 0) {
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
        // Registers this activity and the listener with the helper on every call, even when both
        // already existed.
        mGetListInfo.initlize(this, mThemeInfosItemLoadListener);
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
