/*
 * Signs in through single sign-on from the launching intent. checkIntent replaces the session user
 * with an empty UserEntity and hands the intent to SsoLoginPresenter; initView and initData do
 * nothing. On an SSO error, a dialog that cannot be cancelled shows the message; confirming it
 * logs out, finishes all activities and opens the login page. The dialog is kept in a field so
 * onDestroy can dismiss it while it is showing.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.dialog.SsoLoginDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.SsoErrorCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.SsoLoginPresenter;

//sso登录
public class MobileCampusSSOActivity extends BaseActivityEx {
    private SsoLoginDialog ssoDialog;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.activity_mobile_campus_sso;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The empty user replaces any previous session user before the SSO attempt starts.
        UserSession.setCurrentUser(new UserEntity());
        launchSso(intent);
        return true;
    }

    private void launchSso(Intent intent) {
        SsoLoginPresenter ssoLoginPresenter = new SsoLoginPresenter();
        ssoLoginPresenter.loginBySso(this, intent, new SsoErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                ssoDialog = new SsoLoginDialog(context, message, new SureListener() {
                    @Override
                    public void onSure() {
                        ((BaseApplication) BaseApplication.getApplication()).logout("", false);
                        // Closing activities and opening the login page are skipped when context
                        // is null; the logout still runs.
                        if (context != null) {
                            BaseApplication.getApplication().finishAllActivities();
                            openPage(context, RouteConstants.LOGIN_PAGE, null);
                        }
                    }
                });
                // With cancel disabled, the back key cannot close the dialog, so onSure is the way
                // out of the error.
                ssoDialog.setCancelable(false);
                ssoDialog.show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ssoDialog != null && ssoDialog.isShowing()) {
            ssoDialog.dismiss();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }
}
