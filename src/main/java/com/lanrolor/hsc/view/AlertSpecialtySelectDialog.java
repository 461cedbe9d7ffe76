/*
 * Modal dialog that walks a tree of CityJson items and either ends on one leaf or ticks several
 * items. Callers set the item list, radio mode, title and button texts before showing. onCreate
 * builds the view from those stored values, and later setter calls touch the view only once
 * m_bCreated is true. The inner adapter drills down in place when an item has a sub-list and
 * records each tapped item as a path. A leaf tap in radio mode sends that path to
 * m_onClickListener, the positive button sends the selected items of the current level to
 * m_positiveButtonClickListener, and each outcome cancels the dialog.
 */
package com.lanrolor.hsc.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.bean.CityJson;

import java.util.ArrayList;

/**
 *   说明：设置地址信息对话框
 *
 */
class AlertSpecialtySelectDialog extends Dialog {

    /**
     * Receives the positive button result. It is separate from m_onClickListener, which only gets
     * the radio-mode leaf submit.
     */
    private SpecialtySelectDialog.OnSpecialtyClickListener m_positiveButtonClickListener;
    /**
     * Stored so onCreate can apply text given before creation; null or empty hides the button.
     */
    private String m_strPositiveButtonText;

    private DialogInterface.OnClickListener m_negativeButtonClickListener;
    /**
     * Same rule as the positive text: null or empty hides the negative button.
     */
    private String m_strNegativeButtonText;


    private String m_strTitle;

    private SpecialtySelectDialog.OnSpecialtyClickListener m_onClickListener;

    /**
     * Set at the end of onCreate. Until then the button setters only store values, since the
     * buttons don't exist yet.
     */
    private boolean m_bCreated = false;
    private Context mContext;
    /**
     * Private code for the radio-mode leaf submit. It cannot clash with
     * DialogInterface.BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2).
     */
    public static final int SUBMIT_CLICK = 1; // 提交点击

    /**
     * Top-level items. The adapter holds this same list and clears and refills it when the user
     * drills down, so after a drill-down it holds the current level.
     */
    private ArrayList<CityJson> specialtyModels;

    private SpecialtySelectAdapter adapter;


    /**
     * Needed for the radio-mode leaf submit to reach anyone; without it the dialog still cancels.
     */
    public void setM_onClickListener(SpecialtySelectDialog.OnSpecialtyClickListener m_onClickListener) {
        this.m_onClickListener = m_onClickListener;
    }

    public boolean isRadio() {
        return isRadio;
    }

    /**
     * Read only in onCreate, so it must be called before the dialog is first shown to affect the
     * hint and the adapter.
     */
    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    private boolean isRadio; // 是否为单选

    private TextView m_tvTitle;

    private View m_vContentView;

    public View getContentView() {
        return m_vContentView;
    }


    public AlertSpecialtySelectDialog(Context context) {
        super(context, R.style.dialogAnimation);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        m_vContentView = LayoutInflater.from(getContext()).inflate(
                R.layout.address_select_dialog, null);
        setContentView(m_vContentView);

        m_tvTitle = (TextView) m_vContentView.findViewById(R.id.tvTitle);

        Button btnTmp1 = (Button) m_vContentView.findViewById(R.id.btnPositive);
        // Applies text stored by setPositiveButton calls made before creation.
        doSetPositiveButton(m_strPositiveButtonText);

        btnTmp1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_POSITIVE);
            }
        });

        Button btnTmp = (Button) m_vContentView.findViewById(R.id.btnNegative);
        doSetNegativeButton(m_strNegativeButtonText);
        btnTmp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onButtonClick(DialogInterface.BUTTON_NEGATIVE);
            }
        });

        // Same for the title; m_tvTitle now exists, so the view is updated.
        setTitle(m_strTitle);
        // The tv_multiple_choice hint shows only in multiple-choice mode.
        m_vContentView.findViewById(R.id.tv_multiple_choice).setVisibility(isRadio() ? View.GONE : View.VISIBLE);

        // A null list gives an empty view, since getCount returns 0 for null.
        adapter = new SpecialtySelectAdapter(mContext, getSpecialtyModels());
        adapter.setIsRadio(isRadio());

        // 填充信息
        ListView listview = (ListView) m_vContentView.findViewById(R.id.listview);
        listview.setAdapter(adapter);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        // Pushes the centered gravity to the window before the dialog is marked as built.
        onWindowAttributesChanged(lp);
        m_bCreated = true;
    }

    public ArrayList<CityJson> getSpecialtyModels() {
        return specialtyModels;
    }

    /**
     * Call before the first show, because onCreate hands this list to the adapter only once.
     */
    public void setSpecialtyModels(ArrayList<CityJson> specialtyModels) {
        this.specialtyModels = specialtyModels;
    }

    /**
     * 设置标题
     *
     * @param strTitle 标题信息
     */
    public void setTitle(String strTitle) {
        // An overload of Dialog.setTitle(CharSequence) that targets the layout's tvTitle. Before
        // onCreate only the value is stored, and null or empty hides the title.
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

    /**
     *  设置主要按钮信息
     *
     * @param strText
     * @param clickListener
     */
    public void setPositiveButton(String strText,
                                  SpecialtySelectDialog.OnSpecialtyClickListener clickListener) {
        // After creation the button is refreshed at once; before it, onCreate applies the stored
        // text.
        m_positiveButtonClickListener = clickListener;
        m_strPositiveButtonText = strText;
        if (m_bCreated) {
            doSetPositiveButton(strText);
        }
    }

    private void doSetPositiveButton(String strText) {
        // findViewById only works after setContentView, which is why callers go through m_bCreated
        // or onCreate.
        Button btnPositive = (Button) findViewById(R.id.btnPositive);
        if (TextUtils.isEmpty(strText)) {
            btnPositive.setVisibility(View.GONE);
        } else {
            btnPositive.setText(strText);
            btnPositive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置消极按钮信息
     *
     * @param strText
     * @param clickListener
     */
    public void setNegativeButton(String strText,
                                  DialogInterface.OnClickListener clickListener) {
        // Same creation rule as setPositiveButton.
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
     * 点击回调函数
     *
     * @param whichButton
     */
    protected void onButtonClick(int whichButton) {
        // 取消
        if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
            // The listener runs first, and the dialog then cancels whether or not a listener is
            // set.
            if (m_negativeButtonClickListener != null) {
                m_negativeButtonClickListener.onClick(this, whichButton);
            }
            this.cancel();
        }
        // 确定
        else if (whichButton == DialogInterface.BUTTON_POSITIVE) {
            if (m_positiveButtonClickListener != null) {
                // Passes only the items flagged selected on the level currently shown, not those
                // ticked on a level left by drilling down.
                m_positiveButtonClickListener.onClick(this, whichButton, adapter.getSelectedSpecialtyList());
            }
            cancel();
        }
        // 选择回调
        else if (whichButton == SUBMIT_CLICK) {
            if (m_onClickListener != null) {
                // Passes the tap path, which holds each tapped item in tap order from the top
                // level down to the leaf.
                m_onClickListener.onClick(this, whichButton, adapter.getSelectedAddrList());
            }
            cancel();
        }
    }

    /**
     * Shows one level at a time in the dialog's list and tracks both the tap path and the per-item
     * select flags.
     */
    class SpecialtySelectAdapter extends BaseAdapter {

        private boolean isRadio;

        private ArrayList<CityJson> specialtyList;

        private Context mContext;

        /**
         * Tap path: every item tap appends here and nothing removes entries, so tapping a leaf
         * twice adds it twice.
         */
        ArrayList<CityJson> selectSpecialtys = new ArrayList<>();


        public SpecialtySelectAdapter(Context context, ArrayList<CityJson> selectSpecialtyList) {
            this.mContext = context;
            // Keeps the caller's list itself, so addSpecialtys later changes that list too.
            this.specialtyList = selectSpecialtyList;

        }

        public SpecialtySelectAdapter(Context context) {
            this.mContext = context;
            this.specialtyList = new ArrayList<CityJson>();
        }


        /**
         * Replaces the current level in place while the list object stays the same. For example,
         * with 3 items shown and a sub-list of 5, the list ends with those 5 and the view redraws.
         */
        public void addSpecialtys(ArrayList<CityJson> data) {
            if (specialtyList.size() > 0) {
                specialtyList.clear();
            }
            specialtyList.addAll(data);
            notifyDataSetChanged();
        }

        public void setIsRadio(boolean isRadio) {
            this.isRadio = isRadio;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return specialtyList != null ? specialtyList.size() : 0;
        }

        @Override
        public CityJson getItem(int position) {
            return specialtyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are reused, so text, selected state and the click listener are set again on
            // every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.address_select_dialog_item, null);
            }
            final CityJson model = specialtyList.get(position);
            TextView m_tvSpecialty = (TextView) convertView.findViewById(R.id.tv_specialty_select_item);
            m_tvSpecialty.setText(model.getName());

            // The row's selected state mirrors the model flag that multiple choice toggles.
            m_tvSpecialty.setSelected(model.isSelect());
            m_tvSpecialty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Recorded before the branch, so drill-down items and the final leaf both
                    // enter the path.
                    addSelectInfo(model);

                    ArrayList<CityJson> subList = model.getSubInfoList();
                    // An item with a sub-list opens that level in place. An item without one ends
                    // the choice and submits the path, or in multiple choice is marked or unmarked
                    // for the positive button.
                    if (subList != null) {
                        addSpecialtys(subList);
                    } else if (isRadio) {
                        onButtonClick(AlertSpecialtySelectDialog.SUBMIT_CLICK);
                    } else {
                        model.setSelect(!model.isSelect());
                        notifyDataSetChanged();
                    }

                }
            });


            return convertView;
        }

        public void addSelectInfo(CityJson info) {
            this.selectSpecialtys.add(info);
        }

        public ArrayList<CityJson> getSelectedAddrList() {
            return selectSpecialtys;
        }


        /**
         * Builds a fresh list from the current level only, keeping items whose select flag is set;
         * it is empty when nothing is ticked.
         */
        public ArrayList<CityJson> getSelectedSpecialtyList() {
            ArrayList<CityJson> selectSpecialtys = new ArrayList<>();
            for (CityJson specialtyModel : specialtyList) {
                if (specialtyModel.isSelect()) {
                    selectSpecialtys.add(specialtyModel);
                }
            }
            return selectSpecialtys;
        }
    }

}
