/*
 * Shows a full-width text box anchored to the bottom of the screen, with the soft keyboard raised.
 * Input is capped at MAX_LENGTH characters, and a live counter shows the current count. The
 * constructor stores the callbacks, and onCreate builds and wires the views. The complete button
 * checks for blank text, then calls the listener and dismisses the dialog. The close button, the
 * back key and a touch outside all go through cancel(), so only those paths reach the cancel
 * listener.
 */
package com.lanrolor.hsc.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrolor.hsc.R;

/**
 * 底部弹出的公共输入框（如评论回复）。
 * "完成" hands the EditText to the listener and then dismisses; "关闭" or back cancels.
 */
public class PublicInputBoxDialog extends Dialog {

    /**
     * 输入完成回调
     */
    public interface OnPublicInputBoxClickListener {
        /**
         * Receives the live EditText, so the listener can read or clear it before the dialog
         * closes. The text arrives untrimmed, because only the blank check trims it.
         */
        void inputTextContent(EditText editText);
    }

    /** 最多输入字数 */
    private static final int MAX_LENGTH = 200;

    /**
     * Called only from the complete button, after the blank check.
     */
    private OnPublicInputBoxClickListener mListener;

    private EditText mEtContent;
    private TextView mTvTextNum;

    /**
     * @param content        not used; the box starts empty
     * @param listener       点击"完成"时回调
     * @param cancelListener 取消时回调
     */
    public PublicInputBoxDialog(Activity activity, String content,
                                OnPublicInputBoxClickListener listener,
                                DialogInterface.OnCancelListener cancelListener) {
        super(activity, R.style.PublicInputBoxDialogStyleBottom);
        mListener = listener;
        // Runs on the close button, back or an outside touch, but not on the dismiss() that
        // follows a completed input.
        setOnCancelListener(cancelListener);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_input_box_dialog);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.PublicInputBoxDialogStyleBottom);
        // Opens the keyboard at once and resizes the window so the box stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mEtContent = (EditText) findViewById(R.id.et_public_input_box_content);
        mTvTextNum = (TextView) findViewById(R.id.tv_public_input_box_text_num);
        // The filter cuts typed or pasted text at 200 characters, so the counter never goes past
        // "200/200".
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTextNum(s.length());
            }
        });
        // The watcher only fires on changes, so the counter is set once here and starts at
        // "0/200".
        showTextNum(mEtContent.length());

        findViewById(R.id.tiv_public_input_box_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.tv_input_box_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank reply is not sent.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    return;
                }
                // The listener runs before dismiss(), while the EditText still holds the text.
                mListener.inputTextContent(mEtContent);
                dismiss();
            }
        });
    }

    private void showTextNum(int length) {
        // For example, 15 characters shows "15/200".
        mTvTextNum.setText(length + "/" + MAX_LENGTH);
    }
}
