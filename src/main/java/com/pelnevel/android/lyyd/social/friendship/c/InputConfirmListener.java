/*
 * Callback that receives confirmed input text along with the dialog it came from.
 */
package com.pelnevel.android.lyyd.social.friendship.c;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

public interface InputConfirmListener {
    void onInputConfirm(String str, AbstractBaseDialog abstractBaseDialog);
}
