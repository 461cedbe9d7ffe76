/*
 * Base for screens built on an expandable list: onCreate inflates the layout the subclass names
 * through getLayoutId, and setContentView then passes the window's decor view to initView, where
 * subclasses find their views. It also hides the soft keyboard when a press lands outside the
 * focused EditText, and it offers title, back-button and toast helpers.
 */
package com.lanrolor.hsc.app;

import android.annotation.SuppressLint;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.os.Bundle;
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

@SuppressLint("InlinedApi")
public abstract class BaseListActivity extends ExpandableListActivity {
	
	public String mPageName = "BaseActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(getLayoutId());
		
		getWindow().setBackgroundDrawableResource(R.color.colorPrimary);
		
		// A translucent status bar is requested only when Utils.hasKitkatBean returns true.
		if(Utils.hasKitkatBean()){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
	
	@Override
	public void setContentView(int layoutResID) {
		// An id of zero or below skips inflation, yet initView still runs on the decor view.
		if (layoutResID > 0) {
			super.setContentView(layoutResID);
		}
		initView(getWindow().getDecorView());
	}
	
	/** 设置标题 */
	public void setTitle(String title) {
		// 不为空才显示标题
		if (title != null) {
			ExtEditText tv = (ExtEditText) findViewById(R.id.tv_title);
			if (tv == null)
				return;
			// Turns the editable field into a plain, centered, unfocusable label before the text
			// is shown.
			tv.setDrawable(false);
			tv.setBackgroundResource(0);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 0, 0, 0);
			tv.setEnabled(false);
			tv.setFocusable(false);
			
			tv.setTextColor(getResources().getColor(R.color.white));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
			
			if (tv != null)
				tv.setText(title);
		}
	}

	/** Toast提示信息 */
	public void toast(String msg){
		SysAlertDialog.showAutoHideDialog(this, "", msg, Toast.LENGTH_SHORT);
	}
	
	/** 隐藏返回键 */
	public TextView setBackIconHide() {
		// The layout must contain title_bar_left. The view is hidden but keeps its space, and it
		// is returned so callers can reuse it.
		TextView backIcon = (TextView) findViewById(R.id.title_bar_left);
		backIcon.setVisibility(View.INVISIBLE);
		return backIcon;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press checks the keyboard, and the press is then dispatched normally. Other
		// actions go to the window first and fall back to onTouchEvent when nothing consumed them.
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
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * True only when the focused view is an EditText and the touch lies outside its window bounds,
	 * with the edges counting as outside. For example, a 300x50 field at (100,200) keeps the
	 * keyboard for a touch at (150,220) but hides it for one at (50,220).
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	/** 返回键监听 */
	public void onBack(View v) {
		onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	/** 返回页面SimpleName */
	public abstract String getSimpleName();
	/** 返回布局ID */
	protected abstract int getLayoutId();
	/** 初始化控件 */
	protected abstract void initView(View view);
}
