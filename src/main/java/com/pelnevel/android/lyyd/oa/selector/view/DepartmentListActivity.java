/*
 * Lets the user pick departments from one level of a department tree and returns them to the
 * caller. checkIntent reads the parent code, the picks made on earlier levels and the pick mode.
 * initView builds the list and requests that level through SelectorDataLoader, whose callback
 * fills the adapter and drives the state view. A row's next action opens this same page one level
 * deeper and passes along the current picks, and any OK result from a child page is passed
 * straight back up, so a choice made at any depth unwinds the whole chain. Submitting returns the
 * checked rows plus the earlier picks.
 */
package com.pelnevel.android.lyyd.oa.selector.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.adapter.TodoDepartmentSelectedAdapter;
import com.pelnevel.android.lyyd.oa.selector.listener.SelectorDataLoader;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.List;

public class DepartmentListActivity extends BaseActivityEx {
    
    private ListView listView;
    private MultiStateView stateView;
    private TextView selectedText;
    private TextView submitText;
    private TextView titleText;
    private CheckBox selectAllCheckBox;

    private SelectorDataLoader presenter;

    private TodoDepartmentSelectedAdapter adapter;
    private String departmentCode;
    /**
     * Picks carried in from earlier levels, possibly null when the caller passed none; they are
     * appended to every result and counted in the selected total.
     */
    private ArrayList<Department.DepartmentListBean> previousDepartments;
    /**
     * Pick mode from the intent, defaulting to "singleDeptPicker"; it decides single or multiple
     * choice in initView and on each row tap, and is handed on to deeper levels.
     */
    private String mode;

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_todo_department;
    }

    @Override
    public void initView() {
        listView = findView(OaResources.IdRes2.common_lv);
        stateView = findView(OaResources.IdRes2.common_multi_state_view);
        selectedText = findView(OaResources.IdRes2.tvSelected);
        submitText = (TextView) findView(OaResources.IdRes2.tvSubmit);
        titleText = (TextView) findView(OaResources.IdRes2.tvTitle);
        selectAllCheckBox = (CheckBox) findView(OaResources.IdRes2.cb);
        listView.setDivider(null);
        // Reads mode, so checkIntent must have set it before this runs.
        if (TodoViewType.SINGLE_DEPT_PICKER.getType().equals(mode)) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        adapter = new TodoDepartmentSelectedAdapter();
        listView.setAdapter(adapter);
        presenter = new SelectorDataLoader();
        // When the intent carried no bmdm, the code "-1" is requested instead.
        loadDepartments(TextUtils.isEmpty(departmentCode) ? "-1" : departmentCode);
    }

    /**
     * Installs a fresh callback on the loader and chains the request for the given code; the
     * callback moves the state view from loading to content, empty or error.
     */
    private void loadDepartments(String departmentCode) {
        presenter.setDepartmentListener(new SimpleDataCallback<Department>(Department.class) {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String resultCode, String resultMsg, String resultPhase, Object tag) {
                setTitle(resultMsg);
                // -3010：网络异常
                if (resultCode.equals(String.valueOf(-3010))) {
                    // If rows are already shown from an earlier load, the list stays visible
                    // instead of being replaced by the network error page.
                    if (adapter.getCount() > 0) {
                        bindStateView(stateView);
                    } else {
                        attachStateView(stateView, CampusPage.ERROR_NETWORK);
                    }
                } else {
                    if (adapter.getCount() > 0) {
                        bindStateView(stateView);
                    } else {
                        showErrorView(stateView);
                    }
                }
            }

            @Override
            public void onStart(Object tag) {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String resultCode, String resultMsg, String resultPhase, Department data, Object tag) {
                // The total is recomputed after the new rows arrive, and it still includes
                // earlier-level picks even when nothing on this level is checked.
                adapter.setData(data.departmentList);
                titleText.setText(data.title);
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }

            }
        }).loadDepartments(departmentCode);
    }

    @Override
    public void initData() {
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("list", getSelectedDepartments());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Checking the box switches to multiple choice so every row can be checked; unchecking
        // keeps the current mode and clears every row, e.g. with 4 rows positions 0 to 3 are all
        // unchecked.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectAllCheckBox.isChecked()) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                    listView.setItemChecked(i, selectAllCheckBox.isChecked());
                }
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row tap clears select-all. In single mode the box was just cleared, so
                // !isChecked() is true and the tapped row becomes the only checked one; in
                // multiple mode the ListView's own click handling toggles the row.
                selectAllCheckBox.setChecked(false);
                if (mode.equals("singleDeptPicker")) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(position, !selectAllCheckBox.isChecked());
                } else {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                adapter.notifyDataSetChanged();
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });
        adapter.setOnClickNextListener(new TodoDepartmentSelectedAdapter.OnClickNextListener() {
            @Override
            public void onNextClicked(String bmdm) {
                Bundle bundle = new Bundle();
                bundle.putString("bmdm", bmdm);
                bundle.putString("mode", mode);
                bundle.putParcelableArrayList("list", getSelectedDepartments());
                // Opens this same page for the child code; the bundle's list holds the current
                // checks plus earlier picks, so each deeper level inherits every pick made above
                // it.
                openPageForResult((Activity) context, RouteConstants.OA_DEPARTMENT_LIST, bundle, 123);
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        departmentCode = intent.getStringExtra("bmdm");
        previousDepartments = intent.getParcelableArrayListExtra("list");
        // An empty or absent mode falls back to single pick.
        mode = TextUtils.isEmpty(intent.getStringExtra("mode")) ? "singleDeptPicker" : intent.getStringExtra("mode");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setImageButton(OaResources.drawable.mobile_campus_oa_search);
        toolbarHelper.getToolbar().findViewById(OaResources.IdRes2.toolBar_image_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search page uses the same request code 123, and onActivityResult forwards
                // its OK result just like a child level's.
                openPageForResult((Activity) context, RouteConstants.OA_DEPARTMENT_SEARCH, null, 123);
            }
        });
    }

    /**
     * Walks the checked-position map and keeps only entries whose value is true, because rows that
     * were unchecked stay in the map as false. It then appends previousDepartments without
     * removing duplicates.
     */
    private ArrayList<Department.DepartmentListBean> getSelectedDepartments() {
        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
        ArrayList<Department.DepartmentListBean> list = new ArrayList<>();
        for (int i = 0; i < checkedItemPositions.size(); i++) {

            if (checkedItemPositions.valueAt(i)) {
                list.add(adapter.getItem(checkedItemPositions.keyAt(i)));
            }
        }
        if (previousDepartments != null) {
            list.addAll(previousDepartments);
        }
        return list;
    }

    /**
     * Sums the count field of every selected department, earlier picks included; e.g. checked rows
     * with counts 3 and 5 plus one earlier pick with 2 give 10.
     */
    private int getSelectedCount() {
        int count = 0;
        List<Department.DepartmentListBean> departmentListBeen = getSelectedDepartments();
        for (Department.DepartmentListBean bean : departmentListBeen) {
            count += bean.count;
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever its request code, is copied into this page's result and the page
        // closes; a cancelled child leaves this page open.
        if (resultCode == RESULT_OK) {
            ArrayList<Department.DepartmentListBean> list = data.getParcelableArrayListExtra("list");
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", list);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // presenter is only created in initView, hence the null check.
        if (presenter != null) {
            presenter.resetListeners();
        }
        super.onDestroy();
    }
}
