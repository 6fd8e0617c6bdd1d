/*
 * Contract for fetching one user's info by target school, user, user type and a type value,
 * delivering the result to a typed handler; UserInfoRequest implements it with a POST.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;

public interface UserInfoService {

    void queryUserInfo(String targetSchoolId,
                       String targetUserId,
                       String targetUserType,
                       String type,
                       ObjectResponseHandler<UserInfo> callback);
}
