/*
 * Connects a MessageListView to the message service: loadMessageList requests the msgReceiver
 * endpoint for a type and timestamp and hands the parsed MessageList to the view.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageList;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.service.MessageService;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.service.MessageServiceImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.view.MessageListView;

public class MessageListPresenter {
    private MessageListView view;
    private MessageService service;


    public MessageListPresenter(MessageListView view) {
        service = new MessageServiceImpl();
        this.view = view;
    }

    public void loadMessageList(String type, String timestamp) {
        service.fetchMessageList(type, timestamp, new ObjectResponseHandler<MessageList>(MessageList.class) {
            @Override
            public void onSuccess(String url, String retcode, String retmsg, MessageList entity, Object extras) {
                    view.onMessageList(entity);
            }

            @Override
            public void onFailure(String url, String retcode, String retmsg, Object extras) {
                // On failure the view first gets a null list, then the returned retmsg as its
                // title, so the view must accept null here.
                view.onMessageList(null);
                view.setTitle(retmsg);
            }

            @Override
            public void onFinish(Object extras) {

            }
        });
    }
}
