/*
 * Registers a new account. initView binds the views, turns the agreement text into a link to the
 * agreement web page, and prepares the request object with its callback. A register click runs the
 * checks in order: phone format, password rule, matching repeat, then the agreement box being
 * ticked. It stops at the first failure with a toast, and only when all pass does it show a
 * loading dialog and call onUserRegister. On success the screen sets RESULT_OK and closes, which
 * LoginActivity handles under request code 100. Failures toast the error and keep the form open.
 */
package com.lanrolor.hsc.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.http.URLConstants;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.WebsiteActivity;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.LBHUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    public static final String TAG = RegisterActivity.class.getSimpleName();
    @Bind(R.id.register_phone_number)
    EditText mPhoneNumber;
    @Bind(R.id.register_passwd)
    EditText mPasswd;
    @Bind(R.id.register_re_passwd)
    EditText mRePasswd;
    @Bind(R.id.cb_agreenment)
    CheckBox mCbAgreenment;
    @Bind(R.id.tv_agreenment)
    TextView mTvAgreenment;

    //手机号码
    String mPhoneNumberStr;
    //密码
    String mPasswordStr;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos submitInfos;

    /**
     * Request code 100 is the value LoginActivity.onActivityResult matches to close itself after a
     * successful registration; another code would leave the login screen open.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(View inflate) {
        ButterKnife.bind(this);

        setTitle(getStr(R.string.register));

        setPrimaryText();

        initHttpData();
    }

    private void setPrimaryText() {
        String licenseStr = getStr(R.string.register_license);
        // The clickable span covers the text from the first occurrence of this bracket character
        // to the end, so only that tail opens the agreement page.
        int start = licenseStr.indexOf("《");
        SpannableString spannableString = LBHUtils.getColorString(licenseStr, start, licenseStr.length(),
                getColors(R.color.dark_red), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebsiteActivity.start(RegisterActivity.this, "注册协议", URLConstants.REGISTER_AGREEMENT);
                    }
                });
        // LinkMovementMethod is needed for the span's click listener to receive touches.
        mTvAgreenment.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreenment.setText(spannableString);
    }

    @OnClick(R.id.btn_user_register)
    public void onSubmitClick(View view) {
        if (fieldAuthentication()) {
            SysAlertDialog.showLoadingDialog(this, "正在提交，请稍候...");
            submitInfos.onUserRegister(mPhoneNumberStr, mPasswordStr);
        }
    }

    /**
     * 注册前数据验证
     */
    private boolean fieldAuthentication() {
        boolean isVerification = false;
        // The repeat field is left out of this emptiness check, but an empty repeat cannot equal
        // the non-empty password and is rejected by the equality check below.
        if (!StringUtils.isEmpty(mPhoneNumber) && !StringUtils.isEmpty(mPasswd)) {
            mPhoneNumberStr = getStr(mPhoneNumber);
            mPasswordStr = getStr(mPasswd);
            String rePassword = getStr(mRePasswd);
            if (!StringUtils.isPhone(mPhoneNumberStr)) {
                toast("手机号码输入不正确，请重新输入！");
                mPhoneNumber.requestFocus();
            } else if (!StringUtils.IsPwd(mPasswordStr)) {
                toast("密码必须是6-20位数字或字母！");
                mPasswd.requestFocus();
            } else if (!mPasswordStr.equals(rePassword)) {
                toast("两次密码输入不一致！");
                mRePasswd.requestFocus();
            } else if (!mCbAgreenment.isChecked()) {
                toast("请同意用户协议");
            } else {
                isVerification = true;
            }

        } else {
            toast("手机号、密码均不能为空！");
        }
        return isVerification;
    }

    private void initHttpData() {
        // The null checks keep an existing callback and request object, and initlize attaches them
        // to this activity again on every call.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object result) {
                    SysAlertDialog.cancelLoadingDialog();
                    toast("注册成功");
                    // setResult has to come before finish, because a result set after finishing no
                    // longer reaches LoginActivity.
                    setResult(RESULT_OK);
                    finish();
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
        submitInfos.initlize(RegisterActivity.this, httpRequestCallback);
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }
}
