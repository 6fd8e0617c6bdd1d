/*
 * Shows a project's details as a variable list of label/value rows rather than fixed fields. The
 * project number comes from the "PROJECT_NUMBER" intent extra. initView finds the container,
 * creates the request and calls loadDetail. On success the callback passes the DetailV2 to
 * showDetail, which adds one inflated row per usable PARAM_LIST entry to containerLayout; a
 * failure or an empty list shows the empty view.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.api.ReimbursementV2Api;
import com.pelnevel.android.lyyd.reimburse.entity.DetailV2;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

public class ProjectDetailActivityV2 extends BaseActivityEx {
    private MultiStateView multiStateView;
    private LinearLayout containerLayout;
    private String projectNumber;
    private ReimbursementV2Api request;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_project_detailv2;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Null if the extra is absent; the intent is accepted anyway.
        projectNumber = intent.getStringExtra("PROJECT_NUMBER");
        return true;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        containerLayout = (LinearLayout) findViewById(R.id.ll_container);
        // Created before loadDetail, which registers its callback on it and starts the fetch.
        request = new ReimbursementV2Api();
        // The request must exist first, because loadDetail registers its callback on it and starts
        // the fetch.
        loadDetail();
    }


    private void loadDetail() {
        request.setDetailCallback(new SimpleDataCallback<DetailV2>(DetailV2.class) {
            @Override
            public void onSuccess(String s, String s1, String s2, DetailV2 detailV2, Object o) {
                // Content state is bound first. showDetail can still replace it with the empty
                // view when the list is missing or empty.
                bindStateView(multiStateView);

                showDetail(detailV2);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                showEmptyView(multiStateView);
            }

            @Override
            public void onStart(Object o) {
                super.onStart(o);
                showLoadingView(multiStateView);
            }
        }).fetchDetail(projectNumber);
    }

    private void showDetail(DetailV2 detail) {
        // A null detail, a null list and a zero-size list all end on the empty view. If every
        // entry has an empty key, no row is added and the content state set by onSuccess stays.
        if (detail == null || detail.PARAM_LIST == null || detail.PARAM_LIST.size() == 0) {
            showEmptyView(multiStateView);
        } else {
            int count = detail.PARAM_LIST.size();
            for (int i = 0; i < count; i++) {
                addDetailItem(detail.PARAM_LIST.get(i).COLUMN_NAME, detail.PARAM_LIST.get(i).COLUMN_VALUE);
            }
        }
    }

    /**
     * Rows are appended to containerLayout in list order and are not removed here.
     */
    private void addDetailItem(final String key, String value) {
        // A null or empty key skips the row entirely.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // A null value becomes "" so trim does not throw. For example, key " Budget " with a null
        // value gives a row "Budget" with an empty value.
        String val = value == null ? "" : value;
        // With attachToRoot false, the row takes its layout params from containerLayout without
        // being attached. addView below attaches it.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.mobile_campus_reimburse_project_detail_item, containerLayout, false);
        TextView tvKey = (TextView) view.findViewById(R.id.tv_key);
        tvKey.setText(key.trim());

        final TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        tvValue.setText(val.trim());
        // Values get a fixed hex color, while keys keep the color from the item layout.
        tvValue.setTextColor(Color.parseColor("#1B68B7"));

        containerLayout.addView(view);
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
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
