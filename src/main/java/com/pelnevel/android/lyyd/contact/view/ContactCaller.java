/*
 * Handles send-SMS and call requests from the contact screens. A phone string may hold several
 * numbers separated by "/" or ","; more than one opens a reusable number-picker dialog, and a
 * single number goes straight on. SMS opens at once, a call picked from the list dials at once,
 * and any other call first asks in a confirm dialog. After dialing, the contact is recorded
 * through the presenter when both presenter and userId exist, and the host is told through
 * OnCalledListener; hosts call dismiss when they are destroyed.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.contact.ContactActionListener;
import com.pelnevel.android.lyyd.contact.presenter.ContactPresenter;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PhoneUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;

import java.util.Arrays;

/**
 * 通讯录各页面共用的发短信/打电话处理：多个号码先选号码，单个号码打电话前先确认；
 * 有 presenter 时，拨出电话后把联系人记为常用联系人
 */
class ContactCaller implements ContactActionListener {
    private final Context context;
    private final ContactPresenter presenter;
    private final ContactListDialog contactListDialog;
    private ConfirmDialog callDialog;
    private OnCalledListener onCalledListener;

    interface OnCalledListener {
        void onCalled();
    }

    /**
     * The picker dialog is built once per caller. On a pick, the adapter item is the number, the
     * dialog's getPosition() and getPhoneNumber() fill the type and userId arguments, and picked
     * is true so no confirmation follows.
     */
    ContactCaller(Context context, ContactPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        contactListDialog = new ContactListDialog(context);
        contactListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleContact(contactListDialog.getPosition(), (String) parent.getAdapter().getItem(position),
                        contactListDialog.getPhoneNumber(), true);
            }
        });
    }

    void setOnCalledListener(OnCalledListener onCalledListener) {
        this.onCalledListener = onCalledListener;
    }

    @Override
    public void onContactAction(int type, String phone, String userId) {
        if (TextUtils.isEmpty(phone)) {
            YBGToastUtil.showNegative(context, "暂无该联系人电话号码");
            return;
        }
        // For example "123/456,789" becomes [123, 456, 789] and opens the picker, while "123" goes
        // straight to handleContact.
        String[] phoneArray = phone.replace("/", ",").split(",");
        if (phoneArray.length > 1) {
            contactListDialog.showContacts(Arrays.asList(phoneArray), type, userId);
            // showContacts refills a dialog that may already be open, so show is only called when
            // it is not.
            if (!contactListDialog.isShowing()) {
                contactListDialog.show();
            }
        } else {
            handleContact(type, phoneArray[0], userId, false);
        }
    }

    /**
     * 0 发短信，1 打电话；从号码列表选出的号码不再确认
     */
    private void handleContact(int type, final String phone, final String userId, boolean picked) {
        if (type == 0) {
            PhoneUtil.sendSms(context, phone);
        } else if (picked) {
            call(phone, userId);
        } else {
            // A new dialog replaces the field each time, so dismiss only reaches the latest one.
            callDialog = new ConfirmDialog(context, "", new CancelListener() {
                @Override
                public void onSure() {
                    call(phone, userId);
                }

                @Override
                public void onCancel() {

                }
            });
            callDialog.updateTitle("拨打电话");
            callDialog.addHtmlContent(phone);
            callDialog.show();
        }
    }

    private void call(String phone, String userId) {
        PhoneUtil.call(context, phone);
        // A null presenter, as on the search page, or an empty userId skips recording; the
        // listener still runs.
        if (presenter != null && !TextUtils.isEmpty(userId)) {
            presenter.addTopContact(userId, "0");
        }
        if (onCalledListener != null) {
            onCalledListener.onCalled();
        }
    }

    void dismiss() {
        if (contactListDialog.isShowing()) {
            contactListDialog.dismiss();
        }
        if (callDialog != null && callDialog.isShowing()) {
            callDialog.dismiss();
        }
    }
}
