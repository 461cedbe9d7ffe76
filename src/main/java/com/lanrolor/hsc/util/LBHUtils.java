package com.lanrolor.hsc.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文字样式工具
 */
public class LBHUtils {

    /**
     * Tints text[start, end) with color and makes it clickable. The TextView that shows the result
     * needs LinkMovementMethod for taps to reach the listener.
     *
     * @param text     全部文字
     * @param start    着色起始位置（含）
     * @param end      着色结束位置（不含）
     * @param color    颜色值
     * @param listener 点击着色文字时回调
     */
    public static SpannableString getColorString(String text, int start, int end, final int color,
                                                 final View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
