/*
 * Shows a week calendar above a list of meeting plans for the chosen week. initView builds the
 * views and the two services, then calls loadCurrentDay; its callback stores the server's current
 * week and date and then calls loadCurrentWeek, which loads the term params, settles currentWeek,
 * resets baseWeek and weekOffset, requests plans for offset 0 and moves the calendar page. Later,
 * swiping the calendar fires onPageSelected, which works out the offset from baseWeek and reloads
 * the plans. Plans are always requested by offset from baseWeek, never by absolute week number, so
 * baseWeek must be set before any page change is handled.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingWeekPlanAdapter;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.api2.MeetingLoader;
import com.pelnevel.android.lyyd.meeting.entity.CurrentDay;
import com.pelnevel.android.lyyd.meeting.entity.WeekPlan;
import com.pelnevel.android.lyyd.meeting.util.CalendarUtil;
import com.pelnevel.android.lyyd.meeting.widget.WeekCalendarView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;
import java.util.Date;

/**
 * 周计划fragment
 */
public class MeetingWeekPlanFragment extends BaseFragmentEx {
    /**
     * 存储当前周
     */
    private int currentWeek = 1;
    /**
     * 存储周的偏移数量，当前周减去基准周
     */
    private int weekOffset = 0;
    /**
     * 存储基准周，当前周请求成功之后就设置
     */
    private int baseWeek = 0;
    /**
     * 当前日历所展示的日期
     */
    private String currentDate = "";
    /**
     * 当前日 包含根据当前日期查询到的当前日的周、当前日的日期等信息
     */
    private CurrentDay currentDay;
    /**
     * Host container that the WeekCalendarView is built into; listView shows the plans and
     * stateView switches between loading, content and empty states around it.
     */
    private FrameLayout weekContainer;
    private MultiStateView stateView;
    private ListView listView;
    /**
     * 会议周计划适配器
     */
    private MeetingWeekPlanAdapter adapter;
    /**
     * 会议管理 网路层接口实体类
     */
    private MeetingApi weekPlanService;
    /**
     * 会议管理 网路层接口实体类
     */
    private MeetingLoader dayService;
    /**
     * 会议日历组件 自定义view
     */
    private WeekCalendarView weekCalendar;

    /**
     * The empty Bundle means getArguments() returns a non-null Bundle for this fragment.
     */
    public static MeetingWeekPlanFragment newInstance() {
        MeetingWeekPlanFragment fragment = new MeetingWeekPlanFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return MeetingResources.Layout.mobile_campus_meeting_fragment_week_plan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        // This page needs no arguments, so the check always passes.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        // Today's weekday label is only a first selection; loadCurrentDay replaces it with the
        // server's date once that arrives.
        String weekday = CalendarUtil.getWeekdayLabel(new Date(), "");

        weekContainer = (FrameLayout) findView(MeetingResources.Id.weekView);
        stateView = (MultiStateView) findView(MeetingResources.Id.common_multi_state_view);
        listView = (ListView) findView(MeetingResources.Id.common_rl_lv);

        // 实例化一个日历View
        weekCalendar = new WeekCalendarView(activity, weekContainer);

        weekCalendar.setSelectedDate(weekday);
        // 实例化一个周计划适配器
        adapter = new MeetingWeekPlanAdapter();
        listView.setAdapter(adapter);
        // 实例化一个网络请求类
        weekPlanService = new MeetingApi();
        // weekPlanService serves the plan list, while dayService serves both the current day and
        // the term params, in that order.
        dayService = new MeetingLoader();

        // 请求当前日
        loadCurrentDay();
    }

    /**
     * 加载当前周
     */
    private void loadCurrentWeek() {
        // 装载周数据回调
        dayService.setTermCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String url, String styleCode, String headInfo, String s, Object heads) {
                // temp stays null when parsing throws, and the check below then stops the chain,
                // so no plans load and the calendar keeps its page.
                TermParamsEntity temp = null;
                try {
                    temp = JsonUtils.jsonStringToBean(s, TermParamsEntity.class);
                    // currentDate is the server date stored by loadCurrentDay, or still "" if that
                    // response had no body.
                    weekCalendar.setTermParams(temp, currentDate);

                } catch (Exception e) {
                    e.printStackTrace();
                    temp = null;
                }

                if (temp == null) return;
                // 根据当前日的周信息 和请求到学期的信息 决定第一次请求的周计划
                if (baseWeek >= 1) {
                    // A week from the current-day response takes priority when it is at least 1;
                    // otherwise the week is worked out from the term params and today's date.
                    currentWeek = baseWeek;
                } else {
                    // 根据额学期的信息 计算当前周
                    currentWeek = CalendarUtil.getCurrentWeek(temp, new Date());
                    // -1 falls back to week 1; any other value is incremented, so a returned 4
                    // becomes week 5.
                    if (currentWeek == -1) {
                        currentWeek = 1;
                    } else {
                        currentWeek++;
                    }
                }
                Log.e("计算出来的当前周", currentWeek + "");

                // 根据获取的周信息 进行计算
                baseWeek = currentWeek;
                // Whatever week was chosen becomes the anchor, so offset 0 means this week and
                // later offsets are counted from it.
                weekOffset = 0;

                // 为日历视图设置基准周 目的是计算日历 另个核心修改日历界面字样的部分
                weekCalendar.setWeek(baseWeek);
                // 网络层请求周计划
                loadWeekPlans(String.valueOf(weekOffset));

                // Pages are zero-based, so week 5 is page 4. If this fires onPageSelected,
                // currentWeek already equals position + 1, so no second request goes out.
                weekCalendar.setCurrentPage(currentWeek - 1);
            }
        }).loadTermParams();
    }

    /**
     * 请求当前日
     */
    private void loadCurrentDay() {
        // 注册当前日的回调
        dayService.setDayCallback(new SimpleDataCallback<CurrentDay>(CurrentDay.class) {
            @Override
            public void onSuccess(String url, String styleCode, String headInfo, CurrentDay dayBean, Object heads) {

                // With no body, baseWeek stays 0 and currentDate stays "", which makes
                // loadCurrentWeek compute the week from the term params instead.
                if (dayBean != null) {
                    // 存取当前日
                    currentDay = dayBean;

                    baseWeek = currentDay.week;
                    currentDate = currentDay.date;

                    // 为日历控件设置当前的选中日期
                    weekCalendar.setSelectedDate(currentDate);
                    // 为日历控件设置当前的选中周
                    weekCalendar.setWeek(baseWeek);
                }
                // Runs whether or not a day came back, and only after baseWeek and currentDate are
                // set, because loadCurrentWeek reads both.
                loadCurrentWeek();
            }
        }).loadCurrentDay();
    }

    /**
     * 请求周计划
     */
    private void loadWeekPlans(String weekOffset) {
        // The argument is an offset from baseWeek as a string, for example "-2" for two weeks
        // before the anchor week.
        weekPlanService.setWeekPlanCallback(new SimpleCallback<WeekPlan>(WeekPlan.class) {

            @Override
            public void onSuccess(String url, String styleCode, String headInfo, ArrayList<WeekPlan> weekPlans, Object heads) {
                adapter.setData(weekPlans);
            }

            // 请求失败时提示信息
            @Override
            public void onFailure(String url, String styleCode, String headInfo, Object heads) {
                // Clears the list so the previous week's plans are not left showing; the styleCode
                // from the failed call is shown as the title.
                adapter.setData(new ArrayList<WeekPlan>());
                setTitle(styleCode);
            }

            @Override
            public void onFinish(Object heads) {
                // Picks the final state from the item count: content when any plan is listed, the
                // empty-meeting page when none is.
                if (adapter.getCount() > 0) {
                    bindStateView(stateView);
                } else {
                    showEmptyView(stateView, CampusPage.EMPTY_MEETING);
                }
            }


            @Override
            public void onStart(Object heads) {
                // The loading state covers the list until onFinish swaps it out.
                showLoadingView(stateView);
            }
        }).loadWeekPlans(weekOffset);
    }

    @Override
    public void initData() {
        // 周计划适配器条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped plan's XLH goes under the key "xlh" to the meeting detail route.
                bundle.putString("xlh", adapter.getItem(position).XLH);
                navigate(activity, RouteConstants.MEETING_DETAIL, bundle);
            }
        });


        /**
         * 监听日历控件选中周的改变
         */
        weekCalendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position 是从0开始的
                if (currentWeek != position + 1) {
                    // For example, with baseWeek 5 a swipe to position 6 gives currentWeek 7,
                    // weekOffset 2 and a request for "2".
                    currentWeek = position + 1;

                    // 如果周发生变化 首先把日历控件设置为当前周
                    weekCalendar.setWeek(currentWeek);

                    // 重新设置周的偏移量
                    weekOffset = currentWeek - baseWeek;

                    // 根据偏移量请求对应周的周计划
                    loadWeekPlans(String.valueOf(weekOffset));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the plan callbacks registered in loadWeekPlans, which write to the adapter and
        // stateView of this view.
        weekPlanService.clearCallbacks();
    }
}
