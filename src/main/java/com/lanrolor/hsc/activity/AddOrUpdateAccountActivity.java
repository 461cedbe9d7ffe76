/*
 * Creates or edits one sales account record: customer name, order number, sale date, total,
 * settled amount and pay status. start() launches the screen for a result, passing the record as a
 * Serializable extra. initView() checks login and permission, loads that record (or a blank one),
 * prepares the HTTP callback and fills the form. The date picker and the pay-status wheel write
 * straight into the record, while the typed fields are copied in only when validation passes.
 * Saving runs memberSoldBillCU on a pool thread, and a successful callback sets RESULT_OK and
 * closes the screen.
 */
package com.lanrolor.hsc.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.AppConfig;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.DayAccountTotalBean;
import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.hsc.view.wheel.WheelDialog;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.utils.DataUtils;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.ThreadPoolUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 流水编辑
 *
 */
@SuppressLint("NewApi")
public class AddOrUpdateAccountActivity extends BaseActivity {
    public static final String TAG = "AddOrUpdateAccountActivity";
    /**
     * Extra key that start() writes and initView() reads back.
     */
    public static final String INFO ="info";
    @Bind (R.id.et_cust_name)ExtEditText mEtCustName;
    @Bind (R.id.et_order_no)ExtEditText mEtOrderNo;
    @Bind (R.id.tv_time)TextView mTvTime;
    @Bind (R.id.et_total_money)ExtEditText mEtTotalMoney;
    @Bind (R.id.et_pay_money)ExtEditText mEtPayMoney;
    @Bind (R.id.tv_is_pay)TextView mTvIsPay;;
    /**
     * The record being edited. The dialogs set its sale time and pay status immediately;
     * onVeritify copies the text fields in.
     */
    private DayAccountTotalBean bill;
    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;
    private ArrayList<ListBean> mPayStatusList=new ArrayList<>();
    /**
     * Passed to WheelDialog as its current-option argument. This class assigns it only here.
     */
    ListBean listBean=new ListBean();

    /**
     * The result code lets the caller learn that a save succeeded, because the success callback
     * sets RESULT_OK before finishing.
     */
    public static void start(Activity context,DayAccountTotalBean info){
        Intent intent=new Intent(context, AddOrUpdateAccountActivity.class);
        intent.putExtra(AddOrUpdateAccountActivity.INFO,info);
        context.startActivityForResult(intent,MyRequestCodeUtils.ACCOUNT_ADD_USER_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_or_edit_day_account;
    }

    @Override
    protected void initView(View view) {
        UserUtils.getInstance().userIsLogin(this);
        ButterKnife.bind(this);
        // The codes "paid" and "no" are what selectOption() writes into the bean's pay status.
        mPayStatusList.add(new ListBean("paid","已支付"));
        mPayStatusList.add(new ListBean("no","未支付"));
        // finish() does not return from initView, so the rest of setup still runs even when the
        // permission check fails.
        isAuth();
        setRightText("保存");

        String title="流水编辑";
        bill= (DayAccountTotalBean) getIntent().getSerializableExtra(INFO);
        // With no extra, the screen edits a fresh bean. refreshBill() then leaves every field
        // empty, because the new bean has no compid.
        if(bill==null){
            bill=new DayAccountTotalBean();
            title="交易记账";
        }
        setTitle(title);
        initHttpData();
        refreshBill();
    }

    /**
     * A bill permission of 0 means no access: the user is told to ask an administrator, and the
     * screen closes.
     */
    private void isAuth() {
        if(AppConfig.getInstance().getBill()==0){
            toast("权限不足，请联系管理员增加权限");
            finish();
        }
    }
    /**
     * Fields are filled only for a record that has a compid. Total and balance go through
     * Float.parseFloat, so a non-numeric value throws NumberFormatException and a null one throws
     * NullPointerException. Pay code "paid" shows 已支付 and "no" shows 未付款. This second label
     * differs from the wheel's 未支付. Any other code leaves the label as it was.
     */
    private void refreshBill() {
        if(!TextUtils.isEmpty(bill.getCompid())){
            mEtCustName.setText(bill.getCustNM());
            mEtOrderNo.setText(bill.getBillNo());
            mTvTime.setText(bill.getSoldTime());
            mEtTotalMoney.setText(DataUtils.getDecimal(Float.parseFloat(bill.getTotal())));
            mEtPayMoney.setText(DataUtils.getDecimal(Float.parseFloat(bill.getBalance())));
            if(TextUtils.equals("paid",bill.getPayStatus())){
                mTvIsPay.setText("已支付");
            }else if(TextUtils.equals("no", bill.getPayStatus())){
                mTvIsPay.setText("未付款");
            }
        }
    }


    /**
     * Both bound views share this handler, so it dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_time,R.id.ll_is_pay})
    public void onMerchanChooseClick(View view){
        switch (view.getId()){
            case R.id.tv_time:
                showDayPicker();
                break;
            case R.id.ll_is_pay:
                selectOption();
                break;
        }
    }

    /**
     * The picker is seeded by parsing the current label text as yyyy-MM-dd. A picked date is
     * stored in the record as well as shown, which lets the sale-time check in onVeritify pass.
     * Month values stay zero-based from end to end: picking March gives monthOfYear 2, and that
     * goes straight into Calendar.MONTH, which is also zero-based.
     */
    public void showDayPicker() {
        final Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(DateTimeUtils.strToDate("yyyy-MM-dd",mTvTime.getText().toString()));

        DayPickerDialog localDayAlertDialog = new DayPickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker paramDatePicker,
                                          int year, int monthOfYear, int dayOfMonth) {
                        localCalendar.set(Calendar.YEAR, year);
                        localCalendar.set(Calendar.MONTH, monthOfYear);
                        localCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String str = DateTimeUtils
                                .clanderToDateTime(localCalendar,
                                        "yyyy-MM-dd");
                        bill.setSoldTime(str);
                        mTvTime.setText(str);
                    }
                }, localCalendar.get(Calendar.YEAR),
                localCalendar.get(Calendar.MONTH),
                localCalendar.get(Calendar.DAY_OF_MONTH)
        );
        localDayAlertDialog.show();
    }
    /**
     * The chosen option's code goes into the record and its name into the label. Choosing 未支付
     * therefore stores "no", which refreshBill maps back to a label.
     */
    private void selectOption() {
        WheelDialog.showAlertSortDialog(this, "请选择", mPayStatusList,this.listBean, "确定", new WheelDialog.OnSinglePositiveClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, ListBean option) {
                bill.setPayStatus(option.getCode());
                mTvIsPay.setText(option.getName());
            }
        }, "取消", null,true);
    }
    /**
     * Validation runs on the UI thread. Only the request itself is handed to the thread pool. The
     * loading dialog shown first is dismissed in every callback branch.
     */
    @OnClick (R.id.title_bar_right)public void onSubmitClick(View view){

        if (onVeritify()) {
            SysAlertDialog.showLoadingDialog(this,"正在保存,请稍等...");
            ThreadPoolUtils.execute(new Runnable() {
                @Override
                public void run() {
                    mGetInfos.memberSoldBillCU(bill);
                }
            });
        }
    }
    /**
     * The checks run in screen order, and the first failure focuses its field and shows a toast.
     * Date and pay status are read from the record rather than from views, because only the
     * dialogs set them. The typed values are copied into the record only after every check passes,
     * so a failed attempt leaves the record's text fields unchanged.
     */
    private boolean onVeritify() {
        boolean isVeritify=false;
        if(StringUtils.isEmpty(mEtCustName)){
            mEtCustName.requestFocus();
            toast("请输入客户名称");
            return isVeritify;
        }
        if(StringUtils.isEmpty(mEtOrderNo)){
            mEtOrderNo.requestFocus();
            toast("请输入供货单号");
            return isVeritify;
        }
        if(TextUtils.isEmpty(bill.getSoldTime())){
            toast("请选择供货时间");
            return isVeritify;
        }
        if(StringUtils.isEmpty(mEtTotalMoney)){
            mEtTotalMoney.requestFocus();
            toast("请输入合计金额");
            return isVeritify;
        }
        if(StringUtils.isEmpty(mEtPayMoney)){
            mEtPayMoney.requestFocus();
            toast("请输入结算金额");
            return isVeritify;
        }
        if(TextUtils.isEmpty(bill.getPayStatus())){
            toast("请选择是否收款");
            return isVeritify;
        }
        bill.setCustNM(getStr(mEtCustName));
        bill.setBillNo(getStr(mEtOrderNo));
        bill.setTotal(getStr(mEtTotalMoney));
        bill.setBalance(getStr(mEtPayMoney));

        isVeritify = true;
        return isVeritify;
    }
    /**
     * The callback and GetNewInfos are created once, but initlize is called on every run. On
     * success, only the memberSoldBillCU action closes the screen; other actions just dismiss the
     * dialog. Failure and error both toast the payload's toString().
     */
    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String action, Object data) {
                    SysAlertDialog.cancelLoadingDialog();
                    if ("memberSoldBillCU".equals(action)) {
                        toast("保存成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailure(String action, Object data) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(data.toString());
                }

                @Override
                public void onError(String action, Object errorEvent) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(errorEvent.toString());
                }
            };
        }
        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }
    /**
     * Handles the return from login. If the user is still logged out the screen closes; otherwise
     * the bill permission is checked again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    if (data != null) {
                        // 未登录则关闭页面，已登录则重新校验权限
                        if (!UserUtils.getInstance().userIsLogin()){
                            this.finish();
                        }else{
                            isAuth();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * super is not called, so back never leaves directly. Only the 放弃 button of the confirmation
     * dialog finishes the screen.
     */
    @Override
    public void onBackPressed(){
        SysAlertDialog.showAlertDialog(this,"温馨提示","是否放弃流水信息的编辑？","继续编辑",null, "放弃", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                finish();
            }
        });
    }
    @Override
    public String getSimpleName() {
        return TAG;
    }

    /**
     * Date picker whose title mirrors the selected date. One is added to the month because
     * DatePicker months are zero-based, so month 0 shows as 1月.
     */
    public class DayPickerDialog extends DatePickerDialog {
        public DayPickerDialog(Context paramContext,
                               OnDateSetListener callBack, int year, int monthOfYear,
                               int dayOfMonth) {
            super(paramContext, callBack, year, monthOfYear, dayOfMonth);
            setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
        }

        /**
         * Keeps the title in step while the user scrolls the wheels, before the date is confirmed.
         */
        public void onDateChanged(DatePicker paramDatePicker, int year,
                                  int month, int day) {
            super.onDateChanged(paramDatePicker, year, month, day);
            setTitle(year + "年" + (month + 1) + "月" + day + "日");
        }
    }

}
