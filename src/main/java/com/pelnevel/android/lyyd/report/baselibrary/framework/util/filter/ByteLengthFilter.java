/*
 * Input filter that caps text at maxLength units, counting chars below 128 as one and all others
 * as two, and cuts new input that would pass the cap.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 按长度限制输入，非ASCII字符计为2个长度，超出部分截掉
 */
public class ByteLengthFilter implements InputFilter {

    private int maxLength;

    public ByteLengthFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int sourceLength = 0;
        int destLength = 0;
        int length = 0;
        // Chars in the replaced range dstart to dend are skipped; the loop stops once length
        // passes maxLength, leaving destLength one past the last char counted.
        for (int i = 0; length <= maxLength && i < dest.length(); i++) {
            if (i >= dstart && i < dend) {
                continue;
            }
            if (dest.charAt(i) < 128) {
                length++;
            } else {
                length = length + 2;
            }
            destLength = i + 1;
        }
        if (length > maxLength) {
            return dest.subSequence(0, destLength - 1);
        }
        // 在已有内容长度的基础上继续累计新输入的长度
        for (int i = 0; length <= maxLength && i < source.length(); i++) {
            if (source.charAt(i) < 128) {
                length++;
            } else {
                length = length + 2;
            }
            sourceLength = i + 1;
        }
        // With maxLength 4 and empty text, source "ab中c" counts 1, 2, 4, 5 and stops with
        // sourceLength 4, so "ab中" is kept.
        if (length > maxLength) {
            return source.subSequence(0, sourceLength - 1);
        }
        return source.subSequence(0, sourceLength);
    }
}
