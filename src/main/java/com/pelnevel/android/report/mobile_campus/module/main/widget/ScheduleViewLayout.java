/*
 * Deprecated block that lists the schedule entries of a MainMessageItem and reports taps to a
 * ScheduleListener. setData reads dataSchedule: a null item, a null list or an empty list shows a
 * placeholder from a string resource. Otherwise the entries are copied into datas and one
 * ScheduleItemView is built per entry. Every rebuild clears the container first. A tap on a row
 * passes that row's schedule entry, and a tap on the more link passes the link's view id.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.listener.ScheduleListener;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ScheduleViewLayout extends FrameLayout {
    private LinearLayout scheduleContainer;
    private ScheduleListener listener;
    private TextView schedule_more;
    /**
     * Holds a copy of the last non-empty schedule list; row click handlers look up entries here by
     * index.
     */
    private List<MainMessageItem.DataScheduleBean> datas = new ArrayList<>();

    public ScheduleViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public ScheduleViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.mobile_campus_view_schedule, this, true);
        scheduleContainer = (LinearLayout) findViewById(AppResources.IdRes2.scheduleContainer);
        schedule_more = (TextView) findViewById(AppResources.IdRes2.schedule_more);
        schedule_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIndexSelected(v.getId());
                }
            }
        });
    }

    public void setData(MainMessageItem data) {
        // Each check guards the next one: data is tested before dataSchedule is read, and the list
        // is tested for null before isEmpty is called.
        if (null == data || null == data.dataSchedule || data.dataSchedule.isEmpty()) {
            inflateEmptyView();
            return;
        }
        this.datas.clear();
        this.datas.addAll(data.dataSchedule);
        inflateView();
    }

    private void inflateEmptyView() {
        scheduleContainer.removeAllViews();
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        // The text is taken from a string resource id, so it follows the app's resources and
        // locale.
        textView.setText(AppResources.StringIds.mobile_campus_main_schedule_text);
        textView.setTextColor(getResources().getColor(AppResources.colors.common_color_3));
        textView.setTextSize(15);
        // The same 30 dp top and bottom padding, converted to pixels for the current screen
        // density.
        textView.setPadding(0, DensityUtil2.dpToPx(getContext(), 30.0F), 0, DensityUtil2.dpToPx(getContext(), 30.0F));
        textView.setLayoutParams(params);
        scheduleContainer.addView(textView);
    }

    private void inflateView() {
        scheduleContainer.removeAllViews();
        if (null == datas || datas.isEmpty()) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            ScheduleItemView itemView = new ScheduleItemView(getContext(), scheduleContainer);
            // The index is captured per row; datas.get(position) runs only when the row is tapped.
            final int position = i;
            itemView.getView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSchedule(datas.get(position));
                    }
                }
            });
            itemView.bindData(datas.get(i));
            // The last row hides its divider; a single entry is both first and last, so it shows
            // no divider.
            if (i == datas.size() - 1) {
                itemView.hideDivider();
            }
            scheduleContainer.addView(itemView.getView());
        }
    }

    public void setOnScheduleItemClickListener(ScheduleListener listener) {
        this.listener = listener;
    }
}
