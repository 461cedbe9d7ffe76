/*
 * Shows the home screen as a grid of shortcut cells built from three parallel resource arrays of
 * names, target activity names and icons. A title-bar button opens the contact list. Each time the
 * fragment resumes with a logged-in user, it asks GetNewInfos for supplier statistics, and the
 * success callback writes the counts into fixed grid positions before refreshing the adapter. The
 * order of cells in the resource arrays therefore has to match the hard-coded positions used in
 * initData and onSuccess.
 */
package com.lanrolor.hsc.fragment.main;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.ContactListActivity;
import com.lanrolor.hsc.adapter.CatLevelGridAdapter;
import com.lanrolor.hsc.app.BaseFragment;
import com.lanrolor.hsc.bean.MeFragmentInfo;
import com.lanrolor.hsc.bean.StatisticsDataBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.MyGridView;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;

@SuppressLint({"HandlerLeak", "InflateParams", "Recycle"})
public class HomeFragment extends BaseFragment {

    @Bind(R.id.gridview)
    MyGridView mGridview;
    ArrayList<MeFragmentInfo> mHomeList;
    String[] mHomeText, mHomeActivity;
    TypedArray mHomeIcon;
    CatLevelGridAdapter adapter;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;
    private static final String TAG = HomeFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        // The contact list has no grid cell: it opens from the title bar's right side.
        setRightText("客户").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactListActivity.start(mContext);
            }
        });
        initHttpData();
        adapter = new CatLevelGridAdapter(mContext);
        mGridview.setAdapter(adapter);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the counts are fetched again whenever the
        // fragment returns to the front.
        if (UserUtils.getInstance().userIsLogin())
            mGetInfos.supplierPersonalCenter();
    }

    private void initData() {
        mHomeList = new ArrayList<MeFragmentInfo>();
        mHomeText = res.getStringArray(R.array.home_name);
        mHomeActivity = res.getStringArray(R.array.home_activity);
        mHomeIcon = res.obtainTypedArray(R.array.home_icon);
        // Both arrays have 12 entries and are read with the grid index, so more than 12 home_name
        // entries would overrun them; only the first six cells get a remark, and only the ninth
        // cell gets id 1.
        String[] remarkList = new String[]{"submit", "accept", "express", "expressOK", "finish", "cacel", "", "", "", "", "", ""};
        int[] idList = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0};
        // The loop follows home_name's length, so home_activity and home_icon need at least as
        // many entries.
        for (int i = 0; i < mHomeText.length; i++) {
            MeFragmentInfo bean = new MeFragmentInfo();
            bean.setOperateText(mHomeText[i]);
            bean.setTargetIntent(mHomeActivity[i]);
            bean.setRemarks(remarkList[i]);
            bean.setOperateIcon(mHomeIcon.getDrawable(i));
            bean.setId(idList[i]);
            mHomeList.add(bean);
        }
        // The drawables are already taken, so the TypedArray can be recycled once the loop ends.
        mHomeIcon.recycle();
        adapter.addAllItems(mHomeList, true);

    }

    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {

                @Override
                public void onSuccess(String method, Object obj) {
                    // All three callbacks dismiss the loading dialog, so it closes on success,
                    // failure and error alike.
                    SysAlertDialog.cancelLoadingDialog();
                    if (GetNewInfos.SUPPLIER_PERSON_CENTER.equals(method)) {
                        StatisticsDataBean statistics = (StatisticsDataBean) obj;
                        // Cells 0 to 5, 7, 8 and 11 get counts; cells 6, 9 and 10 keep theirs, and
                        // fewer than 12 cells would throw here.
                        if (statistics != null && mHomeList != null) {
                            mHomeList.get(0).setStatusNum(statistics.getSubmit());
                            mHomeList.get(1).setStatusNum(statistics.getAccept());
                            mHomeList.get(2).setStatusNum(statistics.getExpress());
                            mHomeList.get(3).setStatusNum(statistics.getExpressOK());
                            mHomeList.get(4).setStatusNum(statistics.getFinish());
                            mHomeList.get(5).setStatusNum(statistics.getCancel());

                            mHomeList.get(7).setStatusNum(statistics.getOnline());
                            mHomeList.get(8).setStatusNum(statistics.getUnline());
                            mHomeList.get(11).setStatusNum(statistics.getGroupSuccess());
                            adapter.notifyDataSetChanged();
                        }
                    }

                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();

                }

                @Override
                public void onError(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();

                }

            };
        }

        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(mContext, httpRequestCallback);
    }


    @Override
    public void onDestroyView() {
        System.gc();
        super.onDestroyView();
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
