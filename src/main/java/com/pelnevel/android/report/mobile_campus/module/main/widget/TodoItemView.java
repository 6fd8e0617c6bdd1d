/*
 * Shows one DataTodoBean as a row: the subject becomes the title, docCreated is split into a date
 * line and a time line, and the location is hidden. bindViews caches the child views that bindData
 * and hideDivider use, so it must run before them.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;
import com.pelnevel.android.report.mobile_campus.AppResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 文件名: TodoItemView
 * 说明:待办事项item
 */
@Deprecated
public class TodoItemView extends BaseWidget {

    private TextView titleView;

    private TextView dateView;

    private TextView timeView;

    private TextView locationView;
    private View dividerView;

    public TodoItemView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // The row is returned unattached, and parent only supplies its layout parameters.
        return inflater.inflate(AppResources.LayoutRes.mobile_campus_view_item_todo, parent, false);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        titleView = rootView.findViewById(AppResources.IdRes2.tvTitle);
        dateView = rootView.findViewById(AppResources.IdRes2.tvDate);
        timeView = rootView.findViewById(AppResources.IdRes2.tvTime);
        locationView = rootView.findViewById(AppResources.IdRes2.tvLocation);
        dividerView = rootView.findViewById(AppResources.IdRes2.todo_divider);
    }

    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    public void bindData(DataTodoBean dataTodoBean) {
        titleView.setText(dataTodoBean.subject);
        dateView.setText(formatDate(dataTodoBean.docCreated));
        timeView.setText(formatTime(dataTodoBean.docCreated));
        // INVISIBLE keeps the location's space in the layout, unlike GONE.
        locationView.setVisibility(View.INVISIBLE);
    }

    private String formatDate(String fromTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat utcFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // docCreated is read with the pattern yyyy-MM-dd HH:mm and written back as yyyy-MM-dd.
            // parse reads from the start of the text and may ignore trailing text. Both formatters
            // use the default time zone, so the day does not shift. On a ParseException the raw
            // text is shown instead.
            return formatter.format(utcFormatter.parse(fromTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return fromTime;
        }
    }

    private String formatTime(String fromTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        SimpleDateFormat utcFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return formatter.format(utcFormatter.parse(fromTime));
        } catch (ParseException e) {
            e.printStackTrace();
            // Unlike formatDate, a failed parse here blanks the time line rather than echoing the
            // input.
            return "";
        }
    }
}
