/*
 * Lets the user search people by keyword in a grouped, expandable list, tick several and return
 * them to the caller as SubDepartment records. A search action on the keyboard calls
 * searchPersons, which sets a fresh callback on the SelectorDataLoader and starts the load. The
 * callback hands the result groups to SearchSelectAdapter and moves the MultiStateView between
 * loading, content, empty and error. The adapter holds the selected users, and a child click
 * refreshes the count label. Submit converts those users through getCheckedItems and returns them
 * under "list" with RESULT_OK, while the toolbar's right button closes the screen without setting
 * a result.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.adapter.SearchSelectAdapter;
import com.pelnevel.android.lyyd.oa.selector.entity.SearchSelect;
import com.pelnevel.android.lyyd.oa.selector.listener.SelectorDataLoader;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索人员Activity(已选择)
 */
public class TodoSearchPersonSelectedActivity extends BaseActivityEx {

    private MultiStateView multiStateView;
    private TextView tvSelected;
    private TextView tvSubmit;
    private EditText etSearch;
    private ExpandableListView expandableListView;

    /**
     * Holds the grouped search results and the map of selected users that getCheckedItems reads.
     */
    private SearchSelectAdapter adapter;
    /**
     * Created once in initView and reused by every search, each of which replaces its
     * search-select listener.
     */
    private SelectorDataLoader presenter;

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_todo_search_selected;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any intent is accepted; the screen reads no extras from it.
        return true;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(OaResources.IdRes2.common_multi_state_view);
        expandableListView = (ExpandableListView) findView(OaResources.IdRes2.exListView);

        tvSelected = (TextView) findView(OaResources.IdRes2.tvSelected);
        tvSubmit = (TextView) findView(OaResources.IdRes2.tvSubmit);
        etSearch = (EditText) findView(OaResources.IdRes2.navigation_bar_search_et_input_search_key);
        etSearch.setHint("\u8f93\u5165\u5173\u952e\u5b57\u641c\u7d22...");

        adapter = new SearchSelectAdapter();
        expandableListView.setAdapter(adapter);
        presenter = new SelectorDataLoader();
    }

    @Override
    public void initData() {

        /*设置编辑监听*/
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search and done both start a search and consume the action by returning true;
                // any other action returns false and gets default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {

                    // Leading and trailing spaces are trimmed, and an empty keyword is still
                    // passed to the loader.
                    searchPersons(etSearch.getText().toString().trim());

                    // A failure to hide the keyboard is only logged, so the search already started
                    // goes on.
                    try {//隐藏键盘
                        UiHelper.hideSoftKeyboardFromActivity(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });

        // The listener is registered on the adapter, not on the ExpandableListView, and its only
        // work is to recount the selection for the label.
        adapter.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                tvSelected.setText("\u5df2\u9009\u62e9\uff1a" + String.valueOf(getSelectedCount()) + "\u4eba");
                return false;
            }
        });


        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // With no users selected the list is empty, yet the caller still gets RESULT_OK.
                intent.putParcelableArrayListExtra("list", getCheckedItems());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        // The back icon is removed, which leaves the search bar's right-hand button as the way
        // out; it finishes without setting a result.
        helper.clearNavigationIcon();
        // The button is looked up inside the toolbar view rather than in the activity layout.
        View view = helper.getToolbar().findViewById(OaResources.IdRes2.navigation_bar_search_tv_right_btn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Rebuilds each selected user as a SubDepartment.ResultDataBean marked TYPE "1", copying GH,
     * XM, BMDM and BMMC. The order follows HashMap iteration, which is unspecified.
     */
    private ArrayList<SubDepartment.ResultDataBean> getCheckedItems() {

        HashMap<String, SearchSelect.UserListBean> checkedMaps = adapter.getSelectedUsers();

        ArrayList<SubDepartment.ResultDataBean> checkedList = new ArrayList<>();
        for (Map.Entry<String, SearchSelect.UserListBean> entry : checkedMaps.entrySet()) {
            SubDepartment.ResultDataBean list = new SubDepartment.ResultDataBean();
            list.TYPE = "1";
            list.GH = entry.getValue().GH;
            list.XM = entry.getValue().XM;
            list.BMDM = entry.getValue().BMDM;
            list.BMMC = entry.getValue().BMMC;
            checkedList.add(list);
        }
        return checkedList;
    }

    /**
     * An entry of type "0" adds its count field and any other entry adds one. Since
     * getCheckedItems marks every entry "1", three selected users give 3.
     */
    private int getSelectedCount() {

        int selectedCount = 0;
        for (SubDepartment.ResultDataBean personCheckedList : getCheckedItems()) {
            if (personCheckedList.TYPE.equals("0")) {
                selectedCount += personCheckedList.count;
            } else {
                selectedCount += 1;
            }
        }
        return selectedCount;
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void searchPersons(final String keyword) {
        presenter.setSearchSelectListener(new SimpleCallback<SearchSelect>(SearchSelect.class) {
            @Override
            public void onSuccess(String statusCode, String info, String responseText, ArrayList<SearchSelect> result, Object tag) {
                // The new groups go into the adapter before the label is recomputed from its
                // selection.
                adapter.setGroups(result);
                tvSelected.setText("\u5df2\u9009\u62e9\uff1a" + String.valueOf(getSelectedCount()) + "\u4eba");
                // Shows the content view when groups came back and the empty-search page when none
                // did.
                if (adapter.getGroupCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    bindStateView(multiStateView, CampusPage.EMPTY_SEARCH);
                }
            }

            @Override
            public void onFailure(String statusCode, String info, String responseText, Object tag) {
                // The loader's message is shown as a toast whatever the list holds.
                showToast(info);

                // Earlier groups stay on screen after a failed search. Only with an empty list
                // does the status code decide the page: -3010 brings up ERROR_NETWORK, and any
                // other code brings up the generic error view.
                if (adapter.getGroupCount() > 0) {
                    bindStateView(multiStateView);
                } else if (statusCode.equals(String.valueOf(-3010))) {
                    attachStateView(multiStateView, CampusPage.ERROR_NETWORK);
                } else {
                    showErrorView(multiStateView);
                }
            }

            @Override
            public void onStart(Object tag) {
                showLoadingView(multiStateView);
            }

            @Override
            public void onFinish(Object tag) {
            }
        }).loadSearchSelects(keyword);
    }

    @Override
    protected void onDestroy() {

        // presenter is only created in initView, hence the null check; its listeners are reset
        // before the base class tears down the activity.
        if (presenter != null) {
            presenter.resetListeners();
        }
        super.onDestroy();
    }

}
