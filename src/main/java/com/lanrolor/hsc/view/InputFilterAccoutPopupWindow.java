/*
 * Full-screen popup where the user edits a recipient text and a start and end day, then applies or
 * resets the filter. The constructor fills the fields from an optional InputFilterBean and wires
 * one shared click handler for the two date fields and the reset and complete buttons. Date fields
 * open DayPickerDialog seeded from the field's text. Each chosen day is written back as yyyy-MM-dd
 * and kept in fromDate or endDate, which are compared to warn about a reversed range. Complete
 * copies the three texts into a new InputFilterBean for the listener and dismisses.
 */
package com.lanrolor.hsc.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.InputFilterBean;
import com.lanrolor.utils.DateTimeUtils;
import com.lanrolor.utils.DisplayUtil;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("InflateParams")
class InputFilterAccoutPopupWindow extends PopupWindow {

    private EditText mCustomer;
    private Context mContext;

    private TextView mReset;
    private TextView mComplete;
    private View mView;
    private TextView mFromTime, mEndTime;

    /**
     * Set through InputFilterPopup.showAccountPopup; when null, complete only dismisses.
     */
    private InputFilterPopup.OnCompleteClickListener onCompleteClickListener;

    public void setOnCompleteClickListener(
            InputFilterPopup.OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
    }
    public InputFilterAccoutPopupWindow(Context context, InputFilterBean filterBean) {
        super(context);
        mContext = context;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_input_account_filter, null);

        mCustomer = (EditText) mView.findViewById(R.id.et_customer);

        mFromTime = (TextView) mView.findViewById(R.id.et_from_time);
        mEndTime = (TextView) mView.findViewById(R.id.et_end_time);
        mFromTime.setOnClickListener(onClick);
        mEndTime.setOnClickListener(onClick);
        mReset = (TextView) mView.findViewById(R.id.tv_reset);
        mComplete = (TextView) mView.findViewById(R.id.tv_complete);
        mReset.setOnClickListener(onClick);
        mComplete.setOnClickListener(onClick);

        // Prefilled dates appear as text only. fromDate and endDate stay null until a day is
        // picked here, so the range check ignores prefilled dates.
        if (filterBean != null) {
            mCustomer.setText(filterBean.getRecipient());
            mFromTime.setText(filterBean.getFromTime());
            mEndTime.setText(filterBean.getToTime());
        }

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(DisplayUtil.getHeightInPx(context));
        this.setFocusable(true);
        // Alpha 0 makes the background fully transparent.
        ColorDrawable dw = new ColorDrawable(0x0000);
        this.setBackgroundDrawable(dw);
        // Touches that no child handles reach the root view and close the popup; returning true
        // consumes them.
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
                case R.id.et_from_time:
                    // The flag tells the date callback which stored Calendar to set: 1 for start,
                    // 2 for end.
                    showDayPicker(mFromTime, 1);
                    break;
                case R.id.et_end_time:
                    showDayPicker(mEndTime, 2);
                    break;
                case R.id.tv_reset:
                    // Reset clears the text and the dates picked.
                    fromDate = null;
                    endDate = null;
                    mFromTime.setText("");
                    mCustomer.getText().clear();
                    mEndTime.setText("");
                    break;
                case R.id.tv_complete:
                    // Values are the raw texts, so an empty field gives an empty string in the
                    // bean.
                    InputFilterBean filter = new InputFilterBean();
                    filter.setFromTime(mFromTime.getText().toString());
                    filter.setRecipient(mCustomer.getText().toString());
                    filter.setToTime(mEndTime.getText().toString());

                    if (onCompleteClickListener != null) {
                        onCompleteClickListener.onComplete(filter);
                    }
                    dismiss();
                    break;
            }
        }
    };
    /**
     * Both keep their value across openings of the picker, are set only after a date is chosen and
     * are cleared by reset.
     */
    Calendar fromDate = null, endDate = null;

    public void showDayPicker(final TextView mTvTime, final int flag) {
        final Calendar localCalendar = Calendar.getInstance();
        // Seeds the picker from the field's current text in yyyy-MM-dd form.
        localCalendar.setTime(DateTimeUtils.strToDate("yyyy-MM-dd", mTvTime
                .getText().toString()));
        // Each call makes a new Calendar, and the callback stores that object itself in fromDate
        // or endDate.
        DatePickerDialog localDatePickerDialog = new DayPickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        localCalendar.set(Calendar.YEAR, year);
                        localCalendar.set(Calendar.MONTH, monthOfYear);
                        localCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        if (flag == 1) {
                            fromDate = localCalendar;
                        } else if (flag == 2) {
                            endDate = localCalendar;
                        }

                        // Only a start later than the end warns, and the toast does not stop the
                        // day from being written to the field.
                        if (fromDate != null && endDate != null) {
                            if (fromDate.compareTo(endDate) > 0) {
                                Toast.makeText(mContext, "起始时间不能小于终止时间，请重新选择",
                                        Toast.LENGTH_SHORT).show();
                            }

                        }

                        String date = DateTimeUtils.clanderToDateTime(
                                localCalendar, "yyyy-MM-dd");
                        mTvTime.setText(date);
                    }
                }, localCalendar.get(Calendar.YEAR),
                localCalendar.get(Calendar.MONTH),
                localCalendar.get(Calendar.DAY_OF_MONTH));
        localDatePickerDialog.show();

    }


    /**
     * Date picker that titles itself with the shown day and allows no day after the moment it was
     * built.
     */
    public class DayPickerDialog extends DatePickerDialog {

        @SuppressLint("NewApi")
        public DayPickerDialog(Context context, OnDateSetListener callBack,
                               int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);

            // monthOfYear is zero-based, so a March date arrives as 2 and the title shows 3.
            setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");

            getDatePicker().setMaxDate(new Date().getTime());

        }

        /**
         * Empty override: the base class's stop step is skipped, so nothing runs when the dialog
         * stops.
         */
        @Override
        protected void onStop() {
        }

        @Override
        public void onDateChanged(DatePicker view, int year, int month, int day) {
            // Keeps the title in step as the user scrolls the picker.
            super.onDateChanged(view, year, month, day);
            setTitle(year + "年" + (month + 1) + "月" + day + "日");
        }
    }
}
