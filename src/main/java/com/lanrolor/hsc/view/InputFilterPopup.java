/*
 * Factory methods that build one of two filter popups, preload it from an optional
 * InputFilterBean, attach the complete listener and return the popup without showing it; the
 * caller must show it.
 */
package com.lanrolor.hsc.view;

import android.content.Context;
import android.widget.PopupWindow;

import com.lanrolor.hsc.bean.InputFilterBean;

public class InputFilterPopup {
    /**
     * Receives a new InputFilterBean built from the popup's fields each time complete is tapped.
     */
    public interface OnCompleteClickListener {
        void onComplete(InputFilterBean filter);
    }

    public static PopupWindow showPopup(Context context, InputFilterBean filterBean, OnCompleteClickListener onCompleteClickListener) {

        final InputFilterPopupWindow popupWindow = new InputFilterPopupWindow(context, filterBean);
        popupWindow.setOnCompleteClickListener(onCompleteClickListener);
        return popupWindow;
    }

    public static PopupWindow showAccountPopup(Context context, InputFilterBean filterBean, OnCompleteClickListener onCompleteClickListener) {

        final InputFilterAccoutPopupWindow popupWindow = new InputFilterAccoutPopupWindow(context, filterBean);
        popupWindow.setOnCompleteClickListener(onCompleteClickListener);
        return popupWindow;
    }

}
