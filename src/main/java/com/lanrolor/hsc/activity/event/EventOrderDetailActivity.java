/*
 * Shows one group-shopping order looked up by the id passed in, and lets the user enter a
 * settlement quantity and the amount actually received, then submits them as a balance order.
 * initView binds the views, opens a loading dialog, reads the id and sends the order-info request
 * through GetNewInfos. A single callback handles both responses by their method name. The
 * order-info response stores info and price, which the quantity focus listener and onSubmit later
 * read. A successful submit, or an order that already has a balance order, locks the form, and
 * going back always reports RESULT_OK to the caller.
 */
package com.lanrolor.hsc.activity.event;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.AddressBean;
import com.lanrolor.hsc.bean.event.GroupOrderBean;
import com.lanrolor.hsc.bean.event.GroupOrderPayBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.utils.DataUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

public class EventOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the order id; start writes it and initView reads it.
     */
    private static final String ID = "id";
    private final String TAG = "EventOrderDetailActivity";
    @Bind(R.id.tv_recipient)
    TextView mTvRecipient;
    @Bind(R.id.tv_telphone)
    TextView mTvTelphone;
    @Bind(R.id.tv_addr)
    TextView mTvAddr;
    @Bind(R.id.et_order_number)
    TextView mEtOrderNum;
    @Bind(R.id.et_unit_price)
    TextView mEtUnitPrice;
    @Bind(R.id.et_deposit)
    TextView mEtDeposit;
    @Bind(R.id.et_balNum)
    ExtEditText mEtBalNum;
    @Bind(R.id.et_balUnit)
    TextView mEtvBalUnit;
    @Bind(R.id.et_receivable_price)
    EditText mEtReceivablePrice;
    @Bind(R.id.et_actual_price)
    ExtEditText mEtActualPrice;
    @Bind(R.id.tv_tip1)
    TextView tvTip1;
    @Bind(R.id.tv_tip2)
    TextView tvTip2;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    private String id;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;

    /**
     * Stays null until the order-info response arrives, and until then the quantity focus listener
     * does nothing.
     */
    GroupOrderBean info;
    /**
     * num, amount and realAmount are copied from the fields at submit time, so the confirmation
     * dialog sends the values as they were when it opened.
     */
    private String num;
    private String amount;
    private String realAmount;
    private String price; //商品单价

    /**
     * Uses EVENT_DELIVERY_SUCCESS as the request code; the list screen reloads when that code
     * comes back with RESULT_OK, which onBackPressed here always sets.
     */
    public static void start(Activity mContext, String id) {
        Intent intent = new Intent(mContext, EventOrderDetailActivity.class);
        intent.putExtra(ID, id);
        mContext.startActivityForResult(intent, MyRequestCodeUtils.EVENT_DELIVERY_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_event_detail;
    }

    @Override
    protected void initView(View rootView) {
        ButterKnife.bind(this);
        // Each of the callback's three branches cancels this dialog, so it closes on success,
        // failure or error.
        SysAlertDialog.showLoadingDialog(this, "数据加载中...");
        id = getIntent().getStringExtra(ID);

        setTitle("订单详情");
        // initHttpData must come first, because it creates the mGetInfos used on the next line.
        initHttpData();
        mGetInfos.getGroupShoppingOrderInfoByID(id);

        // When the quantity field loses focus, the receivable amount is recomputed as quantity
        // times unit price minus the deposit. For example, 3 at 20.5 with a 10 deposit gives 51.5.
        // Nothing is worked out until the order-info response has filled info and price.
        mEtBalNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && info != null && !TextUtils.isEmpty(getStr(mEtBalNum))) {
                    int num = Integer.parseInt(getStr(mEtBalNum));
                    float deposit = Float.parseFloat(info.getPrePay());
                    float totoalPrice = num * Float.parseFloat(price) - deposit;
                    mEtReceivablePrice.setText(DataUtils.getDecimal(totoalPrice));
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {

        // Quantity is checked before the actual amount; the first empty one gets focus and a
        // prompt, and nothing is sent.
        if (StringUtils.isEmpty(mEtBalNum)) {
            mEtBalNum.requestFocus();
            toast("请输入结算数量");
            return;
        }
        if (StringUtils.isEmpty(mEtActualPrice)) {
            mEtActualPrice.requestFocus();
            toast("请输入实收金额");
            return;
        }
        // Submit does not take the focus, so a quantity still being typed is worked out here.
        if (mEtBalNum.hasFocus()) {
            mEtBalNum.getOnFocusChangeListener().onFocusChange(mEtBalNum, false);
        }
        num = getStr(mEtBalNum);
        amount = getStr(mEtReceivablePrice);
        realAmount = getStr(mEtActualPrice);
        // Receivable minus actual: 51.5 receivable with 40 received gives 11.5, which is over 10
        // and asks for confirmation, while 45 received gives 6.5 and sends at once. Because the
        // test uses the absolute value, overpaying by more than 10 also asks.
        float result = Float.valueOf(amount) - Float.valueOf(realAmount);
        if (Math.abs(result) > 10) {
            Log.i("result", "++:" + result);
            // The message shows the signed difference; the cancel button has no listener, so
            // cancelling only closes the dialog and leaves submit enabled.
            SysAlertDialog.showAlertDialog(this, "提示", "应付金额与实付金额相差" + result + "元，是否确认发货？", "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Submit is disabled before the request so the order can't be sent twice;
                    // onFailure and onError enable it again, and success hides it.
                    mBtnSubmit.setEnabled(false);
                    mGetInfos.groupShoppingCreateBalanceOrder(id, num, amount, realAmount);
                }
            }, "取消", null);

        } else {
            mBtnSubmit.setEnabled(false);
            mGetInfos.groupShoppingCreateBalanceOrder(id, num, amount, realAmount);
        }

    }

    private void initHttpData() {
        // The callback and GetNewInfos are built once and reused, while initlize is called each
        // time with the same callback.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object o) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Responses are told apart by method name; a response under any other name
                    // only closes the loading dialog.
                    if (method.equals("groupShoppingOrderInfoByID")) {
                        info = (GroupOrderBean) o;
                        refreshEventInfo(info);
                    } else if (method.equals("groupShoppingCreateBalanceOrder")) {
                        toast(o.toString());
                        setViewCannotEdit();
                    }
                }

                @Override
                public void onFailure(String method, Object o) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Failure and error both re-enable submit, so the user can retry after reading
                    // the toast.
                    mBtnSubmit.setEnabled(true);
                    toast(o.toString());
                }

                @Override
                public void onError(String method, Object o) {
                    SysAlertDialog.cancelLoadingDialog();
                    mBtnSubmit.setEnabled(true);
                    toast(o.toString());
                }
            };
        }

        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }

        mGetInfos.initlize(this, httpRequestCallback);
    }

    /**
     * 反显页面
     *
     * @param info
     */
    private void refreshEventInfo(GroupOrderBean info) {
        final AddressBean orderAddr = info.getOrderAddr();
        mTvRecipient.setText(orderAddr.getRecipient());
        mTvTelphone.setText(orderAddr.getPhone());
        mTvAddr.setText(orderAddr.getAddress());
        mEtOrderNum.setText(info.getNum());
        // price keeps the raw string, without the 元 suffix shown on screen, because the focus
        // listener parses it as a number.
        price = info.getPrice();
        mEtUnitPrice.setText(info.getPrice() + "元");
        mEtDeposit.setText(info.getPrePay() + "元");
        mEtvBalUnit.setText(info.getBalUnitName());
        // The button is shown here and hidden again just below if a balance order already exists.
        mBtnSubmit.setVisibility(View.VISIBLE);

        GroupOrderPayBean balanceOrder = info.getBalanceOrder();
        // An existing balance order means the order is settled, so the form is locked and filled
        // with the saved quantity and amounts.
        if (null != balanceOrder) {
            setViewCannotEdit();
            mEtBalNum.setText(info.getRealNum());
            mEtReceivablePrice.setText(DataUtils.getDecimal(info.getAmount()));
            mEtActualPrice.setText(DataUtils.getDecimal(info.getRealAmount()));
        }

        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        mTvTelphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orderAddr.getPhone());
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    /**
     * Hides submit and both tips and disables the three inputs; used both for already-settled
     * orders and after a successful submit.
     */
    private void setViewCannotEdit() {
        mBtnSubmit.setVisibility(View.GONE);
        mEtBalNum.setEnabled(false);
        mEtBalNum.setDrawable(false);
        mEtReceivablePrice.setEnabled(false);
        mEtActualPrice.setEnabled(false);
        mEtActualPrice.setDrawable(false);
        tvTip1.setVisibility(View.GONE);
        tvTip2.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set whether or not anything was submitted, so the list screen reloads after
        // every visit.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

}
