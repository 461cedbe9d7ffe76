/*
 * Shows a paged pull-to-refresh list of events, titled by the launching intent's title extra, and
 * loads it only for a logged-in user. initView binds the views, builds one load listener and a
 * GetListInfos loader and attaches the adapter, then requests the first page if the user is logged
 * in. Otherwise nothing is requested here, and onActivityResult either loads the list or closes
 * the screen after a login result. The loader feeds items through the listener into mEventList
 * page by page, and each finished page is appended to the adapter. m_bListViewRefreshing is shared
 * by the load method, the listener callbacks and the pull-up handler to keep one first-page
 * request running at a time.
 */
package com.lanrolor.hsc.activity.event;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

public class EventListActivity extends BaseActivity {
    public final static String TAG = "EventListActivity";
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
     * Set when a first-page request is sent and cleared by page finish, finish or error; while it
     * is set, pulls do not start another request.
     */
    private boolean m_bListViewRefreshing;
    /**
     * Holds only the current page's items, since it is emptied at each page start; the adapter
     * keeps the items of all pages.
     */
    private ArrayList<EventBean> mEventList;
    private EventListAdapter adapter;
    EditText mEditText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView(View info_display_view) {
        ButterKnife.bind(this);
        // Called before any load request, because loadEventItems skips the request while
        // mGetListInfo is null.
        initHttpListData();
        setTitle(getIntent().getStringExtra("title"));
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        mLvRefreshList.setOnRefreshListener(refreshListener2);
        adapter = new EventListAdapter(this);
        adapter.setType(2);
        adapter.setmTvListInfoHint(mTvListInfoHint);
        mLvRefreshList.setAdapter(adapter);
        if (mEventList != null) {
            mEventList = new ArrayList<EventBean>();
        }
        // Without a logged-in user no request is made, so the loading view made visible above
        // stays shown.
        if (UserUtils.getInstance().userIsLogin(this)) {
            loadEventItems(true);
        }
    }

    /**
     * With ptr false, it waits 500 ms, closes any refresh already shown and puts the list into the
     * refreshing state without sending a request itself. With ptr true, it either closes the
     * header when a request is running, or marks one as running and asks for the first page.
     */
    public void loadEventItems(boolean ptr) {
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
        // The header is closed in a posted task, so a pull during a running request ends without a
        // second request.
        if (m_bListViewRefreshing)
            mLvRefreshList.post(new Runnable() {
                @Override
                public void run() {
                    mLvRefreshList.onRefreshComplete();
                }
            });
        else {
            m_bListViewRefreshing = true;
            // The request takes no id or filter from this screen, so every first-page load asks
            // for the same list.
            if (null != mGetListInfo)
                mGetListInfo.startGetGroupShoppingSuccessList(false);
        }
    }

    /**
     * Creates the listener and the loader only once each and registers the listener with the
     * loader through initlize.
     */
    private void initHttpListData() {
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onGetItem(Object item) {
                    EventBean eventItem = (EventBean) item;
                    // mEventList is created in onGetPageStart, so items must arrive only after
                    // a page start.
                    mEventList.add(eventItem);
                }

                @Override
                public void onGetPageStart() {
                    // Created on the first page start and cleared on each later one, so items from
                    // an earlier page are never appended twice.
                    if (mEventList == null) {
                        mEventList = new ArrayList<EventBean>();
                    }
                    if (mEventList.size() > 0) {
                        mEventList.clear();
                    }
                }

                // On the first page the adapter is emptied before this page is added; later pages
                // are appended to what it already holds.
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
                        if (mEventList != null) {
                            adapter.addAllItems(mEventList, true);
                        }
                        // Pull-up is offered only when the adapter total reaches the page size:
                        // with a size of 10, a first page of 10 allows it, and a first page of 6
                        // leaves pull-down only.
                        mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH
                                : PullToRefreshBase.Mode.PULL_FROM_START);
                        // An empty result shows a no-events hint instead of leaving a blank list.
                        if (adapter.getCount() <= 0) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("还没有活动信息");
                        }
                    }
                }

                // Resets the busy flag and the loading and hint views without touching the adapter
                // or the list mode.
                @Override
                public void onFinish() {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                }

                // Clears the busy flag and shows the hint, whose text depends on the network check
                // below; the items already shown are kept.
                @Override
                public void onError(boolean bFirstPage, String errorTittle,
                                    String errorMessage) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    // 0 means no network connection
                    if (Utils
                            .checkNetworkInfo(EventListActivity.this) == 0) {
                        mTvListInfoHint.setText(getString(R.string.not_network_pull_down_hint));
                    } else
                        mTvListInfoHint.setText(getString(R.string.not_content));
                }

            };
        }
        if (mGetListInfo == null) {
            mGetListInfo = new GetListInfos();
        }
        mGetListInfo.initlize(this,
                mThemeInfosItemLoadListener);
    }


    @Override
    public String getSimpleName() {
        return TAG;
    }

    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Restarts from the first page, or only closes the header if a request is running.
            loadEventItems(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Ignored while a request is running; a false return from nextPage means there are no
            // more pages, and the user gets a short toast.
            if (!m_bListViewRefreshing)
                if (!mGetListInfo.nextPage()) {
                    Toast.makeText(EventListActivity.this, "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
                }
        }
    };

    /**
     * Only a successful login request that returned data is handled: if the user is still not
     * logged in the screen closes, otherwise the first page is requested. Other request codes,
     * results other than RESULT_OK and a null data intent change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    if (data != null) {
                        if (!UserUtils.getInstance().userIsLogin()) {
                            EventListActivity.this.finish();
                        } else {
                            loadEventItems(true);
                        }
                    }
                    break;
            }
        }
    }
}
