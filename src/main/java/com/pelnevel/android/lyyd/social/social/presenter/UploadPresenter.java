/*
 * Publishes a post with attached files. The url, param and list of SubmitFileBean are passed to
 * the model's publishPost. The returned item is then shown as a tip on success, or the failure
 * message is shown as the title.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.view2.TipView;

import java.util.ArrayList;

public class UploadPresenter {
    private TipView view;
    private CircleApi model;

    public UploadPresenter(TipView view) {
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * 上传文件
     */
    public void uploadFiles(String url,String param,ArrayList<SubmitFileBean> submitFileBeens) {
        // The file list is handed over as given; this presenter does not read it or check it for
        // null or empty.
        model.publishPost(url, param, submitFileBeens,
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String statusCode, String errorType, String errorMsg, String item,
                            Object tag) {
                        // The tip text is the item string from the server, unchanged; this
                        // presenter does not check errorType.
                        view.showTip(item);
                    }

                    @Override
                    public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                        // A failure shows no tip, only detailMessage as the title.
                        view.setTitle(detailMessage);
                    }
                });
    }
}
