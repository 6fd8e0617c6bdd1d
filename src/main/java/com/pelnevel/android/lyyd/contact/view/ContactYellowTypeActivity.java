/*
 * Lists the department phone numbers of one yellow-page category. checkIntent reads the category
 * code and title from the "dm" and "title" extras, and initView creates the adapter, presenter and
 * ContactCaller. initData then loads the category by that code, fills the adapter and switches the
 * state view. The ToolbarHelper saved in onToolbarInit lets a name from the server replace the
 * fallback title once loading finishes.
 */
package com.pelnevel.android.lyyd.contact.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.adapter.ContactYellowTypeAdapter;
import com.pelnevel.android.lyyd.contact.entity.YellowType;
import com.pelnevel.android.lyyd.contact.presenter.YellowPagePresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

/**
 * 黄页的一个类别下各部门的电话
 */
public class ContactYellowTypeActivity extends BaseActivityEx {
    private String dm;
    private String title;
    private MultiStateView stateView;
    private ContactYellowTypeAdapter adapter;
    private YellowPagePresenter presenter;
    private ContactCaller caller;
    private ToolbarHelper toolbarHelper;

    @Override
    protected int getLayoutId() {
        return ContactResources.layout.mobile_campus_contact_activity_yellow_type;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Either extra may be absent and stay null. dm goes to loadYellowType unchanged, and an
        // empty title is handled in onToolbarInit and onSuccess.
        dm = intent.getStringExtra("dm");
        title = intent.getStringExtra("title");
        return true;
    }

    @Override
    public void initView() {
        stateView = findView(ContactResources.id.common_multi_state_view);
        ListView listView = findView(ContactResources.id.lv_yellow_type);
        adapter = new ContactYellowTypeAdapter();
        listView.setAdapter(adapter);
        presenter = new YellowPagePresenter();
        caller = new ContactCaller(context, null);
        adapter.setOnContactListener(caller);
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        // Kept so onSuccess can change the title after loading, which relies on onToolbarInit
        // having run before the result arrives.
        toolbarHelper = helper;
        // An empty or missing title shows the generic yellow-page title until data arrives.
        helper.setTitle(TextUtils.isEmpty(title) ? "校园黄页" : title);
    }

    @Override
    public void initData() {
        presenter.setYellowTypeListener(new SimpleDataCallback<YellowType>(YellowType.class) {
            @Override
            public void onStart(Object extraData) {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, YellowType entity, Object extraData) {
                // The server name only replaces the fallback title. With "Library" passed in the
                // intent, that title stays; with no title and a name of "Library", the toolbar
                // switches to it.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(entity.name)) {
                    toolbarHelper.setTitle(entity.name);
                }
                adapter.setDatas(entity.DepPhoneList);
                // Emptiness is taken from the adapter's count after setDatas, so whatever setDatas
                // makes of DepPhoneList decides the empty view.
                if (adapter.getCount() == 0) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String exMsg, Object extraData) {
                showErrorView(stateView);
            }
        }).loadYellowType(dm);
    }

    @Override
    protected void onDestroy() {
        // Drops the callback set in initData before the caller is dismissed and the activity is
        // torn down.
        presenter.clearListeners();
        caller.dismiss();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
