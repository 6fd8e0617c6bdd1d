/*
 * StateMultiView contract with a single callback that shows a notice message string.
 */
package com.pelnevel.android.lyyd.social.social.view2;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

public interface NoticeView  extends StateMultiView {

    void showNotice(String msg);

}
