/*
 * Shows step one of supplier authentication, in either a fillable mode or a read-only detail mode
 * chosen by the "status" extra. In detail mode it fetches the saved supplier record through
 * GetNewInfos and shows it with the fields disabled. The title-bar action toggles editing on the
 * first tap. The second tap, or the next-step button in fill mode, runs onVerifyField. Validated
 * text, the chosen area and the picked register date are gathered into the shared authInfo bean,
 * which is passed to SupplierAuthStep2Activity. The area list is read from a bundled JSON file on
 * a worker thread and handed to the main thread through dataHandler, which shows the selection
 * dialog.
 */
package com.lanrolor.hsc.activity.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.CityJson;
import com.lanrolor.hsc.bean.user.AuthBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.AppJsonFileReader;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.hsc.view.SpecialtySelectDialog;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class SupplierAuthStep1Activity extends BaseActivity {

	@Bind(R.id.etv_comp_name) ExtEditText mEtvCompName;
	@Bind(R.id.etv_comp_area) TextView mEtvCompArea;
	@Bind(R.id.etv_comp_addr) EditText mEtvCompAddr;
	@Bind(R.id.etv_comp_license) EditText mEtvCompLicense;
	@Bind(R.id.etv_id_card) EditText mEtvIdCard;
	@Bind(R.id.etv_register_date) TextView mEtvRegisterDate;
	@Bind(R.id.etv_account_bank) EditText mEtvAccountBank;
	@Bind(R.id.etv_account_name) EditText mEtvAccountName;
	@Bind(R.id.etv_bank_account) EditText mEtvBankAccount;
	
	@Bind(R.id.btn_next_step) Button mBtnNextStep;
	/**
	 * The bean handed to step 2. Text fields are copied in only after validation passes, while
	 * area and register date are written as soon as they are chosen or fetched.
	 */
	private AuthBean authInfo;
	
	@Bind(R.id.ll_receipter_addr) LinearLayout mLlAddr;
	@Bind(R.id.ll_register_date) LinearLayout mLlRegistDate;

	
	/**
	 * Parsed area list, written by DataThread and read by dataHandler once the thread has posted
	 * its message.
	 */
	private ArrayList<CityJson> data;
	
	/**
	 * Toggled by onEditField. True means the fields are currently editable.
	 */
	boolean isEdit = false;
	
	private String mCompName;
	private String mProvince;
	private String mCity;
	private String mProvinceName;
	private String mCityName;
	private String mCompAddr;
	private String mCompLicense;
	private String mIdCard;
	private String mRegisterDate;
	private String mAccountName;
	private String mAccountBank;
	private String mBankAccount;

	public static final String TAG = "SupplierAuthStep1Activity";
	private GetNewInfos mGetInfos;
	private OnHttpRequestCallback httpRequestCallback;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_supplier_auth_step1;
	}

	@Override
	protected void initView(View rootView) {
		
		UserUtils.getInstance().userIsLogin(this);
		// init injector view
		ButterKnife.bind(this);
		initHttpData();
		
		String title = "供应商详情";
		// A missing extra reads as 0, so fill mode is the default. Any other value selects the
		// read-only detail mode.
		int isAuth = getIntent().getIntExtra("status", 0);
		if(isAuth == 0) {
			title = getString(R.string.supplier_cetification_step_one);
			mBtnNextStep.setVisibility(View.VISIBLE);
		} else {
			// The loading dialog is dismissed only by the HTTP callbacks in initHttpData. If the
			// fetch below does not run, because the user is not logged in, nothing here dismisses
			// it.
			SysAlertDialog.showLoadingDialog(this, "数据正在加载");
			mLlAddr.setClickable(false);
			mLlRegistDate.setClickable(false);
			mEtvCompName.setDrawable(false);
			mEtvCompArea.setGravity(Gravity.LEFT);
			mEtvRegisterDate.setGravity(Gravity.LEFT);
			mEtvCompArea.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mEtvRegisterDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mBtnNextStep.setVisibility(View.GONE);
		}
		setTitle(title);
		
		// Created before the fetch is started, because onSuccess writes area and date into this
		// field instance.
		authInfo = new AuthBean();
		
		
		
		// mGetInfos exists at this point because initHttpData ran above.
		if(UserUtils.getInstance().userIsLogin() && isAuth != 0){
			mGetInfos.supplierDetailInfo();
		}
	}

	@OnClick(R.id.title_bar_right)
	public void onEditField(View v) {
		// The first tap makes the fields editable. The second tap validates the form and opens
		// step 2 with authInfo, but only when every check passes; else the form stays in edit.
		isEdit = !isEdit;
		// The result is reached on the way back to read-only. A failed check restores true and
		// returns before setEnabled, so the fields stay editable.
		if(!isEdit) {
			if(!onVerifyField()) {
				isEdit = true;
				return;
			}
			//edit complete, go to next step
			SupplierAuthStep2Activity.start(this, authInfo);
		}
		setEnabled(isEdit);
	}

	/**
	 * Turning editing on also relabels the title-bar action. Both directions keep the next-step
	 * button hidden, because in edit mode the title-bar action submits.
	 */
	private void setEnabled(boolean isEnabled) {
		if(isEnabled) {
			setRightText("完成");
		}
		mEtvCompName.setDrawable(isEnabled);
		mLlAddr.setClickable(isEnabled);
		mLlRegistDate.setClickable(isEnabled);
		
		mEtvCompName.setEnabled(isEnabled);
		mEtvCompArea.setEnabled(isEnabled);
		mEtvCompAddr.setEnabled(isEnabled);
		mEtvCompLicense.setEnabled(isEnabled);
		mEtvIdCard.setEnabled(isEnabled);
		mEtvRegisterDate.setEnabled(isEnabled);
		mEtvAccountBank.setEnabled(isEnabled);
		mEtvAccountName.setEnabled(isEnabled);
		mEtvBankAccount.setEnabled(isEnabled);
		mBtnNextStep.setVisibility(View.GONE);
	}

	@OnClick(R.id.btn_next_step) 
	public void onSubmitBtnClick(View v) {
		// authInfo is handed over only when every check passes. Otherwise the toast from
		// onVerifyField is the only feedback.
		if(onVerifyField()) {
			SupplierAuthStep2Activity.start(this, authInfo);
		}
		
	}

	/**
	 * 字段校验
	 * @return
	 */
	private boolean onVerifyField() {
		// Checks run in a fixed order and stop at the first failure, which gets focus (where it is
		// a text field) and a toast. Emptiness comes first, then the area, then the ID and account
		// formats. The register date is not checked here. It reaches authInfo only through the
		// picker or the fetched detail.
		boolean isVerification = false;
		if(StringUtils.isEmpty(mEtvCompName)) {
			mEtvCompName.requestFocus();
			toast("请输入公司名称");
		} else if(StringUtils.isEmpty(mEtvCompAddr)) {
			mEtvCompAddr.requestFocus();
			toast("请输入公司地址");
		} else if(StringUtils.isEmpty(mEtvCompLicense)) {
			mEtvCompLicense.requestFocus();
			toast("请输入营业执照");
		} else if(StringUtils.isEmpty(mEtvIdCard)) {
			mEtvIdCard.requestFocus();
			toast("请输入身份证号");
		} else if(StringUtils.isEmpty(mEtvAccountBank)) {
			mEtvAccountBank.requestFocus();
			toast("请输入收款银行");
		} else if(StringUtils.isEmpty(mEtvAccountName)) {
			mEtvAccountName.requestFocus();
			toast("请输入账户户名");
		} else if(StringUtils.isEmpty(mEtvBankAccount)) {
			mEtvBankAccount.requestFocus();
			toast("请输入收款帐号");
		}  else if(StringUtils.isEmpty(mCityName) || StringUtils.isEmpty(mProvinceName)) {
			toast("请选择公司所在地区");
		}else {
			mCompName = getStr(mEtvCompName);
			mCompAddr = getStr(mEtvCompAddr);
			mCompLicense = getStr(mEtvCompLicense);
			mIdCard = getStr(mEtvIdCard);
			mAccountBank = getStr(mEtvAccountBank);
			mAccountName = getStr(mEtvAccountName);
			// Spaces are removed before the format check and storage, so "1234 5678" is validated
			// and stored as "12345678".
			mBankAccount = getStr(mEtvBankAccount).replace(" ", "");
			
			if(!StringUtils.personIdValidation(mIdCard)){
				mEtvIdCard.requestFocus();
				toast("身份证号输入不正确");
			}else if(!StringUtils.isAccount(mBankAccount)){
				mEtvBankAccount.requestFocus();
				toast("收款帐号输入不正确");
			}else{
				authInfo.setCompanyName(mCompName);
				authInfo.setAddress(mCompAddr);
				authInfo.setLicense(mCompLicense);
				authInfo.setIdCard(mIdCard);
				authInfo.setBank(mAccountBank);
				authInfo.setAccountNM(mAccountName);
				authInfo.setBankAccount(mBankAccount);
				isVerification = true ;
			}
		}
		return isVerification;
	}

	@OnClick({R.id.ll_receipter_addr, R.id.ll_register_date})
	public void onClickListener(View v) {
		switch (v.getId()) {
		case R.id.ll_receipter_addr:
			// A new thread each tap. The file is read and parsed off the main thread, and the
			// dialog opens when dataHandler receives the message.
			new DataThread().start();
			break;
			
		case R.id.ll_register_date:
			showDayPicker(mEtvRegisterDate);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 选择注册日期
	 */
	public void showDayPicker(final TextView mTvTime) {
		final Calendar localCalendar = Calendar.getInstance();
		// The picker opens on the date currently shown, parsed as year-month-day.
		localCalendar.setTime(DateTimeUtils.strToDate("yyyy-MM-dd", mTvTime.getText().toString()));
		new DayPickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged. The
				// formatter produces the one-based month text.
				localCalendar.set(Calendar.YEAR, year);
				localCalendar.set(Calendar.MONTH, monthOfYear);
				localCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				String date = DateTimeUtils.clanderToDateTime(localCalendar, "yyyy-MM-dd");
				mTvTime.setText(date);
				// The date goes straight into authInfo, which is why onVerifyField never reads
				// this text view.
				authInfo.setRegisterTime(date);
			}
		}, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH)).show();
	}
	
	/**
	 * 初始化请求数据
	 */
	private void initHttpData() {
		
		// Built once and reused, so repeat calls keep the same callback instance.
		if (httpRequestCallback == null) {
			httpRequestCallback = new OnHttpRequestCallback() {

				@Override
				public void onSuccess(String method, Object obj) {
					
					SysAlertDialog.cancelLoadingDialog();
					
					// This local shadows the authInfo field. Fetched data is displayed; only the area
					// and the register date, which the form takes from its pickers, are copied into
					// the bean sent to step 2.
					AuthBean authInfo = (AuthBean) obj;
					if (authInfo != null) {
						setData(false, authInfo);
						mProvince = authInfo.getProvince();
						mProvinceName = authInfo.getProvinceName();
						mCity = authInfo.getCity();
						mCityName = authInfo.getCityName();
						SupplierAuthStep1Activity.this.authInfo.setProvince(mProvince);
						SupplierAuthStep1Activity.this.authInfo.setProvinceName(mProvinceName);
						SupplierAuthStep1Activity.this.authInfo.setCity(mCity);
						SupplierAuthStep1Activity.this.authInfo.setCityName(mCityName);
						SupplierAuthStep1Activity.this.authInfo.setRegisterTime(authInfo.getRegisterTime());
					}
				}

				@Override
				public void onFailure(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					toast(obj.toString());
				}

				@Override
				public void onError(String method, Object obj) {
					SysAlertDialog.cancelLoadingDialog();
					toast(obj.toString());
				}
			};
		}
		if (mGetInfos == null) {
			mGetInfos = new GetNewInfos();
		}
		// Called on every invocation, so mGetInfos always reports to the current callback.
		mGetInfos.initlize(this, httpRequestCallback);
	}
	
	/**
	 * Unlike setEnabled, this neither changes the title-bar text nor the clickability of the two
	 * picker rows. It only disables the inputs and fills them.
	 */
	private void setData(boolean isEnabled, AuthBean authInfo) {
		mEtvCompName.setEnabled(isEnabled);
		mEtvCompArea.setEnabled(isEnabled);
		mEtvCompAddr.setEnabled(isEnabled);
		mEtvCompLicense.setEnabled(isEnabled);
		mEtvIdCard.setEnabled(isEnabled);
		mEtvRegisterDate.setEnabled(isEnabled);
		mEtvAccountBank.setEnabled(isEnabled);
		mEtvAccountName.setEnabled(isEnabled);
		mEtvBankAccount.setEnabled(isEnabled);
		mBtnNextStep.setVisibility(View.GONE);
		
		mEtvCompName.setText(authInfo.getCompanyName());
		// The area is shown as province name, four spaces, city name. The dialog handler uses the
		// same format.
		mEtvCompArea.setText(authInfo.getProvinceName() + "    " + authInfo.getCityName());
		mEtvCompAddr.setText(authInfo.getAddress());
		mEtvCompLicense.setText(authInfo.getLicense());
		mEtvIdCard.setText(authInfo.getIdCard());
		mEtvRegisterDate.setText(authInfo.getRegisterTime());
		mEtvAccountBank.setText(authInfo.getBank());
		mEtvAccountName.setText(authInfo.getAccountNM());
		// The bank account is shown after passing through StringUtils.jiaMICard, not as the raw
		// value from the record.
		mEtvBankAccount.setText(StringUtils.jiaMICard(authInfo.getBankAccount()));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled. Cancelled results leave the screen as it is.
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// After a login flow, a user who is still not logged in closes this screen. Otherwise
			// the detail fetch is retried.
			case MyRequestCodeUtils.LOGIN_REQUEST:
				if(data != null) {
					if(!UserUtils.getInstance().userIsLogin()){
						finish();
					}else{
						mGetInfos.supplierDetailInfo();
					}
				}
				break;
				
			// Returning OK with this code closes step one as well.
			case MyRequestCodeUtils.SUPPLIER_AUTH_SUCCESS:
				finish();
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

	private static final String fileName = "address.json";
	@SuppressLint("HandlerLeak")
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			SpecialtySelectDialog.showAlertAddressDialog(SupplierAuthStep1Activity.this, "地址选择", data, new SpecialtySelectDialog.OnSpecialtyClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which, ArrayList<CityJson> specialtys) {
					// Index 0 of the picked list is the province and index 1 the city. Any later
					// entries are ignored. A one-entry list leaves the previous city values in
					// place.
					for (int i = 0; i < specialtys.size(); i++) {
						if(i == 0){
							mProvince = specialtys.get(i).getId();
							mProvinceName = specialtys.get(i).getName();
						}
						if(i == 1){
							mCity = specialtys.get(i).getId();
							mCityName = specialtys.get(i).getName();
						}
					}
					authInfo.setCity(mCity);
					authInfo.setCityName(mCityName);
					authInfo.setProvince(mProvince);
					authInfo.setProvinceName(mProvinceName);
					
					mEtvCompArea.setText(mProvinceName + "    " + mCityName);
				}
			});
		}
	};
	
	/**
	 * Reads the bundled address JSON through the activity's base context and parses it into data
	 * before signalling dataHandler.
	 */
	class DataThread extends Thread {
		public void run() {
			//获取JSON
			String jsonStr = AppJsonFileReader.getJson(getBaseContext(), fileName);
			data = AppJsonFileReader.setListData(jsonStr);
			dataHandler.sendMessage(dataHandler.obtainMessage());

		};
	};
	
	/**
	 * 修改日期
	 */
	public class DayPickerDialog extends DatePickerDialog {
		public DayPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
			// The title shows a one-based month, so a month index of 2 is shown as month 3.
			setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
			// Dates after the current moment cannot be picked.
			getDatePicker().setMaxDate(new Date().getTime());
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {
			super.onDateChanged(view, year, month, day);
			// Keeps the title in step with the wheel as the user scrolls, using the same one-based
			// month.
			setTitle(year + "年" + (month + 1) + "月" + day + "日");
		}
		
		@Override
		protected void onStop() {
			// intentionally does not call super
		}
	}
}
