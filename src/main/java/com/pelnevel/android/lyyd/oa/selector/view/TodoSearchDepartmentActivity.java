/*
 * Lets the user search departments by keyword, tick several in a multiple-choice list and hand the
 * ticked ones back to the caller. A search or done action on the keyboard calls searchDepartments,
 * which sets a fresh callback on the shared SelectorDataLoader and starts the load. That callback
 * swaps the adapter data and moves the MultiStateView between loading, content, empty and error.
 * Tapping a row or getting new results refreshes the label from getSelectedCount, which sums the
 * count field of the ticked departments. Submit puts the ticked departments in a parcelable list
 * under "list", sets RESULT_OK and finishes.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.adapter.TodoSearchDepartmentAdapter;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.selector.listener.SelectorDataLoader;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 搜索部门Activity
 */
public class TodoSearchDepartmentActivity extends BaseActivityEx {
    private MultiStateView multiStateView;
    private ListView listView;
    private TextView tvSelected;
    private TextView tvSubmit;
    private EditText etSearch;

    /**
     * Holds the current search results; positions ticked in listView index into its data.
     */
    private TodoSearchDepartmentAdapter adapter;
    /**
     * Created once in initView and reused by every search, each of which replaces its
     * department-list listener.
     */
    private SelectorDataLoader presenter;

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_todo_search_department;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any intent is accepted; the screen reads no extras from it.
        return true;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(OaResources.IdRes2.common_multi_state_view);
        listView = (ListView) findView(OaResources.IdRes2.listView);
        tvSelected = (TextView) findView(OaResources.IdRes2.tvSelected);
        tvSubmit = (TextView) findView(OaResources.IdRes2.tvSubmit);
        etSearch = (EditText) findView(OaResources.IdRes2.navigation_bar_search_et_input_search_key);
        etSearch.setHint("\u8f93\u5165\u5173\u952e\u5b57\u641c\u7d22...");
        adapter = new TodoSearchDepartmentAdapter();
        // In multiple choice mode the ListView tracks ticked rows itself, and getCheckedItems
        // reads them back from it.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        presenter = new SelectorDataLoader();
    }

    @Override
    public void initData() {

        // The ListView updates the tapped row's checked state before this listener runs, so the
        // recount already includes the tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvSelected.setText("\u5df2\u9009\u62e9\uff1a" + String.valueOf(getSelectedCount()) + "\u4eba");
            }
        });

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
                    searchDepartments(etSearch.getText().toString().trim());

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

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // With nothing ticked the list is empty, yet the caller still gets RESULT_OK.
                intent.putParcelableArrayListExtra("list", getCheckedItems());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Walks the sparse array of positions, which also keeps rows that were unticked with the value
     * false, so only true entries are kept. For example, ticking rows 0 and 2 and then unticking 0
     * leaves {0:false, 2:true}, which yields one item: the department at position 2.
     */
    private ArrayList<Department.DepartmentListBean> getCheckedItems() {

        SparseBooleanArray checkedSparseBooleanArray = listView.getCheckedItemPositions();
        ArrayList<Department.DepartmentListBean> checkedObjectItems = new ArrayList<>();
        int count = checkedSparseBooleanArray.size();
        for (int i = 0; i < count; i++) {

            if (checkedSparseBooleanArray.valueAt(i)) {
                // The position refers to the adapter's current data; checked positions are
                // cleared when a new search replaces the data.
                checkedObjectItems.add(adapter.getItem(checkedSparseBooleanArray.keyAt(i)));
            }
        }
        return checkedObjectItems;
    }

    /**
     * Adds up each ticked department's count field rather than counting rows, so two ticked
     * departments with counts 5 and 3 give 8.
     */
    private int getSelectedCount() {
        int selectedCount = 0;
        for (Department.DepartmentListBean personCheckedList : getCheckedItems()) {
            selectedCount += personCheckedList.count;
        }
        return selectedCount;
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void searchDepartments(final String keyword) {
        // Every search sets a new anonymous callback, replacing the previous one, then starts the
        // load in the same chained call.
        presenter.setDepartmentListListener(new SimpleCallback<Department.DepartmentListBean>(Department.DepartmentListBean.class) {
            @Override
            public void onSuccess(String statusCode, String info, String responseText, ArrayList<Department.DepartmentListBean> result, Object tag) {
                // Ticks are cleared first, so the label recomputed below starts again from zero
                // for the new list.
                listView.clearChoices();
                adapter.setData(result);
                tvSelected.setText("\u5df2\u9009\u62e9\uff1a" + String.valueOf(getSelectedCount()) + "\u4eba");
                // Shows the content view when the result has rows and the empty-search page when
                // it has none.
                if (adapter.getCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    bindStateView(multiStateView, CampusPage.EMPTY_SEARCH);
                }
            }

            @Override
            public void onStart(Object tag) {
                showLoadingView(multiStateView);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
            }

            @Override
            public void onFailure(String statusCode, String info, String responseText, Object tag) {
                // The loader's message is shown as a toast whatever the list holds.
                showToast(info);
                // Earlier results stay on screen after a failed search. Only with an empty list
                // does the status code decide the page: -3010 brings up ERROR_NETWORK, and any
                // other code brings up the generic error view.
                if (adapter.getCount() > 0) {
                    bindStateView(multiStateView);
                } else if (statusCode.equals(String.valueOf(-3010))) {
                    attachStateView(multiStateView, CampusPage.ERROR_NETWORK);
                } else {
                    showErrorView(multiStateView);
                }
            }
        }).loadDepartmentList(keyword);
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
