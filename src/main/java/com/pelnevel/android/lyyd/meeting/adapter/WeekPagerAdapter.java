/*
 * Pages through a term's calendar one week per page, each page a DateLinearLayout built from the
 * weeks that CalendarUtil builds. loadTerm must run first: it records the selected date, rebuilds
 * the weeks and pages, and refreshes the pager. One DateView is selected across all pages at a
 * time. A tap, or the first today cell when nothing is selected yet, moves the selection, stores
 * the date as yyyy-MM-dd and tells the OnDateSelectListener. updateSchedules takes a 1-based page
 * number, marks the days in that week that have schedule details, and pushes the week back into
 * its page.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;
import com.pelnevel.android.lyyd.meeting.entity.ScheduleItem;
import com.pelnevel.android.lyyd.meeting.util.CalendarUtil;
import com.pelnevel.android.lyyd.meeting.widget.DateLinearLayout;
import com.pelnevel.android.lyyd.meeting.widget.DateView;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekPagerAdapter extends PagerAdapter {
    /**日历周格列表*/
    private SparseArray<List<CalendarItem>> calendarItems;
    private Map<String, ScheduleItem> scheduleItems;
    /**每一週显示的界面**/
    private List<DateLinearLayout> layouts;
    private Context context;
    /**选中的界面item标识**/
    private DateView selectedView;
    /**
     * Holds the last chosen date in yyyy-MM-dd form. It starts empty and is set by loadTerm or by
     * a date pick.
     */
    private String selectedDate;

    public interface OnDateSelectListener {
        void onDateSelect(CalendarItem item);
    }

    private OnDateSelectListener listener;

    public WeekPagerAdapter(Context context) {
        scheduleItems = new HashMap<>();
        calendarItems = new SparseArray<>();
        layouts = new ArrayList<>();
        selectedDate = "";
        this.context = context;
    }

    /**
     * Only detaches the page from the pager. The page stays in layouts, so instantiateItem can
     * attach the same instance again.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewGroup) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages still in the list report their index. Pages dropped by loadCalendar report
        // POSITION_NONE, so the pager removes them on the next notifyDataSetChanged.
        int index = layouts.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    public void loadTerm(TermParamsEntity entity, String selected) {
        // This must be set before loadCalendar, because the week build reads it back through
        // getSelectedDate.
        selectedDate = selected;
        loadCalendar(entity);
    }

    private void loadCalendar(TermParamsEntity entity) {
        String selectDate = getSelectedDate();
        // The week array is replaced whole. The loop below reads keys 0 to size-1, one page for
        // each.
        calendarItems = CalendarUtil.buildCalendarWeeks(entity, 0, selectDate);
        List<DateLinearLayout> temp = new ArrayList<>();
        //为每一个周添加一个界面
        for (int i = 0; i < calendarItems.size(); i++) {
            DateLinearLayout layout = createPage(calendarItems.get(i));
            temp.add(layout);
        }
        // New pages are built into temp first, so layouts changes in one step right before
        // notifyDataSetChanged.
        layouts.clear();
        layouts.addAll(temp);
        notifyDataSetChanged();
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    private DateLinearLayout createPage(List<CalendarItem> item) {
        DateLinearLayout linearLayout = new DateLinearLayout(context);
        linearLayout.setOnDatePickListener(new DateLinearLayout.OnDatePickListener() {
            @Override
            public void onDateClick(DateView view, CalendarItem item) {
                // Tapping the already selected cell does nothing. Otherwise the old cell is
                // cleared, so one cell stays selected across every page.
                if (selectedView == view) return;
                if (selectedView != null) selectedView.setSelected(false);
                view.setSelected(true);
                selectedView = view;
                // Formats in the default locale and time zone, with month and day padded to two
                // digits to match the rq strings compared in markHasData.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                String selected = format.format(item.calendar.getTime());
                selectedDate = selected;
                if (listener != null) listener.onDateSelect(item);
            }

            @Override
            public void onTodayBound(DateView view) {
                // This acts only while nothing is selected, so the first today cell bound becomes
                // the default. The date string and callback update only when a listener is
                // registered.
                if (selectedView == null) {
                    selectedView = view;
                    selectedView.setSelected(true);

                    if (listener != null) {
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String selected = format.format(view.getCalendarItem().calendar.getTime());
                        selectedDate = selected;
                        Log.e("输出日期", view.getCalendarItem().calendar.get(Calendar.DAY_OF_MONTH) + "");
                        listener.onDateSelect(view.getCalendarItem());
                    }
                }
            }
        });
        linearLayout.setData(item);
        return linearLayout;
    }

    /***
     * 更新日期控件（标记有日程的日期）
     * @param items 日程列表
     * @param page 当前页（考虑平移）
     */
    public void updateSchedules(List<ScheduleItem> items, int page) {
        // page is 1-based: page 1 works on calendarItems key 0 and layouts index 0.
        if (items != null && !items.isEmpty()) {
            for (ScheduleItem item : items) markHasData(item, page);
            Log.e("更新日期控件", String.format("第%s页日期", page - 1));
        }
        // The week is pushed back to its page even when items is empty, so the page redraws with
        // any hasData flags. A page outside layouts throws here.
        layouts.get(page - 1).setData(calendarItems.get(page - 1));
    }

    private void markHasData(ScheduleItem item, int page) {
        // Returns null when no week exists at that key, which the check below handles.
        List<CalendarItem> array = calendarItems.get(page - 1);
        if (item == null) return;
        String rq = item.rq;
        if (array == null || array.isEmpty()) return;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (CalendarItem i : array) {
            String selected = format.format(i.calendar.getTime());
            // A cell is marked only when its formatted date equals rq exactly and the item has
            // non-empty detail. The search stops at the first matching cell.
            if (selected.equals(rq) && item.detail != null && !item.detail.isEmpty()) {
                i.hasData = true;
                break;
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DateLinearLayout linearLayout;
        try {
            // A position outside layouts falls back to a blank page instead of throwing.
            linearLayout = layouts.get(position);
        } catch (Exception e) {
            linearLayout = new DateLinearLayout(container.getContext());
        }
        // A view can have only one parent, so the page is detached from any previous container
        // before addView, which would otherwise throw IllegalStateException.
        ViewParent parent = linearLayout.getParent();
        if (parent != null) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(linearLayout);
        }
        ((ViewPager) container).addView(linearLayout, 0);
        return linearLayout;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

}
