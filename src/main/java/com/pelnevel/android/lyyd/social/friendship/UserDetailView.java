/*
 * View contract for a user detail screen: on top of StateMultiView, it receives the loaded profile
 * and the user's recent picture paths.
 */
package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;

import java.util.List;

public interface UserDetailView extends StateMultiView {
    void showUserInfo(UserInfo userInfo);

    void showSocialPhotos(List<String> imgs);
}
