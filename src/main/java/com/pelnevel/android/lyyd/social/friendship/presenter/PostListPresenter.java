/*
 * Loads one page of a user's posts through SocialApiImpl. Before showing them, it gives each post
 * the list of menu operations the session user may perform on it. That list depends on who owns
 * the post, the admin flag, the post type and the market fields. The page number is passed back to
 * the view with the posts.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view2.SocialPostView;

import java.util.ArrayList;
import java.util.List;

public class PostListPresenter {

    private SocialPostView view;
    private CircleApi api;

    public PostListPresenter(SocialPostView view){
        this.view = view;
        api = new SocialApiImpl();
    }

    public void loadPosts(final int pageNum, String userId, String userType, String schoolId){
        api.loadUserPosts(pageNum, userId, userType, schoolId, new ListResponseHandler<PostListEntity>
                (PostListEntity.class) {
            @Override
            public void onSuccess(Object o) {
                // Only loading is dismissed here; posts are shown from the five-argument callback.
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<PostListEntity> posts, Object o) {
                //Dispatch operation type.
                for (PostListEntity item : posts) {
                    item.setContentNum(-1);
                    final List<String> operations = new ArrayList<String>();
                    // Every post gets 复制 and 举报, and the checks below add the rest. For example, a
                    // non-admin viewing their own type "2" post with marketStatus "0" and
                    // marketTop "0" gets 复制, 举报, 删除, 参与竞价, 已成交.
                    operations.add("复制");
                    operations.add("举报");
                    if (item.getUserId().equals(UserSession
                            .getCurrentUser()
                            .getUserId()))
                        operations.add("删除");
                    // only the admin can configure the status of a post
                    if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                        operations.add("屏蔽");
                        operations.add("分类");
                    }
                    // only the owner of a market post can configure its market status
                    if (item.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(item.getType())) {
                        // marketStatus "0" adds 已成交, plus 参与竞价 first when marketTop is "0". Any
                        // other status adds only 重新上架.
                        if (item.getMarketStatus().equals("0")) {
                            if (!TextUtils.isEmpty(item.getMarketTop()) && "0".equals(item.getMarketTop())) {
                                operations.add("参与竞价");
                            }
                            operations.add("已成交");
                        } else {
                            operations.add("重新上架");
                        }
                    }
                    item.setOperationList(operations);
                }

                view.showPagedPosts(posts, pageNum, s);
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                // A reply without posts still reaches the view as null for this page, with s1 as
                // the title. Loading is not dismissed in this callback.
                view.showPagedPosts(null, pageNum, s);
                view.setTitle(s1);
            }
        });
    }
}
