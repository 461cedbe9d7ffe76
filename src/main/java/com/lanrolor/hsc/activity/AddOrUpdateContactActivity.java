/*
 * Shows a customer contact read-only, with an edit toggle, or shows a blank form when no contact
 * is passed in. The edit flag drives refreshData, which enables or disables the inputs, shows or
 * hides the save button and reloads the text from the bean. Saving validates the four fields,
 * copies them into the bean and sends memberCustomerCU. The success callback sets RESULT_OK and
 * closes the screen.
 */
package com.lanrolor.hsc.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.ContactBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.utils.StringUtils;
import com.lanrolor.utils.SysAlertDialog;

public class AddOrUpdateContactActivity extends BaseActivity{

    public static final String TAG="AddOrUpdateContactActivity";
    public static final String INFO="info";


    @Bind(R.id.etv_comp_name)ExtEditText mEtvCompName;
    @Bind(R.id.etv_contact_name)ExtEditText mEtvContactName;
    @Bind(R.id.etv_cellPhone)ExtEditText mEtvCellPhone;
    @Bind(R.id.etv_address)ExtEditText mEtvAddress;
    @Bind(R.id.btn_save)Button mBtnSave;

    private OnHttpRequestCallback httpRequestCallback;
    private GetNewInfos mGetInfos;
    private ContactBean mContactInfo;
    /**
     * Title-bar right label returned by setRightText. refreshData switches it between 编辑 and 取消.
     */
    TextView mTvEdit;
    /**
     * Starts false, so an existing contact opens read-only.
     */
    boolean isEdit;

    /**
     * The request code lets the caller learn of a save, because the success callback sets
     * RESULT_OK.
     */
    public static void start(Activity context,ContactBean mContactInfo){
        Intent intent=new Intent(context, AddOrUpdateContactActivity.class);
        intent.putExtra(AddOrUpdateContactActivity.INFO,mContactInfo);
        context.startActivityForResult(intent,MyRequestCodeUtils.ADD_BAT_CONTACT_SUCCESS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    protected void initView(View view) {
        UserUtils.getInstance().userIsLogin(this);
        ButterKnife.bind(this);
        initHttpData();
        String title="编辑联系人";
        mTvEdit=setRightText("编辑");
        mContactInfo= (ContactBean) getIntent().getSerializableExtra(INFO);
        // A new contact gets an empty bean and a hidden edit toggle. refreshData then does
        // nothing, because the bean has no id.
        if(mContactInfo==null){
            title=getString(R.string.add_contact);
            mContactInfo=new ContactBean();
            setRightHide();
        }
        setTitle(title);
        refreshData();
    }



    /**
     * Runs only for contacts that have an id. The text is always reloaded from the bean, which
     * changes only after successful validation. Pressing 取消 therefore replaces unsaved typing with
     * the stored values. setSelection puts the cursor at the end of the name, and it throws
     * NullPointerException if the name is null.
     */
    private void refreshData(){
        if(!TextUtils.isEmpty(mContactInfo.getId())){

            if(isEdit){
                mTvEdit.setText("取消");
            }else{
                mTvEdit.setText("编辑");
            }

            if (isEdit) {
                mEtvCompName.setEnabled(true);
                mEtvCompName.setDrawable(true);
                mEtvContactName.setEnabled(true);
                mEtvContactName.setDrawable(true);
                mEtvCellPhone.setEnabled(true);
                mEtvCellPhone.setDrawable(true);
                mEtvAddress.setEnabled(true);
                mEtvAddress.setDrawable(true);
                mBtnSave.setVisibility(View.VISIBLE);
            }else{
                mEtvCompName.setEnabled(false);
                mEtvCompName.setDrawable(false);
                mEtvContactName.setEnabled(false);
                mEtvContactName.setDrawable(false);
                mEtvCellPhone.setEnabled(false);
                mEtvCellPhone.setDrawable(false);
                mEtvAddress.setEnabled(false);
                mEtvAddress.setDrawable(false);
                mBtnSave.setVisibility(View.GONE);
            }
            mEtvCompName.setText(mContactInfo.getName());
            mEtvCompName.setSelection(mContactInfo.getName().length());
            mEtvContactName.setText(mContactInfo.getContact());
            mEtvCellPhone.setText(mContactInfo.getCellPhone());
            mEtvAddress.setText(mContactInfo.getAddress());
        }
    }

    /**
     * Each click flips the mode, and refreshData redraws the whole form from that mode.
     */
    @OnClick (R.id.title_bar_right) public void onEditClick(View view){
        isEdit=!isEdit;
        refreshData();
    }

    /**
     * The request is only sent when every field passes. It is issued directly from the click
     * handler, without a thread pool.
     */
    @OnClick (R.id.btn_save)public void onSaveClick(View view){
        if (onVerifyField())
            mGetInfos.memberCustomerCU(mContactInfo);

    }

    /**
     * 校验添加的内容
     */
    private boolean onVerifyField() {
        // Fields are checked top to bottom, and the first empty one is focused with a toast. The
        // bean is updated only after all four pass, so a failed attempt leaves it unchanged.
        boolean isVerification = false;
        if (StringUtils.isEmpty(mEtvCompName)) {
            mEtvCompName.requestFocus();
            toast("请输入客户名称");
            return isVerification;
        }
        if (StringUtils.isEmpty(mEtvContactName)) {
            mEtvContactName.requestFocus();
            toast("请输入联系人");
            return isVerification;
        }
        if (StringUtils.isEmpty(mEtvCellPhone)) {
            mEtvCellPhone.requestFocus();
            toast("请输入联系方式");
            return isVerification;
        }
        if (StringUtils.isEmpty(mEtvAddress)) {
            mEtvAddress.requestFocus();
            toast("请输入联系地址");
            return isVerification;
        }

        String mCompName=getStr(mEtvCompName);
        String mContactName=getStr(mEtvContactName);
        String mPhone=getStr(mEtvCellPhone);
        String mAddress=getStr(mEtvAddress);
        mContactInfo.setName(mCompName);
        mContactInfo.setContact(mContactName);
        mContactInfo.setCellPhone(mPhone);
        mContactInfo.setAddress(mAddress);

        isVerification = true;
        return isVerification;
    }



    /**
     * Built once and re-initialised on every run. On success for memberCustomerCU, the screen
     * finishes before the dialog is cancelled. Failure and error only cancel the dialog and show
     * no message.
     */
    private void initHttpData() {
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String action, Object data) {
                    if(TextUtils.equals("memberCustomerCU",action)){
                        toast("保存成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    SysAlertDialog.cancelLoadingDialog();
                }

                @Override
                public void onFailure(String action, Object data) {
                    SysAlertDialog.cancelLoadingDialog();
                }

                @Override
                public void onError(String action, Object errorEvent) {
                    SysAlertDialog.cancelLoadingDialog();
                }
            };
        }

        if (mGetInfos == null) {
            mGetInfos = new GetNewInfos();
        }
        mGetInfos.initlize(this, httpRequestCallback);
    }
    @Override
    public String getSimpleName() {
        return TAG;
    }
}
