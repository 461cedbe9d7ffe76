/*
 * Shows the user's customer contacts as an alphabetically sorted, sticky-header list with a side
 * letter bar and a search box. initView checks login and permission, binds views, and creates the
 * request helper in initHttpData before initLoadData runs, because both the initial load and
 * searches go through mGetInfos.memberCustomerGrpList. Replies come back through one shared
 * callback, which sorts the list, rebuilds the adapter and switches between the loading, hint and
 * letter-bar views. Touching a letter scrolls to that section and shows it briefly in a floating
 * overlay window, which a delayed runnable on the handler hides again. Successful returns from the
 * login and batch-add screens reload the whole list.
 */
package com.lanrolor.hsc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.adapter.ContactListAdapter;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.ContactBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.AlphabetComparator;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.LetterListView;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContactListActivity extends BaseActivity {
    public static String TAG = ContactListActivity.class.getSimpleName();
    ArrayList<ContactBean> mContactList;
    private ContactListAdapter adapter;
    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;
    boolean isclickAp = false;
    private Handler handler;
    private TextView overlay;
    private OverlayThread overlayThread;
    @Bind(R.id.sticky_listview)
    StickyListHeadersListView mStickyListView;
    @Bind(R.id.letter_listview)
    LetterListView mLetterListview;
    WindowManager windowManager;
    private boolean isVisible;
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;

    /**
     * indexChar and custNM hold the filter of the last search. After a search at most one of them
     * is non-empty.
     */
    private String indexChar = "";
    private String custNM = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, ContactListActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void initView(View rootView) {
        UserUtils.getInstance().userIsLogin(this);
        // finish only schedules the close, so the rest of initView still runs when permission is
        // missing.
        isAuth();
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setRightText("添加");
        EditText mEditText = setSearchEdit();
        // This runs after the mode set just above, so it decides the keyboard state. isVisible is
        // never assigned in this class, so it stays false and the hidden state applies.
        setSoftInputMode();
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Reacts to the keyboard's search action or to a hardware Enter key. event is null
                // for some editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String txt = getStr(v);
                    // a single letter searches by index, anything else by customer name (and an
                    // empty search shows all)
                    Pattern p = Pattern.compile("[a-zA-Z]");
                    Matcher m = p.matcher(txt);
                    // The pattern must match the whole text. For "b", indexChar is "b" and custNM
                    // is "". For "Li", indexChar is "" and custNM is "Li". For "", both are "", so
                    // the full list is requested.
                    indexChar = m.matches() ? txt : "";
                    custNM = m.matches() ? "" : txt;
                    mGetInfos.memberCustomerGrpList(indexChar, custNM);
                    // Returning true consumes the action so the editor does not handle it again.
                    result = true;
                }
                return result;
            }
        });

        initHttpData();
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
        mLetterListview.setOnTouchingLetterChangedListener(new LetterListViewListener());
        initLoadData();
    }

    private void isAuth() {
        // 用户权限
        if (AppConfig.getInstance().getCustomers() == 0) {
            toast("权限不足，请联系管理员增加权限");
            finish();
        }
    }

    /**
     * 设置软键盘状态
     */
    private void setSoftInputMode() {

        if (isVisible) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @OnClick(R.id.tv_list_info_hint)
    public void onReloadData() {
        initLoadData();
    }

    /**
     * Shows the loading view and hides the hint before requesting. If the user is logged out or
     * the helper does not exist yet, no request is sent and the loading view stays visible.
     */
    private void initLoadData() {
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        if (UserUtils.getInstance().userIsLogin() && mGetInfos != null) {
            mGetInfos.memberCustomerGrpList("", "");
        }
    }

    @OnClick(R.id.title_bar_right)
    public void onAddContactClick(final View v) {
        SysAlertDialog.showListviewAlertMenu(this, "", new String[]{"批量", "手动"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens LocalContactListActivity. Item 1 opens AddOrUpdateContactActivity
                // with null.
                switch (which) {
                    case 0:
                        LocalContactListActivity.start(ContactListActivity.this);
                        break;
                    case 1:
                        AddOrUpdateContactActivity.start(ContactListActivity.this, null);
                        break;
                }
            }
        });
    }


    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The overlay goes into its own window, which takes no focus or touches so it never blocks
        // the list. onBack or onDestroy removes it again.
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
        );
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    /**
     * The adapter's alpha indexer maps a letter to its first list position. Letters with no entry
     * are ignored. The try block catches the NullPointerException thrown while adapter is still
     * null before the first successful load.
     */
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            try {
                if (adapter.getAlphaIndexer().get(s) != null) {
                    int position = adapter.getAlphaIndexer().get(s);
                    mStickyListView.setSelectionFromTop(position, -52);
                    // The section text is looked up by list position, not by letter.
                    String promp = adapter.getSections()[position];
                    overlay.setText(promp);
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide first restarts the 1500 ms timer. For example,
                    // touches at 0 ms and 1000 ms hide the overlay at 2500 ms, not 1500 ms.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 1500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Despite its name this is a Runnable posted to the handler, which was created in initView, so
     * it runs on the UI thread.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // However the screen closes, unless onBack has already removed it.
        if (windowManager != null && overlay != null && overlay.getParent() != null) {
            windowManager.removeView(overlay);
        }
        super.onDestroy();
    }


    /**
     * The callback and helper are created once and reused. initlize is called on every call to
     * register this activity and the callback.
     */
    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object obj) {
                    // Each outcome first cancels the loading dialog and hides the loading view.
                    SysAlertDialog.cancelLoadingDialog();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    mLetterListview.setVisibility(View.VISIBLE);
                    // The list and adapter are replaced only when the reply is for
                    // "memberCustomerList". Any other method leaves the current adapter in place.
                    if (TextUtils.equals("memberCustomerList", method)) {
                        mContactList = (ArrayList<ContactBean>) obj;
                        // Sorting before the adapter is built lets its sections and letter index
                        // follow alphabetical order.
                        Collections.sort(mContactList, new AlphabetComparator());
                        adapter = new ContactListAdapter(ContactListActivity.this, mContactList);
                        adapter.setmTvListInfoHint(mTvListInfoHint);
                        mStickyListView.setAdapter(adapter);
                    }

                    // An empty result hides the letter bar and shows a no-contacts message in the
                    // hint view instead of the list.
                    if (adapter.getCount() <= 0) {
                        mLetterListview.setVisibility(View.GONE);
                        mLlListLoading.setVisibility(View.GONE);
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("暂时没有联系人信息");
                    }
                }

                @Override
                public void onFailure(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    mLlListLoading.setVisibility(View.GONE);
                    // Failure and error both show a retry message in the hint view. Tapping it
                    // calls onReloadData through the view binder.
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    mTvListInfoHint.setText("获取信息失败，请点击重试");
                }

                @Override
                public void onError(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.VISIBLE);
                    mTvListInfoHint.setText("获取信息失败，请点击重试");
                }
            };
        }

        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }

        mGetInfos.initlize(this, httpRequestCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Cancelled returns leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    // A login result without data is ignored. If the user is still logged out the
                    // screen closes. Otherwise permission is checked again before a full reload.
                    if (data == null)
                        return;
                    if (!UserUtils.getInstance().userIsLogin()) {
                        finish();
                        return;
                    }
                    isAuth();
                    mGetInfos.memberCustomerGrpList("", "");
                    break;
                case MyRequestCodeUtils.ADD_BAT_CONTACT_SUCCESS:
                    // After a batch add the list is requested without a filter, so any earlier
                    // search is not reapplied.
                    mGetInfos.memberCustomerGrpList("", "");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBack(View v) {
        // Removing the overlay here detaches it, so the parent check in onDestroy skips a second
        // removal.
        if (windowManager != null && overlay != null) {
            windowManager.removeView(overlay);
        }
        super.onBack(v);
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
