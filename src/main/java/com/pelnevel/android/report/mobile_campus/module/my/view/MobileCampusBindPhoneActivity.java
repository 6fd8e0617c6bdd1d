/*
 * Verifies a phone number by SMS code and then binds it to the current user, optionally
 * registering this device as well. checkIntent reads the phone, a validation extra and
 * justBindPhone; initView sets up the resend countdown and the presenters and requests a code at
 * once. Once the code input is complete, the next button verifies the code through smsCodeRequest,
 * and on success submitBindPhone either saves the phone alone and returns RESULT_OK, or binds the
 * mobile, updates UserSession and then registers the device. A non-empty validation extra turns
 * the page into device validation.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.commond.device.DeviceVerifyPrefs;
import com.pelnevel.android.report.mobile_campus.module.my.entity.SavePhoneResult;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.DevicePresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.MultiModulePresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.PhoneBindPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.StringPresenter;

/**
 * describe：绑定手机
 */
public class MobileCampusBindPhoneActivity extends BaseActivityEx {
    private TextView phoneText, codeText, nextButton;
    private VerificationCodeInput codeInput;
    /**
     * Used both to send and to verify SMS codes; each request sets its own callback on it right
     * before calling, so the callback in effect is the one from the latest request.
     */
    private MultiModulePresenter smsCodeRequest;
    private StringPresenter mobileBindRequest;
    private CountDownTimer countDownTimer;
    /**
     * Resend lockout of 120000 ms, ticking every 1000 ms, so the label counts down from about 120
     * s.
     */
    private final long codeTimeoutMillis = 120000L;
    /**
     * A non-empty validationType switches the title, sends SMS type "4" instead of "1", and after
     * device binding marks the device verified and opens the main page.
     */
    private String phoneNumber, validationType;
    /**
     * Set by the code input's completion listener and stays null until that fires.
     */
    private String verificationCode;  //验证码
    private DevicePresenter deviceBindRequest;
    /**
     * When true, the flow ends after saving the phone and skips both mobile binding and device
     * registration.
     */
    private boolean justBindPhone;  //仅仅绑定手机

    @Override
    public boolean checkIntent(Intent intent) {
        phoneNumber = intent.getStringExtra("phone");
        validationType = intent.getStringExtra("validation");
        // A missing extra defaults to false, giving the full mobile and device binding path.
        justBindPhone = intent.getBooleanExtra("justBindPhone", false);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_bind_phone;
    }

    @Override
    public void initView() {
        phoneText = (TextView) findView(AppResources.IdRes2.tvPhone);
        codeText = (TextView) findView(AppResources.IdRes2.tvCode);
        nextButton = (TextView) findView(AppResources.IdRes2.tvNext);
        codeInput = (VerificationCodeInput) findView(AppResources.IdRes2.codeInput);
        phoneText.setText("+86 " + phoneNumber);

        // onTick shows whole seconds left by integer division, e.g. 45300 ms remaining shows 45s;
        // onFinish restores the resend text and re-enables the button.
        countDownTimer = new CountDownTimer(codeTimeoutMillis, 1000) {
            @Override
            public void onTick(long l) {
                codeText.setText("已发送(" + l / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                codeText.setText(getString(AppResources.StringIds.get_again));
                codeText.setEnabled(true);
            }
        };
        smsCodeRequest = new MultiModulePresenter();
        mobileBindRequest = new StringPresenter();
        deviceBindRequest = new DevicePresenter();

        // This asks the server to send an SMS code straight away when the screen
        // opens.
        requestSmsCode();
    }

    /**
     * Sends a code for phoneNumber, sending an empty user id as "" and the type as "1" without a
     * validation extra or "4" with one. On success the code button is disabled and the countdown
     * starts, so it can't be tapped until onFinish; on failure it stays enabled for a retry.
     */
    private void requestSmsCode() {
        String userId = UserSession.getCurrentUser().getUserId();
        smsCodeRequest.setCallback(new ApiListCallback<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String code, String message, String newData, String oldData, Object tag) {
                codeText.setEnabled(false);
                codeInput.setEnabled(true);
                countDownTimer.start();
            }

            @Override
            public void onFailure(String code, String message, String data, Object tag) {
                showToast(message);
                codeText.setEnabled(true);
            }
        }).sendVerifyCode(TextUtils.isEmpty(userId) ? "" : userId, phoneNumber, TextUtils.isEmpty(validationType) ? "1" : "4");
    }

    @Override
    public void initData() {
        // Tapping the code text sends a new code; it is disabled while the countdown runs.
        codeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        // Verification reuses smsCodeRequest with a new callback, and only a successful check goes
        // on to submitBindPhone. Loading is shown at once on the tap as well as in onStart, and
        // dismissed in onFinish.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiHelper.showLoading(context, false);
                smsCodeRequest.setCallback(new ApiListCallback<String>(String.class) {
                    @Override
                    public void onFinish(Object tag) {
                        UiHelper.dismissLoading();
                    }

                    @Override
                    public void onStart(Object tag) {
                        UiHelper.showLoading(context, false);
                    }

                    @Override
                    public void onSuccess(String code, String message, String newData, String oldData, Object tag) {
                        submitBindPhone();
                    }

                    @Override
                    public void onFailure(String code, String message, String data, Object tag) {
                        showToast(message);
                    }
                }).verifyCode(UserSession.getCurrentUser().getUserId(), phoneNumber, verificationCode);
            }
        });
        // Completion of the code input stores the entered code and enables the next button.
        codeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String s) {
                nextButton.setEnabled(true);
                verificationCode = s;
            }
        });
    }

    /**
     * describe：提交绑定手机
     */
    private void submitBindPhone() {
        // The save-only route returns early so bindMobile is never called for it.
        if (justBindPhone) {
            //仅仅绑定手机号码
            bindPhoneOnServer();
            return;
        }
        mobileBindRequest.setCallback(new ApiListCallback<String>(String.class) {
            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String code, String message, String newData, String oldData, Object tag) {
                // The number is written into the cached user before device registration, so it
                // stays recorded even if bindDevice later reports failure.
                UserEntity user = UserSession.getCurrentUser();
                user.setBindMobile(phoneNumber);
                UserSession.setCurrentUser(user);
                bindDevice();
            }

            @Override
            public void onFailure(String code, String message, String data, Object tag) {
                showToast(message);
            }
        }).bindMobile(phoneNumber);
    }

    /**
     * describe：绑定手机号到服务器
     */
    private void bindPhoneOnServer() {
        new PhoneBindPresenter().setSavePhoneCallback(new ObjectResponseHandler<SavePhoneResult>(SavePhoneResult.class) {
            @Override
            public void onSuccess(String code, String message, String newData, SavePhoneResult oldData, Object tag) {
                // Only result code "0" counts as success; any other code reaching onSuccess shows
                // the format-error toast and keeps the page open.
                if ("0".equals(code)) {
                    ToastUtil.showIfTopActivity(context, "绑定手机成功！");

                    UserEntity user = UserSession.getCurrentUser();
                    user.setBindMobile(phoneNumber);
                    UserSession.setCurrentUser(user);
                    // Returns RESULT_OK to a caller that started this page for a result, then
                    // closes it.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showIfTopActivity(context, "手机号码格式错误");
                }
            }

            @Override
            public void onFailure(String code, String message, String data, Object tag) {
                ToastUtil.showIfTopActivity(context, message);
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }
        }).savePhone(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType(), phoneNumber);
    }

    /**
     * Registers this device with its cached device id and model; the server's Boolean result
     * decides what happens next.
     */
    private void bindDevice() {
        deviceBindRequest.setCallback(new ApiListCallback<Boolean>(Boolean.class) {
            @Override
            public void onSuccess(String code, String message, String newData, Boolean oldData, Object tag) {
                // false keeps the page open with a failure toast; true always finishes the page.
                if (oldData) {
                    if (!TextUtils.isEmpty(validationType)) {//是设备验证的
                        // Only during device validation is the device marked verified and the
                        // main page opened.
                        DeviceVerifyPrefs.setDeviceVerified(true);
                        openPage(context, RouteConstants.LaunchMain, null);
                    }
                    finish();
                } else {
                    showToast("绑定设备失败");
                }
            }

            @Override
            public void onFailure(String code, String message, String data, Object tag) {
                showToast(message);
            }
        }).addDevice(DeviceUtils.getCachedDeviceId(), DeviceUtils.getModel());
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // The title follows the same validationType test used for the SMS type and the
        // post-binding step.
        if (!TextUtils.isEmpty(validationType)) {
            toolbarHelper.setTitle("设备验证");
        } else {
            toolbarHelper.setTitle("绑定手机号");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating codeText after the page is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
