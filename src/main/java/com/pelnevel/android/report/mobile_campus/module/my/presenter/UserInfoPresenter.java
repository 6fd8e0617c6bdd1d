/*
 * Loads a user's profile, changes the password using the old one, and fetches a GetChangePasswUrl
 * result, all through a UserInfoRepository. Each of the three operations has its own handler field
 * and reports only to it. A screen can therefore listen to some operations and ignore others by
 * leaving their handlers null. Every forwarding method reads its field when the event fires, and
 * the setters return this so they can be chained before the first call.
 */
package com.pelnevel.android.report.mobile_campus.module.my.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.report.mobile_campus.module.my.entity.ChangePasswByOldPassw;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GetChangePasswUrl;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity.MobileCampusUserInfo;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.model.UserInfoRepository;

public class UserInfoPresenter {
    private UserInfoRepository service = new UserInfoRepository();
    /**
     * Handler for loadUserInfo only; the other two setters do not touch it.
     */
    private ObjectResponseHandler<MobileCampusUserInfo> userInfoCallback;
    /**
     * Handler for loadChangePasswordUrl. When null, that request still runs and its events are
     * dropped.
     */
    private ObjectResponseHandler<GetChangePasswUrl> changePasswordUrlCallback;
    /**
     * Handler for changePassword. It is kept apart from the URL handler, so the two password
     * operations never report to the same listener.
     */
    private ObjectResponseHandler<ChangePasswByOldPassw> changePasswordCallback;

    public UserInfoPresenter setChangePasswordUrlCallback(ObjectResponseHandler<GetChangePasswUrl> callback) {
        this.changePasswordUrlCallback = callback;
        return this;
    }
    public UserInfoPresenter setChangePasswordCallback(ObjectResponseHandler<ChangePasswByOldPassw> callback) {
        this.changePasswordCallback = callback;
        return this;
    }
    public UserInfoPresenter setUserInfoCallback(ObjectResponseHandler<MobileCampusUserInfo> callback) {
        this.userInfoCallback = callback;
        return this;
    }

    /**
     * All four arguments are passed straight to the repository.
     */
    public void loadUserInfo(String targetSchoolId, String targetUserId, String targetUserType, String type) {
        // The four arguments go out in the order received. All four are plain Strings, so the
        // compiler cannot catch a swap at the call site.
        service.getUserInfo(targetSchoolId, targetUserId, targetUserType, type, new ObjectResponseHandler<MobileCampusUserInfo>(MobileCampusUserInfo.class) {
            @Override
            public void onSuccess(String tag, String url, String code, MobileCampusUserInfo response, Object extra) {
                if(userInfoCallback != null) {
                    userInfoCallback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(userInfoCallback != null) {
                    userInfoCallback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(userInfoCallback != null) {
                    userInfoCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(userInfoCallback != null) {
                    userInfoCallback.onStart(extra);
                }
            }
        });
    }

    public void changePassword(String oldPasswd, String newPasswd, String passwordConfirm) {
        // oldPasswd, newPasswd and passwordConfirm are forwarded as given. This method does not
        // compare newPasswd with passwordConfirm.
        service.changePassword(oldPasswd, newPasswd, passwordConfirm, new ObjectResponseHandler<ChangePasswByOldPassw>(ChangePasswByOldPassw.class) {

            @Override
            public void onSuccess(String tag, String url, String code, ChangePasswByOldPassw response, Object extra) {
                if(changePasswordCallback != null) {
                    changePasswordCallback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(changePasswordCallback != null) {
                    changePasswordCallback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(changePasswordCallback != null) {
                    changePasswordCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                // As in the other two operations, the base onStart runs before the caller's.
                super.onStart(extra);
                if(changePasswordCallback != null) {
                    changePasswordCallback.onStart(extra);
                }
            }
        });
    }

    public void loadChangePasswordUrl() {
        // Takes no arguments; the request depends only on what
        // UserInfoRepository.getChangePasswordUrl builds.
        service.getChangePasswordUrl(new ObjectResponseHandler<GetChangePasswUrl>(GetChangePasswUrl.class) {
            @Override
            public void onSuccess(String tag, String url, String code, GetChangePasswUrl response, Object extra) {
                if(changePasswordUrlCallback != null) {
                    changePasswordUrlCallback.onSuccess(tag, url, code, response, extra);
                }
            }

            @Override
            public void onFailure(String tag, String url, String code, Object extra) {
                if(changePasswordUrlCallback != null) {
                    changePasswordUrlCallback.onFailure(tag, url, code, extra);
                }
            }

            @Override
            public void onFinish(Object extra) {
                if(changePasswordUrlCallback != null) {
                    changePasswordUrlCallback.onFinish(extra);
                }
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                if(changePasswordUrlCallback != null) {
                    changePasswordUrlCallback.onStart(extra);
                }
            }
        });
    }
}
