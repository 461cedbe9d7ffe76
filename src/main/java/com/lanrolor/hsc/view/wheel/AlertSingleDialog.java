package com.lanrolor.hsc.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.ListBean;
import com.lanrolor.ui.datatime.WheelView;

import java.util.List;

/**
 * Dialog with a single wheel of ListBean items (e.g. units). The setters run before show() and
 * only store their values, and onCreate applies them.
 */
class AlertSingleDialog extends Dialog {

    private String m_strTitle;
    private String m_strPositiveButtonText;
    private WheelDialog.OnSinglePositiveClickListener m_positiveButtonClickListener;

    private String m_strNegativeButtonText;

    private View m_vContentView;
    private List<ListBean> list;
    private ListBean addressModel;
    private WheelSortMain wheelMain;

    public AlertSingleDialog(Context context) {
        super(context, R.style.dialog);
        // Touching outside closes the dialog without calling either button listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        m_vContentView = LayoutInflater.from(getContext()).inflate(R.layout.select_address_dialog, null);
        setContentView(m_vContentView);
        ((TextView) m_vContentView.findViewById(R.id.tvTitle)).setText(m_strTitle);

        Button btnPositive = (Button) m_vContentView.findViewById(R.id.btnPositive);
        btnPositive.setText(m_strPositiveButtonText);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets a fresh ListBean built from the wheel at click time.
                m_positiveButtonClickListener.onClick(AlertSingleDialog.this, DialogInterface.BUTTON_POSITIVE, wheelMain.getUnit());
                cancel();
            }
        });

        Button btnNegative = (Button) m_vContentView.findViewById(R.id.btnNegative);
        btnNegative.setText(m_strNegativeButtonText);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Only the first wheel is used; the second one of the shared layout is hidden.
        m_vContentView.findViewById(R.id.city).setVisibility(View.GONE);

        // Size and text size must be set before initAddressPicker, which reads them only once.
        wheelMain = new WheelSortMain(getContext(), m_vContentView);
        wheelMain.setWidthHeight(getContext().getResources().getDimensionPixelSize(R.dimen.margin_120),
                getContext().getResources().getDimensionPixelSize(R.dimen.margin_15));
        wheelMain.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_16));
        wheelMain.initAddressPicker(list, addressModel);
        showAddressModel();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
    }

    /**
     * Turns the wheel to the item whose code equals the model's, if there is one.
     */
    private void showAddressModel() {
        if (list == null || addressModel == null || addressModel.getCode() == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (addressModel.getCode().equals(list.get(i).getCode())) {
                ((WheelView) m_vContentView.findViewById(R.id.province)).setCurrentItem(i);
                break;
            }
        }
    }

    public void setAddressModel(ListBean addressModel) {
        this.addressModel = addressModel;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTitle(String strTitle) {
        m_strTitle = strTitle;
    }

    public void setPositiveButton(String strText, final WheelDialog.OnSinglePositiveClickListener clickListener) {
        m_positiveButtonClickListener = clickListener;
        m_strPositiveButtonText = strText;
    }

    public void setNegativeButton(String strText, final OnClickListener clickListener) {
        m_strNegativeButtonText = strText;
    }
}
