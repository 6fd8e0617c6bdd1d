/*
 * Loads a user detail screen through two separate requests: the profile through UserInfoRequest
 * and recent post pictures through SocialApiImpl. Both report to the same UserDetailView. A reply
 * without data gives the view null and s1 as the title, and the single-argument callback dismisses
 * loading. The two methods share no state and can be called in either order.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request.UserInfoRequest;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request.UserInfoService;
import com.pelnevel.android.lyyd.social.friendship.UserDetailView;
import com.pelnevel.android.lyyd.social.social.api.CircleApi;
import com.pelnevel.android.lyyd.social.social.api.SocialApiImpl;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPresenter {

    private UserDetailView view;
    private UserInfoService userInfoApi;
    private CircleApi socialApi;

    public UserInfoPresenter(UserDetailView view){
        this.view = view;
        userInfoApi = new UserInfoRequest();
        socialApi = new SocialApiImpl();
    }

    public void loadUserInfo(String userId, String userType, String schoolId){
        userInfoApi.queryUserInfo(userId, userType, schoolId, "", new ObjectResponseHandler<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, UserInfo userInfo, Object o) {
                view.showUserInfo(userInfo);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                // Null tells the view no profile arrived; s1 from the reply becomes the title.
                view.showUserInfo((UserInfo)null);
                view.setTitle(s1);
            }

            @Override
            public void onSuccess(Object o) {
                // Each of the two requests dismisses loading through its own handler, so the view
                // can receive dismissLoading twice.
                view.dismissLoading();
            }
        });
    }

    public void loadRecentPics(String userId, String userType, String schoolId){
        socialApi.loadRecentPics(userId, userType, schoolId, new ListResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<String> images, Object o) {
                // The image list goes to the view as received.
                view.showSocialPhotos(images);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                // Same no-data path as the profile request: null images and s1 as the title.
                view.showSocialPhotos((List<String>)null);
                view.setTitle(s1);
            }

            @Override
            public void onSuccess(Object o) {
                view.dismissLoading();
            }
        });
    }
}
