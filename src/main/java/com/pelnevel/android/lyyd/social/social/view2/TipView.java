/*
 * StateMultiView contract with one callback that shows a tip text.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

public interface TipView  extends StateMultiView {

    void showTip(String content);

}
