/*
 * Supplies a ViewPager with one DateLinearLayout per week of a term and tracks a single selected
 * day across all pages. setTerm stores the chosen date and rebuilds the weeks from
 * ScheduleTimeUtil.buildWeekCalendar. setPageData then marks which days of a week have schedule
 * entries and redraws that page. Day clicks, and the first today view shown while nothing is
 * selected, move the selection, store the day as a yyyy-MM-dd string in selectedDate and report it
 * to OnDateSelectListener.
 */
package com.pelnevel.android.lyyd.schedule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.util.ScheduleTimeUtil;
import com.pelnevel.android.lyyd.schedule.widget.DateLinearLayout;
import com.pelnevel.android.lyyd.schedule.widget.DateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 滑动切换适配器
 */
public class WeekPagerAdapter extends PagerAdapter{

    //日期
    private String selectedDate;
    //上下文
    private Context context;
    //一周布局
    private List<DateLinearLayout> pageLayouts;
    /**
     * Shared by every page, so selecting a day on one week clears the highlight of the day chosen
     * on another.
     */
    private DateView selectedView;
    private OnDateSelectListener dateSelectListener;
    //id,日程事件
    private Map<String, ScheduleItem> itemsByDate = new HashMap<String, ScheduleItem>();
    //页码,一周日期
    private SparseArray<List<CalendarItem>> pageItems = new SparseArray<>();

    public WeekPagerAdapter(Context context) {
        pageLayouts = new ArrayList<>();
        selectedDate = "";
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageLayouts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = pageLayouts.indexOf(object);
        // Layouts dropped by a calendar reload are no longer in the list, so they report
        // POSITION_NONE and the pager discards them after notifyDataSetChanged.
        return position >= 0 ? position : POSITION_NONE;
    }

    /**
     * 设置学期
     * @param termParams
     * @param selectDate
     */
    public void setTerm(TermParamsEntity termParams,String selectDate){
        // Stored before loadCalendar runs, because loadCalendar reads it back as the start date
        // for building weeks.
        this.selectedDate = selectDate;
        loadCalendar(termParams);
    }

    /**
     * 加载日历
     * @param termParams
     */
    private void loadCalendar(TermParamsEntity termParams) {
        //默认选中上次选择的时间
        String startDate = getSelectedDate();
        //计算日历
        pageItems = ScheduleTimeUtil.buildWeekCalendar(termParams,0,startDate);

        //分页显示日程界面
        List<DateLinearLayout> layouts = new ArrayList<DateLinearLayout>();
        // pageItems.get(i) looks up by key, not by position, so this loop relies on the weeks
        // being keyed 0 to size-1.
        for (int i = 0; i < pageItems.size(); i++) {
            DateLinearLayout layout = createPageLayout(pageItems.get(i));
            layouts.add(layout);
        }

        //适配器更新数据
        pageLayouts.clear();
        // The new pages replace the old ones in one step before the pager is notified.
        pageLayouts.addAll(layouts);
        notifyDataSetChanged();
    }

    /**
     * 获取选择的日期
     * @return
     */
    public String getSelectedDate() {
        return selectedDate;
    }

    /**
     * 创建页面日历样式布局
     * @param weekDatas
     * @return
     */
    private DateLinearLayout createPageLayout(List<CalendarItem> weekDatas) {
        DateLinearLayout dateWeekLayout = new DateLinearLayout(context);
        dateWeekLayout.setOnDatePickListener(new DateLinearLayout.OnDatePickListener() {
            @Override
            public void onDateClick(DateView dateView, CalendarItem item) {
                // A second click on the already selected day does nothing, so the listener is not
                // told again.
                if (selectedView == dateView) {
                    return;
                }
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                //被选中的view
                dateView.setSelected(true);
                selectedView = dateView;

                //被选中的日期
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // The key uses the same yyyy-MM-dd pattern that markDayWithData compares against
                // each entry's rq field.
                String dateKey = dateFormat.format(item.calendar.getTime());
                selectedDate = dateKey;
                if (dateSelectListener != null) {
                    dateSelectListener.onDateSelected(item);
                }
            }

            @Override
            public void onTodayShown(DateView today) {
                // Applies only while nothing has been selected; selectedView is never reset to
                // null here, so once any day is selected, later pages showing today leave that
                // selection alone.
                if (selectedView == null) {
                    selectedView = today;
                    selectedView.setSelected(true);
                    // Without a listener today is still highlighted, but selectedDate is left
                    // unchanged.
                    if (dateSelectListener != null) {
                        //被选中的日期
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String dateKey = dateFormat.format(today.getCalendarItem().calendar.getTime());
                        selectedDate = dateKey;
                        Log.e("输出日期",today.getCalendarItem().calendar.get(Calendar.DAY_OF_MONTH)+"");
                        dateSelectListener.onDateSelected(today.getCalendarItem());
                    }
                }
            }
        });
        dateWeekLayout.setData(weekDatas);
        return dateWeekLayout;
    }

    /**
     * 设置某一页的日程数据
     * @param scheduleItems
     * @param index
     */
    public void setPageData(List<ScheduleItem> scheduleItems,int index) {
        // index is 1-based: page index-1 is updated, so index 1 refers to the first week, and
        // index must lie between 1 and getCount() because the final setData call looks the page up
        // in pageLayouts.
        if (scheduleItems != null && !scheduleItems.isEmpty()) {
            List<CalendarItem> pageDays = pageItems.get(index-1);
            if (pageDays != null) {
                for (CalendarItem day : pageDays) {
                    day.hasData = false;
                }
            }
            //标记日历，哪天有日程数据
            for (ScheduleItem item : scheduleItems) {
                markDayWithData(item,index);
            }
            // Existing marks are cleared first, so only days in this data keep a mark.
            Log.e("更新日期控件",String.format("第%s页日期",index-1));
        } else {
            //清空标记日期
            List<CalendarItem> items = pageItems.get(index-1);
            if (items != null && !items.isEmpty()) {
                for (CalendarItem item : items) {
                    item.hasData = false;
                }
            }
        }
        //更新相应周的日历
        pageLayouts.get(index-1).setData(pageItems.get(index-1));
    }
    /**
     * 标记日历，哪天有日程数据
     * @param item
     * @param index
     */
    private void markDayWithData(ScheduleItem item,int index) {
        //原来的时间
        List<CalendarItem> calendarItems = pageItems.get(index - 1);

        if (item==null||calendarItems == null || calendarItems.isEmpty()) {
            return;
        }
        String dateKey = item.rq;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The loop stops at the first day whose formatted date equals rq; that day is marked only
        // when the entry has at least one detail, so an entry with an empty detail list leaves it
        // unmarked.
        for (CalendarItem calendarItem : calendarItems) {
            if (dateFormat.format(calendarItem.calendar.getTime()).equals(dateKey)) {
                if(item.detail!=null&&!item.detail.isEmpty()){
                    calendarItem.hasData = true;
                }
                break;
            }
        }
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DateLinearLayout layout;
        try {
            // A position with no layout makes get throw, and an empty placeholder page is shown
            // instead.
            layout = pageLayouts.get(position);
        } catch (Exception e) {
            layout = new DateLinearLayout(container.getContext());
        }
        ViewParent parent = layout.getParent();
        // A view can have only one parent, so a layout still attached from an earlier instantiate
        // is detached before being added again.
        if (parent != null) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(layout);
        }

        ((ViewPager) container).addView(layout, 0);
        // The layout itself is the page key, which is why isViewFromObject compares by identity
        // and getItemPosition looks it up in pageLayouts.
        return layout;
    }

    /**
     * Current pages are never removed here; instantiateItem handles re-attaching them instead.
     * Pages replaced by a new calendar are removed.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        if (!pageLayouts.contains(object)) {
            ((ViewGroup) container).removeView((View) object);
        }

    }

    public void setDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * 日期接口
     */
    public interface OnDateSelectListener {
        /**
         * Called with the clicked day, or with today when it is first shown and nothing else is
         * selected.
         */
        public void onDateSelected(CalendarItem item);
    }

}
