package com.lanrolor.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lanrolor.lib.R;

/**
 * EditText with a trailing clear icon. While the icon is switched on (setDrawable(true), the
 * default), it is shown whenever the field is enabled and holds text; tapping it empties the field.
 * The left, top and bottom compound drawables set by the caller are kept.
 */
public class ExtEditText extends EditText {

    private Drawable mClearDrawable;
    private boolean mShowClear = true;

    public ExtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = getResources().getDrawable(R.drawable.edit_clear);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    /**
     * Switches the clear icon on or off. Off is meant for read-only fields and titles.
     */
    public void setDrawable(boolean show) {
        mShowClear = show;
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = mShowClear && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? mClearDrawable : (drawables[2] == mClearDrawable ? null : drawables[2]);
        if (right != drawables[2]) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable) {
            int right = getWidth() - getPaddingRight();
            int left = right - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
