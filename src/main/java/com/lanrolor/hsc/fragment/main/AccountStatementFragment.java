/*
 * Shows daily account totals in a pull-to-refresh list that GetListInfos loads page by page. Its
 * listener buffers each page's rows and copies them into the adapter when the page finishes. The
 * row flagged 1 fills a header with the balance total and the transaction count instead. The
 * filter popup sets a customer name and a date range, and new criteria always restart from the
 * first page. m_bListViewRefreshing keeps loads from overlapping, and m_bFilterPending replays the
 * criteria once a running load ends.
 */
package com.lanrolor.hsc.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.AddOrUpdateAccountActivity;
import com.lanrolor.hsc.adapter.AccountStatementListAdapter;
import com.lanrolor.hsc.app.BaseFragment;
import com.lanrolor.hsc.bean.DayAccountTotalBean;
import com.lanrolor.hsc.bean.InputFilterBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.hsc.view.InputFilterPopup;
import com.lanrolor.utils.DataUtils;
import com.lanrolor.utils.DisplayUtil;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

public class AccountStatementFragment extends BaseFragment {
    /**
     * Created once in initHttpListData; every load, first page or next, goes through it.
     */
    private GetListInfos mGetListInfo;
    /**
     * Holds only the current page's rows: cleared at each page start and copied into the adapter
     * at page finish.
     */
    private ArrayList<DayAccountTotalBean> list;
    AccountStatementListAdapter adapter;
    /**
     * Last criteria confirmed in the popup, handed back to it on the next open; null until the
     * first confirmation.
     */
    InputFilterBean filterBean;
    TextView mTvTotal, mTvTransNum;

    @Bind(R.id.lv_refresh_list)
    PullToRefreshListView mLvRefreshList;

    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;

    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    /**
     * Set when a first-page request is sent and cleared by the finish and error callbacks; while
     * set, another first-page load only closes the spinner and pull-up asks for no page.
     */
    private boolean m_bListViewRefreshing;// 下拉刷新标记
    private boolean m_bFilterPending;// criteria changed while a load was on its way
    private OnListInfoItemLoadListener mThemeInfosItemLoadListener;

    private static final String TAG = AccountStatementFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_statement;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Runs first so the pager exists before loadOrderItems below; otherwise that call would
        // set the refreshing flag and send nothing.
        initHttpListData();//获取数据处理
        setBackIconHide();
        setRightText("筛选");
        EditText title = setTitle(getString(R.string.tab_two));
        title.setPadding(DisplayUtil.dip2px(mContext, 20), 0, 0, 0);
        TextView mTvTitleText = (TextView) findViewById(R.id.title_text);
        mTvTitleText.setVisibility(View.VISIBLE);
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);

        mLvRefreshList.setOnRefreshListener(refreshListener2);
        adapter = new AccountStatementListAdapter(mContext);
        // The header goes in before setAdapter, which older ListView versions require.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.account_header, null);
        mLvRefreshList.getRefreshableView().addHeaderView(headerView);
        mTvTotal = (TextView) headerView.findViewById(R.id.tv_total);
        mTvTransNum = (TextView) headerView.findViewById(R.id.tv_trans_num);
        mLvRefreshList.setAdapter(adapter);
        list = new ArrayList<DayAccountTotalBean>();
        //加载数据
        custNM = "";
        fromTime = "";
        toTime = "";
        filterBean = null;
        // Without a login no load starts and the loading panel stays visible.
        if (UserUtils.getInstance().userIsLogin())
            loadOrderItems(true);

    }

    @OnClick(R.id.title_text)
    public void onAddNew(View v) {
        AddOrUpdateAccountActivity.start(mContext, null);
    }

    /**
     * Passed unchanged to every list request, including later pages.
     */
    String custNM = "", fromTime = "", toTime = "";

    @OnClick(R.id.title_bar_right)
    public void onFilterClick(View v) {

        PopupWindow pop = InputFilterPopup.showAccountPopup(
                mContext, filterBean, new InputFilterPopup.OnCompleteClickListener() {
                    @Override
                    public void onComplete(InputFilterBean bean) {
                        // 返回(查询，导出)
                        custNM = bean.getRecipient();
                        fromTime = bean.getFromTime();
                        toTime = bean.getToTime();
                        filterBean = bean;
                        // New criteria restart from the first page; while a load is on its way
                        // they are loaded once it ends.
                        m_bFilterPending = m_bListViewRefreshing;
                        // Example: a filter confirmed mid-load sets the pending flag, this call
                        // only closes the spinner, and the finish or error callback then clears
                        // both flags and sends the request with the new custNM, fromTime and
                        // toTime.
                        loadOrderItems(true);
                    }
                }
        );
        // The popup drops down from the right title view.
        pop.showAsDropDown(getRightTitleFontType());
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            loadOrderItems(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            // Starts true so a pull during a running load shows no toast; that pull is simply
            // ignored until the load completes the spinner.
            boolean hasMoreData = true;
            if (!m_bListViewRefreshing) {
                // A false result from nextPage shows the all-loaded toast.
                hasMoreData = mGetListInfo.nextPage();
            }

            if (!hasMoreData) {
                Toast.makeText(mContext, "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * With ptr false it waits 500 ms, closes any open spinner and calls setRefreshing, which in
     * this library shows the header and raises onPullDownToRefresh, so the load itself comes
     * through loadOrderItems(true).
     */
    public void loadOrderItems(boolean ptr) {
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
        } else {
            if (m_bListViewRefreshing) {
                // Posted so the spinner closes after the current pull handling returns; no second
                // request is sent.
                mLvRefreshList.post(new Runnable() {
                    @Override
                    public void run() {
                        mLvRefreshList.onRefreshComplete();
                    }
                });
            } else {
                // Cleared again in onGetPageFinish, onFinish and onError.
                m_bListViewRefreshing = true;
                if (mGetListInfo != null)
                    mGetListInfo.startGetMemberSoldBillList(false, custNM, fromTime, toTime);
            }
        }

    }

    /**
     * 初始化数据获取类
     */
    private void initHttpListData() {
        // Built once and reused if the view is created again.
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onGetItem(Object obj) {
                    // 转换为实体类型
                    DayAccountTotalBean accountItem = (DayAccountTotalBean) obj;
                    // flag == 1 表示汇总
                    if (accountItem.getFlag() == 1) {
                        // The balance arrives as text and must parse as a float; a non-numeric
                        // value throws here.
                        mTvTotal.setText(DataUtils.getDecimal(Float.parseFloat(accountItem.getBalanceTotal())));
                        // A bill count of 12 gives 交易数量(12笔).
                        mTvTransNum.setText(String.format("交易数量(%1$s笔)", accountItem.getBillNum()));
                    } else {
                        // Detail rows wait in the buffer until the page finishes.
                        list.add(accountItem);
                    }

                }

                @Override
                public void onGetPageStart() {
                    if (list == null)
                        list = new ArrayList<DayAccountTotalBean>();
                    // Emptying the buffer here keeps a page's rows from being added twice.
                    if (list.size() > 0)
                        list.clear();
                }

                @Override
                public void onGetPageFinish(boolean firstPage) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    if (adapter != null) {
                        if (firstPage) {
                            // A first page replaces the adapter's rows; later pages append.
                            adapter.clearAllItems();
                        }
                        if (list != null) {
                            adapter.addAllItems(list, true);
                        }
                        // Compares the total row count, not the page's: with a page size of 20, 20
                        // rows enable pull-up, while 12 rows allow pull-down only.
                        mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH
                                : PullToRefreshBase.Mode.PULL_FROM_START);

                        if (adapter.getCount() <= 0) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("还没有账单信息");
                        }
                    }
                    // The refreshing flag was cleared above, so this replay sends a fresh request
                    // instead of only closing the spinner.
                    if (m_bFilterPending) {
                        m_bFilterPending = false;
                        loadOrderItems(true);
                    }
                }

                @Override
                public void onFinish() {
                    // Resets the same flags and views as a finished page, but leaves the adapter
                    // and any pending filter untouched.
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                }

                @Override
                public void onError(boolean firstPage, String statusCode, String responseString) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    // A result of 0 selects the not_network_pull_down_hint text; any other value
                    // selects not_content.
                    if (Utils.checkNetworkInfo(mContext) == 0) {
                        mTvListInfoHint.setText(getString(R.string.not_network_pull_down_hint));
                    } else {
                        mTvListInfoHint.setText(getString(R.string.not_content));
                    }
                    if (m_bFilterPending) {
                        m_bFilterPending = false;
                        loadOrderItems(true);
                    }
                }
            };
        }

        if (mGetListInfo == null) {
            mGetListInfo = new GetListInfos();
        }
        // Called on every initialization so the pager holds the current context and this listener.
        mGetListInfo.initlize(mContext, mThemeInfosItemLoadListener);

    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
