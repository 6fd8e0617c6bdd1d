/*
 * Input filter that accepts only digit characters and rejects every insertion once the text
 * already begins with '0'.
 */
package com.pelnevel.android.lyyd.oa.todo.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * description：只能输入数字，且不能以0开头
 */

public class NumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        if ("".equals(source)) { // for backspace
            return "";
        }

        // Example: text "0" plus a typed "5" returns "", while an empty field still accepts a
        // first "0".
        if (dest.length() > 0 && '0' == dest.charAt(0)) {
            return "";
        }

        for (int i = start; i < end; i++) {
            if (source.charAt(i) < '0' || source.charAt(i) > '9') {
                return "";
            }
        }
        return source;
    }
}
