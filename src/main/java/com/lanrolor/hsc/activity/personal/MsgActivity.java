/*
 * Shows the signed-in user's message list. initView binds the views, wires one callback into a
 * GetNewInfos request object, attaches the adapter and then starts the first load. The callback
 * later replaces the adapter contents and toggles a loading panel and a hint text. The hint also
 * acts as a retry button. A return from login with RESULT_OK repeats the request, or closes the
 * screen when the user is still not signed in.
 */
package com.lanrolor.hsc.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.MsgAdapter;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.MsgInfoBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity {
    public static final String TAG = "MsgActivity";
    @Bind(R.id.lv_refresh_list)
    PullToRefreshListView mLvRefreshList;

    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;
    MsgAdapter adapter;

    /**
     * Starts the screen without extras, since the list is fetched by the screen itself.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MsgActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    protected void initView(View view) {
        UserUtils.getInstance().userIsLogin(this);
        ButterKnife.bind(this);
        setTitle(getString(R.string.my_msg));

        // initHttpData must run before initLoadData, because initLoadData skips the request while
        // mGetInfos is still null.
        initHttpData();
        adapter = new MsgAdapter(this);
        mLvRefreshList.setAdapter(adapter);
        mLvRefreshList.setOnRefreshListener(refreshListener2);

        initLoadData();
    }
    @OnClick(R.id.tv_list_info_hint)
    public void onReloadData( ) {
        initLoadData();
    }

    /**
     * Shows the loading panel and hides the hint, then asks for the list only when a user is
     * signed in. When nobody is signed in, the loading panel stays visible and no request is sent.
     */
    private void initLoadData() {
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);

        if (UserUtils.getInstance().userIsLogin() && mGetInfos != null) {
            mGetInfos.msgList4Supplier( );
        }
    }
    // Pull-to-refresh is wired up but does not load anything
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener2 = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        }
    };

    /**
     * The callback and the request object are created once and reused, but initlize runs on every
     * call with that same callback.
     */
    private void initHttpData ( ) {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback( ) {

                @Override
                public void onSuccess(String method, Object object) {
                    SysAlertDialog.cancelLoadingDialog();
                    mLvRefreshList.onRefreshComplete();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);

                    // The result arrives as an Object and is cast to the list type. Clearing
                    // before adding means each reload shows only the latest response rather than
                    // appending to the old one.
                    ArrayList<MsgInfoBean> msgList = (ArrayList<MsgInfoBean>) object;
                    adapter.clearAllItems();
                    adapter.addAllItem(msgList);
                    // An empty response, such as a list of size 0, leaves the list empty and turns
                    // the hint into the no-messages text; the hint stays tappable, so it can
                    // reload.
                    if (adapter.getCount() <= 0) {
                        mLlListLoading.setVisibility(View.GONE);
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("暂时没有信息");
                    }
                }

                @Override
                public void onFailure(String method, Object object) {
                    SysAlertDialog.cancelLoadingDialog();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    mTvListInfoHint.setText("获取信息失败，请点击重试");
                }

                @Override
                public void onError(String method, Object object) {
                    SysAlertDialog.cancelLoadingDialog();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    mTvListInfoHint.setText("获取信息失败，请点击重试"); 
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos( );
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the login request code that carries data triggers work; any
        // other code or result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    if (data != null) {
                        // The user can still be logged out after returning, and in that case the
                        // screen closes instead of requesting messages.
                        if (!UserUtils.getInstance().userIsLogin()) {
                            finish( );
                            return;
                        }

                        mGetInfos.msgList4Supplier( );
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
