/*
 * Lets a logged-in user change their password. After the login check and view binding in initView,
 * a save click validates the new password and its repeat, then sends the old and new passwords
 * through onUserChangePassWd. The shared callback cancels the loading dialog in every case. On
 * success it toasts the server result and closes the screen; otherwise it toasts the error and
 * keeps the form open. If a login screen returns OK with data while no user is logged in, this
 * screen closes.
 */
package com.lanrolor.hsc.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

/**
 * 修改密码
 */
public class ModifyPassWdActivity extends BaseActivity {
    public static final String TAG = ModifyPassWdActivity.class.getSimpleName();
    @Bind(R.id.register_old_passwd)
    EditText mOldPasswd;
    @Bind(R.id.register_new_passwd)
    EditText mNewPasswd;
    @Bind(R.id.register_re_passwd)
    EditText mRePasswd;

    //新密码
    String mNewPasswordStr;
    //旧密码
    String mOldPasswdStr;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos submitInfos;

    /**
     * The screen is started without a request code, so nothing is returned to the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ModifyPassWdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_passwd;
    }

    @Override
    protected void initView(View inflate) {
        UserUtils.getInstance().userIsLogin(this);
        ButterKnife.bind(this);

        setTitle(getStr(R.string.modify_passwd));

        initHttpData();
    }

    @OnClick(R.id.btn_user_save)
    public void onSubmitClick(View view) {
        if (fieldAuthentication()) {
            SysAlertDialog.showLoadingDialog(this, "正在提交，请稍候...");
            submitInfos.onUserChangePassWd(mOldPasswdStr, mNewPasswordStr);
        }
    }

    /**
     * 提交前数据验证
     */
    private boolean fieldAuthentication() {
        boolean isVerification = false;
        // The old password gets only this emptiness check. The repeat field is left out here, but
        // an empty repeat cannot equal the new password, which is non-empty by this point, so the
        // equality check below catches it.
        if (!StringUtils.isEmpty(mOldPasswd) && !StringUtils.isEmpty(mNewPasswd)) {
            mOldPasswdStr = getStr(mOldPasswd);
            mNewPasswordStr = getStr(mNewPasswd);
            String rePassword = getStr(mRePasswd);
            // Checks run in order and stop at the first failure, which moves focus to the
            // offending field.
            if (!StringUtils.IsPwd(mNewPasswordStr)) {
                toast("密码必须是6-20位数字或字母！");
                mNewPasswd.requestFocus();
            } else if (!mNewPasswordStr.equals(rePassword)) {
                toast("两次密码输入不一致！");
                mRePasswd.requestFocus();
            } else {
                isVerification = true;
            }

        } else {
            // Unlike the login screen, this branch moves focus to no field.
            toast("新、旧密码均不能为空！");
        }
        return isVerification;
    }

    private void initHttpData() {
        // The null checks keep an existing callback and request object, and initlize re-attaches
        // them to this activity on every call.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object result) {
                    SysAlertDialog.cancelLoadingDialog();
                    // The success text is the server's result object shown through toString, so
                    // its wording comes from the response.
                    toast(result.toString());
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
        submitInfos.initlize(ModifyPassWdActivity.this, httpRequestCallback);
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MyRequestCodeUtils.LOGIN_REQUEST:
                    // LOGIN_REQUEST matches the code LoginActivity.start uses. The screen closes
                    // only when the result carries data and UserUtils still reports no login; in
                    // any other case it stays open.
                    if (data != null && !UserUtils.getInstance().userIsLogin())
                        finish();
                    break;
            }
        }
    }
}
