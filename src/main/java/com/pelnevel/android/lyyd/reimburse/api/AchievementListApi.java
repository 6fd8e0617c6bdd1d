/*
 * Starts the achievement list request on one ReimburseRequest and relays its events to a single
 * caller-supplied handler. setCallback stores that handler and returns this, so calls can chain.
 * fetchAchievements passes the request a new anonymous handler whose methods read callback each
 * time an event fires. A null callback therefore skips the events, and a callback swapped
 * mid-request receives the events that are still to come.
 */
package com.pelnevel.android.lyyd.reimburse.api;

import com.pelnevel.android.lyyd.reimburse.request.ReimburseRequest;
import com.pelnevel.android.lyyd.reimburse.entity.AchievementList;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;

import java.util.ArrayList;

public class AchievementListApi {
    private ListResponseHandler<AchievementList> callback;
    /**
     * Created with the Api object and reused by every fetchAchievements call.
     */
    private ReimburseRequest service = new ReimburseRequest();

    public AchievementListApi setCallback(ListResponseHandler<AchievementList> callback) {
        this.callback = callback;
        return this;
    }

    public void fetchAchievements() {
        service.loadList(new ListResponseHandler<AchievementList>(AchievementList.class) {
            @Override
            public void onSuccess(Object ret) {
                if (callback != null) {
                    callback.onSuccess(ret);
                }
            }

            @Override
            public void onSuccess(String state, String message, String errCode, ArrayList<AchievementList> ret, Object o) {
                if (callback != null) {
                    callback.onSuccess(state, message, errCode, ret, o);
                }
            }

            @Override
            public void onSuccess(String state, String message, String errCode, Object o) {
                if (callback != null) {
                    callback.onSuccess(state, message, errCode, o);
                }
            }

            // Only this relay calls super before forwarding; the onSuccess relays replace the base
            // methods outright.
            @Override
            public void onStart(Object ret) {
                super.onStart(ret);
                if(callback != null) {
                    callback.onStart(ret);
                }
            }
        });
    }
}
