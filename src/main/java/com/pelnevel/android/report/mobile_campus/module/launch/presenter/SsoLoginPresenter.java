/*
 * Runs two SSO flows. loginBySso hands the activity and intent to SsoLoginHelper with an
 * SsoLoginHandler over SsoLoginImpl; on a parsed user it stores the session, finishes every open
 * activity and opens the main route, while each failure path logs the detail and reports a fixed
 * message to the caller's error callback. requestSso fetches SSO data through SingleYbgRepository
 * and relays its events to the optional ssoCallback set by the chainable setter.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.presenter;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoErrorCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.module.launch.account.SingleYbgRepository;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.SSOEntity;
import com.pelnevel.android.report.mobile_campus.module.launch.sso.SsoLoginHelper;
import com.pelnevel.android.report.mobile_campus.module.launch.sso.SsoLoginHandler;
import com.pelnevel.android.report.mobile_campus.module.launch.sso.SsoLoginImpl;

/**
 * sso登录表示层
 *
 */

public class SsoLoginPresenter {

    private ObjectResponseHandler<SSOEntity> ssoCallback;
    private SingleYbgRepository ssoRepository = new SingleYbgRepository();



    public SsoLoginPresenter setSsoCallback(ObjectResponseHandler<SSOEntity> callback) {
        this.ssoCallback = callback;
        return this;
    }

    public void loginBySso(final BaseActivityEx ex, Intent intent, final SsoErrorCallback errorCallback) {
        SsoLoginHelper.startSsoLogin(ex, new SsoLoginHandler(new SsoLoginImpl()), intent, new SsoErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // The raw message is only logged; the caller always gets a fixed text saying
                // identity verification failed and login is not possible.
                LogUtil.d(getClass(),"loginBySSO onFailed " +msg);
                if (errorCallback!=null){
                    errorCallback.onError(code,"身份信息校验失败，无法正常登陆");
                }
            }
        }, new ObjectResponseHandler<UserEntity>(UserEntity.class) {
            @Override
            public void onSuccess(String code, String info, String requestUrl, UserEntity result, Object tag) {
                // An empty user is stored first, so the session is replaced by a blank one before
                // the parsed result is set.
                UserSession.setCurrentUser(new UserEntity());

                try {
                    UserSession.setCurrentUser(result);
                    BaseApplication.getApplication().finishAllActivities();
                    ex.openPage(ex, RouteConstants.MAIN,null);
                }catch (Exception ex){
                    LogUtil.d(getClass(),"-loginBySSO()-"+ex.toString());
                    if (errorCallback!=null){
                        errorCallback.onError(Integer.parseInt(code),"身份信息校验失败，无法正常登陆");
                    }
                }
            }

            // The bare success event is ignored in this flow.
            @Override
            public void onSuccess(Object tag) {

            }

            // A reply without parsed data is treated as a failure and reported with the numeric
            // code and the fixed message.
            @Override
            public void onSuccess(String code, String info, String requestUrl, Object tag) {
                    LogUtil.d(getClass(),"loginBySSO HttpDataResultCallBack onFailed " +info);
                    if (errorCallback!=null){
                        errorCallback.onError(Integer.parseInt(code),"身份信息校验失败，无法正常登陆");
                    }
            }

            // Transport failure is reported as code 0, after the base handling runs, with a fixed
            // text saying the server connection timed out and to retry later.
            @Override
            public void onFailure(String s, Object tag) {
                super.onFailure(s, tag);
                LogUtil.d(getClass(),"loginBySSO HttpDataResultCallBack onCancelled " +s);
                if (errorCallback!=null){
                    errorCallback.onError(0,"服务器连接超时，请稍后再试");
                }
            }
        });
    }


    /**
     * The SSO name is sent as the userId header. Only start and the three success forms reach
     * ssoCallback, each null-checked; other events keep the base handler's behavior.
     */
    public void requestSso(String ssoName) {
        ssoRepository.loadSingleYbg(ssoName, new ObjectResponseHandler<SSOEntity>(SSOEntity.class) {


            @Override
            public void onSuccess(String code, String info, String requestUrl, SSOEntity result, Object tag) {
                if (ssoCallback!=null){
                    ssoCallback.onSuccess(code,info,requestUrl,result,tag);
                }
            }

            @Override
            public void onSuccess(String code, String info, String requestUrl, Object tag) {
                if (ssoCallback!=null){
                    ssoCallback.onSuccess(code,info,requestUrl,tag);
                }
            }

            @Override
            public void onSuccess(Object tag) {
                if (ssoCallback!=null){
                    ssoCallback.onSuccess(tag);
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                if (ssoCallback!=null){
                    ssoCallback.onStart(tag);
                }
            }
        });
    }
}
