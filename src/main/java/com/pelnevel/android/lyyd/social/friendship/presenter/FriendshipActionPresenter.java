/*
 * Runs follow, unfollow, note-name and relationship requests through FriendshipApiImpl and reports
 * each outcome to one FriendActionView. When a reply carries a result, the add, delete and
 * note-name paths first change the passed UserInfo in place and then give that same object to the
 * view. The view can therefore redraw from it or find it in its own list. When a reply has no
 * result, the view gets null data, and the single-argument callbacks do nothing here.
 */
package com.pelnevel.android.lyyd.social.friendship.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.social.friendship.FriendActionView;
import com.pelnevel.android.lyyd.social.friendship.api.FriendshipApi;
import com.pelnevel.android.lyyd.social.friendship.api.FriendshipApiImpl;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;

/**
 * 好友操作.
 */

public class FriendshipActionPresenter {

    /**
     * Set once at construction; every request reports to it.
     */
    private FriendActionView view;
    private FriendshipApi api;

    public FriendshipActionPresenter(FriendActionView view) {
        this.view = view;
        api = new FriendshipApiImpl();
    }

    public void deleteFriend(final UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId) {
        api.deleteFriend(userInfo, targetUserId, targetUserType, targetUserSchoolId, new ObjectResponseHandler<String>(String
                .class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String result, Object o) {
                // Unfollow moves the status one step down: BOTH_FOLLOWING becomes FOLLOWED and
                // FOLLOWING becomes BOTH_NOT_FOLLOW. Any other status stays as it is.
                switch (userInfo.getFriendshipStatus()) {
                    case BOTH_FOLLOWING:
                        userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWED);
                        break;
                    case FOLLOWING:
                        userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_NOT_FOLLOW);
                        break;
                }
                // An unfollowed user keeps no note name, so the adapter falls back to the
                // nickname.
                userInfo.setNoteName("");
                view.setDeleteFriend(userInfo, result);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                // Null data tells the view there was no result. Status and note name are left
                // unchanged.
                view.setDeleteFriend(userInfo, null);
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    public void addFriend(final UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId, String
            targetUserNoteName) {
        api.addFriend(userInfo, targetUserId, targetUserType, targetUserSchoolId, targetUserNoteName,
                new ObjectResponseHandler<String>(String.class) {
                    @Override
                    public void onSuccess(String s, String s1, String s2, String result, Object o) {
                        // Follow is the reverse step: BOTH_NOT_FOLLOW becomes FOLLOWING and
                        // FOLLOWED becomes BOTH_FOLLOWING. For example, a FOLLOWED row in a fans
                        // list becomes BOTH_FOLLOWING and then shows the mutual icon in the
                        // adapter.
                        switch (userInfo.getFriendshipStatus()) {
                            case BOTH_NOT_FOLLOW:
                                userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.FOLLOWING);
                                break;
                            case FOLLOWED:
                                userInfo.setFriendshipStatus(UserInfo.FriendshipStatus.BOTH_FOLLOWING);
                                break;
                        }
                        view.setAddFriend(userInfo, result);
                    }

                    @Override
                    public void onSuccess(String s, String s1, String s2, Object o) {
                        view.setAddFriend(userInfo, null);
                    }

                    @Override
                    public void onSuccess(Object o) {

                    }
                });
    }

    public void updateNoteName(final UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId, final String
            targetNoteName) {
        api.updateNoteName(userInfo, targetUserId, targetUserType, targetUserSchoolId, targetNoteName, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, String result, Object o) {
                // The note name is stored only after a reply with a result. A reply without one
                // leaves the old name on the object.
                userInfo.setNoteName(targetNoteName);
                view.setUpdateNoteName(userInfo, result);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                view.setUpdateNoteName(userInfo, null);
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    public void getRelationship(final UserInfo userInfo, String targetUserId, String targetUserType, String targetUserSchoolId) {
        api.getRelationship(userInfo, targetUserId, targetUserType, targetUserSchoolId, new ObjectResponseHandler<RelationObj>
                (RelationObj.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, RelationObj relation, Object o) {
                // The parsed RelationObj is passed on as it is, and userInfo is not changed.
                view.setRelationship(userInfo, relation);
            }

            @Override
            public void onSuccess(String s, String s1, String s2, Object o) {
                view.setRelationship(userInfo, null);
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }
}
