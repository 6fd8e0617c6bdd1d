/*
 * Fetches the list through its own request object and relays each event to listCallback, which is
 * read when the event arrives. Start runs the base handler first and then forwards. The list form
 * of onSuccess passes the list on, and the form without a list becomes onFail. A null listCallback
 * means events are dropped.
 */
package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.main.request.NoLogListRequest;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;

import java.util.ArrayList;

public class MainListLoader {
    private NoLogListRequest listRepository = new NoLogListRequest();
    private ListResponseHandler<MainList> listCallback;

    /**
     * Returns this loader, so setListCallback(h).loadList() can be chained.
     */
    public MainListLoader setListCallback(ListResponseHandler<MainList> listCallback) {
        this.listCallback = listCallback;
        return this;
    }

    public void loadList() {

        // getListNoLog is the only request this loader makes.
        listRepository.getListNoLog(new ListResponseHandler<MainList>(MainList.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (listCallback != null)
                    listCallback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (listCallback != null)
                    listCallback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, ArrayList<MainList> array, Object tag) {
                if (listCallback != null)
                    listCallback.onSuccess(code, message, serverTime, array, tag);
            }

            // Turned into onFail, as in MainDataLoader's wrappers.
            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (listCallback != null)
                    listCallback.onFail(code, message, serverTime, tag);
            }
        });
    }
}
