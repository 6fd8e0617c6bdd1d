/*
 * View contract for a screen that lists a user's friends and fans, each list delivered together
 * with an int status, on top of StateMultiView.
 */
package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

import java.util.List;

public interface FriendListView extends StateMultiView {
    void showFriends(int status, List<UserInfo> friends);

    void showFans(int status, List<UserInfo> fans);
}
