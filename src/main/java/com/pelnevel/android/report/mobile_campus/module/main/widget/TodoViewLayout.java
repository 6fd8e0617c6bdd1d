package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.listener.TodoListener;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TodoViewLayout extends FrameLayout {
    private LinearLayout todoContainer;
    private TextView todo_more;
    /**
     * Total line above the list; it is visible only when setData gets a non-empty list and a
     * non-empty total.
     */
    private TextView tvTotal;
    private List<DataTodoBean> datas = new ArrayList<>();
    private TodoListener listener;

    public TodoViewLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public TodoViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.mobile_campus_view_todo, this, true);
        todoContainer = (LinearLayout) findViewById(AppResources.IdRes2.todoContainer);
        todo_more = (TextView) findViewById(AppResources.IdRes2.todoitem_more);
        tvTotal = (TextView) findViewById(AppResources.IdRes2.tvTotal);
        todo_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIndexSelected(v.getId());
                }
            }
        });
    }

    private void inflateView() {
        todoContainer.removeAllViews();
        if (null == datas || datas.isEmpty()) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            TodoItemView itemView = new TodoItemView(getContext(), todoContainer);
            // Final copy of the index for the click handler, which reads datas at tap time.
            final int position = i;
            itemView.getView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTodo(datas.get(position));
                    }
                }
            });
            itemView.bindData(datas.get(i));
            // Only the final row hides its divider, so the list ends without a trailing line.
            if (i == datas.size() - 1) {
                itemView.hideDivider();
            }
            todoContainer.addView(itemView.getView());
        }
    }

    private void inflateEmptyView() {
        todoContainer.removeAllViews();
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        // The placeholder says that you currently have no to-dos.
        textView.setText("您暂时没有任何待办");
        textView.setTextColor(getResources().getColor(AppResources.colors.common_color_3));
        textView.setTextSize(15);
        textView.setPadding(0, DensityUtil2.dpToPx(getContext(), 30.0F), 0, DensityUtil2.dpToPx(getContext(), 30.0F));
        textView.setLayoutParams(params);
        todoContainer.addView(textView);
    }

    public void setData(MainMessageItem data) {
        // The early return hides tvTotal before showing the placeholder.
        if (null == data || null == data.dataTodoitem || data.dataTodoitem.isEmpty()) {
            tvTotal.setVisibility(GONE);
            inflateEmptyView();
            return;
        }
        this.datas.clear();
        this.datas.addAll(data.dataTodoitem);
        // TextUtils.isEmpty covers both a null and an empty total, and either one hides the line.
        if (!TextUtils.isEmpty(data.total)) {
            // The total string is shown as given, not the list size: with three rows and a total
            // of "12", the line says you have 12 to-dos.
            tvTotal.setText(String.format("（您有%s条待办信息）", data.total));
            tvTotal.setVisibility(VISIBLE);
        } else {
            tvTotal.setVisibility(GONE);
        }
        inflateView();
    }

    /**
     * Can be called before or after setData, since the handlers read this field on each tap.
     */
    public void setOnTodoItemListener(TodoListener listener) {
        this.listener = listener;
    }
}
