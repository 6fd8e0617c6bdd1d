/*
 * Shows the ClassAddressBook entries for the bjid passed in, in an indexable list. From there the
 * user can open a member's info page, send a text or place a call. checkIntent stores bjid and
 * title. initView builds the list, and loadClassAddressBook registers a SimpleCallback on
 * ContactPresenter and loads by classId. The callback fills the adapter and switches the state
 * view between loading, content and empty. initData wires the tap handlers. A phone string holding
 * several numbers opens ContactListDialog. Both paths end in handleCallResult, which sends an SMS,
 * calls directly or asks for confirmation first.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.adapter.ClassAddressBookAdapter;
import com.pelnevel.android.lyyd.contact.entity.ClassAddressBook;
import com.pelnevel.android.lyyd.contact.presenter.ContactPresenter;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PhoneUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;

import java.util.ArrayList;
import java.util.Arrays;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

@SuppressWarnings("FieldCanBeLocal")
public class ContactClassAddressBookActivity extends BaseActivityEx
{


    /**
     * A new dialog is built on each showCallDialog call. It is kept in a field so onDestroy can
     * dismiss the one still on screen.
     */
    private ConfirmDialog             callDialog;
    private ContactPresenter          presenter;
    /**
     * Read from the bjid extra in checkIntent and sent with the load request; it is null when the
     * extra is absent.
     */
    private String                    classId;
    private MultiStateView            stateView;
    private IndexableLayout           indexableLayout;
    private ClassAddressBookAdapter   adapter;
    private ContactListDialog         contactListDialog;
    private String                    title;

    @Override
    protected int getLayoutId()
    {
        return ContactResources.layout.mobile_campus_activity_contact_class_address_book;
    }

    @Override
    public void initView()
    {
        stateView = (MultiStateView) findView(ContactResources.id.common_lv_multi_state_view);
        indexableLayout = (IndexableLayout) findView(ContactResources.id.indexableLayout);

        adapter = new ClassAddressBookAdapter();
        indexableLayout.setLayoutManager(new LinearLayoutManager(context));
        indexableLayout.setAdapter(adapter);
        // The compare mode is a library constant for how entries are sorted under each letter.
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        //设置快速查索引条中的文字展示在屏幕中间展示文字的水平位置
        indexableLayout.setOverlayStyle_Center();
        presenter = new ContactPresenter();
        contactListDialog = new ContactListDialog(context);
        // This registers the callback and starts the load; it needs adapter and
        // stateView set up first.
        loadClassAddressBook();

    }

    private void loadClassAddressBook()
    {
        presenter.setClassAddressBookListener(new SimpleCallback<ClassAddressBook>(ClassAddressBook.class)
        {
            @Override
            public void onSuccess(String code, String msg, String exMsg, ArrayList<ClassAddressBook> paramList, Object extraData)
            {
                // Replaces the adapter's list with the parsed entries; the empty-or-content choice
                // in onSuccess(Object) reads adapter.getItems(), so it reflects what setDatas
                // stored.
                adapter.setDatas(paramList);
            }


            @Override
            public void onSuccess(String code, String msg, String exMsg, Object extraData)
            {
                super.onSuccess(code, msg, exMsg, extraData);
                // The message-only success path is treated as a failure notice; setTitle shows it
                // as a toast.
                setTitle(msg);
            }

            @Override
            public void onSuccess(Object extraData)
            {
                super.onSuccess(extraData);
                // Checks the adapter's current items, not the response. With 0 items it shows the
                // empty view; with 1 or more it binds the content view.
                if (adapter.getItems().size() > 0)
                {
                    bindStateView(stateView);
                } else
                {
                    showEmptyView(stateView);
                }
            }

            @Override
            public void onStart(Object extraData)
            {
                super.onStart(extraData);
                showLoadingView(stateView);
            }
        }).loadClassAddressBook(classId);
    }



    @Override
    public void initData()
    {
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ClassAddressBook>()
        {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ClassAddressBook entity)
            {
                Bundle bundle = new Bundle();
                // The member's XH goes under the key gh, the same key the department page fills
                // from GH, so both pages open CONTACT_USER_INFO through one bundle key.
                bundle.putString("gh", entity.XH);
                openPageForResult((Activity) context, RouteConstants.CONTACT_USER_INFO, bundle, 2333);
            }
        });

        contactListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // arrLength here is the dialog adapter's item count, which lets handleCallResult
                // skip the confirm dialog when it is above 1. The dialog's getPosition picks the
                // action: 0 sends an SMS, 1 calls.
                handleCallResult(parent.getAdapter().getCount(), contactListDialog.getPosition(), (String) parent.getAdapter().getItem(position));
            }
        });
        adapter.setPhoneClickListener(new ClassAddressBookAdapter.OnPhoneClickListener()
        {
            @Override
            public void onPhoneClick(View view, String phone)
            {
                if (!TextUtils.isEmpty(phone))
                {
                    // Both slash and comma count as separators: "111/222,333" becomes
                    // "111,222,333" and splits into 3 numbers, which go to the chooser dialog.
                    // "111" alone gives 1 number. split drops trailing empty strings, so "111,"
                    // also gives 1.
                    String replace = phone.replace("/", ",");
                    String[] phoneArray = replace.split(",");
                    if (phoneArray.length > 1)
                    {
                        // The 1 is the value handleCallResult treats as a call; the third
                        // argument, which carries a name in the department page, is empty here.
                        contactListDialog.showContacts(Arrays.asList(phoneArray), 1, "");
                        if (!contactListDialog.isShowing())
                        {
                            contactListDialog.show();
                        }
                    } else
                    {
                        // A single number with action 1 and length 1 makes handleCallResult show
                        // the confirm dialog before dialling.
                        handleCallResult(phoneArray.length, 1, replace);
                    }
                } else
                {
                    // TextUtils.isEmpty sends both null and "" here, so a member without a phone
                    // only gets a toast.
                    YBGToastUtil.showNegative(context, "暂无该联系人电话号码");
                }


            }
        });

    }

    /**
     * 处理拨打结果
     */
    private void handleCallResult(int arrLength, int position, String text)
    {
        // 0 sends an SMS and 1 calls; any other value does nothing. For a call, an arrLength above
        // 1 means the number was picked in the list dialog, so it dials at once; otherwise the
        // confirm dialog comes first.
        switch (position)
        {
            case 0:
                PhoneUtil.sendSms(context, text);
                break;
            case 1:
                if (arrLength > 1)
                {
                    PhoneUtil.call(context, text);
                } else
                {
                    showCallDialog(text);
                }

                break;
        }
    }

    /**
     * 显示拨打电话提示框
     */
    private void showCallDialog(String text)
    {
        // The title is set afterwards with updateTitle. text is captured by the listener and
        // dialled only from onSure, while cancelling does nothing.
        callDialog = new ConfirmDialog(context, "", new CancelListener()
        {
            @Override
            public void onSure()
            {
                PhoneUtil.call(context, text);
            }

            @Override
            public void onCancel()
            {

            }
        });
        callDialog.updateTitle("拨打电话");
        callDialog.addHtmlContent(text);
        if (!callDialog.isShowing())
        {
            callDialog.show();
        }
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dialogs still on screen are dismissed so none stays attached to the destroyed window.
        if (callDialog != null && callDialog.isShowing())
        {
            callDialog.dismiss();
        }
        if (contactListDialog != null && contactListDialog.isShowing())
        {
            contactListDialog.dismiss();
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper)
    {
        super.onToolbarInit(helper);
        // title comes from the title extra read in checkIntent and is null if that extra was
        // absent.
        helper.setTitle(title);
    }

    @Override
    public boolean checkIntent(Intent intent)
    {
        classId = intent.getStringExtra("bjid");
        title = intent.getStringExtra("title");
        // Always accepts the Intent, even when bjid or title is missing.
        return true;
    }

}
