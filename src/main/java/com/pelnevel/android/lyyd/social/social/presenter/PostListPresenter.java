/*
 * Drives a post list screen. It loads paged hot or followed posts and runs delete, hide, stick and
 * like requests, each through its own model call with an anonymous response handler. Both list
 * loaders give every returned PostListEntity a list of operation labels, built from the current
 * UserSession user, before passing the page to showPagedPosts. The delete, hide and stick handlers
 * follow one rule: an errorType other than "false" reports the url, while "false" or a failed
 * request reports null. Every handler calls dismissLoading in onFinish.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.social.SocialResources.StringRes;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view2.SocialPostView;

import java.util.ArrayList;
import java.util.List;

public class PostListPresenter {
    private SocialPostView view;
    private CircleApi model;

    public PostListPresenter(SocialPostView view) {
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * 加载热门帖子
     */
    public void loadHotPosts(int page, final MultiStateView stateView) {
        // The page number is captured by the handler and passed back to showPagedPosts together
        // with the result. This happens on success and on any failure whose status code is not
        // "-3010".
        model.loadHotPosts(page, new ListResponseHandler<PostListEntity>(PostListEntity.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, ArrayList<PostListEntity> item,
                    Object tag) {
                // Each entity has its contentNum reset to -1 and gets a fresh operation list. The
                // labels are added in a fixed order: copy and report first, then the owner, admin
                // and market labels.
                for (PostListEntity entity : item) {//当前帖子需要弹出的列表内容
                    entity.setContentNum(-1);
                    List<String> operationList = new ArrayList<String>();
                    operationList.add("复制");
                    operationList.add("举报");
                    // The delete label appears only when the post's userId equals the current
                    // user's id.
                    if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        operationList.add("删除");
                    }
                    // Admin status is compared as the string "true". Any other value, including
                    // null, leaves out the block and categorize labels.
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operationList.add("屏蔽");
                        operationList.add("分类");
                    }
                    // Example: a non-admin viewing their own post of type "2" with marketStatus
                    // "0" and marketTop "0" gets 复制, 举报, 删除, 参与竞价, 已成交. With marketStatus "1" the
                    // last two labels become 重新上架.
                    if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2"
                            .equals(entity.getType())) {
                        // A marketStatus of "0" always adds the sold label, and adds the bidding
                        // label only when marketTop is "0". Any other status adds only the relist
                        // label.
                        if (entity.getMarketStatus().equals("0")) {
                            if (!TextUtils.isEmpty(entity.getMarketTop()) && "0".equals(entity.getMarketTop())) {
                                operationList.add("参与竞价");
                            }
                            operationList.add("已成交");
                        } else {
                            operationList.add("重新上架");
                        }
                    }
                    entity.setOperationList(operationList);
                }
                // The statusCode is forwarded together with the page, so the view receives the
                // server's code on success as well as on failure.
                view.showPagedPosts(item, page, statusCode);
                // Unlike loadFollowedPosts, this reports finish a second time after showing the
                // page, on top of the onFinish callback.
                view.dismissLoading();
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                // On "-3010" the state view is hidden and showPagedPosts is not called, so the
                // current list stays as it is. Other failures send a null page with the status
                // code and then show detailMessage.
                if (statusCode.equals(String.valueOf(-3010))) {
                    view.hideStateView();
                    view.setTitle(stateView.getContext().getString(StringRes.network_error_in_webview));
                } else {
                    view.showPagedPosts(null, page, statusCode);
                    view.setTitle(detailMessage);
                }
            }
        });
    }

    /**
     * 加载关注的人的帖子列表
     */
    public void loadFollowedPosts(int page, final MultiStateView stateView) {

        model.loadFollowedPosts(page, new ListResponseHandler<PostListEntity>(PostListEntity.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, ArrayList<PostListEntity> item,
                    Object tag) {
                // Builds the same operation lists as loadHotPosts, so any change to these rules
                // must be made in both loops to keep the two tabs consistent.
                for (PostListEntity entity : item) {//当前帖子需要弹出的列表内容
                    entity.setContentNum(-1);
                    List<String> operationList = new ArrayList<String>();
                    operationList.add("复制");
                    operationList.add("举报");
                    if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                        operationList.add("删除");
                    }
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operationList.add("屏蔽");
                        operationList.add("分类");
                    }
                    if (entity.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2"
                            .equals(entity.getType())) {
                        if (entity.getMarketStatus().equals("0")) {
                            if (!TextUtils.isEmpty(entity.getMarketTop()) && "0".equals(entity.getMarketTop())) {
                                operationList.add("参与竞价");
                            }
                            operationList.add("已成交");
                        } else {
                            operationList.add("重新上架");
                        }
                    }
                    entity.setOperationList(operationList);
                }
                // Unlike loadHotPosts, success makes no extra dismissLoading call here; the one in
                // onFinish is the only call.
                view.showPagedPosts(item, page, statusCode);
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                // Here "-3010" attaches the NETWORK_ERROR page to the caller's state view, where
                // loadHotPosts would hide it instead. The title is left unchanged.
                if (statusCode.equals(String.valueOf(-3010))) {
                    view.attachStateView(stateView, Page.NETWORK_ERROR);
                } else {
                    view.showPagedPosts(null, page, statusCode);
                    view.setTitle(detailMessage);
                }
            }
        });
    }

    /**
     * 删除帖子
     */
    public void deletePost(final String url) {
        // The url is both the target of the request and the value handed to showDeleteResult on
        // success.
        model.deleteCircle(url, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, String item, Object tag) {
                // Only an errorType of exactly "false" counts as a rejected delete. Any other
                // string reports success with the url.
                if (!errorType.equals("false")) {
                    view.showDeleteResult(url);
                } else {
                    view.showDeleteResult(null);
                }
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                // A failed request reports null, the same as a rejected one, and then shows
                // detailMessage as the title.
                view.showDeleteResult(null);
                view.setTitle(detailMessage);
            }
        });
    }

    /**
     * 隐藏帖子
     */
    public void hidePost(final String url) {
        // Hiding goes through hideCircle on the model, and its result is reported through
        // showHideResult.
        model.hideCircle(url, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, String item, Object tag) {
                // Uses the same errorType rule as deletePost: any value other than "false" returns
                // the url to showHideResult.
                if (!errorType.equals("false")) {
                    view.showHideResult(url);
                } else {
                    view.showHideResult(null);
                }
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                view.showHideResult(null);
                view.setTitle(detailMessage);
            }
        });
    }

    /**
     * 置顶或取消置顶
     */
    public void stickPost(final String url, String place, String operator) {
        // Sticking sends the url, place and operator, and its result is reported through
        // showStickResult.
        model.stickCircle(url, place, operator,
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        view.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String statusCode, String errorType, String errorMsg, String item, Object tag) {
                        // Any errorType other than "false" passes the url to showStickResult;
                        // place and operator are not echoed back to the view.
                        if (!errorType.equals("false")) {
                            view.showStickResult(url);
                        } else {
                            view.showStickResult(null);
                        }
                    }

                    @Override
                    public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                        view.showStickResult(null);
                        view.setTitle(detailMessage);
                    }
                });
    }

    /**
     * 点赞或取消点赞
     */
    public void setLike(String url,String param) {
        // The url and param go to the model unchanged. This presenter does not itself decide
        // between liking and unliking.
        model.setLike(url,param, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                view.dismissLoading();
            }

            // A successful like leaves the view unchanged apart from onRequestFinish.
            @Override
            public void onSuccess(String statusCode, String errorType, String errorMsg, String item, Object tag) {
            }

            @Override
            public void onFailure(String statusCode, String detailMessage, String errors, Object tag) {
                // Apart from dismissLoading, only a failure reaches the view, as a title carrying
                // the server message.
                view.setTitle(detailMessage);
            }
        });
    }

    public void onCommentAdded(String url, String comment) {

    }

    public void onFavorSuccess(String url) {

    }

    public void onCollectSuccess(String url) {

    }

    public void onReportSuccess(String url) {

    }
}
