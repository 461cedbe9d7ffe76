/*
 * Shows the paged list of orders for one group id, which is passed in the launching intent, in a
 * pull-to-refresh list. initView binds the views, builds one load listener and a GetListInfos
 * loader, then asks for the first page. The loader reports back through the listener, which
 * gathers each page's items in mOrderList and hands them to the adapter when the page finishes.
 * m_bListViewRefreshing is shared between the load method, the listener callbacks and the pull-up
 * handler so that no new first-page request starts while one is running. Pulling down reloads from
 * the first page, and pulling up asks the loader for the next page.
 */
package com.lanrolor.hsc.activity.event;

import android.content.Context;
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
import com.lanrolor.hsc.adapter.event.EventDetailOrderListAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.event.GroupOrderBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

public class EventDetailOrderListActivity extends BaseActivity {
    public static String TAG = "EventDetailOrderListActivity";

    /**
     * Intent extra key under which start stores the group id and initView reads it back.
     */
    public static String ID = "id";

    // 属性===================================================================
    @Bind(R.id.lv_refresh_list)
    PullToRefreshListView mLvRefreshList;
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    private OnListInfoItemLoadListener mThemeInfosItemLoadListener;
    private GetListInfos mGetListInfo;
    /**
     * True from the moment a first-page request is sent until the listener reports page finish,
     * finish or error; while it is set, a pull-down only closes the refresh header and a pull-up
     * does nothing.
     */
    private boolean m_bListViewRefreshing;
    /**
     * Holds only the items of the page being received: it is emptied at each page start, while the
     * adapter keeps the running total across pages.
     */
    private ArrayList<GroupOrderBean> mOrderList;
    EventDetailOrderListAdapter adapter;
    /**
     * Replaced in initView by the intent extra, so it becomes null if the screen is started
     * without that extra.
     */
    String groupId = "";

    /**
     * Starts this screen for the given group id, which travels as the ID extra.
     */
    public static void start(Context context,String groupId) {
        Intent intent = new Intent(context, EventDetailOrderListActivity.class);
        intent.putExtra(ID,groupId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView(View info_display_view) {
        ButterKnife.bind(this);
        setTitle("预定列表");
        groupId = getIntent().getStringExtra(ID);
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        // Must run before loadOrderInfoList below, which only sends a request when mGetListInfo
        // already exists.
        initHttpListData();
        mLvRefreshList.setOnRefreshListener(refreshListener2);
        // The adapter is attached before any data arrives, because onGetPageFinish skips every
        // list update while adapter is null.
        adapter = new EventDetailOrderListAdapter(this);
        mLvRefreshList.setAdapter(adapter);
        loadOrderInfoList(true);
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

    /**
     * With ptr false, it waits 500 ms, closes any refresh already shown, puts the list into the
     * refreshing state and returns without sending a request itself. With ptr true, it either
     * closes the header when a request is already running, or marks one as running and asks the
     * loader for the first page of this group's orders.
     */
    public void loadOrderInfoList(boolean ptr) {
        if (!ptr) {
            mLvRefreshList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLvRefreshList.isRefreshing()) {
                        mLvRefreshList.onRefreshComplete();
                    }
                    mLvRefreshList.setRefreshing();
                }
            }, 500L);
            return;
        }
        // The header is closed in a posted task on the UI thread, so a pull that arrives
        // mid-request is dismissed without sending a second request.
        if (m_bListViewRefreshing)
            mLvRefreshList.post(new Runnable() {
                @Override
                public void run() {
                    mLvRefreshList.onRefreshComplete();
                }
            });
        else {
            m_bListViewRefreshing = true;
            if (null != mGetListInfo)
                mGetListInfo.startGetGroupShoppingOrderListById(false,groupId, "");
        }
    }

    /**
     * Builds the listener and the loader only once each, then hands the listener to the loader
     * through initlize; calling it again reuses the same objects.
     */
    private void initHttpListData() {
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onGetItem(Object item) {
                    GroupOrderBean orderItem = (GroupOrderBean) item;
                    // mOrderList is created in onGetPageStart, so items must arrive only
                    // after a page start.
                    mOrderList.add(orderItem);
                }

                @Override
                public void onGetPageStart() {
                    // Created on the first page start and reused afterwards, so every page starts
                    // from an empty list.
                    if (mOrderList == null) {
                        mOrderList = new ArrayList<GroupOrderBean>();
                    }
                    if (mOrderList.size() > 0) {
                        mOrderList.clear();
                    }
                }

                // Runs once the loader has delivered a page: it clears the busy flag and the
                // loading views, and on the first page drops everything the adapter held before
                // appending this page.
                @Override
                public void onGetPageFinish(boolean bFirstPage) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);

                    if (adapter != null) {
                        if (bFirstPage) {
                            adapter.clearAllItems();
                        }
                        if (mOrderList != null) {
                            adapter.addAllItems(mOrderList, true);
                        }
                        // Pull-up is enabled only while the adapter holds at least one page size
                        // of items: with a page size of 10, a first page of 10 gives BOTH and one
                        // of 7 gives pull-down only. The count is the adapter total, so 10
                        // followed by 3 more gives 13 and keeps BOTH.
                        mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH
                                : PullToRefreshBase.Mode.PULL_FROM_START);
                        // An empty result shows a no-orders hint in place of the list.
                        if (adapter.getCount() <= 0) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("没有订单信息");
                        }
                    }
                }

                // Resets the same busy flag and views as a page finish, but leaves the adapter
                // contents and the list mode as they are.
                @Override
                public void onFinish() {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                }

                // Clears the busy flag and shows the hint view, choosing its text from the network
                // check below; the list contents stay unchanged.
                @Override
                public void onError(boolean bFirstPage, String errorTittle,
                                    String errorMessage) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    // 0 means no network connection
                    if (Utils
                            .checkNetworkInfo(getApplicationContext()) == 0) {
                        mTvListInfoHint.setText(getApplicationContext().getString(R.string.not_network_pull_down_hint));
                    } else
                        mTvListInfoHint.setText(getApplicationContext().getString(R.string.not_content));
                }

            };
        }
        if (mGetListInfo == null) {
            mGetListInfo = new GetListInfos();
        }
        mGetListInfo.initlize(this,
                mThemeInfosItemLoadListener);
    }


    /**
     * A pull-down always goes through loadOrderInfoList(true), so it either restarts from the
     * first page or just closes the header while a request is running.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadOrderInfoList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Pull-up is ignored while a request is running; otherwise the loader is asked for the
            // next page, and a false return means there is no further page, which is shown as a
            // short toast.
            if (!m_bListViewRefreshing)
                if (!mGetListInfo.nextPage()) {
                    Toast.makeText(EventDetailOrderListActivity.this, "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
                }
        }
    };


}
