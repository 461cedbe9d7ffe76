/*
 * Shows the user's withdrawable cash and bank account, and sends a withdrawal request for the
 * amount the user types. initView binds the views and builds the request helper and its callback
 * in initHttpData, then asks for account and bank info. Replies to both requests come back through
 * one callback, which tells them apart by API name. The submit button is enabled only while the
 * amount field holds text, and onSubmit checks the 200 minimum before sending. A successful
 * withdrawal shows the server's message and closes the screen; a failed info load shows a hint
 * that retries when tapped.
 */
package com.lanrolor.hsc.activity.personal.money_manage;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.AccountAndBankInfo;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

/**
 * 提现
 */
public class WithdrawCashActivity extends BaseActivity {
    public static final String TAG = "WithdrawCashActivity";

    @Bind(R.id.tv_receivable_amount)
    TextView mTvReceivableAmount;
    @Bind(R.id.tv_bank_name)
    TextView mTvBankName;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_bank_no)
    TextView mTvBankNo;
    @Bind(R.id.etv_cash_amount)
    EditText mEtvCashAmount;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.ll_list_Loading)
    LinearLayout mLlListLoading;
    @Bind(R.id.tv_list_info_hint)
    TextView mTvListInfoHint;
    /**
     * Text last read from the amount field in onSubmit; it is sent to the server as typed, not as
     * the parsed float.
     */
    String cash;

    /**
     * Request helper created once and given this activity and httpRequestCallback; every server
     * call on this screen goes through it.
     */
    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;

    /**
     * 页面跳转入口
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WithdrawCashActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected void initView(View view) {
        //判断是否登录
        UserUtils.getInstance().userIsLogin(this);
        // Views must be bound before the text listener is attached and before initLoadData runs,
        // because both use the bound fields.
        ButterKnife.bind(this);
        setTitle(getString(R.string.withdraw_cash));
        // This runs before initLoadData so that mGetInfos exists when the info request is made;
        // otherwise the null check there would skip the load.
        initHttpData();
        mEtvCashAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables submit, and any non-empty text enables it, even ".";
                // onSubmit does the numeric check.
                if (!StringUtils.isEmpty(s.toString())) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });

        initLoadData();
    }

    @OnClick(R.id.tv_list_info_hint)
    public void onReloadData() {
        initLoadData();
    }

    /**
     * 加载数据
     */
    private void initLoadData() {
        mLlListLoading.setVisibility(View.GONE);
        mTvListInfoHint.setVisibility(View.GONE);
        // Info is requested only when the user is logged in and the helper exists; otherwise
        // nothing is sent and the screen keeps its current text.
        if (UserUtils.getInstance().userIsLogin() && mGetInfos != null) {
            mGetInfos.accountAndBankInfo();
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit(View v) {
        cash = getStr(mEtvCashAmount);
        // The minimum amount is 200, so "199.5" is refused while "200" is sent; text that is no
        // number, such as ".", counts as below it.
        float amount;
        try {
            amount = Float.valueOf(cash);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 200) {
            toast("提现金额不能低于200");
            mEtvCashAmount.requestFocus();
        } else {
            // The original text is sent rather than the float, so "200.00" goes out exactly as
            // typed.
            mGetInfos.accountCash(cash);
        }
    }

    //网络请求初始化
    private void initHttpData() {
        // The callback and the helper are each made only once, so a repeated call reuses them and
        // only runs initlize again.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String apiName, Object result) {
                    SysAlertDialog.cancelLoadingDialog();
                    mLlListLoading.setVisibility(View.GONE);
                    mTvListInfoHint.setVisibility(View.GONE);
                    // On a successful withdrawal, the result's text is shown as a toast and the
                    // screen closes.
                    if (TextUtils.equals("accountCashApp", apiName)) {
                        toast(result.toString());
                        finish();
                    } else if (TextUtils.equals("accountAndBankInfo", apiName)) {
                        // The result is cast to AccountAndBankInfo, so this API name must deliver
                        // that type; the cash value gets a yuan sign in front, for example 1500
                        // shows as ￥1500.
                        AccountAndBankInfo info = (AccountAndBankInfo) result;
                        mTvReceivableAmount.setText("￥" + info.getCash());
                        mTvBankName.setText(info.getBankName());
                        mTvAccountName.setText(info.getAccount());
                        mTvBankNo.setText(info.getBankNo());
                    }
                }

                @Override
                public void onFailure(String apiName, Object result) {
                    SysAlertDialog.cancelLoadingDialog();
                    // A failed info load shows the hint, which is bound to onReloadData, so
                    // tapping it retries. A failed withdrawal only shows the message and leaves
                    // the screen open for another try.
                    if (TextUtils.equals("accountAndBankInfo", apiName)) {
                        mLlListLoading.setVisibility(View.GONE);
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("获取信息失败，请点击重试");
                    } else if (TextUtils.equals("accountCashApp", apiName)) {
                        toast(result.toString());
                    }
                }

                @Override
                public void onError(String apiName, Object info) {
                    // onError handles both API names the same way onFailure does.
                    SysAlertDialog.cancelLoadingDialog();
                    if (TextUtils.equals("accountAndBankInfo", apiName)) {
                        mLlListLoading.setVisibility(View.GONE);
                        mTvListInfoHint.setVisibility(View.VISIBLE);
                        mTvListInfoHint.setText("获取信息失败，请点击重试");
                    } else if (TextUtils.equals("accountCashApp", apiName)) {
                        toast(info.toString());
                    }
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

        // Handles the return from a login screen: a null data returns without any check, and
        // otherwise the screen closes if the user is still not logged in.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    if (data == null) {
                        return;
                    }
                    if (!UserUtils.getInstance().userIsLogin()) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
