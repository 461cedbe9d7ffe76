/*
 * Reads the phone's contacts, shows them as a check list and uploads the ticked ones in one batch
 * request. initView wires the title button, the list and the select-all box, registers the HTTP
 * callback, and then either loads contacts at once or first asks for READ_CONTACTS. loadContacts
 * reads on a plain thread and hands the result to the adapter on the UI thread. The adapter keeps
 * a parallel list of check flags that setItems resets. onImportClick serializes the checked beans
 * with Gson and sends them through GetNewInfos, whose callback closes the loading dialog and, for
 * the batch method, finishes with RESULT_OK.
 */
package com.lanrolor.hsc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.bean.ContactBean;
import com.lanrolor.hsc.http.GetNewInfos;
import com.lanrolor.hsc.http.OnHttpRequestCallback;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.hsc.util.UserUtils;
import com.lanrolor.utils.SysAlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 批量导入手机通讯录：lists the phone's contacts (name and number) with check boxes and sends the
 * ticked ones to the server in one memberCustomerBatchCU request. On success the result is
 * RESULT_OK, so the contact list reloads.
 */
public class LocalContactListActivity extends BaseActivity {
    public static final String TAG = "LocalContactListActivity";

    /**
     * onRequestPermissionsResult does not check this code; it looks only at the first grant
     * result.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    private ListView mLvContacts;
    private CheckBox mCbAll;
    private LinearLayout mLlListLoading;
    private TextView mTvListInfoHint;

    private LocalContactAdapter adapter;
    private GetNewInfos mGetInfos;
    private OnHttpRequestCallback httpRequestCallback;

    /**
     * The caller receives the result under ADD_BAT_CONTACT_SUCCESS, and RESULT_OK is set only
     * after a successful batch upload.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LocalContactListActivity.class);
        activity.startActivityForResult(intent, MyRequestCodeUtils.ADD_BAT_CONTACT_SUCCESS);
    }

    @Override
    public String getSimpleName() {
        return TAG;
    }

    @Override
    protected int getLayoutId() {
        // Same shape as the delivery area screen: a select-all box above a check list.
        return R.layout.activity_distribution_area;
    }

    @Override
    protected void initView(View rootView) {
        UserUtils.getInstance().userIsLogin(this);
        setTitle("导入通讯录");
        setRightText("导入").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImportClick();
            }
        });

        mLvContacts = (ListView) findViewById(R.id.lv_specialty);
        mCbAll = (CheckBox) findViewById(R.id.cb_all);
        mLlListLoading = (LinearLayout) findViewById(R.id.ll_list_Loading);
        mTvListInfoHint = (TextView) findViewById(R.id.tv_list_info_hint);

        adapter = new LocalContactAdapter();
        mLvContacts.setAdapter(adapter);
        mLvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the select-all box in step with the rows: with 3 rows and 2 ticked,
                // ticking the third row ticks select-all, and unticking any row clears it.
                adapter.toggle(position);
                mCbAll.setChecked(adapter.isAllChecked());
            }
        });
        mCbAll.setText("全选");
        // A click listener rather than a checked-change listener, so setChecked calls made from
        // code (row clicks, loading) do not tick or clear every row.
        mCbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.checkAll(mCbAll.isChecked());
            }
        });

        // The callback and GetNewInfos must exist before the import button can send a request.
        initHttpData();

        // The loading view stays visible until the contacts are shown or a hint replaces it.
        mLlListLoading.setVisibility(View.VISIBLE);
        mTvListInfoHint.setVisibility(View.GONE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which is what a cancelled request gives, counts as a denial
        // and shows the hint.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            showHint("没有读取通讯录的权限");
        }
    }

    /**
     * Reads name and number of every phone entry off the main thread. A number already listed is
     * skipped.
     */
    private void loadContacts() {
        // The contacts query runs off the main thread, and only the finished list is passed back
        // through runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                final ArrayList<ContactBean> contacts = new ArrayList<ContactBean>();
                // The Phone table has one row per number, so a contact with two numbers gives two
                // rows; the sort by display name decides which row is seen first.
                Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER},
                        null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                if (cursor != null) {
                    Set<String> numbers = new HashSet<String>();
                    try {
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(0);
                            String number = cursor.getString(1);
                            if (number == null) {
                                continue;
                            }
                            // Spaces and dashes are removed before the duplicate check, so "12
                            // 34-56" and "123456" count as the same number; add returns false for
                            // a number already seen, and that row is skipped.
                            number = number.replace(" ", "").replace("-", "");
                            if (number.length() == 0 || !numbers.add(number)) {
                                continue;
                            }
                            ContactBean info = new ContactBean();
                            // A contact without a display name is listed under its number.
                            info.setName(TextUtils.isEmpty(name) ? number : name);
                            info.setContact(info.getName());
                            info.setCellPhone(number);
                            // An empty string rather than null, so the field still appears in the
                            // JSON, because Gson leaves out null fields by default.
                            info.setAddress("");
                            contacts.add(info);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                // Also reached when the cursor is null, which then shows the empty-list hint.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLlListLoading.setVisibility(View.GONE);
                        adapter.setItems(contacts);
                        // Every flag is false after setItems, so the select-all box must be
                        // cleared to match.
                        mCbAll.setChecked(false);
                        if (contacts.isEmpty()) {
                            showHint("手机通讯录中没有联系人");
                        }
                    }
                });
            }
        }.start();
    }

    private void showHint(String hint) {
        mLlListLoading.setVisibility(View.GONE);
        mTvListInfoHint.setVisibility(View.VISIBLE);
        mTvListInfoHint.setText(hint);
    }

    /**
     * Sends the ticked contacts as one JSON array of {name, contact, cellPhone, address}.
     */
    private void onImportClick() {
        // With nothing ticked, no request is sent and only a toast is shown.
        ArrayList<ContactBean> checked = adapter.getCheckedItems();
        if (checked.isEmpty()) {
            toast("请选择要导入的联系人");
            return;
        }
        // Each of the three callback outcomes closes this dialog.
        SysAlertDialog.showLoadingDialog(this, "正在导入");
        mGetInfos.memberCustomerBatchCU(new Gson().toJson(checked));
    }

    private void initHttpData() {
        // The null checks reuse the same callback and GetNewInfos on repeated calls, while
        // initlize runs every time.
        if (httpRequestCallback == null) {
            httpRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String method, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Only the batch method closes the screen; a success for any other method just
                    // closes the dialog.
                    if (TextUtils.equals(GetNewInfos.MEMBER_CUSTOMER_BATCH_CU, method)) {
                        // The server's reply object is shown as text through toString.
                        toast(obj.toString());
                        setResult(RESULT_OK);
                        finish();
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
        mGetInfos.initlize(this, httpRequestCallback);
    }

    /**
     * 手机联系人列表，每行一个勾选框
     */
    private class LocalContactAdapter extends BaseAdapter {
        /**
         * list and checkedList are parallel and always the same length; toggle, checkAll and
         * getView index both by adapter position.
         */
        private ArrayList<ContactBean> list = new ArrayList<ContactBean>();
        private ArrayList<Boolean> checkedList = new ArrayList<Boolean>();

        void setItems(ArrayList<ContactBean> items) {
            // Keeps the caller's list itself rather than a copy; a new list of check flags, all
            // false, is built to match its size.
            list = items;
            checkedList = new ArrayList<Boolean>();
            for (int i = 0; i < items.size(); i++) {
                checkedList.add(false);
            }
            notifyDataSetChanged();
        }

        void toggle(int position) {
            checkedList.set(position, !checkedList.get(position));
            notifyDataSetChanged();
        }

        void checkAll(boolean isCheck) {
            for (int i = 0; i < checkedList.size(); i++) {
                checkedList.set(i, isCheck);
            }
            notifyDataSetChanged();
        }

        boolean isAllChecked() {
            // An empty list gives false, so the select-all box is not shown as ticked when there
            // are no rows.
            return !checkedList.isEmpty() && !checkedList.contains(false);
        }

        ArrayList<ContactBean> getCheckedItems() {
            ArrayList<ContactBean> result = new ArrayList<ContactBean>();
            for (int i = 0; i < list.size(); i++) {
                if (checkedList.get(i)) {
                    result.add(list.get(i));
                }
            }
            return result;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ContactBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every field, including the check box, is set again on each
            // call; otherwise a reused row would keep another contact's check state.
            if (convertView == null) {
                convertView = LayoutInflater.from(LocalContactListActivity.this)
                        .inflate(R.layout.local_contact_list_item, parent, false);
            }
            ContactBean info = getItem(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(info.getName());
            ((TextView) convertView.findViewById(R.id.number)).setText(info.getCellPhone());
            ((CheckBox) convertView.findViewById(R.id.cb_isCheck)).setChecked(checkedList.get(position));
            return convertView;
        }
    }
}
