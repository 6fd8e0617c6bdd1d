/*
 * Shows the department identified by bmdm: groups of people and sub-departments from an
 * AddressBook response, listed by DepartmentAdapter in an IndexableLayout. Tapping a
 * sub-department opens the CONTACT_DEPARTMENT route with its BMDM under the key this page reads.
 * Tapping a person opens the user-info page with GH. A phone action goes through ContactListDialog
 * or straight to handleCallResult to send a text or call. A completed call records a top contact
 * through the presenter and sets RESULT_OK, and onActivityResult also sets RESULT_OK after any
 * page opened from here returns.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.adapter.DepartmentAdapter;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.contact.presenter.ContactPresenter;
import com.pelnevel.android.lyyd.contact.widget.ContactListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PhoneUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;

import java.util.Arrays;

import me.yokeyword.indexablerv.IndexableLayout;

@SuppressWarnings("FieldCanBeLocal")
public class ContactDepartmentActivity extends BaseActivityEx
{

    private IndexableLayout     indexableLayout;
    private DepartmentAdapter   departmentAdapter;
    private ContactListDialog   contactListDialog;
    private MultiStateView      stateView;
    /**
     * Read from the bmdm extra in checkIntent and used as the load key.
     */
    private String              bmdm;
    private ContactPresenter    presenter;
    /**
     * Looked up from the toolbar in onToolbarInit. The success callback writes entity.title into
     * it, so it must be assigned before a load succeeds.
     */
    private TextView            titleView;
    /**
     * A new dialog is built on each showCallDialog call; the field lets onDestroy dismiss one
     * still showing.
     */
    private ConfirmDialog       callDialog;


    @Override
    protected int getLayoutId()
    {
        return ContactResources.layout.mobile_campus_contact_activity_department;
    }

    @Override
    public void initView()
    {

        indexableLayout = (IndexableLayout) findView(ContactResources.id.indexableLayout);
        stateView = (MultiStateView) findView(ContactResources.id.common_multi_state_view);
        presenter = new ContactPresenter();
        departmentAdapter = new DepartmentAdapter();
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        // The mode is set before the adapter is attached, the same order as the class page uses.
        indexableLayout.setCompareMode(IndexableLayout.MODE_FAST);
        indexableLayout.setAdapter(departmentAdapter);

        contactListDialog = new ContactListDialog(context);
        loadAddressBook();

    }

    @Override
    public String getPageName()
    {
        return null;
    }

    private void loadAddressBook()
    {
        presenter.setAddressBookListener(new SimpleDataCallback<AddressBook>(AddressBook.class)
        {
            @Override
            public void onSuccess(String code, String msg, String exMsg, AddressBook entity, Object extraData)
            {
                // dataList goes to the adapter along with indexableLayout, and its size then picks
                // the view: 0 groups shows the empty view even though the title is still set.
                departmentAdapter.setData(entity.dataList, indexableLayout);
                titleView.setText(entity.title);
                if (entity.dataList.size() == 0)
                {
                    showEmptyView(stateView);
                } else
                {
                    bindStateView(stateView);
                }
            }

            @Override
            public void onStart(Object extraData)
            {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, Object extraData)
            {
                // The message-only path first shows msg through setTitle, then chooses the state
                // view.
                setTitle(msg);
                // code is compared as text with "-3010", so it must not be null. With that code
                // and no adapter items, the network-error page shows. Any other code with no items
                // shows the generic error page. Either way, existing rows stay visible through
                // bindStateView.
                if (code.equals(String.valueOf(-3010)))
                {
                    if (!departmentAdapter.hasItems())
                    {
                        attachStateView(stateView, CampusPage.ERROR_NETWORK);
                    } else
                    {
                        bindStateView(stateView);
                    }
                } else
                {
                    if (!departmentAdapter.hasItems())
                    {
                        showErrorView(stateView);
                    } else
                    {
                        bindStateView(stateView);
                    }
                }
            }

        }).loadAddressBook(bmdm);
    }

    /**
     * 弹拨打电话提示框
     */
    private void showCallDialog(String phoneNumber, String name)
    {
        // Confirming runs the same three steps as the direct-call branch of handleCallResult:
        // dial, record the name with addTopContact, and mark RESULT_OK.
        callDialog = new ConfirmDialog(context, "", new CancelListener()
        {
            @Override
            public void onSure()
            {
                PhoneUtil.call(context, phoneNumber);
                presenter.addTopContact(name, "0");
                setResult(RESULT_OK);
            }

            @Override
            public void onCancel()
            {

            }
        });
        callDialog.updateTitle("拨打电话");
        callDialog.addHtmlContent(phoneNumber);
        if (!callDialog.isShowing())
        {
            callDialog.show();
        }
    }

    @Override
    public void initData()
    {
        departmentAdapter.setListener(new DepartmentAdapter.ContactListener()
        {
            @Override
            public void onPhoneAction(int viewTag, String phone, String name)
            {
                if (!TextUtils.isEmpty(phone))
                {
                    // Slash and comma both split numbers: "111/222" gives 2 entries and opens the
                    // chooser. "111" or "111," gives 1 entry, since split drops trailing empty
                    // strings.
                    String replace = phone.replace("/", ",");
                    String[] phoneArray = replace.split(",");
                    if (phoneArray.length > 1)
                    {
                        // viewTag and name are handed to the dialog. When an item is picked,
                        // getPosition supplies the action and getPhoneNumber supplies the value
                        // used as the name.
                        contactListDialog.showContacts(Arrays.asList(phoneArray), viewTag, name);
                        if (!contactListDialog.isShowing())
                        {
                            contactListDialog.show();
                        }
                    } else
                    {
                        // With one number, viewTag alone chooses SMS or call. A call still goes
                        // through the confirm dialog because arrLength is 1.
                        handleCallResult(phoneArray.length, viewTag, replace, name);
                    }
                } else
                {
                    YBGToastUtil.showNegative(context, "暂无该联系人电话号码");
                }
            }

            @Override
            public void onContactClick(AddressBook.DataListBean.AddressBookListBean bean)
            {
                Bundle bundle = new Bundle();
                // GH goes under the key gh, the same key the class page fills from XH.
                bundle.putString("gh", bean.GH);
                openPageForResult((Activity) context, RouteConstants.CONTACT_USER_INFO, bundle, 2333);
            }

            @Override
            public void onDepartmentClick(AddressBook.DataListBean.DepartmentListBean bean)
            {
                Bundle bundle = new Bundle();
                bundle.putString("bmdm", bean.BMDM);
                // The sub-department's BMDM is passed under bmdm, the key checkIntent reads. The
                // 2333 result flows back through onActivityResult.
                openPageForResult((Activity) context, RouteConstants.CONTACT_DEPARTMENT, bundle, 2333);
            }
        });
        contactListDialog.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // arrLength is the dialog adapter's item count, so a call picked here normally
                // dials without the confirm dialog.
                handleCallResult(parent.getAdapter().getCount(), contactListDialog.getPosition(),
                        (String) parent.getAdapter().getItem(position), contactListDialog.getPhoneNumber());

            }
        });


    }

    /**
     * 处理拨打结果
     */
    private void handleCallResult(int arrLength, int position, String text, String name)
    {
        // 0 sends an SMS and 1 calls; other values do nothing. SMS never records a top contact and
        // never sets a result; only the call branches do.
        switch (position)
        {
            case 0:
                PhoneUtil.sendSms(context, text);
                break;
            case 1:
                if (arrLength > 1)
                {
                    PhoneUtil.call(context, text);
                    // Recording the contact and setting RESULT_OK happen right after dialling, not
                    // after the call ends.
                    presenter.addTopContact(name, "0");
                    setResult(RESULT_OK);
                } else
                {
                    showCallDialog(text, name);
                }

                break;
        }
    }


    @Override
    public boolean checkIntent(Intent intent)
    {
        bmdm = intent.getStringExtra("bmdm");
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper)
    {
        super.onToolbarInit(helper);
        titleView = (TextView) helper.getToolbar().findViewById(ContactResources.id.toolBar_title);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
    }


    @Override
    protected void onDestroy()
    {
        // The presenter's listeners are cleared and open dialogs dismissed before super.onDestroy
        // runs. contactListDialog has no null check and relies on initView having created it.
        if (presenter != null)
        {
            presenter.clearListeners();
        }

        if (contactListDialog.isShowing())
        {
            contactListDialog.dismiss();
        }
        if (callDialog != null && callDialog.isShowing())
        {
            callDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning page, with any request or result code, marks this page RESULT_OK, so a
        // change made in a page opened from here reaches this page's caller.
        setResult(RESULT_OK);
    }
}
