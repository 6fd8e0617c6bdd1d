/*
 * Records a read of a post by calling the model's addViewNum with the given url. On success the
 * response's errorMsg field is shown as a notice, and loading is dismissed in onFinish.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.view2.NoticeView;

public class PostDetailPresenter {
    private NoticeView view;
    private CircleApi model;

    public PostDetailPresenter(NoticeView view) {
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * 增加阅读数
     */
    public void addViewNum(String url) {
        model.addViewNum(url, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, String item, Object tag) {
                // The notice text comes from errorMsg, the third callback argument, not from the
                // returned item.
                view.showNotice(errorMsg);
            }

            // Failures produce no message; the only call on the view is dismissLoading in
            // onFinish.
            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
            }
        });
    }
}
