/*
 * StateMultiView contract that adds one callback for showing a load-error message.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

public interface LoadErrorView extends StateMultiView{

    void showLoadError(String msg);

}
