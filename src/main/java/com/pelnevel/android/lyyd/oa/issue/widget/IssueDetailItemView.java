/*
 * Compound view that inflates a detail-item layout and keeps references to its seven text views
 * for title, delete, department, time, people, type and number.
 */
package com.pelnevel.android.lyyd.oa.issue.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;

public class IssueDetailItemView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvDelete;
    private TextView tvDepartment;
    private TextView tvTime;
    private TextView tvPeople;
    private TextView tvType;
    private TextView tvNum;

    public IssueDetailItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public IssueDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so the child views exist as soon as the view is built, whether
     * it is created in code or from XML.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_detail_item, this, true);
        tvTitle = findViewById(OaResources.IdRes2.tvTitle);
        tvDelete = findViewById(OaResources.IdRes2.tvDelete);
        tvDepartment = findViewById(OaResources.IdRes2.tvDepartment);
        tvTime = findViewById(OaResources.IdRes2.tvTime);
        tvPeople = findViewById(OaResources.IdRes2.tvPeople);
        tvType = findViewById(OaResources.IdRes2.tvType);
        tvNum = findViewById(OaResources.IdRes2.tvNum);
    }

    public void setData() {
    }
}
