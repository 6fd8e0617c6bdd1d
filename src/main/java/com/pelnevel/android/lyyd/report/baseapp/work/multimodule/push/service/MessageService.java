/*
 * Service contract for message data: fetchMessageInfo takes a type, fetchMessageList a type and a
 * timestamp, and each delivers its typed result to the given handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageList;

public interface MessageService {
    void fetchMessageInfo(String type, ObjectResponseHandler<MessageInfo> responseHandler);

    void fetchMessageList(String type, String timestamp, ObjectResponseHandler<MessageList> responseHandler);
}
