/*
 * View contract that receives the loaded MessageInfo, which MessageInfoPresenter sets to null when
 * the request fails.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;

public interface MessageInfoView extends StateMultiView {
    void onMessageInfo(MessageInfo entity);
}
