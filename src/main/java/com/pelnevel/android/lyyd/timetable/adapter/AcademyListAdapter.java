/*
 * Adapts a list of AcademyEntity items for a wheel picker built on BaseWheelAdapter, which asks
 * for a row count and then each row's text, here taken from getXymc.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.widget.BaseWheelAdapter;

import java.util.List;

/**
 * <p>
 * 学院选择轮子列表适配器，List转换成String List能显示的形式
 * </p>
 *
 */
public class AcademyListAdapter extends BaseWheelAdapter<AcademyEntity> {

    /**
     * constructor
     * 
     * @param context
     * @param items
     */
    public AcademyListAdapter(Context context, List<AcademyEntity> items) {
        super(context, items);
    }

    @Override
    protected int getItemCount() {
        // A null list counts as zero rows, so the wheel shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * @see BaseWheelAdapter#getItemText(int)
     */
    @Override
    protected String getItemText(int paramInt) {
        return items.get(paramInt).getXymc();
    }

}
