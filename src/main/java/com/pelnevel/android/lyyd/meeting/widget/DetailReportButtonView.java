/*
 * Shows a row with separate detail and report tap areas and turns raw view clicks into calls on
 * its own two-method OnActionListener. The view is inflated by createView and its parts are
 * located in bindViews, which must run before a listener is attached.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

/**
 * Description：会议详情与上报按钮项
 */
public class DetailReportButtonView extends BaseWidget {
    private TextView situationView;
    private LinearLayout reportLayout;
    private LinearLayout detailLayout;

    public DetailReportButtonView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(MeetingResources.Layout.mobile_campus_meeting_view_detail_report_btn, viewGroup, false);
    }

    @Override
    protected void bindViews(View convertView) {
        super.bindViews(convertView);
        this.situationView = convertView.findViewById(MeetingResources.Id.tvSituation);
        this.reportLayout = convertView.findViewById(MeetingResources.Id.layoutReport);
        this.detailLayout = convertView.findViewById(MeetingResources.Id.layoutDetail);
    }

    /**
     * Each tap area gets its own anonymous click listener that forwards to the matching callback;
     * the given listener is captured as is, so it must be non-null or the first tap fails.
     */
    public void setActionListener(final OnActionListener listener) {
        this.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick();
            }
        });
        this.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReportClick();
            }
        });
    }

    /**
     * One callback per tap area, so callers need no view ids to tell the two apart.
     */
    public interface OnActionListener {
        void onDetailClick();

        void onReportClick();
    }
}
