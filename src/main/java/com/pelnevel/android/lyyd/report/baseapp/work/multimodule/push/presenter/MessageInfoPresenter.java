/*
 * Connects a MessageInfoView to the message service: loadMessageInfo requests the msgNoRead
 * endpoint for a type and passes the parsed MessageInfo to the view, or null when the request
 * fails.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.service.MessageService;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.service.MessageServiceImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.view.MessageInfoView;

public class MessageInfoPresenter {
    private MessageInfoView view;
    private MessageService service;

    public MessageInfoPresenter(MessageInfoView view) {
        service = new MessageServiceImpl();
        this.view = view;
    }

    public void loadMessageInfo(String type) {
        // The handler is told to parse the response as MessageInfo; onFinish is left empty, so the
        // view hears only through onMessageInfo.
        service.fetchMessageInfo(type, new ObjectResponseHandler<MessageInfo>(MessageInfo.class) {
            @Override
            public void onSuccess(String url, String retcode, String retmsg, MessageInfo entity, Object extras) {
                view.onMessageInfo(entity);
            }

            @Override
            public void onFailure(String url, String retcode, String retmsg, Object extras) {
                view.onMessageInfo(null);
            }

            @Override
            public void onFinish(Object extras) {

            }
        });
    }
}
