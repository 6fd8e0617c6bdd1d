/*
 * Deprecated block that lists notifications as stacked rows and reports taps to a
 * NotificationListener. setData either shows a centered placeholder message, or copies the given
 * list into datas and builds one NotificationItemView per entry. Each rebuild first empties the
 * container, so repeated calls never stack rows. A row tap passes the notification at that row's
 * position, and a tap on the more link passes that link's view id. Both handlers read listener
 * when the tap happens, so it may be set before or after setData.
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
import com.pelnevel.android.report.mobile_campus.module.main.adapter.listener.NotificationListener;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NotificationViewLayout extends FrameLayout {
    private LinearLayout notificationContainer;
    private TextView notification_more;
    /**
     * Copy owned by this view. setData refills it instead of keeping the caller's list, so later
     * edits to that list do not change which item a row reports.
     */
    private List<MainNotification> datas = new ArrayList<>();
    private NotificationListener listener;

    public NotificationViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public NotificationViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationViewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.mobile_campus_view_notification, this, true);
        notificationContainer = (LinearLayout) findViewById(AppResources.IdRes2.notificationContainer);
        notification_more = (TextView) findViewById(AppResources.IdRes2.notification_item_more);
        notification_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Only the more link's view id is sent; no notification goes with it.
                    listener.onIndexSelected(v.getId());
                }
            }
        });
    }

    private void inflateView() {
        notificationContainer.removeAllViews();
        if (null == datas || datas.isEmpty()) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            NotificationItemView itemView = new NotificationItemView(getContext(), notificationContainer);
            // Copied into a final local so the click handler remembers this row's index; the
            // notification is looked up in datas only when the row is tapped.
            final int position = i;
            itemView.getView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNotification(datas.get(position));
                    }
                }
            });
            itemView.bindData(datas.get(i));
            // Only the last row drops its divider: with three items, i runs 0, 1, 2 and only i ==
            // 2 hides it.
            if (i == datas.size() - 1) {
                itemView.hideDivider();
            }
            notificationContainer.addView(itemView.getView());
        }
    }

    private void inflateEmptyView() {
        notificationContainer.removeAllViews();
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        // The placeholder says that you currently have no messages.
        textView.setText("您暂时没有任何消息");
        textView.setTextColor(getResources().getColor(AppResources.colors.common_color_3));
        // TextView.setTextSize(float) takes scaled pixels; the 30 dp top and bottom padding is
        // converted to pixels.
        textView.setTextSize(15);
        textView.setPadding(0, DensityUtil2.dpToPx(getContext(), 30.0F), 0, DensityUtil2.dpToPx(getContext(), 30.0F));
        textView.setLayoutParams(params);
        notificationContainer.addView(textView);
    }

    public void setOnNotificationClickListener(NotificationListener listener) {
        this.listener = listener;
    }

    public void setData(List<MainNotification> data) {
        if (null == data || null == data || data.isEmpty()) {
            inflateEmptyView();
            return;
        }
        this.datas.clear();
        this.datas.addAll(data);
        inflateView();
    }
}
