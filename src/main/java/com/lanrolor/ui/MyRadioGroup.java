/*
 * Each added branch is walked recursively, and one shared listener is attached to every
 * RadioButton found. Both that listener and the hook go through select, which unchecks the
 * previous button while mProtectFromCheckedChange is set, so that unchecking is ignored. mChecked,
 * the checked button or null, is the one state they share. The group listener hears only of checks
 * made after hooking, not of buttons already checked when added.
 */
package com.lanrolor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * LinearLayout whose RadioButtons, at any depth, form one group: checking one unchecks the
 * others. Buttons must be in place when their branch is added to this group (as with inflation).
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Called when a RadioButton of the group becomes checked.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    private RadioButton mChecked;
    /**
     * True only during select's own setChecked(false), so the callback that call triggers is
     * ignored.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            RadioButton button = (RadioButton) buttonView;
            if (isChecked) {
                select(button);
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, button.getId());
                }
            } else if (button == mChecked) {
                mChecked = null;
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is attached first; then its RadioButtons are found and hooked.
        super.addView(child, index, params);
        hookRadioButtons(child);
    }

    private void hookRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // A CompoundButton keeps one such listener, so any listener the button already had is
            // replaced.
            button.setOnCheckedChangeListener(mChildListener);
            // If several buttons arrive checked, each later one unchecks the one before, so the
            // last one hooked stays checked, without the group listener being called.
            if (button.isChecked()) {
                select(button);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hookRadioButtons(group.getChildAt(i));
            }
        }
    }

    /** Makes button the checked one, unchecking the previous one without reporting it. */
    private void select(RadioButton button) {
        if (mChecked != null && mChecked != button) {
            mProtectFromCheckedChange = true;
            mChecked.setChecked(false);
            mProtectFromCheckedChange = false;
        }
        mChecked = button;
    }
}
