package com.lanrolor.hsc.view;

import android.content.Context;
import android.content.DialogInterface;

import com.lanrolor.hsc.bean.CityJson;

import java.util.ArrayList;

/**
 * Builds and shows the drill-down picker (AlertSpecialtySelectDialog) over a CityJson tree.
 */
public class SpecialtySelectDialog {

    /**
     * 选择回调
     */
    public interface OnSpecialtyClickListener {
        /**
         * @param specialtys the items tapped on the way down, top level first
         */
        void onClick(DialogInterface dialog, int which, ArrayList<CityJson> specialtys);
    }

    /**
     * Shows a single-choice picker: tapping an item with a sub-list opens that level, and tapping
     * a leaf closes the dialog and hands listener the tapped path (e.g. province, city).
     *
     * @param data the tree to pick from; the dialog refills this same list while drilling down
     */
    public static void showAlertAddressDialog(Context context, String title, ArrayList<CityJson> data,
                                              OnSpecialtyClickListener listener) {
        AlertSpecialtySelectDialog dialog = new AlertSpecialtySelectDialog(context);
        dialog.setTitle(title);
        dialog.setSpecialtyModels(data);
        dialog.setRadio(true);
        dialog.setM_onClickListener(listener);
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }
}
