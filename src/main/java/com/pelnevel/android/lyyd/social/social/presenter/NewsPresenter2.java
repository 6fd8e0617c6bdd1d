/*
 * Fetches one page of news items of a given type and passes the list, with the page number, to
 * NewsView.showNews. The MultiStateView passed in by the caller is used only on failure. It
 * supplies a Context for a string resource and also serves as the target for the error state.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.social.SocialResources.StringRes;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.view2.NewsView;

import java.util.ArrayList;

public class NewsPresenter2 {
    private NewsView view;
    private CircleApi model;

    public NewsPresenter2(NewsView view) {
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * The page is declared final because the anonymous handler captures it and hands it back to
     * the view once the response arrives.
     */
    public void loadNewsList(final int page, int type, final MultiStateView stateView) {
        model.loadNewInfos(page, type, new ListResponseHandler<NewInfo>(NewInfo.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, ArrayList<NewInfo> item,
                    Object tag) {
                // The list is passed on unchecked, so a null or empty result reaches showNews as
                // it is.
                view.showNews(item,page);
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                // A status code equal to the string "-3010" sets network_error_in_webview as the
                // title and hides the state view. Any other code shows the server message and
                // attaches the ERROR page, with the status code carried as its extra.
                if (statusCode.equals(String.valueOf(-3010))) {
                    view.setTitle(stateView.getContext().getResources().getString(StringRes.network_error_in_webview));
                    view.hideStateView();
                } else {
                    view.setTitle(detailMessage);
                    view.attachStateView(stateView, Page.ERROR.extra(statusCode));
                }
            }
        });
    }
}
