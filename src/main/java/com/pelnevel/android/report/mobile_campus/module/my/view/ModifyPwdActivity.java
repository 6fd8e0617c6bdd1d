/*
 * Password change screen: the user types the old password, a new one and its confirmation. Each of
 * the three fields re-runs updateSubmitState on every edit, so the submit button is enabled only
 * for an acceptable combination and a hint line explains rejections. Submit sends the three
 * strings through UserInfoPresenter. On success a non-cancelable ModifyDialog shows the new
 * password; its show listener waits 2 seconds, then dismisses it, clears local login data and
 * opens the login page. Server codes 1020 to 1024 appear under the form, other messages as a
 * toast.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.UserInfoPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.ChangePasswByOldPassw;
import com.pelnevel.android.report.mobile_campus.module.my.widget.ModifyDialog;

public class ModifyPwdActivity extends BaseActivityEx {
    private TextView userNameText;
    private EditText originalPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private TextView errorTips;
    private TextView submitButton;
    private ModifyDialog modifyDialog;
    private UserInfoPresenter presenter;


    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_modify_pwd;
    }

    @Override
    public void initView() {
        userNameText = (TextView) findView(R.id.tvName);
        originalPwdEdit = (EditText) findView(R.id.tvOriginalPwd);
        newPwdEdit = (EditText) findView(R.id.tvNewPwd);
        confirmPwdEdit = (EditText) findView(R.id.tvConfirmPwd);
        errorTips = (TextView) findView(R.id.tvErrorTips);
        submitButton = (TextView) findView(R.id.tvSubmit);

        userNameText.setText(UserSession.getCurrentUser().getUserName());
        // The keyboard opens on the old-password field so the user can start typing at once.
        UiHelper.showSoftKeyboard(context,originalPwdEdit);

        modifyDialog = new ModifyDialog(context);
        modifyDialog.setTitle("修改成功");
        // The dialog cannot be closed by back or an outside tap; the timed runnable registered in
        // initData is what closes it.
        modifyDialog.setCancelable(false);
        modifyDialog.setCanceledOnTouchOutside(false);

        presenter = new UserInfoPresenter();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("密码修改");
    }

    @Override
    public void initData() {
        modifyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The handler posts on the current thread's looper, here the UI thread, so the
                // dismiss, logout and page switch run on it 2000 ms after the dialog appears.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        modifyDialog.dismiss();
                        ((BaseApplication) BaseApplication.getApplication()).logout("", false);
                        openPage(context, RouteConstants.LOGIN, null);
                    }
                },2000);
            }
        });

        // All three watchers call the same check with all three fields, so the button state always
        // reflects the whole form, not just the edited field.
        originalPwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState(originalPwdEdit, newPwdEdit, confirmPwdEdit);
            }
        });

        newPwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState(originalPwdEdit, newPwdEdit, confirmPwdEdit);
            }
        });

        confirmPwdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitState(originalPwdEdit, newPwdEdit, confirmPwdEdit);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交修改请求
                String originalPwd = originalPwdEdit.getText().toString();
                String newPwd = newPwdEdit.getText().toString();
                String confirmPwd = confirmPwdEdit.getText().toString();

                changePassword(originalPwd,newPwd,confirmPwd);
            }
        });
    }

    /**
     * Rules apply in order: empty old password hides the hint and disables; then a too-short new
     * or confirm value; then both empty; then a mismatch; otherwise the button is enabled and the
     * hint hidden.
     */
    public void updateSubmitState(EditText originalEdit, EditText newEdit, EditText confirmEdit) {
        String original = originalEdit.getText().toString();
        String newPwd = newEdit.getText().toString();
        String confirmPwd = confirmEdit.getText().toString();
        if (TextUtils.isEmpty(original)) {
            errorTips.setVisibility(View.GONE);
            submitButton.setEnabled(false);
        }else {
            // A field counts as too short only once it has 1 to 5 characters, so an empty confirm
            // does not trigger this. For example new "abc" shows the format error even if confirm
            // is also "abc"; there is no upper length limit.
            if ((newPwd.length() > 0 && newPwd.length() < 6) || (confirmPwd.length() > 0 && confirmPwd.length() < 6)) {
                errorTips.setText("*密码格式错误");
                errorTips.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
            } else if (TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(confirmPwd)) {
                errorTips.setVisibility(View.GONE);
                submitButton.setEnabled(false);
            } else if (newPwd.equals(confirmPwd) == false) {
                errorTips.setText("*两次密码输入不一致");
                errorTips.setVisibility(View.VISIBLE);
                submitButton.setEnabled(false);
            } else {
                errorTips.setVisibility(View.GONE);
                submitButton.setEnabled(true);
            }
        }
    }

    private void changePassword(String originalPwd, String newPwd, String confirmPwd){
        // onStart hides any old hint before the loading indicator appears, so a hint from an
        // earlier attempt never lingers during a new request.
        presenter.setChangePasswordCallback(new ObjectResponseHandler<ChangePasswByOldPassw>(ChangePasswByOldPassw.class) {
            @Override
            public void onStart(Object caller) {
                super.onStart(caller);
                errorTips.setVisibility(View.GONE);
                UiHelper.showLoading(context,false);
            }

            @Override
            public void onFinish(Object caller) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String msg, String response, ChangePasswByOldPassw changePasswByOldPassw, Object caller) {
                //显示修改成功弹窗
                modifyDialog.setPwd(confirmPwd);
                // The password shown is the confirmation text, which equals the new one whenever
                // submit was enabled by updateSubmitState.
                modifyDialog.show();
            }

            //1020-1024 的提示显示在表单下方，其余以提示消息显示
            @Override
            public void onSuccess(String code, String msg, String response, Object caller) {
                switch (code) {
                    case "1020":
                    case "1021":
                    case "1022":
                    case "1023":
                    case "1024":
                        errorTips.setText(msg);
                        errorTips.setVisibility(View.VISIBLE);
                        break;
                    default:
                        showToast(msg);
                        errorTips.setVisibility(View.GONE);
                        break;
                }
            }
        }).changePassword(originalPwd,newPwd,confirmPwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (modifyDialog != null && modifyDialog.isShowing()) {
            modifyDialog.dismiss();
        }
    }
}
