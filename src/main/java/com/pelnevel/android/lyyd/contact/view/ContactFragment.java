/*
 * Shows the contact home tab as an expandable list fed by the presenter's init data. A group of
 * type 0 opens the yellow-pages page; other groups toggle open and closed, with the state saved in
 * SearchHistoryStore by group name; child rows open person, department or class pages. Every child
 * page is opened with REQUEST_CONTACT, and an OK result or a call placed from this tab reloads the
 * data. The loading, empty and error views take over only while the list has no groups, so a
 * reload keeps the current rows on screen.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.adapter.ContactExpandableAdapter;
import com.pelnevel.android.lyyd.contact.cache.SearchHistoryStore;
import com.pelnevel.android.lyyd.contact.entity.InitData;
import com.pelnevel.android.lyyd.contact.presenter.ContactPresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 首页"通讯录"选项卡：常用联系人、组织机构、班级通讯录、我的老师和校园黄页，
 * 各组的展开状态按用户保存
 */
public class ContactFragment extends BaseFragmentEx {
    /**
     * Shared by every child page this tab opens; onActivityResult reloads only for this code.
     */
    private static final int REQUEST_CONTACT = 2333;

    private MultiStateView stateView;
    private ExpandableListView listView;
    private ContactExpandableAdapter adapter;
    private ContactPresenter presenter;
    private SearchHistoryStore store;
    private ContactCaller caller;

    public static ContactFragment newInstance() {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return ContactResources.layout.mobile_campus_contact_fragment_main;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }

    @Override
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("通讯录");
    }

    @Override
    public void initView() {
        stateView = findView(ContactResources.id.common_multi_state_view);
        listView = findView(ContactResources.id.elv_contact);
        // Removes the built-in group arrow.
        listView.setGroupIndicator(null);
        adapter = new ContactExpandableAdapter();
        listView.setAdapter(adapter);
        presenter = new ContactPresenter();
        store = new SearchHistoryStore();
        // The caller gets this presenter, so a call placed from here also records the contact
        // through addTopContact.
        caller = new ContactCaller(activity, presenter);
    }

    @Override
    public void initData() {
        findView(ContactResources.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(activity, RouteConstants.ContactSearch, null);
            }
        });
        adapter.setContactListener(caller);
        // 拨出电话后常用联系人有变化
        caller.setOnCalledListener(new ContactCaller.OnCalledListener() {
            @Override
            public void onCalled() {
                // A placed call can change the frequent-contact group, so the whole init data is
                // reloaded.
                presenter.loadInitData();
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                InitData group = adapter.getGroupData(groupPosition);
                // Returning true consumes the click, so the list never expands a group by itself.
                if (adapter.getGroupType(groupPosition) == 0) {
                    navigateForResult(activity, RouteConstants.ContactYellow, null, REQUEST_CONTACT);
                    return true;
                }
                // 展开状态由适配器在绘制时同步到列表，这里只记录
                boolean expand = !parent.isGroupExpanded(groupPosition);
                adapter.setGroupExpanded(groupPosition, expand);
                store.setGroupExpanded(group.name, expand);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Object child = adapter.getChild(groupPosition, childPosition);
                Bundle bundle = new Bundle();
                if (child instanceof InitData.TopContactListBean) {
                    InitData.TopContactListBean person = (InitData.TopContactListBean) child;
                    // In the topContactList group the "gh" extra is the person's SCYHID, in other
                    // groups their GH. Child types other than the three below do nothing but still
                    // consume the click.
                    boolean topContact = "topContactList".equals(adapter.getGroupData(groupPosition).type);
                    bundle.putString("gh", topContact ? person.SCYHID : person.GH);
                    navigateForResult(activity, RouteConstants.ContactPersonalDetail, bundle, REQUEST_CONTACT);
                } else if (child instanceof InitData.RootOrganizationBean) {
                    bundle.putString("bmdm", ((InitData.RootOrganizationBean) child).BMDM);
                    navigateForResult(activity, RouteConstants.ContactDepartment, bundle, REQUEST_CONTACT);
                } else if (child instanceof InitData.ClassAddressBookBean) {
                    InitData.ClassAddressBookBean classBook = (InitData.ClassAddressBookBean) child;
                    bundle.putString("bjid", classBook.BJID);
                    bundle.putString("title", classBook.BJMC);
                    navigateForResult(activity, RouteConstants.ContactClassAddressBook, bundle, REQUEST_CONTACT);
                }
                return true;
            }
        });
        presenter.setInitDataListener(new SimpleCallback<InitData>(InitData.class) {
            @Override
            public void onStart(Object extraData) {
                super.onStart(extraData);
                // Only a load with no groups on screen shows the full-screen loading view; a
                // reload leaves the existing rows visible.
                if (adapter.getGroupCount() == 0) {
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, ArrayList<InitData> data, Object extraData) {
                adapter.setData(data);
                // setData runs first, so after an empty result the adapter also holds no rows.
                if (data.isEmpty()) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, Object extraData) {
                // A failed load shows the error view when nothing is listed yet; otherwise it only
                // toasts msg and keeps the old rows.
                if (adapter.getGroupCount() == 0) {
                    showErrorView(stateView);
                } else {
                    YBGToastUtil.showNegative(activity, msg);
                }
            }
        });
        presenter.loadInitData();
    }

    @Override
    public void onRetry() {
        presenter.loadInitData();
    }

    /**
     * 子页面有改动（拨打电话等）时返回 RESULT_OK，刷新常用联系人
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // presenter is null until initView runs.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK && presenter != null) {
            presenter.loadInitData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Clears the presenter callbacks and closes any open picker or confirm dialog; both
            // fields are null if initView never ran.
            presenter.clearListeners();
        }
        if (caller != null) {
            caller.dismiss();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
