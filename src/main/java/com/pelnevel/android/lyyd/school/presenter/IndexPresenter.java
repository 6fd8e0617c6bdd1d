/*
 * Loads the index data through IndexRequest and passes each start and success event on to a
 * handler the caller supplies. The caller sets the handler with setCallback, which returns the
 * presenter for chaining, and then calls subscribe. The handler is read when each response
 * arrives, so calling clearCallback before then drops the rest of that request's events.
 */
package com.pelnevel.android.lyyd.school.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.school.entity.Index;
import com.pelnevel.android.lyyd.school.request.IndexRequest;

public class IndexPresenter {
    /**
     * A null value means events are dropped. Every relay below checks this field when the event is
     * delivered, not when the request starts.
     */
    private ObjectResponseHandler<Index> callback;

    private IndexRequest indexRepository;

    public IndexPresenter () {
        indexRepository = new IndexRequest();
    }

    public IndexPresenter setCallback(ObjectResponseHandler<Index> callback) {
        this.callback = callback;
        return this;
    }

    public void subscribe() {
        indexRepository.loadIndex(new ObjectResponseHandler<Index>(Index.class) {
            @Override
            public void onSuccess(Object resultBean) {
                if (callback != null) {
                    callback.onSuccess(resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Index item, Object resultBean) {
                if (callback != null) {
                    callback.onSuccess(infoCode, infoDesc, errorCode, item, resultBean);
                }
            }

            @Override
            public void onSuccess(String infoCode, String infoDesc, String errorCode, Object resultBean) {
                if (callback != null) {
                    callback.onSuccess(infoCode, infoDesc, errorCode, resultBean);
                }
            }

            @Override
            public void onStart(Object resultBean) {
                // The anonymous handler's inherited start handling runs first, and only then is
                // the caller told.
                super.onStart(resultBean);
                if (callback != null) {
                    callback.onStart(resultBean);
                }
            }
        });
    }

    public void clearCallback() {
        setCallback(null);
    }
}
