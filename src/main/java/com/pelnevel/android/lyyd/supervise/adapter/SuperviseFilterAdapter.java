/*
 * Shows course-section names from a string array resource as check boxes and keeps their ticks in
 * a parallel boolean array. A click updates that array, redraws through notifyDataSetChanged and
 * then tells the optional listener. getSelected turns the ticked entries into index strings. Entry
 * 0 is exclusive: ticking it clears every other entry, and ticking any other entry clears it.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

import java.util.ArrayList;

public class SuperviseFilterAdapter extends BaseAdapter {

    /**
     * Optional; clicks still update the selection when it is null.
     */
    private OnItemCheckListener onChecListener;

    /** 节次名称数组 **/
    private String[] strings;
    /** 多选选择状态（勾选） **/
    private boolean[] booleans;

    public SuperviseFilterAdapter() {
        Context context = BaselibarayApplication.getApplication();
        Resources resources = context.getResources();
        strings = resources.getStringArray(SuperviseResource.Strings.mobile_campus_supervise_course_section);
        // One flag per name at the same index; all start false, so nothing is selected at first.
        booleans = new boolean[strings.length];
    }

    /**
     * 获取选择选择的数据
     *
     * @return 数据
     */
    public ArrayList<String> getSelected() {
        // Returns indexes, not names: flags {false, true, false, true} give ["1", "3"]; an empty
        // list means nothing is ticked.
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (int i = 0; i < booleans.length; i++) {
            if (booleans[i]) {
                stringArrayList.add(String.valueOf(i));
            }
        }
        return stringArrayList;
    }

    @Override
    public int getCount() {
        return strings.length;
    }

    @Override
    public String getItem(int i) {
        return strings[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final FilterViewHolder viewHolder;
        final Context context = viewGroup.getContext();
        if (view == null) {
            viewHolder = new FilterViewHolder();
            view = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_filter, viewGroup, false);
            viewHolder.checkBox = (CheckBox) view.findViewById(SuperviseResource.Id.cb);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) view.getTag();
        }
        String item = getItem(position);
        viewHolder.checkBox.setText(item);
        // The flag array, not the recycled check box, holds the state, so it is re-applied on
        // every bind.
        viewHolder.checkBox.setChecked(booleans[position]);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check box has already toggled when onClick runs, so isChecked is the new
                // state; position 0 wipes all flags before storing its own.
                if (position == 0) {
                    refreshState(position, viewHolder.checkBox.isChecked());
                } else {
                    // Any other position unticks entry 0 first: flags {true, false, false} with a
                    // tick at 2 become {false, false, true}.
                    booleans[0] = false;
                    booleans[position] = viewHolder.checkBox.isChecked();
                }
                // Redraw so cleared rows show their new state before the listener runs.
                notifyDataSetChanged();
                if (null != onChecListener) {
                    onChecListener.onItemChecked(position, view);
                }
            }
        });
        return view;
    }

    /**
     * 刷新所有的选择状态
     *
     * @param statePosition 刷新的位置
     * @param state         状态
     */
    private void refreshState(int statePosition, boolean state) {
        // Clears every flag and then sets only the given one, so at most one position stays
        // ticked.
        for (int i = 0; i < booleans.length; i++) {
            booleans[i] = false;
        }
        booleans[statePosition] = state;
    }

    public void setOnChecListener(OnItemCheckListener onChecListener) {
        this.onChecListener = onChecListener;
    }

    static class FilterViewHolder {
        /** 多选框组件 **/
        CheckBox checkBox;
    }

    /**
     * 选中监听接口
     */
    public interface OnItemCheckListener {
        /**
         * 事件
         *
         * @param position 选中的位置
         * @param view     当前view
         */
        void onItemChecked(int position, View view);
    }

}
