/*
 * Loads one person's details by the "gh" intent extra and shows name, department, phones, email,
 * QQ and address through a multi-state view. The message and phone icons act on the chosen mobile
 * number, and a tap on the office phone calls that number. All of these go through a ContactCaller
 * that records the call with the same gh. After any call the activity sets RESULT_OK, which lets
 * the contact tab reload its data.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.AddressBookUserInfo;
import com.pelnevel.android.lyyd.contact.presenter.ContactPresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 联系人详情：姓名、部门、电话、邮箱等，可发短信或打电话
 */
public class ContactPersonalDetailActivity extends BaseActivityEx {
    /**
     * Read in checkIntent, which accepts any intent; used both for loading and as the userId of
     * calls.
     */
    private String gh;
    private MultiStateView stateView;
    private TextView iconView;
    private TextView nameView;
    private TextView departmentView;
    private TextView mobileView;
    private TextView officePhoneView;
    private TextView emailView;
    private TextView qqView;
    private TextView addressView;
    private ToolbarHelper toolbarHelper;
    private ContactPresenter presenter;
    private ContactCaller caller;
    /**
     * Both are null until the user info loads, so a tap before then reaches onContactAction with
     * null and only shows its no-number toast.
     */
    private String mobile;
    private String officePhone;

    @Override
    protected int getLayoutId() {
        return ContactResources.layout.mobile_campus_contact_activity_personal_detail;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        gh = intent.getStringExtra("gh");
        return true;
    }

    @Override
    public void initView() {
        stateView = findView(ContactResources.id.common_multi_state_view);
        iconView = findView(ContactResources.id.icon);
        nameView = findView(ContactResources.id.tvName);
        departmentView = findView(ContactResources.id.tv_department);
        mobileView = findView(ContactResources.id.tv_mobile);
        officePhoneView = findView(ContactResources.id.tv_office_phone);
        emailView = findView(ContactResources.id.tv_email);
        qqView = findView(ContactResources.id.tv_qq);
        addressView = findView(ContactResources.id.tv_address);
        presenter = new ContactPresenter();
        caller = new ContactCaller(context, presenter);
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        toolbarHelper = helper;
        helper.setTitle("个人信息");
    }

    @Override
    public void initData() {
        // 拨出电话后通讯录首页的常用联系人需要刷新
        caller.setOnCalledListener(new ContactCaller.OnCalledListener() {
            @Override
            public void onCalled() {
                // RESULT_OK is what ContactFragment reloads on; leaving without a call keeps the
                // default result.
                setResult(RESULT_OK);
            }
        });
        findView(ContactResources.id.imgMsg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caller.onContactAction(0, mobile, gh);
            }
        });
        findView(ContactResources.id.imgPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caller.onContactAction(1, mobile, gh);
            }
        });
        officePhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                caller.onContactAction(1, officePhone, gh);
            }
        });
        // The listener is set before loadUserInfo starts in the same chained call, so onStart and
        // the results reach it.
        presenter.setUserInfoListener(new SimpleDataCallback<AddressBookUserInfo>(AddressBookUserInfo.class) {
            @Override
            public void onStart(Object extraData) {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, AddressBookUserInfo entity, Object extraData) {
                // A response without userInfo counts as empty rather than as an error.
                if (entity.userInfo == null) {
                    showEmptyView(stateView);
                    return;
                }
                showUserInfo(entity);
                bindStateView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, Object extraData) {
                showErrorView(stateView);
            }
        }).loadUserInfo(gh);
    }

    private void showUserInfo(AddressBookUserInfo info) {
        AddressBookUserInfo.UserInfoBean user = info.userInfo;
        if (!TextUtils.isEmpty(info.title)) {
            toolbarHelper.setTitle(info.title);
        }
        // The avatar text is the first character of the name, so "张三" gives "张"; an empty or null
        // name gives an empty avatar.
        iconView.setText(TextUtils.isEmpty(user.XM) ? "" : user.XM.substring(0, 1));
        nameView.setText(user.XM);
        departmentView.setText(user.BMMC);
        // The BDSJH number wins when present, otherwise SJHM is used; the office number likewise
        // prefers BGDH over SJDH.
        mobile = TextUtils.isEmpty(user.BDSJH) ? user.SJHM : user.BDSJH;
        officePhone = TextUtils.isEmpty(user.BGDH) ? user.SJDH : user.BGDH;
        mobileView.setText(mobile);
        officePhoneView.setText(officePhone);
        emailView.setText(user.DZYJ);
        qqView.setText(user.RZBD_QQ);
        addressView.setText(user.BGDZ);
        // Without a mobile number both action icons are hidden; the office phone text stays
        // clickable.
        int actions = TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE;
        findView(ContactResources.id.imgMsg).setVisibility(actions);
        findView(ContactResources.id.imgPhone).setVisibility(actions);
    }

    @Override
    protected void onDestroy() {
        // Listeners are cleared and dialogs closed before super.onDestroy.
        presenter.clearListeners();
        caller.dismiss();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
