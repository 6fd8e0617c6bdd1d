/*
 * Loads paged lists of follows and of fans. Each reply is a JSON string that is parsed into a list
 * of maps and turned into UserInfo objects for FriendListView. The two methods differ only in the
 * view method they call and in the status given when mutuallyFollw is not "true": FOLLOWING for
 * follows and FOLLOWED for fans. The page index is handed back with each list. A reply without a
 * result gives the view a null list and s1 as its title.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.social.friendship.FriendListView;
import com.pelnevel.android.lyyd.social.friendship.api.FriendshipApi;
import com.pelnevel.android.lyyd.social.friendship.api.FriendshipApiImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserListPresenter {

    private FriendListView view;
    private FriendshipApi api;

    public UserListPresenter(FriendListView view){
        this.view = view;
        api = new FriendshipApiImpl();
    }

    public void loadFollows(final int pageIndex) {
        api.getMyFollows(pageIndex, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String result, Object o) {
                // Created before parsing, so the view always gets a list on this path. An
                // exception anywhere stops the loop and is printed, and the users converted before
                // it are still shown.
                List<UserInfo> follows = new ArrayList<>();
                List<Map<String, Object>> followList;
                try {
                    followList = JsonUtils.jsonStringToMapList(result);
                    for (Map item : followList) {
                        UserInfo u = new UserInfo();
                        // Each field is stored as the value's toString() form, and an empty value
                        // is kept as "".
                        u.setNoteName(TextUtils.isEmpty(item.get("noteName").toString()) ? "" : item.get("noteName")
                                .toString());
                        u.setSex(TextUtils.isEmpty(item.get("sex").toString()) ? "" : item.get("sex").toString());
                        u.setNickName(TextUtils.isEmpty(item.get("nickName").toString()) ? "" : item.get("nickName")
                                .toString());
                        u.setDepartment(TextUtils.isEmpty(item.get("department").toString()) ? "" : item.get
                                ("department").toString());
                        u.setUserId(TextUtils.isEmpty(item.get("userId").toString()) ? "" : item.get("userId")
                                .toString());
                        u.setUserName(TextUtils.isEmpty(item.get("userName").toString()) ? "" : item.get("userName")
                                .toString());
                        // "true" makes the row BOTH_FOLLOWING and any other value makes it
                        // FOLLOWING. A value parsed as Boolean true still gives "true" through
                        // toString().
                        u.setFriendshipStatus("true".equals(item.get("mutuallyFollw").toString()) ? UserInfo
                                .FriendshipStatus.BOTH_FOLLOWING :
                                UserInfo.FriendshipStatus.FOLLOWING);
                        u.setSchoolId(TextUtils.isEmpty(item.get("schoolId").toString()) ? "" : item.get("schoolId")
                                .toString());
                        u.setAvatar(TextUtils.isEmpty(item.get("avatar").toString()) ? "" : item.get("avatar")
                                .toString());
                        u.setUserType(TextUtils.isEmpty(item.get("userType").toString()) ? "" : item.get("userType")
                                .toString());
                        follows.add(u);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // pageIndex is passed back unchanged with the list.
                view.showFriends(pageIndex, follows);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                // Null, not an empty list, marks a reply without a result; s1 from the reply
                // becomes the title.
                view.showFriends(pageIndex, null);
                view.setTitle(s1);
            }

            @Override
            public void onSuccess(Object o) {
                // Loading is dismissed only from this callback.
                view.dismissLoading();
            }
        });
    }

    public void loadFans(final int pageIndex) {
        api.getMyFans(pageIndex, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String result, Object o) {
                // Same partial-result rule as loadFollows: users converted before any exception
                // are still passed to showFans.
                List<UserInfo> follows = new ArrayList<>();
                List<Map<String, Object>> followList;
                try {
                    followList = JsonUtils.jsonStringToMapList(result);
                    for (Map item : followList) {
                        UserInfo u = new UserInfo();
                        u.setNoteName(TextUtils.isEmpty(item.get("noteName").toString()) ? "" : item.get("noteName")
                                .toString());
                        u.setSex(TextUtils.isEmpty(item.get("sex").toString()) ? "" : item.get("sex").toString());
                        u.setNickName(TextUtils.isEmpty(item.get("nickName").toString()) ? "" : item.get("nickName")
                                .toString());
                        u.setDepartment(TextUtils.isEmpty(item.get("department").toString()) ? "" : item.get
                                ("department").toString());
                        u.setUserId(TextUtils.isEmpty(item.get("userId").toString()) ? "" : item.get("userId")
                                .toString());
                        u.setUserName(TextUtils.isEmpty(item.get("userName").toString()) ? "" : item.get("userName")
                                .toString());
                        u.setSchoolId(TextUtils.isEmpty(item.get("schoolId").toString()) ? "" : item.get("schoolId")
                                .toString());
                        u.setAvatar(TextUtils.isEmpty(item.get("avatar").toString()) ? "" : item.get("avatar")
                                .toString());
                        u.setUserType(TextUtils.isEmpty(item.get("userType").toString()) ? "" : item.get("userType")
                                .toString());
                        // Here a value other than "true" gives FOLLOWED. In a non-FOLLOWING
                        // adapter these rows show the follow icon, and following turns them into
                        // BOTH_FOLLOWING.
                        u.setFriendshipStatus("true".equals(item.get("mutuallyFollw").toString()) ? UserInfo
                                .FriendshipStatus
                                .BOTH_FOLLOWING :
                                UserInfo.FriendshipStatus.FOLLOWED);
                        follows.add(u);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.showFans(pageIndex, follows);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                // Null list and s1 as title, as in loadFollows.
                view.showFans(pageIndex, null);
                view.setTitle(s1);
            }

            @Override
            public void onSuccess(Object o) {
                view.dismissLoading();
            }
        });
    }
}
