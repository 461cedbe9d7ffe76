/*
 * Shows one stage of the user's orders in a pull-to-refresh list. start passes the title and stage
 * as extras, and initView reads them, checks login and order permission, and builds the
 * GetListInfos request tool. Its listener collects each page's items into mOrderList and hands
 * them to the adapter when the page finishes. Pull-down, the filter popup and a successful login
 * return all go through loadOrderItems(true), while pull-up asks for the next page.
 * m_bListViewRefreshing is the shared flag that keeps a second first-page request from starting
 * before the running one ends.
 */
package com.lanrolor.hsc.activity;

import android.app.Activity;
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
import com.lanrolor.hsc.adapter.MyOrderListAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.InputFilterBean;
import com.lanrolor.hsc.bean.merch.ShoppingCarInfoBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.hsc.view.InputFilterPopup;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

/**
 * 订单列表界面
 */
public class HomeOrderListActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String STEP = "step";
    public static final String TAG = "HomeOrderListActivity";

    @Bind(R.id.lv_refresh_list)
    PullToRefreshListView mLvRefreshList;//列表数据展示控件
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;//加载数据
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;//加载错误
    private GetListInfos mGetListInfo;//获取服务器列表数据
    private ArrayList<ShoppingCarInfoBean> mOrderList;//订单信息列表
    private String mStep;//获取哪个阶段的订单
    private OnListInfoItemLoadListener mThemeInfosItemLoadListener;//每获取条数据之后的回调
    /**
     * Set when a first-page request starts and cleared in onGetPageFinish or onFinish; while it is
     * set, a pull only closes the header and pull-up skips nextPage.
     */
    private boolean m_bListViewRefreshing = false;//防止重复刷新
    private MyOrderListAdapter adapter;
    /**
     * These three filter values are sent with every first-page request and are replaced only when
     * the filter popup completes.
     */
    private String orderNo = "";//订单号后5位
    private String phone = "";//电话号码
    private String recipient = "";//接收人
    /**
     * Last filter chosen in the popup; it stays null until the first completion and is passed back
     * to the popup each time it opens.
     */
    InputFilterBean filterBean;

    /**
     * Callers choose the stage and title here; initView reads both extras back, and mStep goes
     * unchanged into each order request.
     */
    public static void start(Activity activity, String title, String step) {
        Intent intent = new Intent(activity, HomeOrderListActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(STEP, step);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView(View rootView) {
        // 判断是否登录
        UserUtils.getInstance().userIsLogin(this);
        isAuth();
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra(TITLE));
        setRightText("筛选");
        // The request tool must exist before the load below, because loadOrderItems sends a
        // request only when mGetListInfo is non-null.
        initHttpListData();
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        mStep = getIntent().getStringExtra(STEP);
        //设置拖动监听
        mLvRefreshList.setOnRefreshListener(refreshListener2);
        adapter = new MyOrderListAdapter(this);
        mLvRefreshList.setAdapter(adapter);
        if (mOrderList != null) {
            mOrderList = new ArrayList<>();
        }
        if (UserUtils.getInstance().userIsLogin()) {
            loadOrderItems(true);
        }
    }

    @OnClick(R.id.title_bar_right)
    public void onFilterClick(View v) {
        // Completing the popup replaces all three filter values at once and reloads from the first
        // page with the new filter.
        InputFilterPopup.showPopup(this, filterBean, new InputFilterPopup.OnCompleteClickListener() {
            @Override
            public void onComplete(InputFilterBean filter) {
                orderNo = filter.getOrderNoEnd5();
                phone = filter.getPhone();
                recipient = filter.getRecipient();
                filterBean = filter;
                loadOrderItems(true);
            }
        }).showAsDropDown(getRightTitleFontType());
    }

    /**
     * 是否有查看订单权限
     */
    private void isAuth() {
        final AppConfig appConfig = AppConfig.getInstance();
        // A zero order permission from AppConfig closes the screen; the check runs again in
        // onActivityResult after a login returns.
        if (appConfig.getOrders() == 0) {
            toast("权限不足，请联系管理员增加权限");
            finish();
            return;
        }
    }

    /**
     * 获取订单数据
     *
     * @param ptr 是否由下拉刷新触发
     */
    public void loadOrderItems(boolean ptr) {
        // With ptr false, no data is requested here: after 500 ms any refresh already shown is
        // closed and the list is put into its refreshing state.
        if (!ptr) {//如果是自己调用刷新
            mLvRefreshList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLvRefreshList.isRefreshing()) {
                        mLvRefreshList.onRefreshComplete();
                    }
                    mLvRefreshList.setRefreshing();
                }
            }, 500);

        } else if (m_bListViewRefreshing) {//如果正在刷新
            // A pull while a request is running only closes the pull header; the running request
            // still delivers its page.
            mLvRefreshList.post(new Runnable() {
                @Override
                public void run() {
                    mLvRefreshList.onRefreshComplete();
                }
            });
        } else {//开始刷新
            // The flag is set before the request starts, so any pull that arrives before the page
            // finishes falls into the branch above.
            m_bListViewRefreshing = true;
            if (mGetListInfo != null) {
                mGetListInfo.startGetOrderByStepList(false, mStep, orderNo, phone, recipient);
            }
        }
    }

    /**
     * 创建请求服务器数据的请求工具
     */
    private void initHttpListData() {
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onGetItem(Object item) {
                    ShoppingCarInfoBean recommendItem = (ShoppingCarInfoBean) item;
                    // Relies on onGetPageStart having created or emptied mOrderList, so the list
                    // holds only the current page's items.
                    mOrderList.add(recommendItem);
                }

                @Override
                public void onGetPageStart() {
                    if (mOrderList == null) {
                        mOrderList = new ArrayList<>();
                    }
                    // Emptying the shared list here keeps the previous page from being added to
                    // the adapter a second time.
                    if (mOrderList.size() > 0) {
                        mOrderList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean bFirstPage) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    //判断适配器是否为空
                    if (adapter != null) {
                        //如果是第一页,移除适配器所有数据
                        if (bFirstPage) {
                            // A first page replaces the adapter's contents, while later pages from
                            // pull-up are appended after the existing items.
                            adapter.clearAllItems();
                        }
                        //如果服务器返回的列表不为空
                        if (mOrderList != null) {
                            adapter.addAllItems(mOrderList, true);
                        }
                        //判断适配器的列表的个数有没有达到每页数量
                        mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                        //如果适配器中没有数据
                        if (adapter.getCount() <= 0) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("还没有订单信息");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                }

                @Override
                public void onError(boolean bFirstPage, String status, String failInfo) {
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    // The hint text follows the network check: a result of 0 selects the
                    // not_network_pull_down_hint string, and any other result the not_content
                    // string.
                    if (Utils.checkNetworkInfo(HomeOrderListActivity.this) == 0) {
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
        // Called after the listener exists, so the tool reports into it; both objects are reused
        // if this method runs again.
        mGetListInfo.initlize(this, mThemeInfosItemLoadListener);
    }


    // 下拉刷新、上拉加载监听
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        /**
         * 下拉刷新事件
         */
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadOrderItems(true);
        }

        /**
         * 上拉获取下一页数据事件
         */
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            // Pull-up is ignored while a first-page request is running; nextPage returning false
            // means there is no further page, which the toast reports.
            if (!m_bListViewRefreshing) {
                final boolean bNext = mGetListInfo.nextPage();
                if (!bNext) {
                    Toast.makeText(HomeOrderListActivity.this, "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    // Only a login result that carries data reloads; a result that leaves the user
                    // logged out closes the screen.
                    if (data != null) {
                        if (UserUtils.getInstance().userIsLogin()) {
                            isAuth();
                            loadOrderItems(true);
                        } else {
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public String getSimpleName() {
        return null;
    }
}
