/*
 * Checks that the user may manage money, wires four rows to their screens, and creates the request
 * helper with one callback in initHttpData. Each onResume then asks the server for accountInfo,
 * and the callback writes the three amounts into the text views. mGetInfos only exists after
 * initHttpData, so initView must have run before onResume uses it.
 */
package com.lanrolor.hsc.activity.personal.money_manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.user.AuthInfoBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.UserUtils;

/**
 * 资金管理：shows balance, receivable and total (accountInfo, as on the Me tab) and leads to the
 * transaction list, withdrawal, withdrawal records and bank details. The balances are reloaded
 * every time the screen comes back, so a withdrawal shows at once.
 */
public class MoneyManageActivity extends BaseActivity {
    public static final String TAG = "MoneyManageActivity";

    private TextView mTvBalance;
    private TextView mTvReceivable;
    private TextView mTvTotalCash;

    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;

    @Override
    public String getSimpleName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_manage;
    }

    @Override
    protected void initView(View rootView) {
        UserUtils.getInstance().userIsLogin(this);
        isAuth();
        setTitle(getIntent().getStringExtra("title"));

        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvReceivable = (TextView) findViewById(R.id.tv_receivable);
        mTvTotalCash = (TextView) findViewById(R.id.tv_total_cash);

        findViewById(R.id.fl_transaction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransListActivity.start(MoneyManageActivity.this);
            }
        });
        findViewById(R.id.fl_to_be_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawCashActivity.start(MoneyManageActivity.this);
            }
        });
        findViewById(R.id.fl_cash_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashRecordListActivity.start(MoneyManageActivity.this);
            }
        });
        findViewById(R.id.fl_bank_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankInfoActivity.start(MoneyManageActivity.this);
            }
        });

        initHttpData();
    }

    /**
     * 判断资金管理权限
     */
    private void isAuth() {
        // An account value of 0 means no money-management right. The screen shows a message and
        // closes.
        if (AppConfig.getInstance().getAccount() == 0) {
            toast("权限不足，请联系管理员增加权限");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is skipped for a logged-out user, so the text views keep whatever they
        // showed before.
        if (UserUtils.getInstance().userIsLogin()) {
            mGetInfos.accountInfo();
        }
    }

    private void initHttpData() {
        // Both objects are made only once, so repeated calls reuse them. initlize then binds the
        // same callback to the same helper each time.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object obj) {
                    // The callback serves every request this helper sends, so it fills the views
                    // only for ACCOUNT_INFO results. Deposit goes to balance, cash to receivable
                    // and expenditure to total, and a deposit of 12.5 shows as "12.5元".
                    if (TextUtils.equals(GetNewInfos.ACCOUNT_INFO, method)) {
                        AuthInfoBean authInfo = (AuthInfoBean) obj;
                        mTvBalance.setText(authInfo.getDeposit() + "元");
                        mTvReceivable.setText(authInfo.getCash() + "元");
                        mTvTotalCash.setText(authInfo.getExpenditure() + "元");
                    }
                }

                @Override
                public void onFailure(String method, Object obj) {
                    // Failures and errors both toast obj.toString(), so obj must not be null here.
                    toast(obj.toString());
                }

                @Override
                public void onError(String method, Object obj) {
                    toast(obj.toString());
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }
}
