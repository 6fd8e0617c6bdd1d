/*
 * Renders one meeting record as a title, a cancel state and a column of icon-and-label rows, and
 * lets the organiser cancel the meeting with a reason. setData rebuilds everything from a
 * MeetingObj each time; the cancel button opens an edit dialog whose confirmed text is passed to
 * the CancelListener set by the host. The layout is inflated into this frame once at construction,
 * and the row container is cleared on every setData call so repeated calls do not stack rows.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.meeting.util.DateFormatUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

/**
 * Description：周计划详情界面视图
 */
public class WeekPlanDetailView extends FrameLayout {
    private TextView tvTitle;
    private ImageView imgCancel;
    private TextView tvCancelContent;
    private Button btnCancel;
    private LinearLayout layoutContainer;

    public WeekPlanDetailView(@NonNull Context context) {
        super(context);
        this.init();
    }

    public WeekPlanDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Inflated with attachToRoot true, so the layout's root becomes a child of this frame and
     * findViewById can reach its children.
     */
    private void init() {
        LayoutInflater.from(this.getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_view_weekplan_detail, this, true);
        this.tvTitle = this.findViewById(MeetingResources.Id.tvTitle);
        this.imgCancel = this.findViewById(MeetingResources.Id.imgCancel);
        this.tvCancelContent = this.findViewById(MeetingResources.Id.tvCancelContent);
        this.btnCancel = this.findViewById(MeetingResources.Id.btnCancel);
        this.layoutContainer = this.findViewById(MeetingResources.Id.layoutContainer);
    }

    public void setData(MeetingObj data) {
        Context context = this.getContext();

        this.layoutContainer.removeAllViews();
        this.tvTitle.setText(data.TITLE);
        // STATUS must be non-null. "0" shows the cancel mark and the cancel reason with no button;
        // "1" on the current user's own plan (IS_CURRENT_USER_PLAN "1", also non-null then) shows
        // only the cancel button; every other case hides all three.
        if (data.STATUS.equals("0")) {
            this.imgCancel.setVisibility(VISIBLE);
            this.tvCancelContent.setVisibility(VISIBLE);
            this.tvCancelContent.setText(data.QXLY);
            this.btnCancel.setVisibility(GONE);
        } else if (data.STATUS.equals("1") && data.IS_CURRENT_USER_PLAN.equals("1")) {
            tvCancelContent.setVisibility(GONE);
            imgCancel.setVisibility(GONE);
            btnCancel.setVisibility(VISIBLE);
            // A fresh listener replaces any earlier one, so repeated setData calls do not stack
            // dialogs.
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(v);
                }
            });
        } else {
            tvCancelContent.setVisibility(GONE);
            imgCancel.setVisibility(GONE);
            btnCancel.setVisibility(GONE);
        }
        // Each row is added only when its field is non-empty, and rows appear in the order of
        // these checks, so a meeting with no address starts at the time row.
        if (!TextUtils.isEmpty(data.ADDRESS)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_local_2, "会议地点", data.ADDRESS);
            this.layoutContainer.addView(itemView);
        }
        // The time row needs both start and end; with either missing it is left out.
        if (!TextUtils.isEmpty(data.KSSJ) && !TextUtils.isEmpty(data.JSSJ)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_time_2, "会议时间", DateFormatUtil.formatRange(data.KSSJ, data.JSSJ));
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.JBDW)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_class, "举办单位", data.JBDW);
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.ZCR)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_staff, "主持人", data.ZCR);
            // The host row alone gets a 12dp top margin, adding a gap above it in the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil2.dpToPx(this.getContext(), 12f);
            itemView.setLayoutParams(layoutParams);
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.LXR)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_contacts, "联系人", data.LXR);
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.LXRDH)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.enablePhoneLink();
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_contact_number, "联系电话", data.LXRDH);
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.CHLD)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            // Line breaks are removed so the list of names shows as one run of text.
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_staff, "参会领导", data.CHLD.replace("\n", ""));
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.CHRY)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_staff, "参会人员", data.CHRY.replace("\n", ""));
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.FNBRY)) {
            WeekPlanDetailMultiItemView itemView = new WeekPlanDetailMultiItemView(context);
            // A comma-separated value is split into one entry per name, e.g. "A,B" gives two
            // values; split drops trailing empty strings, so "A," gives one. Without a comma the
            // whole string is passed as a single value.
            if (data.FNBRY.contains(",")) {
                String[] values = data.FNBRY.split(",");
                itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_staff, "外部人员", values);
            } else {
                itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_staff, "外部人员", data.FNBRY);
            }
            this.layoutContainer.addView(itemView);
        }
    }

    /**
     * The dialog opens with a default reason and a hint taken from app strings.
     */
    private void showDialog(View view) {
        MeetingEditeDialog dlg = new MeetingEditeDialog(view.getContext());
        dlg.setTitle("取消会议理由");
        dlg.setContent(BaselibarayApplication.getApplication().getString(MeetingResources.StringRes2.mobile_campus_meeting_cancel_default));
        dlg.setHint(BaselibarayApplication.getApplication().getString(MeetingResources.StringRes2.mobile_campus_meeting_cancel_hint));
        dlg.setListener(new MeetingEditeDialog.OnEditListener() {
            @Override
            public void onConfirm(String content) {
                // The reason reaches the host only if a listener was set; otherwise confirming
                // does nothing here.
                if (cancelListener != null) {
                    cancelListener.onCancel(content);
                }
            }

            @Override
            public boolean validate(String content) {
                // Blank or whitespace-only text shows a short warning toast and returns false;
                // content is trimmed first, so it must be non-null.
                if (TextUtils.isEmpty(content.trim())) {
                    YBGToastUtil.showNegativeTimed(view.getContext(),
                            BaselibarayApplication.getApplication().getString(MeetingResources.StringRes2.mobile_campus_meeting_cancel_remind),
                            Toast.LENGTH_SHORT);
                    return false;
                }
                return true;
            }
        });
        dlg.show();
    }

    /**
     * Public and assignable directly or through setCancelMeetingListener; it is read when the
     * dialog is confirmed, not when the button is set up, so a listener set later still receives
     * the reason.
     */
    public CancelListener cancelListener;

    public void setCancelMeetingListener(CancelListener listener) {
        this.cancelListener = listener;
    }

    public interface CancelListener {
        void onCancel(String reason);
    }
}
