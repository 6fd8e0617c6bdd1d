/*
 * Lets the signed-in user enter a phone number to bind to the account, and either saves it
 * directly or hands it to the SMS verification page. checkIntent reads the launch extras into
 * fields that the view setup, toolbar, back handling and next button consult. If a "validation"
 * extra arrives and the session user already has a bound mobile, the page forwards straight to the
 * SMS verify route and closes itself. Otherwise the next button checks the number, then calls
 * startSmsVerify (its outcome returns through onActivityResult) or bindMobile, which saves through
 * PhoneBindPresenter and updates the session user.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.config.ConfigUtil;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.PhoneBindPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;

public class MobileCampusInputPhoneActivity extends BaseActivityEx {
    private TextView nextButton;
    private EditText phoneEdit;
    private PhoneBindPresenter presenter;

    //用于会话验证和设备验证 指代当前页面其中一种模式，空-要设置手机号 有-要去校验session或设备
    private String validation;
    //绑定手机号开关状态
    private String bindPhoneState;
    //是否需要短信验证
    private boolean needSmsVerify;
    //是否绑定手机号
    private boolean hasBindPhone;
    //无绑定提示弹窗
    private ConfirmDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_mobile_campus_get_code;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        validation = intent.getStringExtra("validation");
        LogUtil.log(getClass(), "输出validation的值" + validation);
        // Forwarding only happens when both validation and the session user's bound mobile are
        // non-empty; the verify page gets the stored number, not anything typed here, and this
        // page finishes and returns false.
        if (!TextUtils.isEmpty(validation)) {//跳转进入的校验手机
            if (!TextUtils.isEmpty(UserSession.getCurrentUser().getBindMobile())) {
                //已绑定手机号，直接跳转验证页
                Bundle b = new Bundle();
                b.putString("validation", validation);
                b.putString("phone", UserSession.getCurrentUser().getBindMobile());
                this.openPage(this, RouteConstants.SMS_VERIFY, b);
                this.finish();
                return false;
            }
            //置空，走正常绑定手机号流程
            validation = "";
        }

        // Missing extras fall back to: no SMS step, user treated as already bound, and bind state
        // "2". With these defaults a back press is never blocked and clears the "bindPhone" config
        // flag.
        bindPhoneState = intent.getStringExtra("bindPhoneState");
        needSmsVerify = intent.getBooleanExtra("needSmsVertify", false);
        hasBindPhone = intent.getBooleanExtra("hasBindPhone", true);
        if (TextUtils.isEmpty(bindPhoneState)) {
            bindPhoneState = "2";
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        //重新绑定的时候直接返回不提示
        if (!hasBindPhone  && "1".equals(bindPhoneState)) {
            // Leaving is blocked only for an unbound user in state "1"; the dialog's cancel button
            // ("注销") logs out, while its continue button does nothing, so the user stays on this
            // page.
            dialog.show();
        }else {
            if ("2".equals(bindPhoneState)) {
                // State "2" writes false under the "bindPhone" config key before the normal back
                // behaviour runs; state "1" with a bound phone leaves without touching it.
                ConfigUtil.putBoolean("bindPhone", false);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void initView() {
        phoneEdit = (EditText) findView(R.id.edPhone);
        nextButton = (TextView) findView(R.id.tvNext);
        presenter = new PhoneBindPresenter();

        if (!TextUtils.isEmpty(validation)) {//设备验证和会话验证
            // In validation mode the number field is shown read-only; TYPE_NULL also keeps the
            // soft keyboard from opening for it.
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
            phoneEdit.setInputType(InputType.TYPE_NULL);
        }

        //显示手机号（如果已有）
        if (!TextUtils.isEmpty(UserSession.getCurrentUser().getBindMobile())) {
            phoneEdit.setText(UserSession.getCurrentUser().getBindMobile());
        }

        // The confirm dialog is built once here and reused by every blocked back press in
        // onBackPressed.
        dialog = new ConfirmDialog(context, "须输入手机号码完成绑定", new CancelListener() {
            @Override
            public void onCancel() {
                logoutToLoginPage();
            }

            @Override
            public void onSure() {

            }
        });
        dialog.setCancelText("注销");
        dialog.setSureText("继续");

        // Without an SMS step the click binds immediately, so the button reads "完成" instead of the
        // layout's default text.
        if (!needSmsVerify) {
            nextButton.setText("完成");
        }
    }

    //注销并跳转登录页
    private void logoutToLoginPage() {
        // Sends a logout request for the current user id and type. Only the single-argument
        // onSuccess clears local login data and opens the login route; the four-argument one just
        // logs the message and the five-argument one does nothing.
        LoginPresenter loginPresenter = new LoginPresenter();
        loginPresenter.setLoginCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String response, Object caller) {
                super.onSuccess(code, msg, response, caller);
                LogUtil.d(SettingActivity.class, msg);
            }

            @Override
            public void onSuccess(Object caller) {
                super.onSuccess(caller);
                //清除登录数据
                ((BaseApplication) BaseApplication.getApplication()).logout("", false);

                //跳转登录页
                openPage(context, RouteConstants.LOGIN, null);
            }

            @Override
            public void onSuccess(String code, String msg, String response, String dataDecrypt, Object caller) {

            }
        }).logout(
                UserSession.getCurrentUser().getUserId(),
                UserSession.getCurrentUser().getUserType()
        );
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        if (!TextUtils.isEmpty(validation)) {//设备验证和会话验证
            // Validation mode removes the navigation icon, so the toolbar offers no way back.
            toolbarHelper.clearNavigationIcon();
            toolbarHelper.setTitle("设备验证");
        } else {
            toolbarHelper.setTitle("绑定手机号");
        }
    }

    @Override
    public void initData() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows a toast: empty, length not 11,
                // no network, same as the currently bound number. Only length is tested, so
                // "1380013800" (10 characters) fails while any 11 characters pass to the next
                // check.
                String phone = phoneEdit.getText().toString().trim();
                if(TextUtils.isEmpty(phone)){
                    showToast("请输入手机号码");
                } else if (phone.length() != 11) {
                    showToast(getString(R.string.please_input_11_numbers));
                } else if (!DeviceUtils.isNetworkConnected(BaseApplication.application)) {
                    showToast(getString(R.string.network_error_in_webview));
                } else if (phone.equals(UserSession.getCurrentUser().getBindMobile())) {
                    showToast("不能跟当前绑定手机号一致");
                } else if (needSmsVerify) {
                    startSmsVerify(phone);
                } else {
                    bindMobile(phone);
                }
            }
        });

        phoneEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String phone = s.toString().trim();
                // The button is enabled for any non-blank text; full validation is left to the
                // click handler.
                if (TextUtils.isEmpty(phone)) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }
        });

        // The toolbar arrow goes through onBackPressed so the same dialog and config rules apply
        // as for the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void bindMobile(String phone) {
        // A loading indicator covers the request from onStart to onFinish. Code "0" stores the
        // number on the session user, returns RESULT_OK and closes; any other code in a parsed
        // result shows a fixed format-error toast, and the four-argument onSuccess shows the
        // server's message.
        presenter.setSavePhoneCallback(
                new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
                    @Override
                    public void onStart(Object caller) {
                        super.onStart(caller);
                        UiHelper.showLoading(context, false);
                    }

                    @Override
                    public void onFinish(Object caller) {
                        UiHelper.dismissLoading();
                    }

                    @Override
                    public void onSuccess(String code, String msg, String response, SavePhoneResult result, Object caller) {
                        if ("0".equals(code)) {
                            ToastUtil.showIfTopActivity(context, "绑定手机成功！");
                            //保存绑定状态
                            UserEntity userEntity = UserSession.getCurrentUser();
                            // The number is re-read from the edit box rather than taken from the
                            // phone argument; both hold the same value unless the text changed
                            // while the request was running.
                            userEntity.setBindMobile(phoneEdit.getText().toString().trim());
                            UserSession.setCurrentUser(userEntity);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showIfTopActivity(context, "手机号码格式错误");
                        }
                    }

                    @Override
                    public void onSuccess(String code, String msg, String response, Object caller) {
                        ToastUtil.showIfTopActivity(context, msg);
                    }
                }).savePhone(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType(), phone);
    }

    private void startSmsVerify(String phone) {
        // "justBindPhone" is set true and request code 3 is used; onActivityResult does not check
        // that code.
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("validation", validation);
        bundle.putBoolean("justBindPhone", true);
        openPageForResult((Activity) context, RouteConstants.SMS_VERIFY, bundle, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of RESULT_OK is passed on as this page's result and closes it; any
        // other result leaves the user here to edit the number.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
