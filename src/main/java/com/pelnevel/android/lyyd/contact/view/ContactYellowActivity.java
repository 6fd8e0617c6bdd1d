/*
 * Shows the campus yellow pages as an expandable list filled from
 * YellowPagePresenter.loadYellowPages. initView builds the list, adapter, presenter and a
 * ContactCaller, and initData then uses them, so initView has to run first. initData attaches the
 * load callback, which moves the MultiStateView through loading, then empty, content or error. A
 * tapped child of type TypeListBean opens the category route with its DM and MC. The adapter's own
 * listener is the shared caller, and onDestroy clears the presenter listeners and dismisses that
 * caller.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.adapter.YellowPageAdapter;
import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.contact.presenter.YellowPagePresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 校园黄页：常用电话和电话类别，点类别进入该类别的电话列表
 */
public class ContactYellowActivity extends BaseActivityEx {
    private MultiStateView stateView;
    private YellowPageAdapter adapter;
    private YellowPagePresenter presenter;
    private ContactCaller caller;

    @Override
    protected int getLayoutId() {
        return ContactResources.layout.mobile_campus_contact_activity_yellow;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any intent is accepted, since this page reads no extras.
        return true;
    }

    @Override
    public void initView() {
        stateView = findView(ContactResources.id.common_multi_state_view);
        ExpandableListView listView = findView(ContactResources.id.elv_yellow);
        // Passing null removes the list's default expand/collapse arrow next to each group.
        listView.setGroupIndicator(null);
        adapter = new YellowPageAdapter();
        listView.setAdapter(adapter);
        presenter = new YellowPagePresenter();
        // A single caller serves every row of the page. It is kept in a field so onDestroy can
        // dismiss it.
        caller = new ContactCaller(context, null);
        adapter.setListener(caller);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Children may be of more than one type, and only category entries are handled by
                // this listener.
                Object child = adapter.getChild(groupPosition, childPosition);
                if (child instanceof YellowPage.DataListBean.TypeListBean) {
                    YellowPage.DataListBean.TypeListBean type = (YellowPage.DataListBean.TypeListBean) child;
                    Bundle bundle = new Bundle();
                    // The keys "dm" and "title" must match what
                    // ContactYellowTypeActivity.checkIntent reads. DM picks the category that page
                    // loads, and MC becomes its toolbar title.
                    bundle.putString("dm", type.DM);
                    bundle.putString("title", type.MC);
                    openPage(context, RouteConstants.ContactYellowType, bundle);
                    // Returning true marks the click as consumed, so the list does no further
                    // handling of it.
                    return true;
                }
                // Any child that is not a category returns false, so the list's default click
                // handling still applies.
                return false;
            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        helper.setTitle("校园黄页");
    }

    @Override
    public void initData() {
        // The listener is set in the same chained call that starts loadYellowPages, so it is in
        // place before onStart can fire.
        presenter.setYellowPageListener(new SimpleDataCallback<YellowPage>(YellowPage.class) {
            @Override
            public void onStart(Object extraData) {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, YellowPage entity, Object extraData) {
                // Emptiness is judged from the adapter's group count after setGroups, not from
                // dataList directly.
                adapter.setGroups(entity.dataList);
                if (adapter.getGroupCount() == 0) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, Object extraData) {
                showErrorView(stateView);
            }
        }).loadYellowPages();
    }

    @Override
    protected void onDestroy() {
        // Drops the callbacks set in initData before the caller and the activity are torn down.
        presenter.clearListeners();
        caller.dismiss();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
