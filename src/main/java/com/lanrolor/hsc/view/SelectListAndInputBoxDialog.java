/*
 * Collects one attribute as a name/value pair. The positive button trims both fields and requires
 * each to be non-empty. It then wraps them in an AttributeBean, passes that to the listener with
 * index -1 and the constructor's type, and dismisses. The negative button cancels. The listener
 * must be set with setOnClickPositiveButtonListener before the user can confirm, because
 * onPositiveClick calls it directly.
 */
package com.lanrolor.hsc.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.merch.AttributeBean;

/**
 * 选择列表 + 输入框对话框：自定义属性。
 * The name is typed into the upper box or picked from the list of common names below it; the value
 * is typed into the lower box. The views are built in the constructor, so the setters work before
 * show().
 */
public class SelectListAndInputBoxDialog extends Dialog {

    /**
     * 确定回调
     */
    public interface OnClickListener {
        /**
         * @param index   always -1
         * @param type    the type given to the constructor
         * @param mObjects the AttributeBean holding the name and value
         */
        void onClick(int index, int type, Object mObjects);
    }

    /** 常用属性名称 */
    private static final String[] COMMON_NAMES = {"产地", "规格", "保质期", "储存方式", "包装", "口味"};

    /**
     * Returned unchanged to the listener, so one listener can tell several of these dialogs apart.
     */
    private int mType;
    private OnClickListener mPositiveListener;

    private TextView mTvTitle;
    private EditText mEtName;
    private EditText mEtValue;
    private Button mBtnPositive;
    private Button mBtnNegative;

    public SelectListAndInputBoxDialog(Context context, int type) {
        super(context);
        mType = type;
        // Must come before setContentView, because Android rejects window features requested after
        // content is added. The layout draws its own title instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.editview_and_listview_dialog, null);
        setContentView(view);
        // Set after the content view so the dialog spans the full screen width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mEtName = (EditText) view.findViewById(R.id.etlist);
        mEtValue = (EditText) view.findViewById(R.id.et_text);
        mBtnPositive = (Button) view.findViewById(R.id.btnPositive);
        mBtnNegative = (Button) view.findViewById(R.id.btnNegative);

        ListView lvContent = (ListView) view.findViewById(R.id.lvContent);
        lvContent.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, COMMON_NAMES));
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Picking a name replaces anything typed in the name box; tapping position 1, for
                // example, gives "规格". The cursor moves to the end and focus passes to the value
                // box.
                mEtName.setText(COMMON_NAMES[position]);
                mEtName.setSelection(mEtName.length());
                mEtValue.requestFocus();
            }
        });

        mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick();
            }
        });
        mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so any cancel listener set on the dialog is
                // notified.
                cancel();
            }
        });
    }

    /**
     * An overload of Dialog.setTitle that writes to the layout's own title view, because the
     * window title is turned off.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void doSetPositiveButton(String text) {
        mBtnPositive.setText(text);
    }

    public void doSetNegativeButton(String text) {
        mBtnNegative.setText(text);
    }

    public void setOnClickPositiveButtonListener(OnClickListener listener) {
        mPositiveListener = listener;
    }

    /**
     * Both name and value are required; the dialog stays open until they are filled in.
     */
    private void onPositiveClick() {
        // Both values are trimmed before they are checked and stored, so " 产地 " is saved as "产地".
        String name = mEtName.getText().toString().trim();
        String value = mEtValue.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入属性名称", Toast.LENGTH_SHORT).show();
            // The name is checked first, so if both fields are empty only the name prompt is
            // shown, and the dialog stays open.
            return;
        }
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(getContext(), "请输入属性值", Toast.LENGTH_SHORT).show();
            return;
        }
        AttributeBean info = new AttributeBean();
        info.setName(name);
        info.setValue(value);
        // The index is fixed at -1 because the value comes from the boxes, not from a list
        // position.
        mPositiveListener.onClick(-1, mType, info);
        dismiss();
    }
}
