/*
 * An abstract activity base runs onCreate in a fixed order: resources are cached, the subclass
 * layout is set, and initView runs on the decor view. Then the window background and, on newer
 * APIs, a translucent status bar are applied, and finally the onCreateFragment hook is called with
 * null. The title-bar helpers look up the fixed ids tv_title, title_bar_left and title_bar_right,
 * and switch tv_title between a centred label and a search box. Touch dispatch hides the soft
 * keyboard when a press lands outside the focused EditText. setContainerFragment shows one
 * fragment per container tag and hides the rest.
 */
package com.lanrolor.hsc.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrolor.hsc.R;
import com.lanrolor.ui.ExtEditText;
import com.lanrolor.utils.SysAlertDialog;
import com.lanrolor.utils.Utils;

import java.util.List;

@SuppressLint("InlinedApi")
public abstract class BaseActivity extends FragmentActivity {
    /**
     * 获取页面名称
     */
    public abstract String getSimpleName();

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    /**
     * This is the last BaseFragment shown through setContainerFragment; other Fragment types never
     * replace it.
     */
    private BaseFragment mCurrentFragment;
    public String mPageName = "BaseActivity";
    private Resources res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // res must be set before setContentView, because the overridden setContentView calls
        // initView, and subclass initView code may use getColors or getStr.
        res = getResources();
        setContentView(getLayoutId());
        getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
        if (Utils.hasKitkatBean()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        onCreateFragment(null);
    }

    /**
     * A non-positive id skips inflation, but initView still runs on the decor view. Every call to
     * this method therefore triggers initView again.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID > 0) {
            super.setContentView(layoutResID);
        }
        initView(getWindow().getDecorView());
    }

    /**
     * These helpers rely on res, which is assigned in onCreate; before that they throw
     * NullPointerException.
     */
    public int getColors(int resId) {
        return res.getColor(resId);
    }

    public String getStr(int resId) {
        return res.getString(resId);
    }

    public Drawable getDraw(int resId) {
        return res.getDrawable(resId);
    }

    public String getStr(TextView editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Shown as an auto-hiding dialog with an empty title for the short toast duration.
     */
    public void toast(String msg) {
        SysAlertDialog.showAutoHideDialog(this, "", msg, Toast.LENGTH_SHORT);
    }

    /**
     * 隐藏左侧图标
     */
    public TextView setBackIconHide() {
        // The layout must contain title_bar_left. The view is made invisible rather than gone, so
        // the title bar keeps its spacing.
        TextView backIcon = (TextView) findViewById(R.id.title_bar_left);
        backIcon.setVisibility(View.INVISIBLE);
        return backIcon;
    }

    /**
     * 设置标题
     */
    public EditText setTitle(String title) {
        // 设置标题
        ExtEditText tv;

        // A null title, or a layout without tv_title, returns null and leaves the title view as it
        // is. Otherwise the shared tv_title field becomes a plain centred label; setSearchEdit
        // switches the same properties back.
        if (title == null) {
            tv = null;
        } else {
            tv = (ExtEditText) findViewById(R.id.tv_title);
            if (tv == null) {
                return null;
            }
            tv.setDrawable(false);
            tv.setBackgroundResource(0);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 0, 0, 0);
            tv.setEnabled(false);
            tv.setFocusable(false);
            tv.setTextColor(getColors(R.color.white));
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
    public EditText setSearchEdit() {
        // This undoes setTitle on the same tv_title view: the drawable, background, hint and left
        // padding of 20 and right padding of 15 pixels are added, and editing is enabled. The view
        // must exist, since there is no null check here.
        ExtEditText tv = (ExtEditText) findViewById(R.id.tv_title);
        tv.setDrawable(true);
        tv.setBackgroundResource(R.drawable.search_top_bg);
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.search_icon, 0,
                0, 0);
        tv.setHint(getStr(R.string.search_hint));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(20, 0, 15, 0);
        tv.setEnabled(true);
        tv.setFocusable(true);
        tv.setTextColor(getColors(R.color.colorContent));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        return tv;
    }

    /**
     * 获取右侧TextView
     */
    public TextView getRightTitleFontType() {
        // Showing the view is a side effect of this lookup. The result is null when the layout
        // lacks title_bar_right, and the callers below dereference it directly.
        TextView textView = (TextView) findViewById(R.id.title_bar_right);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        return textView;
    }

    /**
     * 设置右侧文本
     */
    public TextView setRightText(String text) {
        TextView rightImg = getRightTitleFontType();
        rightImg.setText(text);
        return rightImg;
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
     * 设置右侧隐藏
     */
    public void setRightHide() {
        TextView rightImg = getRightTitleFontType();
        // The view is first made visible by getRightTitleFontType, then hidden within the same
        // call.
        rightImg.setVisibility(View.INVISIBLE);
    }

    /**
     * 点击隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, the keyboard is hidden before normal dispatch if the focused view is an
        // EditText and the press falls outside it. Other actions go to the window and then
        // onTouchEvent, which matches the framework path for non-press events.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * The EditText bounds are in window coordinates, and the comparisons are strict. For a 300x50
     * field at (100,200), a touch at (250,220) is inside, so this returns false. A touch at
     * exactly x=100 counts as outside, so it returns true. A null or non-EditText focus always
     * returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入控件下的坐标
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public BaseFragment getmCurrentFragment() {
        return mCurrentFragment;

    }

    /**
     * Called from onCreate with null; the default does nothing, and subclasses override it to
     * attach their first fragments.
     */
    protected void onCreateFragment(List<Fragment> savedFragments) {
    }

    /**
     * 设置，切换Fragment
     */
    public void setContainerFragment(Fragment fragment, int containerId) {
        setContainerFragment(fragment, containerId, false);
    }

    /**
     * Passing null, or the fragment already recorded as current, does nothing. The tag is the
     * fragment's own tag if it has one; otherwise a BaseFragment uses getSimpleName and any other
     * fragment uses its class name. Added fragments that share this tag are removed, so only one
     * remains per tag. Any other visible fragment is hidden and loses its visible hint, and is
     * also detached when detach is true. The target is added if needed and shown.
     * commitAllowingStateLoss lets this run after state is saved, at the cost of the change
     * possibly not being restored.
     */
    public void setContainerFragment(Fragment fragment, int containerId,
                                     boolean detach) {
        if (fragment == null)
            return;
        if (fragment == mCurrentFragment)
            return;
        if (fragment instanceof BaseFragment) {
            mCurrentFragment = (BaseFragment) fragment;
        }
        String tag = fragment.getTag();
        if (TextUtils.isEmpty(tag)) {
            if (!(fragment instanceof BaseFragment))// 非BaseFragment时使用类名作为tag
            {
                tag = fragment.getClass().getName();
            } else {
                tag = ((BaseFragment) fragment).getSimpleName();
            }
        }
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        List<Fragment> fragmentList = getSupportFragmentManager()
                .getFragments();
        // The fade transition is set only when some fragment already exists, so the first fragment
        // appears without it.
        if (fragmentList != null && fragmentList.size() > 0) { // 如果已经添加过,
            for (Fragment oldFragment : fragmentList) {
                if (oldFragment == null)// 跳过空的Fragment
                    continue;
                if (tag.equals(oldFragment.getTag())
                        && fragment != oldFragment) {// 保证只有一个,其余的移除
                    transaction.hide(oldFragment);
                    transaction.remove(oldFragment);
                    transaction.detach(oldFragment);
                    continue;
                }
                if (oldFragment.isVisible()) {// 隐藏当前可见的
                    transaction.hide(oldFragment);
                    oldFragment.setUserVisibleHint(false);
                    if (detach) {
                        transaction.detach(oldFragment);
                    }
                }
            }
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        }
        if (!fragment.isAdded()) {// 如果未添加
            transaction.add(containerId, fragment, tag);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        // The commit runs asynchronously, so this hint is set before the transaction is applied.
        fragment.setUserVisibleHint(true);
    }

    /**
     * The application context from AppEntry is used. The result is true as soon as any network
     * reports CONNECTED; it is false when the service or the network list is unavailable.
     */
    public boolean isNetworkAvailable(Activity activity)
    {
        Context context = AppEntry.getContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
        {
            return false;
        }
        else
        {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null)
            {
                for (int i = 0; i < info.length; i++)
                {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
