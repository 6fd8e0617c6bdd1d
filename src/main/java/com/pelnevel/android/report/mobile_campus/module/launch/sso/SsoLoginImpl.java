/*
 * Implements the SsoHandler steps used by SsoLoginHandler. canHandle pulls userId, appId, token
 * and signature from the intent into instance fields. The session checks decide whether the
 * current login can be reused. onResponse posts the stored fields as JSON to SsoUrls.loginUrl.
 * Because the fields are state shared between calls, canHandle must run before handleIntent and
 * onResponse on the same instance.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.sso;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.InitSumbitCommonEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common.CommonLoginBySSOSumbitEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common.SsoUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.request.RequestSender;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.request.SsoRequestImpl;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class SsoLoginImpl implements SsoHandler {

    private static String USER_ID_KEY = "userId";
    private static String APP_ID_KEY = "appId";
    private static String TOKEN_KEY = "token";
    private static String SIGNATURE_KEY = "signature";

    /**
     * Filled only by canHandle; each call overwrites all four, with null wherever a key is absent.
     */
    private String userId, appId, token, signature;

    private RequestSender loginAdapter = new SsoRequestImpl();

    @Override
    public boolean canHandle(Intent intent) {
        if (intent == null)
            return false;
        // When the intent carries a data URI, only its query parameters are read and the extras
        // are ignored, even if the URI lacks those parameters.
        Uri uri = intent.getData();
        if (uri != null) {
            userId = uri.getQueryParameter(USER_ID_KEY);
            appId = uri.getQueryParameter(APP_ID_KEY);
            token = uri.getQueryParameter(TOKEN_KEY);
            signature = uri.getQueryParameter(SIGNATURE_KEY);
        } else {
            userId = intent.getStringExtra(USER_ID_KEY);
            appId = intent.getStringExtra(APP_ID_KEY);
            token = intent.getStringExtra(TOKEN_KEY);
            signature = intent.getStringExtra(SIGNATURE_KEY);
        }
        LogUtil.log(SsoLoginImpl.class, userId + "," + appId);
        // All four values must be non-empty; for example, a URI with userId, appId and token but
        // no signature returns false.
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(signature);
    }

    @Override
    public boolean isAvailable(Context context) {
        if (context == null)
            return false;
        // For example, the SSO entry activity plus one earlier activity gives a count of 2, which
        // passes; the entry activity alone gives 1 and fails.
        return BaseApplication.getApplication().getActivitiesNum() > 1;
    }

    @Override
    public boolean isLoggedIn() {
        return SessionUtil.isLoggedIn();
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // Relies on canHandle having returned true, which guarantees userId is non-empty here, and
        // compares it with the current session user's id.
        return userId.equals(UserSession.getCurrentUser().getUserId());
    }

    @Override
    public void initialize(Context context) {
        Intent intent = new Intent(PathConstants.packageNamePrefix + "movecurtasktofrontactivity");
        // NEW_TASK is needed because a plain Context is not guaranteed to be an activity;
        // SsoLoginHandler calls this right after finishing its own activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onResponse(ObjectResponseHandler handler) {
        CommonLoginBySSOSumbitEntity entity = new CommonLoginBySSOSumbitEntity();
        entity.setUserId(userId);
        entity.setAppId(appId);
        entity.setToken(token);
        entity.setSignature(signature);
        // The entity passes through initSumbitEntity, and its returned value is the one
        // serialized, so whatever that call adds or changes is included in the request body.
        entity = (CommonLoginBySSOSumbitEntity) InitSumbitCommonEntity.initSumbitEntity(entity);
        HttpRequest request = RequestBuilder.buildPostRequest(SsoUrls.loginUrl, JsonUtils.objectToJsonString(entity));
        // loginAdapter is a per-instance SsoRequestImpl; the built request and the caller's
        // handler go to it unchanged.
        loginAdapter.send(request, handler);
    }
}
