/*
 * Shows a centered dialog holding a two-level category wheel picker, with a title and up to two
 * buttons. Setters may be called before the dialog is shown: they store text and listeners.
 * onCreate then inflates the layout, applies the stored values and builds a WheelSortMain on the
 * content view from the stored list and model. Once m_bCreated is set, the button setters update
 * the views directly. A positive click passes the listener the selection read from the wheels, a
 * negative click calls the plain listener, and both then cancel the dialog.
 */
package com.lanrolor.hsc.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.merch.MerchCatLevelOne;
import com.lanrolor.ui.datatime.ScreenInfo;

import java.util.List;

class AlertSortDialog extends Dialog {

    /**
     * False until onCreate finishes. The button setters check it to decide whether the buttons
     * exist yet or whether the text should only be stored for onCreate.
     */
    private boolean m_bCreated = false;

    private String m_strTitle;
    private String m_strPositiveButtonText;
    private WheelDialog.OnPositiveClickListener m_positiveButtonClickListener;

    private String m_strNegativeButtonText;
    private OnClickListener m_negativeButtonClickListener;

    private TextView m_tvTitle;
    private View m_vContentView;
    /**
     * Categories for the first wheel. addressModel gives the second wheel its starting items and
     * must be non-null by the time onCreate runs.
     */
    private List<MerchCatLevelOne> list;
    private MerchCatLevelOne addressModel;
    private Context mContext;

    public AlertSortDialog(Context context) {
        super(context, R.style.dialog);
        mContext=context;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        m_vContentView = LayoutInflater.from(getContext()).inflate(R.layout.select_address_dialog, null);
        setContentView(m_vContentView);
        m_tvTitle = (TextView)m_vContentView.findViewById(R.id.tvTitle);

        Button btnPositive = (Button) m_vContentView.findViewById(R.id.btnPositive);
        // Applies text stored by setPositiveButton calls made before creation, when no button
        // existed to update.
        doSetPositiveButton(m_strPositiveButtonText);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_POSITIVE);
            }
        });

        Button btnNegative = (Button) m_vContentView.findViewById(R.id.btnNegative);
        doSetNegativeButton(m_strNegativeButtonText);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_NEGATIVE);
            }
        });
        // Applied again now that m_tvTitle exists, since earlier setTitle calls only stored the
        // string.
        setTitle(m_strTitle);
        ScreenInfo screenInfo = new ScreenInfo(mContext);
        // Size, text size and screen height must be set before initAddressPicker, because it reads
        // them only once. The text size set here replaces the screen-height fallback unless the
        // dimension resolves to 0.
        wheelMain=new WheelSortMain(mContext,m_vContentView);
        wheelMain.setWidthHeight(mContext.getResources().getDimensionPixelSize(R.dimen.margin_120),mContext.getResources().getDimensionPixelSize(R.dimen.margin_15));
        wheelMain.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.text_size_16));
        wheelMain.screenheight = screenInfo.getHeight();// 获取屏幕高度
        wheelMain.initAddressPicker(list,getAddressModel());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        onWindowAttributesChanged(lp);
        m_bCreated = true;
    }
    /**
     * Built in onCreate and null before it. onButtonClick reads the positive selection from it.
     */
    WheelSortMain wheelMain;

    public MerchCatLevelOne getAddressModel() {
        return addressModel;
    }

    public void setAddressModel(MerchCatLevelOne addressModel) {
        this.addressModel = addressModel;
    }

    public List<MerchCatLevelOne> getList() {
        return list;
    }

    public void setList(List<MerchCatLevelOne> list) {
        this.list = list;
    }

    public View getContentView() {
        return m_vContentView;
    }

    /**
     * A null or empty title hides the title view instead of showing blank text.
     */
    public void setTitle(String strTitle) {
        m_strTitle = strTitle;
        if (m_tvTitle != null) {
            if (!TextUtils.isEmpty(m_strTitle)) {
                m_tvTitle.setText(strTitle);
                m_tvTitle.setVisibility(View.VISIBLE);
            } else {
                m_tvTitle.setVisibility(View.GONE);
            }
        }
    }

    public void setPositiveButton(String strText, final WheelDialog.OnPositiveClickListener clickListener) {
        m_positiveButtonClickListener = clickListener;
        m_strPositiveButtonText = strText;

        if (m_bCreated) {
            doSetPositiveButton(strText);
        }
    }

    /**
     * findViewById needs the content view, so this runs only from onCreate or once m_bCreated is
     * true. Empty or null text hides the button, so the dialog can show one button or none.
     */
    private void doSetPositiveButton(String strText) {
        Button btnPositive = (Button) findViewById(R.id.btnPositive);
        if (TextUtils.isEmpty(strText)) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setText(strText);
            btnPositive.setVisibility(View.VISIBLE);
        }
    }

    public void setNegativeButton(String strText, final OnClickListener clickListener) {
        m_negativeButtonClickListener = clickListener;
        m_strNegativeButtonText = strText;

        if (m_bCreated) {
            doSetNegativeButton(strText);
        }
    }

    private void doSetNegativeButton(String strText) {
        Button btnNegative = (Button) findViewById(R.id.btnNegative);
        if (TextUtils.isEmpty(strText)) {
            btnNegative.setVisibility(View.GONE);
        } else {
            btnNegative.setText(strText);
            btnNegative.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The positive listener receives a fresh object built by getSort from the current wheel
     * positions. Both branches then cancel the dialog even when no listener is set, and any other
     * button code does nothing.
     */
    protected void onButtonClick(int whichButton) {
        if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            if (m_positiveButtonClickListener != null)
                m_positiveButtonClickListener.onClick(this, whichButton,wheelMain.getSort());
            cancel();
        } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            if (m_negativeButtonClickListener != null)
                m_negativeButtonClickListener.onClick(this, whichButton);
            cancel();
        }
    }
}
