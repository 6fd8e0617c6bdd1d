/*
 * Sends news-list and post requests for the social news screen through CircleApi and forwards
 * every outcome to a SocialNewsView. Each method starts one asynchronous call on the shared
 * SocialApiImpl model with an anonymous handler that turns the result into view calls and, in
 * onFinish, dismisses the view's loading indicator. The two list loads treat error code -3010
 * specially by hiding the state view and showing a network-error title, and pass null to the view
 * for any other failure. Post actions report the post id on success and null otherwise, each
 * through its own view method.
 */
package com.pelnevel.android.lyyd.social.social.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view2.SocialNewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送请求，处理业务
 */
public class NewsPresenter {

    /**
     * Created in the constructor and used for every request; the view is the only receiver of
     * results.
     */
    private CircleApi model;
    private SocialNewsView view;

    public NewsPresenter(SocialNewsView view){
        this.view = view;
        model = new SocialApiImpl();
    }

    /**
     * page is final so the callbacks can hand it back to showNews with the data; num is only
     * passed on to the request.
     */
    public void loadNews(final int page,int num,final MultiStateView stateView){
        model.loadNewInfos(page,num, new ListResponseHandler<NewInfo>(NewInfo.class) {
            @Override
            public void onSuccess(String code, String meg, String servertime, ArrayList<NewInfo> data, Object response) {
                view.showNews(data,page);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                // The code is compared as text, so only the exact string "-3010" takes this
                // branch; stateView serves only as a Context for loading the error string.
                if (s.equals(String.valueOf(-3010))){
                    view.hideStateView();
                    view.setTitle(stateView.getContext().getString(SocialResources.StringRes2.network_error_in_webview));
                }else {
                    // Any other failure passes null data with the same page.
                    view.showNews(null, page);
                }
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });
    }

    public void loadPostList(int type,final MultiStateView stateView){
        model.loadFreshPosts(type, new ListResponseHandler<PostListEntity>(PostListEntity.class) {
            @Override
            public void onSuccess(String code, String meg, String servertime, ArrayList<PostListEntity> data, Object response) {
                // Each post gets content count -1 and its own operation menu: "复制" and "举报"
                // always, "删除" when the post's user id equals the current user's, and "屏蔽" plus
                // "分类" when the current user's isAdmin is exactly "true". An admin viewing their
                // own post thus gets all five, in that order.
                for (PostListEntity postListEntity : data) {
                    postListEntity.setContentNum(-1);
                    List<String> operationList = new ArrayList<>();
                    operationList.add("复制");
                    operationList.add("举报");
                    if (postListEntity.getUserId().equals(UserSession.getCurrentUser().getUserId()))
                        operationList.add("删除");
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operationList.add("屏蔽");
                        operationList.add("分类");
                    }
                    postListEntity.setOperationList(operationList);
                }
                view.showPosts(data);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                // Same -3010 handling as loadNews; other failures pass a null list.
                if (s.equals(String.valueOf(-3010))){
                    view.hideStateView();
                    view.setTitle(stateView.getContext().getString(SocialResources.StringRes2.network_error_in_webview));
                }else {
                    view.showPosts( (List<PostListEntity>) null);
                }
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });
    }

    /**
     * A successful like leaves the view alone apart from dismissLoading in onFinish; a failure
     * shows the server message s1 as the title.
     */
    public void setLike(String title,String content){
        model.setLike(title, content, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String meg, String servertime, String data, Object response) {

            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });

    }

    /**
     * This calls stickCircle, and the result goes to showEmpty: pid on
     * success, null on a "false" message or on failure.
     */
    public void stickPost(final String pid,String place,String operator){
        // Success is judged by the message s1, not the data s3; a failure also shows s1 as the
        // title.
        model.stickCircle(pid,place,operator, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (!s1.equals("false")) {
                    view.showEmpty(pid);
                }else {
                    view.showEmpty(null);
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showEmpty(null);
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }

        });

    }

    /**
     * The delete result is reported through showLoading: pid on success, null otherwise.
     */
    public void deletePost(final String pid){
        // Same message test as stickPost; on failure the message s1 is also shown as the title.
        model.deleteCircle(pid,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (!s1.equals("false")) {
                    view.showLoading(pid);
                }else {
                    view.showLoading(null);
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showLoading(null);
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }
        });

    }

    /**
     * The hide result is reported through showError, following the same pid-or-null rule.
     */
    public void hidePost(final String pid){
        // Same message test again; a failure additionally sets s1 as the title.
        model.hideCircle(pid,new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                if (!s1.equals("false")) {
                    view.showError(pid);
                }else {
                    view.showError(null);
                }
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showError(null);
                view.setTitle(s1);
            }

            @Override
            public void onFinish(Object response) {
                view.dismissLoading();
            }

        });

    }

    public void classifyPost(String lable,String content){

    }
}
