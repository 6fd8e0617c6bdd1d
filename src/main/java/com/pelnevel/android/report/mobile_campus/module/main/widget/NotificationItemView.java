/*
 * Deprecated row widget that shows one notification's title and brief text, with a divider that
 * can be hidden. It plugs into BaseWidget by overriding createView to inflate the row and
 * bindViews to look up its child views. Callers then fill it with bindData.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

@Deprecated
public class NotificationItemView extends BaseWidget {
    private ImageView iconView;
    private TextView titleView, briefView;
    private View dividerView;

    public NotificationItemView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the returned view to it.
        return inflater.inflate(AppResources.LayoutRes.mobile_campus_item_view_notification, parent, false);
    }

    @Override
    protected void bindViews(View v) {
        // The base bindViews runs before the child views are looked up.
        super.bindViews(v);
        iconView = (ImageView) v.findViewById(AppResources.IdRes2.item_main_notification_icon);
        titleView = (TextView) v.findViewById(AppResources.IdRes2.item_main_notification_title);
        briefView = (TextView) v.findViewById(AppResources.IdRes2.item_main_notification_brief);
        dividerView = v.findViewById(AppResources.IdRes2.item_main_notification_divider);
    }

    public void bindData(MainNotification mainNotification) {
        // The title comes from the notification's TITLE and the brief line from its CONTENT.
        titleView.setText(mainNotification.TITLE);
        briefView.setText(mainNotification.CONTENT);
    }

    /**
     * Used on the last row of a list so that no divider trails it.
     */
    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }
}
