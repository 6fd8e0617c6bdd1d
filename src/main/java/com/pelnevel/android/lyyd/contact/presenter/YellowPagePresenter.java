/*
 * Loads yellow-page data through YellowPageApi and routes each response to one of two listeners.
 * Callers chain the setters, then call loadYellowPages or loadYellowType. Each call builds a new
 * handler that forwards start, data, data-less and single-argument results, and checks the
 * listener for null at the moment each callback fires. clearListeners nulls both listeners, so
 * replies that arrive later go nowhere.
 */
package com.pelnevel.android.lyyd.contact.presenter;

import com.pelnevel.android.lyyd.contact.api.YellowPageApi;
import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.contact.entity.YellowType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;

public class YellowPagePresenter {
    /**
     * One API object per presenter, reused for both requests.
     */
    private YellowPageApi api=new YellowPageApi();

    private SimpleDataCallback<YellowPage> yellowPageListener;
    private SimpleDataCallback<YellowType> yellowTypeListener;

    /**
     * Returns this so it can be chained with setYellowPageListener before a load call.
     */
    public YellowPagePresenter setYellowTypeListener(SimpleDataCallback<YellowType> yellowTypeListener) {
        this.yellowTypeListener = yellowTypeListener;
        return this;
    }

    public YellowPagePresenter setYellowPageListener(SimpleDataCallback<YellowPage> yellowPageListener) {
        this.yellowPageListener = yellowPageListener;
        return this;
    }
    /**
     * Requests already sent still complete after this, but each forwarding callback then finds a
     * null listener and does nothing.
     */
    public void clearListeners(){
        setYellowTypeListener(null);
        setYellowPageListener(null);
    }
    /**
     * 加载黄页类型列表
     */
    public void loadYellowType(String dm){
        // The type code goes in the dm header, and the reply is parsed into one YellowType object,
        // not a list.
        api.loadYellowType(dm, new ObjectResponseHandler<YellowType>(YellowType.class) {
            @Override
            public void onSuccess(String status, String msg, String content, YellowType data, Object extra) {
                if(yellowTypeListener!=null){
                    yellowTypeListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(yellowTypeListener!=null){
                    yellowTypeListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                // The single-argument overload, whose parameter is named error, is forwarded
                // unchanged.
                if(yellowTypeListener!=null){
                    yellowTypeListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                // The base start step runs before the listener hears of it; removing super.onStart
                // would skip the handler's own start work.
                super.onStart(extra);
                if(yellowTypeListener!=null){
                    yellowTypeListener.onStart(extra);
                }
            }
        });
    }

    /**
     * 加载黄页首页列表
     */
    public void loadYellowPages() {
        // Sends no parameters; one YellowPage object goes to yellowPageListener.
        api.loadYellowPages(new ObjectResponseHandler<YellowPage>(YellowPage.class) {
            @Override
            public void onSuccess(String status, String msg, String content, YellowPage data, Object extra) {
                if(yellowPageListener!=null){
                    yellowPageListener.onSuccess(status, msg, content, data, extra);
                }
            }

            @Override
            public void onSuccess(String status, String msg, String content, Object extra) {
                if(yellowPageListener!=null){
                    yellowPageListener.onSuccess(status, msg, content, extra);
                }
            }

            @Override
            public void onSuccess(Object error) {
                if(yellowPageListener!=null){
                    yellowPageListener.onSuccess(error);
                }
            }

            @Override
            public void onStart(Object extra) {
                // Same order as loadYellowType: the base start step first, then the listener.
                super.onStart(extra);
                if(yellowPageListener!=null){
                    yellowPageListener.onStart(extra);
                }
            }
        });
    }
}
