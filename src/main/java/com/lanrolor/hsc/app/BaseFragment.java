/*
 * An abstract fragment base caches references as the lifecycle runs: the host activity in
 * onAttach, then the activity, resources and support fragment manager in onCreate. onCreateView
 * inflates getLayoutId, binds ButterKnife views and then calls initView. The title-bar helpers
 * mirror BaseActivity, but they search only this fragment's own view, so they work only after
 * onCreateView has set it.
 */
package com.lanrolor.hsc.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.utils.SysAlertDialog;

public abstract class BaseFragment extends Fragment {
    public abstract String getSimpleName();

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    /**
     * context is set in onAttach, while mContext, res and m_fragmentManager are set in onCreate;
     * code running earlier sees them as null.
     */
    public Activity context;
    public FragmentActivity mContext;
    public View view;
    public FragmentManager m_fragmentManager;
    public Resources res;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getActivity();
        res = getResources();
        // This is the activity's manager rather than the child manager, so transactions made
        // through it affect the host's containers.
        m_fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the framework adds
        // the returned view itself. Binding happens before initView so that injected fields are
        // ready there.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * This searches only the inflated view, which is null before onCreateView; any earlier call
     * throws NullPointerException.
     */
    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public String getStr(int resId) {
        return res.getString(resId);
    }

    public int getColor(int resId) {
        return res.getColor(resId);
    }

    /**
     * 设置标题
     */
    public EditText setTitle(String title) {
        // 设置标题
        ExtEditText tv;

        if (title == null) {
            tv = null;
        } else {
            // tv_title must exist in this fragment's layout, since it is dereferenced right away.
            // Unlike BaseActivity, focusability is left unchanged here.
            tv = (ExtEditText) findViewById(R.id.tv_title);
            tv.setDrawable(false);
            tv.setBackgroundResource(0);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 0, 0, 0);
            tv.setEnabled(false);
            tv.setTextColor(getColor(R.color.white));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            if (tv != null) {
                tv.setText(title);
            }
        }
        return tv;
    }

    /**
     * 搜索框样式控制
     */
    public EditText setSearchEdit(boolean isFocusable) {
        // With isFocusable false, the field is enabled and clickable but cannot take input focus.
        ExtEditText tv = (ExtEditText) findViewById(R.id.tv_title);
        tv.setDrawable(true);

        tv.setBackgroundResource(R.drawable.search_top_bg);
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_icon, 0,
                0, 0);
        tv.setHint(getStr(R.string.search_hint));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(20, 0, 15, 0);
        tv.setEnabled(true);
        tv.setClickable(true);
        tv.setFocusable(isFocusable);
        tv.setTextColor(getColor(R.color.colorContent));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        return tv;
    }

    /**
     * 获取右侧TextView
     */
    public TextView getRightTitleFontType() {
        TextView textView = (TextView) findViewById(R.id.title_bar_right);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        return textView;
    }

    /**
     * 设置右侧按钮
     */
    public TextView setRightImage(int resId) {
        TextView rightImg = getRightTitleFontType();
        rightImg.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        return rightImg;
    }

    /**
     * 设置右侧文本
     */
    public TextView setRightText(String text) {
        TextView rightImg = getRightTitleFontType();
        rightImg.setText(text);
        return rightImg;
    }

    public void toast(String msg) {
        // mContext is set in onCreate, so this works only after that point.
        SysAlertDialog.showAutoHideDialog(mContext, "", msg, Toast.LENGTH_SHORT);
    }

    /**
     * 隐藏左侧图标
     */
    public TextView setBackIconHide() {
        // The layout must contain title_bar_left. The view is made invisible, not gone, so the
        // title keeps its position.
        TextView backIcon = (TextView) findViewById(R.id.title_bar_left);
        backIcon.setVisibility(View.INVISIBLE);
        return backIcon;
    }
}
