package com.lanrolor.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrolor.lib.R;

/**
 * The app's dialogs: the self-hiding notice (its toast), the single loading dialog, alert
 * dialogs with up to two buttons and the bottom list menu. Call everything on the main thread.
 */
public class SysAlertDialog {

    /** The loading dialog now shown, if any. */
    private static Dialog sLoadingDialog;

    /**
     * Shows a short notice that hides itself, like a toast.
     *
     * @param title    shown above the message when not empty
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void showAutoHideDialog(Context context, String title, String msg, int duration) {
        Context appContext = context.getApplicationContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.auto_hide_dialog, null);
        setTextOrHide((TextView) view.findViewById(R.id.tvTitle), title);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(msg);
        Toast toast = Toast.makeText(appContext, msg, duration);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Shows the loading dialog with the message, replacing one already shown. */
    public static void showLoadingDialog(Context context, String msg) {
        cancelLoadingDialog();
        Dialog dialog = new Dialog(context, R.style.alert_dialog_bg_style);
        View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(msg);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sLoadingDialog = dialog;
    }

    /** Closes the loading dialog. Does nothing when none is shown. */
    public static void cancelLoadingDialog() {
        if (sLoadingDialog != null) {
            Dialog dialog = sLoadingDialog;
            sLoadingDialog = null;
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its activity is already gone, and its window with it
                }
            }
        }
    }

    /**
     * Shows an alert dialog at once and returns it.
     *
     * @param posText  text of the positive button; null for no such button
     * @param pos      called before the dialog closes; null to just close it
     * @param negText  text of the negative button; null for no such button
     * @param neg      called before the dialog closes; null to just close it
     */
    public static Dialog showAlertDialog(Context context, String title, String msg,
                                         String posText, DialogInterface.OnClickListener pos,
                                         String negText, DialogInterface.OnClickListener neg) {
        Dialog dialog = createAlertDialog(context, title, msg, posText, pos, negText, neg, true, null);
        dialog.show();
        return dialog;
    }

    /**
     * Builds an alert dialog like {@link #showAlertDialog} without showing it.
     *
     * @param cancelable     not used: the dialog can always be cancelled (callers pass true)
     * @param cancelListener called when it is cancelled; may be null
     */
    public static Dialog createAlertDialog(Context context, String title, String msg,
                                           String posText, DialogInterface.OnClickListener pos,
                                           String negText, DialogInterface.OnClickListener neg,
                                           boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        Dialog dialog = new Dialog(context, R.style.alert_dialog_bg_style);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog, null);
        setTextOrHide((TextView) view.findViewById(R.id.tvTitle), title);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(msg);
        setButton(dialog, (Button) view.findViewById(R.id.btnPositive), posText, pos, DialogInterface.BUTTON_POSITIVE);
        setButton(dialog, (Button) view.findViewById(R.id.btnNegative), negText, neg, DialogInterface.BUTTON_NEGATIVE);
        if (posText == null && negText == null) {
            view.findViewById(R.id.llButtons).setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Shows a menu at the bottom of the screen: the items, then a cancel button. Tapping an item
     * calls the listener with its index as {@code which}, then closes the menu.
     *
     * @param title shown above the items when not empty
     */
    public static void showListviewAlertMenu(Context context, String title, String[] items,
                                             final DialogInterface.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.listviewDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_listview_dialog, null);
        setTextOrHide((TextView) view.findViewById(R.id.tvTitle), title);
        ListView lvContent = (ListView) view.findViewById(R.id.lvContent);
        lvContent.setAdapter(new ArrayAdapter<String>(context, R.layout.alert_listview_dialog_item,
                R.id.tvDialogItem, items));
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                listener.onClick(dialog, position);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btnAlertCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static void setButton(final Dialog dialog, Button button, String text,
                                  final DialogInterface.OnClickListener listener, final int which) {
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                dialog.dismiss();
            }
        });
    }

    private static void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }
}
