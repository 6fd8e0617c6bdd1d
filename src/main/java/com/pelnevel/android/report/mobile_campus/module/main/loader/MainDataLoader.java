/*
 * Starts home-screen requests through two request objects and relays their results to handlers the
 * caller supplies. A caller first sets handlers with the chaining setters, then calls a load
 * method. For banners, list, tabs, campus and office data the loader passes its own anonymous
 * handler, which reads the matching field each time an event arrives and forwards the event. A
 * handler set after the call but before the response still receives it, and a null field drops the
 * event. Messages differ, because the handler field is handed to the request directly. In every
 * wrapper, the four-argument onSuccess reaches the caller as onFail.
 */
package com.pelnevel.android.report.mobile_campus.module.main.loader;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.module.main.request.HomePageRequest;
import com.pelnevel.android.report.mobile_campus.module.main.request.HomeTabRequest;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainTab;

import java.util.ArrayList;

public class MainDataLoader {

    /**
     * Used for banners and messages; it is created with the loader, so each loader has its own.
     */
    private HomePageRequest messageRepository = new HomePageRequest();
    /**
     * Used for the home list, tabs, campus list and office list.
     */
    private HomeTabRequest moduleRepository = new HomeTabRequest();

    /**
     * Handler fields start null and stay null until their setter runs; a null one makes its
     * wrapper forward nothing.
     */
    private ObjectResponseHandler<ICampusList> campusCallback;
    private ObjectResponseHandler<IOfficeList> officeCallback;
    private ListResponseHandler<MainList> listCallback;
    private ListResponseHandler<MainTab> tabCallback;
    private ListResponseHandler<MainMessageItem.DataBannerBean> bannerCallback;
    /**
     * Unlike the others, this one is not wrapped: loadMessages hands it over as it is at the
     * moment of the call, so setting it later does not reach a request already started.
     */
    private ApiCallback<MainMessageItem> messageCallback;

    /**
     * Each setter stores the handler and returns this loader, so calls can be chained, e.g. new
     * MainDataLoader().setTabCallback(h).loadTabs().
     */
    public MainDataLoader setCampusCallback(ObjectResponseHandler<ICampusList> campusCallback) {
        this.campusCallback = campusCallback;
        return this;
    }

    public MainDataLoader setOfficeCallback(ObjectResponseHandler<IOfficeList> officeCallback) {
        this.officeCallback = officeCallback;
        return this;
    }

    public MainDataLoader setListCallback(ListResponseHandler<MainList> listCallback) {
        this.listCallback = listCallback;
        return this;
    }

    public MainDataLoader setTabCallback(ListResponseHandler<MainTab> tabCallback) {
        this.tabCallback = tabCallback;
        return this;
    }

    public MainDataLoader setBannerCallback(ListResponseHandler<MainMessageItem.DataBannerBean> bannerCallback) {
        this.bannerCallback = bannerCallback;
        return this;
    }

    public MainDataLoader setMessageCallback(ApiCallback<MainMessageItem> callback) {
        this.messageCallback = callback;
        return this;
    }

    public void loadBanners() {

        // The class passed to the handler's constructor matches the element type that the list
        // form of onSuccess receives.
        messageRepository.getBouncedPictures(new ListResponseHandler<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {
            @Override
            public void onStart(Object tag) {
                // The base handler's own start handling runs first; the onSuccess overrides below
                // do not call super.
                super.onStart(tag);
                if (bannerCallback != null)
                    bannerCallback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                // All three onSuccess forms are forwarded: the end of the request, a list, or only
                // code and message, which is a failure and goes on through onFail.
                if (bannerCallback != null)
                    bannerCallback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, ArrayList<MainMessageItem.DataBannerBean> array, Object tag) {
                if (bannerCallback != null)
                    bannerCallback.onSuccess(code, message, serverTime, array, tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (bannerCallback != null)
                    bannerCallback.onFail(code, message, serverTime, tag);
            }
        });
    }

    public void loadMessages() {

        // There is no wrapper and no null check here: whatever messageCallback holds at this
        // moment, null included, is what the request receives.
        messageRepository.getHomeList(messageCallback);
    }

    public void loadList() {

        // Same relay as loadBanners, but with MainList elements, the module request and
        // listCallback.
        moduleRepository.getHomeList(new ListResponseHandler<MainList>(MainList.class) {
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

            // A reply that reaches this form, with no list, is turned into onFail for
            // listCallback, the same as in loadBanners.
            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (listCallback != null)
                    listCallback.onFail(code, message, serverTime, tag);
            }
        });
    }

    public void loadCampusList() {

        // There is no onStart override here, so campusCallback never gets onStart from this
        // loader; only the three onSuccess forms are relayed.
        moduleRepository.getCampusList(new ObjectResponseHandler<ICampusList>(ICampusList.class) {
            @Override
            public void onSuccess(Object tag) {
                if (campusCallback != null)
                    campusCallback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, ICampusList data, Object tag) {
                if (campusCallback != null)
                    campusCallback.onSuccess(code, message, serverTime, data, tag);
            }

            // Forwarded as onFail, as in the other wrappers.
            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (campusCallback != null)
                    campusCallback.onFail(code, message, serverTime, tag);
            }
        });
    }

    public void loadOfficeList(){

        // Same shape as loadCampusList: no onStart is relayed to officeCallback.
        moduleRepository.getOfficeList(new ObjectResponseHandler<IOfficeList>(IOfficeList.class) {
            @Override
            public void onSuccess(Object tag) {
                if (officeCallback != null)
                    officeCallback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, IOfficeList data, Object tag) {
                if (officeCallback != null)
                    officeCallback.onSuccess(code, message, serverTime, data, tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (officeCallback != null)
                    officeCallback.onFail(code, message, serverTime, tag);
            }
        });
    }

    public void loadTabs() {

        // Tabs come back as a list of MainTab; start and all three onSuccess forms go to
        // tabCallback.
        moduleRepository.getHomeTab(new ListResponseHandler<MainTab>(MainTab.class) {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (tabCallback != null)
                    tabCallback.onStart(tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (tabCallback != null)
                    tabCallback.onSuccess(tag);
            }

            @Override
            public void onSuccess(String code, String message, String serverTime, ArrayList<MainTab> array, Object tag) {
                if (tabCallback != null)
                    tabCallback.onSuccess(code, message, serverTime, array, tag);
            }

            // Mapped to onFail, so tabCallback sees a reply without a list as a failure.
            @Override
            public void onSuccess(String code, String message, String serverTime, Object tag) {
                if (tabCallback != null)
                    tabCallback.onFail(code, message, serverTime, tag);
            }
        });
    }
}
