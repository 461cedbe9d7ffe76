/*
 * Builds an AlertDialog around a date picker and a time picker from common_datetime, both set to
 * the current moment in 24-hour form. The object listens to both pickers and rewrites the dialog
 * title from getDateTime on every change. The confirm button reads the pickers again at click time
 * and passes the formatted text to the listener. dateTimePicKDialog fills the picker and dialog
 * fields, so getDateTime and the callbacks depend on that call having run.
 */
package com.lanrolor.ui.dialog.datepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.lanrolor.lib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog with a date picker and a 24-hour time picker, starting at the current time. The title
 * shows the chosen moment; "设置" hands it to the listener as "yyyy-MM-dd HH:mm" text.
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * Receives the chosen date and time, formatted "yyyy-MM-dd HH:mm".
     */
    public interface OnDateSetListener {
        void onDateSet(String dateTime);
    }

    /**
     * Zero-padded fields with a 24-hour HH (0-23).
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private final Activity mActivity;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    /**
     * Null until show() returns. updateTitle checks for this, so picker callbacks that fire before
     * the dialog exists change nothing.
     */
    private AlertDialog mDialog;

    public DateTimePickDialogUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Shows the dialog; listener is called only when the user confirms.
     */
    public void dateTimePicKDialog(final OnDateSetListener listener) {
        View layout = mActivity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        mDatePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        mTimePicker = (TimePicker) layout.findViewById(R.id.timepicker);

        Calendar now = Calendar.getInstance();
        // DatePicker months start at 0, like Calendar's, so the values pass straight through.
        mDatePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), this);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(now.get(Calendar.MINUTE));
        mTimePicker.setOnTimeChangedListener(this);

        // getDateTime reads the pickers, so the title can only be built after they are
        // initialised.
        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(getDateTime())
                .setView(layout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The text is rebuilt from the pickers when the button is clicked, not
                            // taken from the title.
                            listener.onDateSet(getDateTime());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        updateTitle();
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        updateTitle();
    }

    private void updateTitle() {
        if (mDialog != null) {
            mDialog.setTitle(getDateTime());
        }
    }

    /** The pickers' current values as text. */
    private String getDateTime() {
        Calendar calendar = Calendar.getInstance();
        // The fields down to seconds come from the pickers; milliseconds keep the current value,
        // but the pattern drops them.
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mTimePicker.getHour(), mTimePicker.getMinute(), 0);
        // Locale.CHINA keeps the output the same whatever the device locale is.
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA).format(calendar.getTime());
    }
}
