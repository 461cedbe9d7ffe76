/*
 * Full-screen popup for filtering by order-number tail, recipient and phone. The constructor
 * prefills the three fields from an optional InputFilterBean and shares one click handler between
 * reset and complete. Reset only empties the fields. Complete copies their texts into a new
 * InputFilterBean, passes it to the listener if one is set and dismisses. Any touch that reaches
 * the root view also dismisses.
 */
package com.lanrolor.hsc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.InputFilterBean;
import com.lanrolor.utils.DisplayUtil;

@SuppressLint("InflateParams")
class InputFilterPopupWindow extends PopupWindow {

    private EditText mOrderNo;
    private EditText mCustomer;
    private EditText mPhone;

    private TextView mReset;
    private TextView mComplete;
    private View mView;

    /**
     * Set via InputFilterPopup.showPopup; when null, complete just dismisses.
     */
    private InputFilterPopup.OnCompleteClickListener onCompleteClickListener;

    public void setOnCompleteClickListener(
            InputFilterPopup.OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
    }

    @SuppressWarnings("deprecation")
    public InputFilterPopupWindow(Context context, InputFilterBean filterBean) {
        super(context);
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_input_filter, null);
        mOrderNo = (EditText) mView.findViewById(R.id.et_order_no);
        mCustomer = (EditText) mView.findViewById(R.id.et_customer);
        mPhone = (EditText) mView.findViewById(R.id.et_phonoe);
        mReset = (TextView) mView.findViewById(R.id.tv_reset);
        mComplete = (TextView) mView.findViewById(R.id.tv_complete);
        mReset.setOnClickListener(onClick);
        mComplete.setOnClickListener(onClick);

        // A null bean leaves the fields as the layout defines them.
        if (filterBean != null) {
            mOrderNo.setText(filterBean.getOrderNoEnd5());
            mCustomer.setText(filterBean.getRecipient());
            mPhone.setText(filterBean.getPhone());
        }

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(DisplayUtil.getHeightInPx(context));
        this.setFocusable(true);
        // Alpha 0 makes the background transparent.
        ColorDrawable dw = new ColorDrawable(0x0000);
        this.setBackgroundDrawable(dw);
        // Touches not consumed by a field or button fall through to the root view and close the
        // popup.
        mView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                dismiss();
                return true;
            }
        });
    }


    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Reset neither notifies the listener nor dismisses, so the popup stays open with
                // empty fields.
                case R.id.tv_reset:
                    mOrderNo.getText().clear();
                    mCustomer.getText().clear();
                    mPhone.getText().clear();
                    break;
                case R.id.tv_complete:
                    // A new bean, not the one passed in, so fields this popup lacks, such as the
                    // dates, are not carried over.
                    InputFilterBean filter = new InputFilterBean();
                    filter.setOrderNoEnd5(mOrderNo.getText().toString());
                    filter.setRecipient(mCustomer.getText().toString());
                    filter.setPhone(mPhone.getText().toString());

                    if (onCompleteClickListener != null) {
                        onCompleteClickListener.onComplete(filter);
                    }
                    dismiss();
                    break;
            }
        }
    };


}
