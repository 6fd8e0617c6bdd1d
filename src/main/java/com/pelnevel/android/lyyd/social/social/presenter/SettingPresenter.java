/*
 * Sends a post report as a key/value pair through the model's reportCircle and shows the outcome
 * on a LoadErrorView, dismissing loading in onFinish.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.view2.LoadErrorView;

public class SettingPresenter {
    private LoadErrorView view;
    private CircleApi model;

    public SettingPresenter(LoadErrorView view) {
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * 举报帖子
     */
    public void reportPost(String key, String value) {
        model.reportCircle(key, value, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, String item, Object tag) {
                // On success the returned item is shown through showLoadError, so the view's error
                // display also carries the report's success text.
                view.showLoadError(item);
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                // A failure only sets the title to detailMessage; showLoadError is not called.
                view.setTitle(detailMessage);
            }
        });
    }
}
