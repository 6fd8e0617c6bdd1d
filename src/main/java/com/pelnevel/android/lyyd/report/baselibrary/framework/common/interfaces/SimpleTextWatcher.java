/*
 * Implements all three TextWatcher callbacks as no-ops, so a subclass overrides only the callbacks
 * it needs and the rest do nothing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的空实现，使用时只需覆盖关心的方法
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
