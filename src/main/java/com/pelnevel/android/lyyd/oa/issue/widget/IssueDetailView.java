/*
 * Compound view that inflates a detail layout and fills its text views from an IssueDetail.
 * setData copies each shown field into its text view. setAddListener puts a click handler on the
 * add text. Both depend on init, which both constructors call.
 */
package com.pelnevel.android.lyyd.oa.issue.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueDetail;

public class IssueDetailView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvLocation;
    private TextView tvTime;
    private TextView tvAbort;
    private TextView tvType;
    private TextView tvAttendees;
    private TextView tvNote;
    private TextView tvAdd;

    public IssueDetailView(@NonNull Context context) {
        super(context);
        init();
    }

    public IssueDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_detail, this, true);
        tvTitle = findViewById(OaResources.IdRes2.tvTitle);
        tvLocation = findViewById(OaResources.IdRes2.tvLocation);
        tvTime = findViewById(OaResources.IdRes2.tvTime);
        tvAbort = findViewById(OaResources.IdRes2.tvAbort);
        tvType = findViewById(OaResources.IdRes2.tvType);
        tvAttendees = findViewById(OaResources.IdRes2.tvAttendees);
        tvNote = findViewById(OaResources.IdRes2.tvNote);
        tvAdd = findViewById(OaResources.IdRes2.tvAdd);
    }

    /**
     * Each field is checked with TextUtils.isEmpty, which is true for null as well as "". A
     * missing field therefore clears the view's text instead of leaving an old value. issueDetail
     * itself must not be null.
     */
    public void setData(IssueDetail issueDetail) {
        //设置标题
        tvTitle.setText(TextUtils.isEmpty(issueDetail.SUBJECT) ? "" : issueDetail.SUBJECT);
        //设置地点
        tvLocation.setText(TextUtils.isEmpty(issueDetail.HYDD) ? "" : issueDetail.HYDD);
        //设置时间
        tvTime.setText(TextUtils.isEmpty(issueDetail.HYSJ) ? "" : issueDetail.HYSJ);
        //设置类型
        tvType.setText(TextUtils.isEmpty(issueDetail.YTLX_SHOW) ? "" : issueDetail.YTLX_SHOW);
        //设置列席人员
        tvAttendees.setText(TextUtils.isEmpty(issueDetail.CXRY) ? "" : issueDetail.CXRY);
        //设置备注
        tvNote.setText(TextUtils.isEmpty(issueDetail.BZ) ? "" : issueDetail.BZ);
    }

    /**
     * The listener goes on tvAdd only, and the rest of the view gets no click handling.
     */
    public void setAddListener(OnClickListener listener) {
        tvAdd.setOnClickListener(listener);
    }
}
