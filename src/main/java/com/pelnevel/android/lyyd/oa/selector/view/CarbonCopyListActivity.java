/*
 * Shows a list of departments, roles or user groups from which carbon-copy recipients are picked,
 * and hands the picked entries back to the caller. checkIntent reads the starting level, the
 * earlier selection and the count already used. initView then starts one of three loaders, each
 * feeding SubDepartment data into the adapter and the state view through a callback on the shared
 * SelectorDataLoader. initData wires the submit, select-all, row-click, drill-down and tab
 * listeners; drilling down opens another selector with the merged selection, and onActivityResult
 * forwards that selector's result and finishes. The counted or returned selection is the checked
 * rows merged with initialList and deduplicated by getSelectedItems.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.adapter.TodoSubDeptSelectAdapter;
import com.pelnevel.android.lyyd.oa.selector.listener.SelectorDataLoader;
import com.pelnevel.android.lyyd.oa.todo.view.TodoViewType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * @describe 选人界面，抄送详细界面
 */

public class CarbonCopyListActivity extends BaseActivityEx {

    /**
     * Intent key for a boolean that defaults to true; when it is false the people tab is hidden
     * and checkIntent drops any groupId from the intent.
     */
    public static String OPEN_SUB_PEOPLE_LIST_KEY = "isOpeanSubPeopleList";
    private ListView listView;
    private MultiStateView stateView;
    private SelectorDataLoader presenter;
    private TodoSubDeptSelectAdapter adapter;
    private String deptCode;
    private String roleId;
    private String groupId;
    /**
     * Entries picked on earlier levels, read from the "list" extra; getSelectedItems merges them
     * into every count and every list it returns.
     */
    private ArrayList<SubDepartment.ResultDataBean> initialList;
    /**
     * The intent's "mode", or "multiUserPicker" when that is empty; the value "singleUserPicker"
     * makes row clicks single-choice and hides the select-all box after each load.
     */
    private String pickerMode;
    private TextView selectedText;
    private TextView titleView;
    private CheckBox checkAllBox;
    private RadioGroup radioGroup;
    /**
     * Recipients already chosen outside this screen, from "currentSize" (default 0); it is added
     * to the selection for the 200 limit and passed on unchanged when drilling down.
     */
    private int currentSize;
    private TextView submitView;
    private boolean isOpenSubPeopleList = true;

    @Override
    public void initView() {
        // Reads deptCode, roleId and groupId as checkIntent left them; if all three are null or
        // empty the tabs show and the department root "-1" loads.
        listView = findView(OaResources.IdRes2.common_lv);
        stateView = findView(OaResources.IdRes2.common_multi_state_view);
        selectedText = findView(OaResources.IdRes2.tvSelected);
        submitView = findView(OaResources.IdRes2.tvSubmit);
        titleView = findView(OaResources.IdRes2.tvTitle);
        radioGroup = findView(OaResources.IdRes2.rGroup);
        checkAllBox = findView(OaResources.IdRes2.cb);
        //默认不显示全选按钮
        checkAllBox.setVisibility(View.GONE);
        adapter = new TodoSubDeptSelectAdapter();
        listView.setDivider(null);
        listView.setAdapter(adapter);
        // Multiple choice is the starting mode; row clicks in single-user mode later switch it to
        // single choice.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        presenter = new SelectorDataLoader();
        // 如果选择的具体的子部门或岗位，则不显示选择框
        if (TextUtils.isEmpty(deptCode) && TextUtils.isEmpty(roleId) && TextUtils.isEmpty(groupId)) {
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.GONE);
        }
        // The people tab is hidden here, and because checkIntent has already cleared groupId, the
        // group branch below cannot be reached from the intent.
        if (!isOpenSubPeopleList) {
            findViewById(OaResources.IdRes2.rbPeople).setVisibility(View.GONE);
        }
        // roleId takes precedence over groupId, and groupId over deptCode; for example, an intent
        // carrying both "jsid" and "bmdm" loads only roles.
        if (!TextUtils.isEmpty(roleId)) {
            // 加载岗位
            loadByRoleId(roleId);
        } else if (!TextUtils.isEmpty(groupId)) {
            loadByGroupId(groupId);
        } else {
            // 加载部门
            loadByDeptCode(TextUtils.isEmpty(deptCode) ? "-1" : deptCode);
        }

    }


    /**
     * Registers a new callback on the shared presenter and then requests the roles under roleId;
     * withCallback returns the loader, so the request is chained onto it.
     */
    private void loadByRoleId(String roleId) {
        presenter.withCallback(new SimpleDataCallback<SubDepartment>(SubDepartment.class) {
            @Override
            public void onStart(Object data) {
                // The loading view replaces whatever list state was showing until one of the
                // onSuccess overloads runs.
                showLoadingView(stateView);
            }

            // Handles a failed or unparsed reply. The message is always toasted. If rows from an
            // earlier load are still in the adapter they stay visible; otherwise code "-3010"
            // shows the network error page and any other code shows the generic error page.
            @Override
            public void onSuccess(String code, String message, String dataStr, Object obj) {
                showNegativeToast(message);
                // The code is compared as the string "-3010", so a reply with a null code would
                // fail on equals.
                if(code.equals(String.valueOf(-3010))){
                    if (adapter.getCount()>0){
                        bindStateView(stateView);
                    }else {
                        attachStateView(stateView, CampusPage.ERROR_NETWORK);
                    }
                }else {
                    if (adapter.getCount() > 0) {
                        bindStateView(stateView);
                    }else{
                        showErrorView(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }

            // Handles a parsed reply; clearChoices runs first so that check marks at old positions
            // are not carried over to the new rows.
            @Override
            public void onSuccess(String code, String message, String dataStr, SubDepartment simpleBean, Object obj) {
                listView.clearChoices();
                adapter.setData(simpleBean.resultData);
                titleView.setText(simpleBean.title);
                // Just after clearChoices the count comes from initialList alone; for example, one
                // group entry of TYPE "0" with count 5 plus one person gives "已选择：6人".
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                if (adapter.getCount() > 0) {
                    //有子部门或者岗位的逻辑需要添加子部门或岗位全选按钮
                    //初始化子部门或岗位中全选按钮的显示逻辑
                    for (SubDepartment.ResultDataBean bean : simpleBean.resultData) {
                        // The box is shown as soon as one row has TYPE "1". It is never hidden
                        // here, so once shown it stays visible across later loads except in
                        // single-user mode.
                        if (bean.TYPE.equals("1")) {
                            checkAllBox.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                //数据加载完成后，移除checkbox
                if (pickerMode.equals("singleUserPicker")){
                    checkAllBox.setVisibility(View.GONE);
                }

            }
        }).loadSubRoles(roleId);
    }

    /**
     * Same flow as loadByRoleId, but the request is loadSubDepartments for the given department
     * code, where "-1" is the root.
     */
    private void loadByDeptCode(String deptCode) {
        presenter.withCallback(new SimpleDataCallback<SubDepartment>(SubDepartment.class) {
            @Override
            public void onStart(Object data) {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String message, String dataStr, Object obj) {
                showNegativeToast(message);
                if(code.equals(String.valueOf(-3010))){
                    if (adapter.getCount()>0){
                        bindStateView(stateView);
                    }else {
                        attachStateView(stateView, CampusPage.ERROR_NETWORK);
                    }
                }else {
                    if (adapter.getCount() > 0) {
                        bindStateView(stateView);
                    }else{
                        showErrorView(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }

            @Override
            public void onSuccess(String code, String message, String dataStr, SubDepartment simpleBean, Object obj) {
                // Without this the checked positions from the previous level would mark unrelated
                // rows of the new list.
                listView.clearChoices();
                adapter.setData(simpleBean.resultData);
                titleView.setText(simpleBean.title);
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                if (adapter.getCount() > 0) {
                    //初始化子部门或岗位中全选按钮的显示逻辑
                    for (SubDepartment.ResultDataBean bean : simpleBean.resultData) {
                        if (bean.TYPE.equals("1")) {
                            checkAllBox.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                //数据加载完成后，移除checkbox
                if (pickerMode.equals("singleUserPicker")){
                    checkAllBox.setVisibility(View.GONE);
                }
            }
        }).loadSubDepartments(deptCode);
    }

    @Override
    public void initData() {
        // Submit returns the merged selection when the 200 limit allows, and otherwise stays on
        // the screen and shows how far over the limit it is.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ArrayList<SubDepartment.ResultDataBean> arrayList = getSelectedItems();
                // The limit of 200 covers both currentSize, handed down by the caller, and the
                // merged selection from getSelectedItems, which already contains initialList. For
                // example, currentSize 150 and 60 merged items give 210, and the toast reports 10
                // over.
                if ((currentSize + arrayList.size()) <= 200) {
                    // getSelectedItems is called a second time here, so the list sent back is rebuilt
                    // from the checked rows and initialList rather than reused from arrayList.
                    intent.putParcelableArrayListExtra("list", getSelectedItems());
                    // The caller receives the deduplicated list under "list"; when the limit is
                    // exceeded nothing is returned and the screen stays open.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // This branch runs only when the sum is above 200, so the difference is
                    // already positive; for example, 150 plus 60 reports 10.
                    ToastUtil.showIfTopActivity(context, "选择人员不能大于200人,已经超出" +
                            Math.abs(currentSize + arrayList.size() - 200)+ "人");
                }
            }
        });
        // Sets every row that is not TYPE "0" to the box's state and forces every TYPE "0" row
        // unchecked. Switching to multiple choice matters because an earlier single-user row click
        // may have left single choice, which would keep only one checked row.
        checkAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkAllBox.isChecked()) {
                    //选中则在模式改为多选
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                    //有子部门或者岗位的逻辑需要添加子部门或岗位全选按钮
                    if (adapter.getItem(i).TYPE.equals("0")) {
                        listView.setItemChecked(i, false);
                    } else {
                        listView.setItemChecked(i, checkAllBox.isChecked());
                    }

                }
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });
        // Unchecking the box first means the single-user branch always passes true to
        // setItemChecked, so the clicked row becomes the only checked one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkAllBox.setChecked(false);
                if(pickerMode.equals(TodoViewType.SINGLE_USER_PICKER.getType())){
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    listView.setItemChecked(position, !checkAllBox.isChecked());
                }else {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }

                //有子部门或者岗位的逻辑需要添加子部门或岗位全选按钮
                if (adapter.getItem(position).TYPE.equals("0")) {
                    listView.setItemChecked(position, false);
                }
                // Redraws the rows so their check marks match the list's choice state.
                adapter.notifyDataSetChanged();
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
            }
        });
        // Opens the next selector level for the row's department, role or group. Only one id is
        // sent, chosen deptCode first, then roleId, then groupId.
        adapter.setOnClickNextListener(new TodoSubDeptSelectAdapter.OnClickNextListener() {
            @Override
            public void onNextClick(String deptCode, String roleId, String groupId) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(deptCode)){
                    bundle.putString("bmdm", deptCode);
                }else if (!TextUtils.isEmpty(roleId)){
                    bundle.putString("jsid", roleId);
                }else if (!TextUtils.isEmpty(groupId)){
                    bundle.putString("groupId",groupId);
                }
                bundle.putString("mode", pickerMode);
                // The child level starts from the full merged selection, which is why
                // onActivityResult can pass the child's list back as the whole result.
                bundle.putParcelableArrayList("list", getSelectedItems());
                bundle.putString("routeName", RouteConstants.OA_CARBON_COPY);
                bundle.putInt("currentSize", currentSize);
                //启动下一层的部门角色选择
                openPageForResult((Activity) context, RouteConstants.OA_SUB_SELECTOR, bundle, 123);
            }
        });
        // Each tab sets its own id to the root "-1" and clears the other two, so later drill-downs
        // and reloads refer to the chosen tab.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == OaResources.IdRes2.rbGroup) {
                    roleId = "";
                    deptCode = "-1";
                    groupId = "";
                    // deptCode was just set to "-1", so this call always loads the department
                    // root.
                    loadByDeptCode(TextUtils.isEmpty(deptCode) ? "-1" : deptCode);
                } else if (checkedId == OaResources.IdRes2.rbRole) {
                    roleId = "-1";
                    deptCode = "";
                    groupId = "";
                    loadByRoleId(roleId);
                } else if (checkedId == OaResources.IdRes2.rbPeople) {
                    roleId = "";
                    deptCode = "";
                    groupId = "-1";
                    loadByGroupId(groupId);
                }
            }
        });
    }

    /**
     * Same flow as loadByRoleId, requesting loadSubUserGroups for the group id.
     */
    private void loadByGroupId(final String groupId) {
        presenter.withCallback(new SimpleDataCallback<SubDepartment>(SubDepartment.class) {
            @Override
            public void onStart(Object data) {
                showLoadingView(stateView);
            }

            @Override
            public void onSuccess(String code, String message, String dataStr, Object obj) {
                showNegativeToast(message);
                if(code.equals(String.valueOf(-3010))){
                    if (adapter.getCount()>0){
                        bindStateView(stateView);
                    }else {
                        attachStateView(stateView, CampusPage.ERROR_NETWORK);
                    }
                }else {
                    if (adapter.getCount() > 0) {
                        bindStateView(stateView);
                    }else{
                        showErrorView(stateView);
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
            }

            @Override
            public void onSuccess(String code, String message, String dataStr, SubDepartment simpleBean, Object obj) {
                // As in the other loaders, choices are cleared before the new rows are bound.
                listView.clearChoices();
                adapter.setData(simpleBean.resultData);
                titleView.setText(simpleBean.title);
                selectedText.setText("已选择：" + String.valueOf(getSelectedCount()) + "人");
                if (adapter.getCount() > 0) {
                    //初始化子部门或岗位中全选按钮的显示逻辑
                    for (SubDepartment.ResultDataBean bean : simpleBean.resultData) {
                        if (bean.TYPE.equals("1")) {
                            checkAllBox.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView);
                }
                //数据加载完成后，移除checkbox
                if (pickerMode.equals("singleUserPicker")){
                    checkAllBox.setVisibility(View.GONE);
                }
            }
        }).loadSubUserGroups(groupId);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setImageButton(OaResources.drawable.mobile_campus_oa_search);

        // The search icon opens the OA search page with an empty bundle; its RESULT_OK reply is
        // forwarded by onActivityResult like a drill-down result.
        View ivSearch = toolbarHelper.getToolbar().findViewById(OaResources.IdRes2.toolBar_image_but);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                openPageForResult((Activity) context, RouteConstants.OA_SEARCH, bundle, 123);
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any id extra may be absent; absent strings stay null, and initView treats null the same
        // as empty.
        deptCode = intent.getStringExtra("bmdm");
        roleId = intent.getStringExtra("jsid");
        groupId = intent.getStringExtra("groupId");
        initialList = intent.getParcelableArrayListExtra("list");
        currentSize = intent.getIntExtra("currentSize", 0);
        pickerMode = TextUtils.isEmpty(intent.getStringExtra("mode")) ? "multiUserPicker" : intent.getStringExtra("mode");
        isOpenSubPeopleList = intent.getBooleanExtra(OPEN_SUB_PEOPLE_LIST_KEY,true);

        // A closed people list ignores a groupId from the intent, so this screen never starts on
        // the group level.
        if(!isOpenSubPeopleList){
            groupId = "";
        }

        // The intent is never rejected, whatever extras it carries.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_activity_carbon_copy;
    }

    private ArrayList<SubDepartment.ResultDataBean> getSelectedItems() {
        // The array may hold positions whose value is false after unchecking, so only true entries
        // are collected.
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        ArrayList<SubDepartment.ResultDataBean> selectedItems = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            if (positions.valueAt(i)) {
                selectedItems.add(adapter.getItem(positions.keyAt(i)));
            }
        }
        if (initialList != null) {
            // Adding initialList after the checked rows allows an entry picked earlier and checked
            // again to appear twice before deduplication.
            selectedItems.addAll(initialList);
        }
        // Duplicates collapse only as far as ResultDataBean's equals and hashCode treat two
        // entries as equal.
        selectedItems = removeDuplicates(selectedItems);
        return selectedItems;
    }

    //传入一个arraylist,这里的集合类型为你的bean类
    public ArrayList<SubDepartment.ResultDataBean> removeDuplicates(ArrayList<SubDepartment.ResultDataBean> oldList) {
        // A HashSet does not keep insertion order, so the returned list may be ordered differently
        // from the rows and from initialList.
        Set newSet = new HashSet();
        newSet.addAll(oldList);
        return new ArrayList(newSet);
    }

    /**
     * Counts people rather than entries: a TYPE "0" entry adds its count field, and any other
     * entry adds one. For example, two persons plus a TYPE "0" entry with count 12 give 14.
     */
    private int getSelectedCount() {
        int selectedCount = 0;
        for (SubDepartment.ResultDataBean resultDataBean : getSelectedItems()) {
            if (resultDataBean.TYPE.equals("0")) {
                selectedCount += resultDataBean.count;
            } else {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Any request code is handled; a result other than RESULT_OK leaves this screen open with its
     * selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            // The returned list replaces this level's selection rather than being merged with it,
            // because the next level was given getSelectedItems() as its starting list.
            ArrayList<SubDepartment.ResultDataBean> returnedList = data.getParcelableArrayListExtra("list");
            // Forwarding and finishing here makes a stack of nested selectors close one after
            // another, each handing the same list back to the level below it.
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", returnedList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    @Override
    protected void onDestroy() {
        // presenter is only null if initView never ran; the listeners are reset before the
        // superclass finishes destroying the activity.
        if (presenter != null) {
            presenter.resetListeners();
        }
        super.onDestroy();
    }
}
