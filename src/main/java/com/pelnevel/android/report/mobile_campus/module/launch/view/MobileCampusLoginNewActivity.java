/*
 * Runs the account and password login screen. initView binds the views, creates both presenters,
 * fills in the last logged-in account and requests the password hint texts. initData wires the
 * keyboard slide animation, the login result callback and the two buttons, and it uses views and
 * loginPresenter assigned in initView, so it must run after it. A login tap checks both fields and
 * calls loginPresenter.login. On success the callback registers the push alias and tags, then
 * opens the main page, unless the device-verify switch is on and the user has a bound mobile; in
 * that case DevicePresenter checks the device first, and an unknown device gets a blocking prompt
 * leading to device verification.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.PromptDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.device.DeviceVerifyPrefs;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushManager;
import com.pelnevel.android.report.mobile_campus.module.launch.util.KeyboardLayoutListener;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.PassTips;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.DevicePresenter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MobileCampusLoginNewActivity extends BaseActivityEx {

    //返回键
    private TextView finishView;
    //title
    private FrameLayout topLayout;

    //监听键盘
    private RelativeLayout wholePageLayout;
    //账号
    private TextInputEditText accountInput;
    //密码
    private TextInputEditText passwordInput;
    //忘记密码
    private TextView forgetPwdView;
    //登录
    private TextView loginView;

    private LoginPresenter loginPresenter;

    @Override
    public void initView() {
        // On Lollipop and later the layout is drawn behind a transparent status bar and the action
        // bar is hidden; older versions keep the default window and action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();//隐藏系统的ActionBar
            }
        }

        // Views are looked up by ids from AppResources, and the casts must match the widget types
        // in the login layout or these lines throw.
        accountInput = (TextInputEditText) findView(AppResources.IdRes2.tiAccount);
        passwordInput = (TextInputEditText) findView(AppResources.IdRes2.tiPwd);
        forgetPwdView = (TextView) findView(AppResources.IdRes2.tvForget);
        loginView = (TextView) findView(AppResources.IdRes2.tvLogin);
        finishView = (TextView) findView(AppResources.IdRes2.tvFinish);
        wholePageLayout = (RelativeLayout) findView(AppResources.IdRes2.login_rl_whole_page);
        topLayout = (FrameLayout) findView(AppResources.IdRes2.layoutTop);

        // Both presenters must exist before loadPasswordTips runs, since it registers a callback on
        // loginPresenter straight away.
        loginPresenter = new LoginPresenter();
        userPresenter = new DevicePresenter();

        //直接初始化最后一次登录的学号- -#
        if (!TextUtils.isEmpty(LastLoginPrefs.getLastLoginUserId())) {
            accountInput.setText(LastLoginPrefs.getLastLoginUserId());
            accountInput.setSelection(LastLoginPrefs.getLastLoginUserId().length());
        }

        loadPasswordTips();
    }

    //获取登录的文字提示
    private void loadPasswordTips() {
        // The tips callback is registered first and loadPassTips is then called on what
        // setPassTipsCallback returns, so the result is delivered to this handler.
        loginPresenter.setPassTipsCallback(new SimpleDataCallback<PassTips>(PassTips.class) {
            @Override
            public void onSuccess(String requestId, String requestName, String requestKey, PassTips passTips, Object obj) {
                // A null result or an empty field leaves the layout's own hint and the
                // forget-password view unchanged, so that view stays at its layout visibility when
                // no forget text arrives.
                if (passTips != null) {
                    if (!TextUtils.isEmpty(passTips.lyyd3_pass_tip)) {
                        passwordInput.setHint(passTips.lyyd3_pass_tip);
                    }
                    if (!TextUtils.isEmpty(passTips.lyyd3_forget_pass)) {
                        // The forget value is split on ';': the first part becomes the link text
                        // and the second the page address, so "Reset;page" shows "Reset" and opens
                        // "page"; the second part is read only when the link is clicked.
                        String[] info = passTips.lyyd3_forget_pass.split(";");
                        forgetPwdView.setText(info[0]);
                        forgetPwdView.setVisibility(View.VISIBLE);
                        forgetPwdView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the WEB_PAGE route with the address and an empty
                                // navigationBarTitle.
                                Bundle bundle = new Bundle();
                                bundle.putString("url", info[1]);
                                bundle.putString("navigationBarTitle", "");
                                openPage(context, RouteConstants.WEB_PAGE, bundle);
                            }
                        });
                    }
                }
            }
        }).loadPassTips();
    }

    //登录
    private void doLogin() {
        String username = getTextString(accountInput);
        String password = getTextString(passwordInput);
        // Login goes ahead only when both fields are non-empty; otherwise only the message is
        // shown and no request is made.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Hides the soft keyboard before the modal loading indicator appears.
            hideSoftKeyboard();
            // The loading indicator is shown here and again by the callback's onStart(Object); the
            // callback's onSuccess(Object) hides it.
            UiHelper.showLoading(context, false);
            // The login_number event is recorded by both EventLogFile calls before each login
            // request.
            EventLogFile.onEvent(context, "login_number");
            EventLogFile.writeEventLog("login_number");
            // The result comes back through the LoginCallback registered in initData, not as a
            // return value.
            loginPresenter.login(username, password);
        } else {
            showMessage(getString(AppResources.StringIds.username_and_password_are_not_allowed_to_be_empty), 0);
        }
    }

    private void hideSoftKeyboard() {
        UiHelper.hideSoftKeyboardFromActivity(context);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A verify dialog still showing is dismissed here so it does not outlive the activity
        // window.
        if (verifyDialog != null && verifyDialog.isShowing()) {
            verifyDialog.dismiss();
        }
    }


    @Override
    public void initData() {
        //键盘监听
        KeyboardLayoutListener.registerKeyboardListener(wholePageLayout, new KeyboardLayoutListener.KeyboardCallback() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                if (keyboardVisible) {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(wholePageLayout, "translationY",
                            -topLayout.getMeasuredHeight() / 3 - DensityUtil2.dpToPx(context, 15.0F));
                    animator.setDuration(300);
                    animator.start();
                } else {
                    // When the keyboard hides, the page animates back to translationY 0.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(wholePageLayout, "translationY", 0.0F);
                    animator.setDuration(300);
                    animator.start();
                }
            }
        });
        // One callback handles every login response, and its hooks decide between the main page,
        // the device check and the error paths.
        loginPresenter.setView(new LoginCallback(UserEntity.class) {
            @Override
            public void onSuccess(String requestId, String requestName, String requestKey, UserEntity entity, Object obj) {
                // JPush相关start
                JPushManager.setAlias(BaselibarayApplication.getApplication(), entity.getUserId());
                if (!TextUtils.isEmpty(entity.getTag())) {
                    // The tag string is split on commas into a set, so duplicates collapse; for
                    // example "a,b,a" registers {a, b}. An empty tag string skips setTags.
                    Set<String> tags = new HashSet<>();
                    Collections.addAll(tags, entity.getTag().split(","));
                    JPushManager.setTags(BaselibarayApplication.getApplication(), tags);
                }
                // The device-verify switch is a string resource compared with "true"; any other
                // value goes straight to the main page.
                if (BaseApplication.getApplication().getResources().getString(AppResources.StringIds.switch_device_verify).equals("true")) {
                    //如果已经绑定了手机号码则进行设备认证，如果没有绑定则直接进入到主页面
                    if (!TextUtils.isEmpty(UserSession.getCurrentUser().getBindMobile())){
                        checkDeviceVerify();
                    }else{
                        // finishAllActivities runs before the main page is opened, so the main
                        // page does not open on top of this login screen.
                        BaselibarayApplication.getApplication().finishAllActivities();
                        openPage(context, RouteConstants.MAIN_PAGE, null);
                    }
                } else {
                    BaselibarayApplication.getApplication().finishAllActivities();
                    openPage(context, RouteConstants.MAIN_PAGE, null);
                }
            }

            @Override
            public void onFailure(String requestId, String requestName, String requestKey, Object obj) {
                // requestName carries the failure text here and goes through onError, so every
                // failure ends as a negative toast.
                onError(requestName);
            }

            @Override
            public void onPasswordWrong() {
                // A wrong password clears only the password field and leaves the account for
                // another try.
                passwordInput.setText("");
            }

            @Override
            public void onError(String errMsg) {
                showNegativeToast(errMsg);
            }

            @Override
            public void onSuccess(Object obj) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object obj) {
                super.onStart(obj);
                UiHelper.showLoading(context, false);
            }

            // The three LoginCallback hooks left empty here do nothing on this screen; loading is
            // handled by the handler's onStart(Object).
            @Override
            public void onStart() {
            }

            @Override
            public void onStatus(String status) {
            }

            @Override
            public void onCancel() {
            }
        });
        //点击返回
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When this is the only activity left, the home page is opened before finishing,
                // so the app still has a screen.
                if (BaselibarayApplication.getApplication().getActivitiesNum() <= 1) {
                    openPage(context, RouteConstants.HOME_PAGE, null);
                }
                finish();
            }
        });
        //登录
        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
    }

    @Override
    public String getPageName() {
        // Page name reported as "login".
        return "login";
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_login_new;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Every intent is accepted; the screen reads no extras.
        return true;
    }

    /*=========================以下是设备认证相关代码==========================*/
    private DevicePresenter userPresenter;

    /**
     * 检查设备是否进行认证相关逻辑
     */
    private void checkDeviceVerify() {
        // checkExist answers whether this device is recognised. The answer is saved in
        // DeviceVerifyPrefs in both cases: true opens the main page, and false shows the prompt
        // that leads to the verification page.
        userPresenter.setCallback(new SimpleDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String requestId, String requestName, String requestKey, Boolean bool, Object obj) {
                if (!bool) {
                    final Bundle bundle = new Bundle();
                    // The "validation" extra is set to "true" for the verification page.
                    bundle.putString("validation", "true");
                    DeviceVerifyPrefs.setDeviceVerified(false);
                    verifyDialog = new PromptDialog(context, getString(AppResources.StringIds.mobile_campus_device_verify_tips), new PromptDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            BaselibarayApplication.getApplication().finishAllActivities();
                            openPage(context, RouteConstants.DEVICE_VERIFY_PAGE, bundle);
                        }
                    });
                    // An outside touch does not close the dialog; confirm is the path onward
                    // handled here.
                    verifyDialog.setCanceledOnTouchOutside(false);
                    verifyDialog.show();
                } else {
                    DeviceVerifyPrefs.setDeviceVerified(true);
                    BaselibarayApplication.getApplication().finishAllActivities();
                    openPage(context, RouteConstants.MAIN_PAGE, null);
                }
            }
        }).checkExist();
    }

    /**
     * Held as a field so onDestroy can dismiss it while it is showing.
     */
    private PromptDialog verifyDialog;

    /*=========================以上是设备认证相关代码==========================*/
}
