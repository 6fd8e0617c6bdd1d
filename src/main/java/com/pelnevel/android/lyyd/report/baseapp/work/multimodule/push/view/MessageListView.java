/*
 * View contract that receives the loaded MessageList, which MessageListPresenter sets to null when
 * the request fails.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageList;

public interface MessageListView extends StateMultiView {
    void onMessageList(MessageList entity);
}
