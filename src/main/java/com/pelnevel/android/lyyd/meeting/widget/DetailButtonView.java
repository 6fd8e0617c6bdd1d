/*
 * Shows a tappable detail row whose text and optional leading icon are set by the caller after the
 * view is inflated and bound.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

/**
 * Description：会议详情按钮样式
 */
public class DetailButtonView extends BaseWidget {
    private LinearLayout layoutDetail;
    private TextView situationView;

    public DetailButtonView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(MeetingResources.Layout.mobile_campus_meeting_view_detail_btn, viewGroup, false);
    }

    /**
     * A resource id of 0 leaves the current icon untouched; any other id is loaded through the
     * context and placed at the start (left) of the situation text at its own intrinsic size, with
     * no top, right or bottom drawable.
     */
    public void setIconRes(int iconRes) {
        if (iconRes != 0) {
            Drawable drawable = this.context.getResources().getDrawable(iconRes);

            this.situationView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    public void setSituation(String situation) {
        this.situationView.setText(situation);
    }

    @Override
    protected void bindViews(View convertView) {
        super.bindViews(convertView);
        this.layoutDetail = convertView.findViewById(MeetingResources.Id.layoutDetail);
        this.situationView = convertView.findViewById(MeetingResources.Id.tvSituation);
    }

    public void setClickListener(View.OnClickListener listener) {
        // The listener goes on the whole detail layout rather than on the text, so a tap anywhere
        // in the row triggers it.
        this.layoutDetail.setOnClickListener(listener);
    }
}
