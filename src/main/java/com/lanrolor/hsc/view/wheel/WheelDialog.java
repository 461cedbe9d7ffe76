/*
 * Static helpers that build and optionally show the wheel picker dialogs, together with the
 * callback types that receive the chosen item. Both overloads share a name and differ by item
 * type: category lists get a two-level AlertSortDialog, and ListBean lists get an
 * AlertSingleDialog. Each dialog is configured through the same sequence of setters.
 */
package com.lanrolor.hsc.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.hsc.bean.merch.MerchCatLevelOne;

import java.util.List;

public class WheelDialog {
    public interface OnPositiveClickListener {
        public void onClick(DialogInterface dialog, int id, MerchCatLevelOne model);
    }
    public static Dialog showAlertSortDialog(Context context, String strTitle,List<MerchCatLevelOne> list,MerchCatLevelOne model,
                                           String strPositiveBtnText, OnPositiveClickListener positiveButtonClickListener,
                                           String strNegativeBtnText, DialogInterface.OnClickListener negativeButtonClickListener,
                                           boolean isShow) {
        AlertSortDialog ad = new AlertSortDialog(context);
        ad.setTitle(strTitle);
        ad.setList(list);
        ad.setAddressModel(model);
        ad.setPositiveButton(strPositiveBtnText, positiveButtonClickListener);
        ad.setNegativeButton(strNegativeBtnText, negativeButtonClickListener);
        // With isShow false the dialog is returned unshown. Because the setters only store their
        // values, the caller can show it later and onCreate will apply them.
        if (isShow)
            ad.show();
        return ad;
    }

    public interface OnSinglePositiveClickListener {
        public void onClick(DialogInterface dialog, int id, ListBean model);
    }
    /**
     * Same flow for a single list of ListBean items, which reports the choice through
     * OnSinglePositiveClickListener.
     */
    public static Dialog showAlertSortDialog(Context context, String strTitle,List<ListBean> list,ListBean model,
                                             String strPositiveBtnText, OnSinglePositiveClickListener positiveButtonClickListener,
                                             String strNegativeBtnText, DialogInterface.OnClickListener negativeButtonClickListener,
                                             boolean isShow) {
        AlertSingleDialog ad = new AlertSingleDialog(context);
        ad.setTitle(strTitle);
        ad.setList(list);
        ad.setAddressModel(model);
        ad.setPositiveButton(strPositiveBtnText, positiveButtonClickListener);
        ad.setNegativeButton(strNegativeBtnText, negativeButtonClickListener);
        if (isShow)
            ad.show();
        return ad;
    }
}
