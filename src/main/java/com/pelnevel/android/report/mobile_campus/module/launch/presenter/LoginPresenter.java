/*
 * Drives login, logout and password-tip loading for the login screen. Login results go to a
 * LoginCallback view: a parsed user passes through onLoginSuccess, which checks it, stores it in
 * UserSession and runs login-time setup, while a reply without data goes to handlePasswordError,
 * which picks a view event by response code and failure count. Logout and password tips only relay
 * network events to optional handlers set through the chainable setters. The view must be set
 * before login, since the error paths call it without a null check.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.presenter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.launch.account.LoginApi;
import com.pelnevel.android.report.mobile_campus.module.launch.account.LoginRepository;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassTips;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassWordErrorEntity;
import com.pelnevel.android.report.mobile_campus.module.launch.view.LoginCallback;

/**
 * 登录界面表示层
 *
 */

public class LoginPresenter extends ContractHolder  {

    /**
     * Optional receiver for logout events; every relay checks it for null, so logout works without
     * one.
     */
    private ObjectResponseHandler<String> loginCallback;
    private LoginApi loginRepository = new LoginRepository();
    private ObjectResponseHandler<PassTips> passTipsCallback;
    /**
     * Login target; null-checked on start and success, but not on the error paths.
     */
    private LoginCallback view;

    public LoginPresenter setLoginCallback(ObjectResponseHandler<String> callback) {
        this.loginCallback=callback;
        return this;
    }

    public LoginPresenter setPassTipsCallback(ObjectResponseHandler<PassTips> callback) {
        this.passTipsCallback=callback;
        return this;
    }

    public void setView(LoginCallback view) {
        this.view=view;
    }

    public void logout(String username, String userType) {
        // Each of the four overridden events is passed to loginCallback with its arguments
        // unchanged; onStart also runs the base behavior first.
        loginRepository.logout(username, userType, new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onSuccess(String code, String info, String requestUrl, String data, Object tag) {
                if (loginCallback!=null){
                    loginCallback.onSuccess(code,info,requestUrl,data,tag);
                }
            }

            @Override
            public void onSuccess(String code, String info, String url, Object tag) {
                if (loginCallback!=null){
                    loginCallback.onSuccess(code,info,url,tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (loginCallback!=null){
                    loginCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (loginCallback!=null){
                    loginCallback.onStart(tag);
                }
            }
        });
    }

    public void loadPassTips() {
        // The address is the school base URL plus a fixed path, not built through a Urls class,
        // and is sent with caching off through NetUtils directly.
        HttpRequest request = RequestBuilder.buildGetRequest(ServerUrls.getSchoolUrl() + "/mobileapi_ydxy/open/common/getPassTips");
        request.shouldCache=false;
        // Only start and the three success forms are relayed; any other event keeps the base
        // handler's behavior and never reaches passTipsCallback.
        NetUtils.requestForString(request, new ObjectResponseHandler<PassTips>(PassTips.class) {
            @Override
            public void onSuccess(Object tag) {
                if (passTipsCallback!=null){
                    passTipsCallback.onSuccess(tag);
                }
            }

            @Override
            public void onSuccess(String code, String info, String requestUrl, PassTips data, Object tag) {
                if (passTipsCallback!=null){
                    passTipsCallback.onSuccess(code,info,requestUrl,data,tag);
                }
            }

            @Override
            public void onSuccess(String code, String info, String url, Object tag) {
                if (passTipsCallback!=null){
                    passTipsCallback.onSuccess(code,info,url,tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (passTipsCallback!=null){
                    passTipsCallback.onStart(tag);
                }
            }
        });
    }

    public void login(final String username, final String password) {
        // Parsed data goes to onLoginSuccess and a reply without data to handlePasswordError; the
        // view receives start and the bare success event directly.
        loginRepository.login(username, password, new ObjectResponseHandler<UserEntity>(UserEntity.class) {

            @Override
            public void onSuccess(String code, String info, String requestUrl, UserEntity result, Object tag) {
                onLoginSuccess(code, info, requestUrl, result);
            }

            @Override
            public void onSuccess(String code, String info, String requestUrl, Object tag) {
                handlePasswordError(code, info, requestUrl);
            }

            @Override
            public void onSuccess(Object tag) {
                if (view != null) {
                    view.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                if (view != null) {
                    view.onStart(tag);
                }
            }
        });
    }

    /**
     * The parameters receive the callback's code, info and third argument in that order, whatever
     * their names. A null user, or one with an empty user id or session key, is reported as the
     * login_fail string; otherwise the view gets those three values, the entity and a null tag.
     */
    private void onLoginSuccess(String result, String statusCode, String errorInfo, UserEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getUserId()) || TextUtils.isEmpty(entity.getSession_key())) {
            if (view != null) {
                view.onError(BaseApplication.getApplication().getString(com.pelnevel.android.report.mobile_campus.AppResources.StringIds.login_fail));
            }
        } else {
            // The user is stored first because the event log is initialized from the stored user's
            // school and user ids; the last-login id and initAtLogin follow before the view hears
            // of success.
            UserSession.setCurrentUser(entity);
            EventLogFile.init(UserSession.getCurrentUser().getSchoolId(), UserSession.getCurrentUser().getUserId());
            LastLoginPrefs.setLastLoginUserId(entity.getUserId());
            ((BaseApplication) BaseApplication.getApplication()).initAtLogin();
            if (view != null) {
                view.onSuccess(result, statusCode, errorInfo, entity, null);
            }
        }
    }

    /**
     * Here result is the response code, statusCode the info text and errorInfo the callback's
     * third argument, which is parsed as JSON into PassWordErrorEntity. Only code "1005" is
     * handled here; all others pass to handleOtherError.
     */
    private void handlePasswordError(String result, String statusCode, String errorInfo) {
        // 1005：密码错误
        if ("1005".equals(result)) {
            PassWordErrorEntity passWordErrorEntity;
            if (TextUtils.isEmpty(errorInfo)) {
                view.onError(statusCode);
            } else {
                try {
                    passWordErrorEntity = JsonUtils.jsonStringToBean(errorInfo, PassWordErrorEntity.class);
                    // A missing or non-numeric failure count, or empty detail text above, gives
                    // onError with the info text and then onPasswordWrong.
                    int errorCount = Integer.parseInt(passWordErrorEntity.getFaildTime());
                    // A count of 1 calls onStart() and returns without onPasswordWrong; a count of
                    // 3 with isFirstTimeLogin "true" calls onCancel() and also returns. Any other
                    // count, such as 2, or 3 on a non-first login, calls onError and then
                    // onPasswordWrong.
                    if (errorCount == 1) {
                        view.onStart();
                        return;
                    } else if ("true".equals(passWordErrorEntity.getIsFirstTimeLogin()) && errorCount == 3) {
                        view.onCancel();
                        return;
                    } else {
                        view.onError(statusCode);
                    }
                } catch (Exception e) {
                    view.onError(statusCode);
                }
            }
            view.onPasswordWrong();
        } else {
            handleOtherError(result, statusCode, errorInfo);
        }
    }

    private void handleOtherError(String result, String statusCode, String errorInfo) {
        // Code "1020" shows the info text through onStatus; every other code goes to onError.
        if ("1020".equals(result)) {
            view.onStatus(statusCode);
        } else {
            view.onError(statusCode);
        }
    }
}
