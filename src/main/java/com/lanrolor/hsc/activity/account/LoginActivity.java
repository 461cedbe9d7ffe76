/*
 * Shows the login screen and sends the entered phone number and password to the server. initView
 * binds the views, reads the callback flag from the launching intent, builds the clickable
 * register link, and prepares the request object with its callback. A login click validates the
 * input and, only when it passes, shows a loading dialog and calls onUserLogin. On success the
 * screen closes through onBackPressed, which hands the stored IMEI and token back to the caller;
 * on failure or error it cancels the dialog and toasts the message. A registration that succeeds
 * after being started from here also closes this screen.
 */
package com.lanrolor.hsc.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.LBHUtils;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {
    public static final String TAG = LoginActivity.class.getSimpleName();
    @Bind(R.id.login_phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.login_passwd)
    EditText mPasswd;
    @Bind(R.id.tv_login_to_register)
    TextView mLogin2Register;

    //手机号
    String mPhoneNumberStr;
    //密码
    String mPasswordStr;

    /**
     * Intent extra key for a boolean that start writes and initView reads back, with true used
     * when the extra is absent.
     */
    public static final String CALLBACK = "isCallBack";
    private boolean isCallBack = true;

    // 提交请求及响应
    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos submitInfos;

    /**
     * Launches the screen for a result with LOGIN_REQUEST, so the caller receives the IMEI and
     * token that onBackPressed puts in the result intent.
     */
    public static void start(Activity activity, boolean isCallBack) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(CALLBACK, isCallBack);
        activity.startActivityForResult(intent, MyRequestCodeUtils.LOGIN_REQUEST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(View inflate) {
        // Binding must happen before setPrimaryText, which writes to mLogin2Register; until bind
        // runs, that field is still null.
        ButterKnife.bind(this);
        isCallBack = getIntent().getBooleanExtra(CALLBACK, true);

        setTitle(getStr(R.string.login));

        setPrimaryText();

        initHttpData();
    }

    /**
     * 设置 文字及点击事件
     */
    private void setPrimaryText() {
        String licenseStr = getStr(R.string.login_to_register);
        // The coloured, clickable span runs from the first occurrence of this character to the end
        // of the string. Only that tail of the text opens the registration screen.
        int start = licenseStr.indexOf("立");

        SpannableString spannableString = LBHUtils.getColorString(licenseStr, start, licenseStr.length(),
                getColors(R.color.dark_red), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RegisterActivity.start(LoginActivity.this);
                    }
                });
        // Without LinkMovementMethod the TextView does not pass touches to the clickable span, so
        // the link would be drawn but would not react.
        mLogin2Register.setMovementMethod(LinkMovementMethod.getInstance());
        mLogin2Register.setText(spannableString);
    }

    @OnClick(R.id.btn_user_login)
    public void onSubmitClick(View view) {
        // When validation fails, nothing is sent and no dialog appears; fieldAuthentication has
        // already toasted the reason.
        if (fieldAuthentication()) {
            SysAlertDialog.showLoadingDialog(this, "正在提交，请稍候...");
            submitInfos.onUserLogin(mPhoneNumberStr, mPasswordStr);
        }
    }

    /**
     * 登陆前数据验证
     */
    private boolean fieldAuthentication() {
        boolean isVerification = false;
        // The phone number gets only this emptiness check, with no format check, while the
        // password must also pass IsPwd.
        if (!StringUtils.isEmpty(mPhoneNumber) && !StringUtils.isEmpty(mPasswd)) {
            mPhoneNumberStr = getStr(mPhoneNumber);
            mPasswordStr = getStr(mPasswd);
            if (!StringUtils.IsPwd(mPasswordStr)) {
                toast("密码必须是6-20位数字或字母！");
                mPasswd.requestFocus();
            } else {
                isVerification = true;
            }

        } else {
            mPhoneNumber.requestFocus();
            toast("手机号、密码均不能为空！");
        }
        return isVerification;
    }

    private void initHttpData() {
        // The null checks let initHttpData run again without replacing the callback or the request
        // object. initlize is still called on every run to attach both to this activity.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object result) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Success reuses onBackPressed, so the result intent carries the IMEI and
                    // token read from UserUtils at that moment before the activity closes.
                    onBackPressed();
                }

                @Override
                public void onFailure(String method, Object error) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(error.toString());
                }

                @Override
                public void onError(String method, Object error) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast(error.toString());
                }
            };
        }
        if (submitInfos == null)
            submitInfos = new GetNewInfos();
        submitInfos.initlize(LoginActivity.this, httpRequestCallback);
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK, even when the user backs out without logging in, so
        // callers get whatever IMEI and token UserUtils currently holds.
        Intent intent = new Intent();
        intent.putExtra("imei", UserUtils.getInstance().getUserImei());
        intent.putExtra("token", UserUtils.getInstance().getUserToken());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 100 is the request code RegisterActivity.start uses. A successful registration
                // therefore closes this screen too, with RESULT_OK and no data intent.
                case 100:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
