/*
 * Shows the signed-in user's rated orders in an expandable pull-to-refresh list. On start it
 * checks login and the comments permission, then asks GetListInfos for the first page. Results
 * arrive through mThemeInfosItemLoadListener, which collects items into list between
 * onGetPageStart and onGetPageFinish and then hands them to CommentAdapter. m_bListViewRefreshing
 * is shared by the pull handlers and loadOrderInfoList, so a pull-down or pull-up does not send a
 * new request while a first-page request is still running.
 */
package com.lanrolor.hsc.activity.personal.comment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.CommentAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseListActivity;
import com.lanrolor.hsc.bean.comment.CommentOrderBean;
import com.lanrolor.hsc.http.GetListInfos;
import com.lanrolor.hsc.http.OnListInfoItemLoadListener;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.Utils;

import java.util.ArrayList;

public class CommentMainActivity extends BaseListActivity {
    public static String TAG = CommentMainActivity.class.getSimpleName();

    @Bind(R.id.elv_buy_list)
    PullToRefreshExpandableListView mLvRefreshList;
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    /**
     * Pull-up calls nextPage only while this is false; a pull-down while it is true just ends the
     * pull indicator.
     */
    private boolean m_bListViewRefreshing;
    private GetListInfos mGetListInfo;
    private OnListInfoItemLoadListener mThemeInfosItemLoadListener;
    private ArrayList<CommentOrderBean> list;
    private PullToRefreshBase.OnRefreshListener2<ExpandableListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
            loadOrderInfoList(true);
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
            // A false return from nextPage shows the all-loaded toast and sends no request.
            if (!m_bListViewRefreshing)
                if (!mGetListInfo.nextPage()) {
                    Toast.makeText(CommentMainActivity.this, "当前信息加载完毕!", Toast.LENGTH_SHORT).show();
                }
        }
    };
    CommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expand_container;
    }

    @Override
    protected void initView(View rootView) {
        // finish inside isAuth does not return from initView, so binding and the setup below still
        // run.
        UserUtils.getInstance().userIsLogin(this);
        isAuth();
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        mLlListLoading.setVisibility(View.VISIBLE);
        initHttpListData();
        adapter = new CommentAdapter(this);
        mLvRefreshList.setOnRefreshListener(refreshListener2);
        setListAdapter(adapter);
        // The first load is requested only for a logged-in user; otherwise loading starts from
        // onActivityResult after a LOGIN_REQUEST result.
        if (UserUtils.getInstance().userIsLogin()) {
            loadOrderInfoList(true);
        }
    }

    public void isAuth() {
        // A comments permission value of 0 closes the screen; any other value lets it stay open.
        if ((AppConfig.getInstance().getComments()) == 0) {
            toast("权限不足，请联系管理员增加权限");
            finish();
        }
    }

    /**
     * With ptr false, after 500 ms it ends any refresh in progress and puts the list into its
     * refreshing state. With ptr true while a request is running, it only ends the pull indicator
     * on the next UI pass, so no second request is sent. Otherwise it starts a first-page request.
     */
    public void loadOrderInfoList(boolean ptr) {
        if (!ptr) {
            mLvRefreshList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLvRefreshList.isRefreshing())
                        mLvRefreshList.onRefreshComplete();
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
            // The flag is set before the request. It is cleared in onGetPageFinish, onFinish or
            // onError.
            m_bListViewRefreshing = true;
            // mGetListInfo is set by initHttpListData, which initView calls before any load.
            if (mGetListInfo != null)
                mGetListInfo.startRatedOrderList(false);
        }
    }

    private void initHttpListData() {
        if (mThemeInfosItemLoadListener == null) {
            mThemeInfosItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onGetItem(Object obj) {
                    CommentOrderBean item = (CommentOrderBean) obj;
                    // list is created in onGetPageStart, which must run before items arrive for
                    // this add to succeed.
                    list.add(item);
                }

                @Override
                public void onGetPageStart() {
                    // list is reused and emptied at the start of each page, so onGetPageFinish
                    // sees only the page just loaded.
                    if (list == null)
                        list = new ArrayList<>();
                    if (list.size() > 0) {
                        list.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean bFirstPage) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    if (adapter != null) {
                        // A first page replaces the adapter's contents; later pages go to
                        // addAllItems without a clear.
                        if (bFirstPage) {
                            adapter.clearAllItems();
                        }
                        if (list != null) {
                            adapter.addAllItems(list, true);
                        }

                        int count = adapter.getGroupCount();
                        // Every group is expanded after each page, so child rows show without
                        // tapping.
                        for (int i = 0; i < count; i++) {
                            mLvRefreshList.getRefreshableView().expandGroup(i);
                        }

                        // Pull-up is enabled only when the adapter holds at least a page's worth
                        // of groups: with a page size of 10, 10 groups gives BOTH, while 7 gives
                        // PULL_FROM_START only.
                        mLvRefreshList.setMode(adapter.getGroupCount() >= mGetListInfo.getPageSize() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
                        if (adapter.getGroupCount() <= 0) {
                            mTvListInfoHint.setVisibility(View.VISIBLE);
                            mTvListInfoHint.setText("没有相关评论");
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
                public void onError(boolean bFirstPage, String statusCode, String response) {
                    m_bListViewRefreshing = false;
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    // A result of 0 from checkNetworkInfo selects the not_network_pull_down_hint
                    // text; any other value shows not_content.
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
        mGetListInfo.initlize(this, mThemeInfosItemLoadListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                // Only a non-null result counts; a user still not logged in closes the screen,
                // otherwise the permission is checked again and the first page is loaded.
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    if (data != null) {
                        if (!UserUtils.getInstance().userIsLogin()){
                            finish();
                        }else{
                            isAuth();
                            loadOrderInfoList(true);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
