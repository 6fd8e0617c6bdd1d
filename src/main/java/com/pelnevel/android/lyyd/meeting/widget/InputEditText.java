/*
 * An EditText that removes itself from its parent when it loses focus while empty.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class InputEditText extends AppCompatEditText {
    public InputEditText(Context context) {
        super(context);
        init();
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 失去焦点且内容为空时从父布局中移除自身
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Acts only on focus loss with empty text. Focus is cleared before removal, and
                // the parent is cast to ViewGroup, so the view must still be attached.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(getText())) {
                        clearFocus();
                        ((ViewGroup) getParent()).removeView(InputEditText.this);
                    }
                }
            }
        });
    }
}
