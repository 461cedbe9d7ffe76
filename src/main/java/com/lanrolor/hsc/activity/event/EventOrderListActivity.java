/*
 * Lists the orders of one event in a pull-to-refresh list and lets the user narrow them by phone
 * number. initView sets up GetListInfos with a listener, reads the EventBean from the intent,
 * wires the search box and refresh gestures, then loads the first page. During a load the listener
 * resets mOrderList at page start and appends each item. On page finish it moves those items into
 * the adapter, clears m_bListViewRefreshing and picks the pull mode. onActivityResult reloads from
 * the first page when a login, the detail screen or request code 126 returns RESULT_OK.
 */
package com.lanrolor.hsc.activity.event;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.lanrolor.hsc.adapter.event.GroupOrderListAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.event.EventBean;
import com.lanrolor.hsc.bean.event.GroupOrderBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

public class EventOrderListActivity extends BaseActivity {

    public static final String                    TAG              = "EventOrderListActivity";
    /**
     * Read from the intent in initView; its id selects which orders are requested, so it must be
     * set before the first load.
     */
    private             EventBean                 mEventBean;
    /**
     * Search text sent with each load request; it is empty until the user searches and is kept for
     * later reloads.
     */
    private             String                    mSearch          = "";
    @Bind(R.id.ll_list_Loading)
                        LinearLayout              mLlListLoading;
    @Bind(R.id.lv_refresh_list)
                        PullToRefreshListView     mLvRefreshList;
    /**
     * True while a load is running; it is cleared in onGetPageFinish, onFinish and onError. While
     * it is set, new loads and paging are refused.
     */
    private             boolean                   m_bListViewRefreshing;
    private             GetListInfos              mGetListInfo;
    private             OnListInfoItemLoadListener mThemeInfosItemLoadListener;
    /**
     * Holds only the items of the page being received: it is cleared at page start, filled by
     * onGetItem and copied into the adapter at page finish.
     */
    private ArrayList<GroupOrderBean> mOrderList;
    private GroupOrderListAdapter     adapter;
    @Bind(R.id.tv_list_info_hint)
    TextView                          mTvListInfoHint;
    /**
     * Key for the Serializable EventBean extra; start and initView must use the same key.
     */
    private static final String                    EVENT_INFO = "info";
    /**
     * 列表刷新
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            loadEventItems(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            // Paging is refused while a load runs. nextPage returning false means there are no
            // more pages, and the user is told so.
            if (!m_bListViewRefreshing) {
                if (!mGetListInfo.nextPage()) {
                    Toast.makeText(EventOrderListActivity.this, "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    EditText mEditText;

    public static void start(Activity mContext, EventBean eventBean) {
        Intent intent = new Intent(mContext, EventOrderListActivity.class);
        intent.putExtra(EVENT_INFO, eventBean);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView(View rootView) {
        UserUtils.getInstance().userIsLogin(this);
        ButterKnife.bind(this);
        initHttpListData();
        mEventBean = (EventBean) getIntent().getSerializableExtra(EVENT_INFO);

        mEditText = setSearchEdit();
        mEditText.setHint("请输入要查询的电话号码");
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isFinish = false;
                // Fires on the keyboard's search action or on an Enter key; the event can be null
                // for editor actions, hence the null check. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // The new text replaces mSearch and the list reloads from the first page.
                    mSearch = getStr(v);
                    loadEventItems(true);
                    isFinish = true;
                }
                return isFinish;
            }
        });


        // The loading view shows until onGetPageFinish, onFinish or onError hides it.
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        mLvRefreshList.setOnRefreshListener(refreshListener2);

        adapter = new GroupOrderListAdapter(this);
        mLvRefreshList.setAdapter(adapter);

        if (mOrderList != null) {
            mOrderList = new ArrayList<>();
        }

        loadEventItems(true);
    }


    /**
     * 加载列表数据
     * <p>
     * bFirst true直接加载/false延迟触发刷新
     */
    public void loadEventItems(boolean bFirst) {
        // With false the load is only scheduled: after 500 ms any running refresh animation is
        // ended and setRefreshing starts a new one on the list view, so no request is sent from
        // this branch itself.
        if (!bFirst) {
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
            // 列表状态正在刷新中则不更新刷新状态
            if (m_bListViewRefreshing) {
                // With a load already running, the pull indicator that led here is closed and no
                // second request is sent.
                mLvRefreshList.post(new Runnable() {
                    @Override
                    public void run() {
                        mLvRefreshList.onRefreshComplete();
                    }
                });
                return;
            }
            // Set before the request, so pulls and searches made before a callback clears it are
            // refused.
            m_bListViewRefreshing = true;

            if (mGetListInfo != null) {
                // 开始刷新列表数据
                mGetListInfo.startGetGroupShoppingOrderListById(false,mEventBean.getId(), mSearch);
            }
        }
    }

    /**
     * 初始化列表数据
     */
    private void initHttpListData() {

        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onGetItem(Object item) {
                    // Each item is cast to GroupOrderBean and added; mOrderList is created in
                    // onGetPageStart, which must run first.
                    GroupOrderBean orderItem = (GroupOrderBean) item;
                    mOrderList.add(orderItem);
                }

                @Override
                public void onGetPageStart() {
                    if (mOrderList == null) {
                        mOrderList = new ArrayList<GroupOrderBean>();
                    }
                    // Clearing keeps the previous page's items out of this one, since the adapter
                    // already holds earlier pages.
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

                    if (null != adapter) {
                        // When loading the first page of data, clear all
                        // items of the adapter
                        if (isFirstPage) {
                            adapter.clearAllItems();
                        }

                        if (null != mOrderList) {
                            // Later pages are added after the items already shown, because
                            // mOrderList holds only the current page.
                            adapter.addAllItems(mOrderList, true);
                        }
                        // Set the pull mode depending on the item count
                        mLvRefreshList.setMode(adapter.getCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);

                        // Show a hint when the list is empty
                        if (0 >= adapter.getCount()) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("还没有活动信息");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Clears the flag and hides the loading view and hint, but leaves the adapter
                    // unchanged.
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                }

                @Override
                public void onError(boolean isFirstPage, String strErroCode, String strErroInfo) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);

                    // The hint stays visible after an error: when checkNetworkInfo returns 0 it
                    // shows the not_network_pull_down_hint text, and otherwise the not_content
                    // text.
                    if (Utils.checkNetworkInfo(EventOrderListActivity.this) == 0) {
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
        // Bind call callback
        mGetListInfo.initlize(this, mThemeInfosItemLoadListener);
    }


    /**
     * Handle activity results callback
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results reach the request-code switch; any other result is ignored.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case MyRequestCodeUtils.LOGIN_REQUEST: {
                        // After a login that returns data, the screen closes if the user is still
                        // not logged in and reloads otherwise.
                        if (null != data) {
                            if (!UserUtils.getInstance().userIsLogin()) {
                                EventOrderListActivity.this.finish();
                            } else {
                                loadEventItems(true);
                            }
                        }
                    }
                    break;
                    case 126: {
                        loadEventItems(true);
                    }
                    break;
                    // The detail screen is started with this code and sets RESULT_OK when left by
                    // back press, so the list reloads after each visit.
                    case MyRequestCodeUtils.EVENT_DELIVERY_SUCCESS: {
                        loadEventItems(true);
                    }
                    break;
                    default:
                        break;
                }
            }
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
