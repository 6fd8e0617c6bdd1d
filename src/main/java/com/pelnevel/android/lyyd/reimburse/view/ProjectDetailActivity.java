/*
 * Shows one project's four descriptive fields and four money amounts on a fixed layout. The
 * project number comes from the "PROJECT_NUMBER" intent extra in checkIntent. initView binds the
 * text views, creates the request and calls loadDetail, and the fetch uses whatever projectNumber
 * holds at that moment. The callback moves the MultiStateView from loading to content on success,
 * or to empty on failure.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.api.ReimbursementApi;
import com.pelnevel.android.lyyd.reimburse.entity.Detail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

public class ProjectDetailActivity extends BaseActivityEx {
    private MultiStateView multiStateView;
    private TextView projectNameView, projectTypeView, projectMemberView, projectStatusView;
    private TextView contractMoneyView, actualMoneyView, payMoneyView, outsideMoneyView;
    /**
     * Null when the launching intent has no "PROJECT_NUMBER" extra; checkIntent still accepts such
     * an intent.
     */
    private String projectNumber;
    private ReimbursementApi request;


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_project_detail;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // getStringExtra yields null for an absent extra, and returning true accepts the intent
        // either way.
        projectNumber = intent.getStringExtra("PROJECT_NUMBER");
        return true;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        projectNameView = (TextView) findViewById(R.id.tvProjectName);
        projectTypeView = (TextView) findViewById(R.id.tvProjectType);
        projectMemberView = (TextView) findViewById(R.id.tvProjectPeople);
        projectStatusView = (TextView) findViewById(R.id.tvProjectStatus);

        contractMoneyView = (TextView) findViewById(R.id.tvContractMoney);
        actualMoneyView = (TextView) findViewById(R.id.tvActualMoney);
        payMoneyView = (TextView) findViewById(R.id.tvPayMoney);
        outsideMoneyView = (TextView) findViewById(R.id.tvOutSideMoney);

        // The request must exist before loadDetail, which registers its callback on it and
        // starts the fetch.
        request = new ReimbursementApi();
        loadDetail();
    }

    private void loadDetail() {
        // A new callback is registered on the shared request just before fetchDetail, so that
        // fetch reports to it. onStart shows the loading view, onSuccess shows the content and
        // fills it, and onFailure shows the empty view.
        request.setDetailCallback(new SimpleDataCallback<Detail>(Detail.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, Detail data, Object o) {
                // Leaves the loading state set in onStart before the views are filled.
                bindStateView(multiStateView);

                projectNameView.setText(data.PROJECT_NAME);
                projectTypeView.setText(data.PROJECT_TYPE);
                projectMemberView.setText(data.PROJECT_MEMBER);
                projectStatusView.setText(data.PROJECT_STATUS);

                // An absent or empty amount is shown as zero, and every amount gets the yuan
                // suffix. CONTRACT_AMOUNT "1200.5" shows "1200.5 元", while null or "" shows "0 元".
                // The next three lines apply the same rule to their amounts.
                contractMoneyView.setText((TextUtils.isEmpty(data.CONTRACT_AMOUNT) ? "0" : data.CONTRACT_AMOUNT) + " 元");
                actualMoneyView.setText((TextUtils.isEmpty(data.RECEIVE_AMOUNT) ? "0" : data.RECEIVE_AMOUNT) + " 元");
                payMoneyView.setText((TextUtils.isEmpty(data.PAY_AMOUNT) ? "0" : data.PAY_AMOUNT) + " 元");
                outsideMoneyView.setText((TextUtils.isEmpty(data.OUTSIDE_AMOUNT) ? "0" : data.OUTSIDE_AMOUNT) + " 元");
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                // Any failure leaves the page on the empty view, and nothing here starts another
                // fetch.
                showEmptyView(multiStateView);
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                showLoadingView(multiStateView);
            }
        }).fetchDetail(projectNumber);
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        // Title text meaning "project detail".
        helper.setTitle("项目详情");
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
