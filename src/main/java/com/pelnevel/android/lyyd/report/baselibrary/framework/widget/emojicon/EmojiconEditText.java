/*
 * Adds no behaviour: all three constructors pass straight to AppCompatEditText, so emoji
 * characters are stored and edited as ordinary text.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 可输入表情的输入框。表情是Unicode表情字符(见EmoticonsUtils)，由系统表情字体绘制
 */
public class EmojiconEditText extends AppCompatEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
