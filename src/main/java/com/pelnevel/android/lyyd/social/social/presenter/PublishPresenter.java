/*
 * Submits a comment through the model's sendComment and keeps the submit control disabled while
 * the request runs: onStart disables it and onFinish re-enables it. The result goes to
 * onSubmitted, carrying the returned item on success or null on failure. A failure also shows
 * detailMessage as a negative toast, using the Context given to the constructor.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.view2.CommentSubmitView;

public class PublishPresenter {
    private CommentSubmitView view;
    private CircleApi model;
    /**
     * Held for the life of the presenter and used only to show the failure toast.
     */
    private Context context;

    public PublishPresenter(CommentSubmitView view, Context context) {
        this.view = view;
        this.context = context;
        model = new SocialApiImpl();
    }

    /**
     * 提交评论
     */
    public void submit(String sessionId,String requestURL,String comment,
            String contentId,String postsId,String contentType) {
        model.sendComment(sessionId, requestURL, comment, contentId,postsId,contentType,
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onStart(Object tag) {
                        // Disabling the control on start keeps the user from sending the same
                        // comment twice while the request is in flight.
                        view.setSubmitEnabled(false);
                    }

                    @Override
                    public void onFinish(Object tag) {
                        view.setSubmitEnabled(true);
                    }

                    // The parameter names here differ from those in the other handlers, but the
                    // item is still the fourth argument and is what the view receives.
                    @Override
                    public void onSuccess(String actionType, String msg, String extra, String item,
                            Object tag) {
                        view.onSubmitted(item);
                    }

                    @Override
                    public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                        // Null tells the view that the submission failed. The toast follows so the
                        // user sees the server's reason.
                        view.onSubmitted(null);
                        YBGToastUtil.showNegative(context, detailMessage);
                    }
                });
    }
}
