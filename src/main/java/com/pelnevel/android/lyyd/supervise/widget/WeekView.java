/*
 * Shows one row of seven day cells, Sunday to Saturday, for the current week and tracks which day
 * is selected. WeekView inflates its layout, binds a WeekAdapter to the grid and passes click
 * listeners through to it. The adapter builds its seven Day entries once, in its constructor, and
 * both getView and refreshState read and change that shared list. A click marks that day as the
 * only selected one, redraws the grid and then calls the listener.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.supervise.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekView extends FrameLayout {

    /**
     * Column headers indexed 0 for Sunday to 6 for Saturday; the length of this array also fixes
     * the adapter's item count at seven.
     */
    public final static String[] WEEK = new String[]{
            "日", "一", "二", "三", "四", "五", "六"
    };

    private GridView gridViewWeek;
    private WeekAdapter adapter;

    public WeekView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 获取当前Day属于一周的第几天
     */
    public int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives
        // the same 0–6 index that WEEK and the adapter use; on a Thursday this returns 4.
        int result = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_supervise_weekview, this, true);
        gridViewWeek = (GridView) findViewById(R.id.gridViewWeek);
        adapter = new WeekAdapter();
        gridViewWeek.setAdapter(adapter);
    }


    public void setOnItemClickListener(WeekAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 得到当前选中的
     */
    public int selectDay() {
        // Returns the index of the first selected Day, or 0 when none is selected, so a missing
        // selection reads the same as Sunday.
        int result = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).selected) {
                result = i;
                break;
            }
        }
        return result;
    }


    /**
     * The seven Day entries are built only in the constructor and never rebuilt, so an adapter
     * kept past the end of its week still shows the old dates.
     */
    public static class WeekAdapter extends BaseAdapter {

        private List<Day> dates;

        private String today;
        private final static int FIRST_DAY = 1;

        private OnItemClickListener onItemClickListener;

        public WeekAdapter() {
            // today has to be set before getAllweekDays runs, because that method compares each
            // generated day against it to preselect the current day.
            today = DateTimeUtil.getCurTime(new SimpleDateFormat("dd"));
            dates = getAllweekDays(new Date());
        }

        public List<Day> getDates() {
            return dates;
        }

        @Override
        public int getCount() {
            return WEEK.length;
        }

        @Override
        public Day getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            final Context context = parent.getContext();
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_supervise_weekview_item, parent, false);
                viewHolder.dayText = (TextView) convertView.findViewById(R.id.tvDay);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cbDay);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Positions 0 and 6 are Sunday and Saturday and get the weekend colours. The else
            // branch also sets colours because a recycled convertView may still carry the weekend
            // ones.
            if (position == 0 || position == getCount() - 1) {
                viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.common_color_3));
                viewHolder.checkBox.setTextColor(context.getResources().getColorStateList(R.color.mobile_campus_supervise_selector_week_bg2));
            } else {
                viewHolder.dayText.setTextColor(context.getResources().getColor(R.color.common_color_1));
                viewHolder.checkBox.setTextColor(context.getResources().getColorStateList(R.color.mobile_campus_supervise_selector_week_bg));
            }
            viewHolder.checkBox.setChecked(dates.get(position).selected);
            viewHolder.dayText.setText(WEEK[position]);
            viewHolder.checkBox.setText(dates.get(position).dateText);
            // A new listener is attached on every bind because the captured position changes when
            // views are recycled. The state is updated and the grid redrawn before the callback
            // runs, so the listener already sees the clicked day as selected.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshState(dates.get(position).dateText);
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, view);
                    }
                }
            });
            return convertView;
        }

        public List<Day> getAllweekDays(Date date) {
            Calendar calendar = Calendar.getInstance();
            List<Day> weekDays = new ArrayList<>();
            calendar.setTime(date);
            setToFirstDay(calendar);
            // Runs seven times starting from Sunday, and each Day gets a two-digit day of month. A
            // Wednesday the 15th gives 12 through 18. A Tuesday the 2nd that follows a 31-day
            // month gives 31, 01, 02 and so on.
            for (int i = FIRST_DAY; i <= 7; i++) {
                Day day = new Day();
                day.dateText = printDay(calendar);
                if (day.dateText.equals(today)) {
                    day.selected = true;
                }
                weekDays.add(day);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            return weekDays;
        }

        private void setToFirstDay(Calendar calendar) {
            // Steps back one day at a time until it reaches Sunday, at most six steps; a date that
            // is already a Sunday is left unchanged.
            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        }

        private String printDay(Calendar calendar) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
            return dateFormat.format(calendar.getTime());
        }

        class ViewHolder {
            TextView dayText;
            CheckBox checkBox;
        }

        /**
         * dateText holds only the day of month. Within one seven-day span those values never
         * repeat, which lets refreshState and the today check match on the text alone.
         */
        class Day {
            String dateText;

            boolean selected;
        }

        private void refreshState(String dateText) {
            // Makes the matching Day the only selected one by clearing the flag on every other
            // Day.
            for (Day day : dates) {
                if (day.dateText.equals(dateText)) {
                    day.selected = true;
                } else {
                    day.selected = false;
                }
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position, View view);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }
    }

}
