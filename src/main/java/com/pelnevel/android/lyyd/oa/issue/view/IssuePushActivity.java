/*
 * Screen that lets the user pick departments and people, then pushes to them through
 * IssuePresenter. Tapping the add cell of either selector opens a picker page for a result, and
 * onActivityResult uses the request code to merge the returned list into the matching selector.
 * Submit reads the comma-joined IDs from both selectors and sends them with queryByDepAndUser. The
 * callback shows a loading indicator, then closes the page on code "0" or shows the server
 * message.
 */
package com.pelnevel.android.lyyd.oa.issue.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.issue.adapter.SelectorCallback;
import com.pelnevel.android.lyyd.oa.issue.presenter.IssuePresenter;
import com.pelnevel.android.lyyd.oa.issue.widget.IssueDepartmentSelectorView;
import com.pelnevel.android.lyyd.oa.issue.widget.IssueSelectorView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;

import java.util.ArrayList;

public class IssuePushActivity extends BaseActivityEx {
    private IssueDepartmentSelectorView departmentSelector;
    private IssueSelectorView userSelector;
    private TextView submitButton;
    private IssuePresenter presenter;

    @Override
    protected int getLayoutId() {
        return OaResources.LayoutRes.mobile_campus_oa_issue_activity_push;
    }

    @Override
    public void initView() {
        submitButton = findViewById(OaResources.IdRes2.apply_submit);
        departmentSelector = findViewById(OaResources.IdRes2.issueDepartment);
        userSelector = findViewById(OaResources.IdRes2.issuePeople);
        departmentSelector.setTextName("部门");
        userSelector.setTextName("人员");

        // One presenter serves the whole activity, and submitPush hands it a new callback on each
        // submit before it starts the query.
        presenter = new IssuePresenter();
    }

    @Override
    public void initData() {
        // Request code 1565 must match the case in onActivityResult that adds the returned
        // departments.
        departmentSelector.setOnAddClickListener(new IssueDepartmentSelectorView.DepartmentAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                //1.创建参数
                Bundle bundle = new Bundle();
                bundle.putString("mode", "multiDeptPicker");
                //2.跳转部门选择器
                openPageForResult((Activity) context, RouteConstants.departmentPickerRoute, bundle, 1565);
            }
        });
        userSelector.setOnAddClickListener(new SelectorCallback.AddClickListener() {
            @Override
            public void onAddClick() {
                //1.创建参数
                Bundle bundle = new Bundle();
                bundle.putString("bmdm", "");
                bundle.putString("mode", "multiUserPicker");
                bundle.putString("routeName", RouteConstants.userPickerRouteName);
                // currentSize tells the user picker how many people are already chosen, using the
                // value from getDataCount.
                bundle.putInt("currentSize", userSelector.getDataCount());
                //2.跳转人员选择器
                openPageForResult((Activity) context, RouteConstants.userPickerRoute, bundle, 121);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1.校验参数
                if (!TextUtils.isEmpty(departmentSelector.geDepartmentIDList()) || !TextUtils.isEmpty(userSelector.getUserIDList())) {
                    //2.提交请求
                    submitPush(departmentSelector.geDepartmentIDList(), userSelector.getUserIDList());
                }
            }
        });
    }

    public void submitPush(String groupIds, String userIds) {
        // The callback is built fresh on every submit and passed to the presenter, and the query
        // is then started in the same chained call.
        presenter.setStringCallback(new SimpleDataCallback<String>(String.class) {

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // The loading indicator shown here is dismissed in the single-argument onSuccess.
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String msg, String data, String dataRaw, Object tag) {
                // Only the code "0" counts as success and closes the page. Any other code keeps
                // the user here and shows the server's message.
                if (code.equals("0")) {
                    finish();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String data, Object tag) {
                super.onSuccess(code, msg, data, tag);
                showToast(msg);
            }
        }).queryByDepAndUser(groupIds, userIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK result, which leaves both selectors unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1565: {
                    // The picker returns its selection under the "list" extra. addData appends it
                    // to the current list and drops duplicates.
                    ArrayList departmentList = data.getParcelableArrayListExtra("list");
                    departmentSelector.addData(departmentList);
                }
                break;
                case 121: {
                    ArrayList userList = data.getParcelableArrayListExtra("list");
                    userSelector.addData(userList);
                }
                break;
            }
        }
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Accepts any launching intent, because the page reads no extras.
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("日程推送");
    }
}
