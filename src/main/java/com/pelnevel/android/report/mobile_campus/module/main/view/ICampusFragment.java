/*
 * Builds a campus home screen as one vertically stacked RecyclerView whose sections are
 * sub-adapters of a vlayout DelegateAdapter. initView wires the views and loaders, then starts
 * loadData. On a successful response, bindCampusList clears the delegate and appends the push
 * banner, exam, course and schedule sections in that fixed order, and onFinish then picks the
 * content or empty state. The list reloads on pull-to-refresh, when the fragment is shown again,
 * and when a page opened with request code 3417 returns OK. onActivityResult also routes a
 * returned 'result' string for request code 415, and a scroll listener toggles a back-to-top
 * button.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.examination.adapter.FinishExamListAdapter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.KeyValueDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.timetable.view.AppWidgetGuideActivity;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter2;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.CourseListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ExamListAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.PushBannerAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ScheduleAdapter3;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.ScheduleHeadAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.SingleLayoutAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.TitleAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.adapter.UsageAdapter;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainListLoader;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * @description 智慧校园首页
 */
public class ICampusFragment extends BaseMainFragment {

    private PullToRefreshLayout pullToRefreshLayout;
    private RecyclerView recyclerView;
    private MultiStateView multiStateView;
    private ImageView scrollTopButton;

    // data
    private MainDataLoader campusDataModel;
    private MainListLoader shortcutManager;
    private DelegateAdapter delegateAdapter;
    /**
     * Kept in a field rather than rebuilt on each bind like the other section adapters. onStart
     * and onStop use it to resume and pause its animation, and it stays null until a response with
     * push data arrives.
     */
    private PushBannerAdapter pushAdapter;

    // helper
    private LoginPresenter2 requestHelper = new LoginPresenter2();

    /**
     * The arguments bundle is empty, and checkArguments accepts any bundle, so no argument is
     * required.
     */
    public static ICampusFragment newInstance() {
        ICampusFragment fragment = new ICampusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_fragment_icampus;
    }

    @Override
    public void initView() {
        pullToRefreshLayout = (PullToRefreshLayout) findView(R.id.pull_to_refresh);
        recyclerView = (RecyclerView) findView(R.id.common_refresh_lv);
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        scrollTopButton = (ImageView) findView(R.id.imgTop);

        // The VirtualLayoutManager lets each sub-adapter added to the DelegateAdapter supply its
        // own layout while all of them share one scrolling list.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);

        // set delegate adapter
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        // The loaders are created before loadData is called because loadData returns immediately
        // while campusDataModel is still null.
        campusDataModel = new MainDataLoader();
        shortcutManager = new MainListLoader();
        // load data
        loadData();
    }

    /**
     * Registers a fresh callback on the data loader and requests the list. Items are replaced only
     * on success with non-null data. On failure the previously bound sections remain, and onFinish
     * picks the state view from whatever the delegate still holds.
     */
    private void loadData() {
        if (campusDataModel == null) {
            return;
        }

        campusDataModel.setCampusCallback(new ApiListCallback<ICampusList>(ICampusList.class) {
            @Override
            public void onSuccess(String status, String message, String code, ICampusList data, Object extras) {
                if (data != null) {
                    bindCampusList(delegateAdapter, data);
                }
            }

            @Override
            public void onFailure(String status, String message, String code, Object extras) {
                super.onFailure(status, message, code, extras);
                setTitle(message);
            }

            @Override
            public void onStart(Object extras) {
                super.onStart(extras);
                // Shows the loading indicator at the start of every request, including
                // pull-to-refresh; onFinish dismisses it.
                UiHelper.showLoading(activity, false);
            }

            @Override
            public void onFinish(Object extras) {
                super.onFinish(extras);
                // Runs for both success and failure, so the refresh indicators are always stopped.
                pullToRefreshLayout.setRefreshing(false);
                pullToRefreshLayout.setLoading(false);
                // The item count covers all sub-adapters combined. A response with no push data,
                // no dated exams, a null COURSE and a null SCHEDULE adds nothing, leaving zero
                // items and showing the empty view.
                if (delegateAdapter.getItemCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }
                UiHelper.dismissLoading();
            }
        }).loadCampusList();
    }

    /**
     * Clearing first keeps sections from a previous load from piling up, since every call appends
     * new sub-adapters. Call order sets the vertical order on screen. The exam section must run
     * before the course section because hasValidExams trims EXAMDATA, which the course title
     * margin check then reads.
     */
    private void bindCampusList(@NonNull DelegateAdapter adapter, @NonNull ICampusList data) {
        // clear adapter
        adapter.clear();

        // module one: push ads
        addPushSection(adapter, data);

        // module two: exam
        addExamSection(adapter, data);

        // module three: course
        addCourseSection(adapter, data);

        // module four: schedule
        addScheduleSection(adapter, data);

        // notify
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the schedule title, a header over all dated entries, and a body holding only today's
     * entries. When SCHEDULEDATA is null or empty, or has no usable entry for today, the body is a
     * fixed empty layout with view type 9 instead.
     */
    private void addScheduleSection(DelegateAdapter delegateAdapter, final ICampusList data) {
        if (data.SCHEDULE == null) {
            return;
        }

        // 日程：title
        TitleAdapter title2 = new TitleAdapter();
        TitleAdapter.TitleItem titleItem2 = TitleAdapter.newItem(R.mipmap.mobile_campus_icon_calendar, data.SCHEDULE.YYMC, "", true);
        title2.setItem(titleItem2);
        // The more-click opens the schedule home with request code 3417 and no extras, so a
        // RESULT_OK return triggers a full reload.
        title2.setClickListener(new TitleAdapter.TitleMoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                EventLogFile.onEvent(activity, "home_schedule");
                EventLogFile.writeEventLog("home_schedule");
                Bundle bundle = null;
                ((BaseActivity) activity).openPageForResult(activity, RouteConstants.SCHEDULE_HOME, bundle, 3417);
            }
        });
        title2.setMargins(0, DensityUtil2.dpToPx(activity, 9f), 0, 0);
        delegateAdapter.addAdapter(title2);

        // 日程：head
        ScheduleHeadAdapter scheduleHeadAdapter = new ScheduleHeadAdapter();
        // The head receives the full date list, which may be null, while the body below receives
        // only today's details.
        scheduleHeadAdapter.setData(data.SCHEDULE.SCHEDULEDATA);
        delegateAdapter.addAdapter(scheduleHeadAdapter);

        // 日程：body
        if (data.SCHEDULE.SCHEDULEDATA != null && data.SCHEDULE.SCHEDULEDATA.size() > 0) {
            // 获取今天的数据
            List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> todaySchedule = findTodaySchedules(data.SCHEDULE.SCHEDULEDATA);
            // findTodaySchedules returns null both when no date matches and when the date fails to
            // parse. A matching date with an empty detail list is handled the same way, so all
            // three cases fall through to the empty layout.
            if (todaySchedule != null && todaySchedule.size() > 0) {
                ScheduleAdapter3 scheduleAdapter = new ScheduleAdapter3();
                scheduleAdapter.setLayoutMargins(0, 0, 0, DensityUtil2.dpToPx(activity, 20f));
                scheduleAdapter.setData(todaySchedule);
                scheduleAdapter.setListener(new ScheduleAdapter3.ScheduleClickListener() {
                    @Override
                    public void onScheduleClick(View view, ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail data) {
                        if (data == null) {
                            return;
                        }
                        // Picks the target page by TASK_TYPE. Meeting, custom schedule, course
                        // (including custom course) and week plan each have their own page. The OA
                        // meeting, OA custom schedule and OA week plan types, and any unknown
                        // type, all open the generic schedule detail with XLH, so a null TASK_TYPE
                        // also lands there.
                        if (ScheduleType.MY_MEETING.getType().equals(data.TASK_TYPE)) {
                            openMeetingDetail(data);
                        } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(data.TASK_TYPE)) {
                            openCustomSchedule(data);
                        } else if (ScheduleType.COURSE.getType().equals(data.TASK_TYPE) || ScheduleType.CUSTOM_COURSE.getType().equals(data.TASK_TYPE)) {
                            openCourseDetail(data);
                        } else if (ScheduleType.WEEK_PLAN.getType().equals(data.TASK_TYPE)) {
                            openWeekPlan(data);
                        } else if (ScheduleType.OA_MY_MEETING.getType().equals(data.TASK_TYPE) || ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(data.TASK_TYPE) || ScheduleType.OA_WEEK_PLAN.getType().equals(data.TASK_TYPE)) {
                            String xlh = data.XLH;
                            Bundle bundle = new Bundle();
                            bundle.putString("xlh", xlh);
                            ((BaseActivity) activity).openPage(activity, RouteConstants.SCHEDULE_DETAIL, bundle);
                        } else {
                            String xlh = data.XLH;
                            Bundle bundle = new Bundle();
                            bundle.putString("xlh", xlh);
                            ((BaseActivity) activity).openPage(activity, RouteConstants.SCHEDULE_DETAIL, bundle);
                        }
                    }
                });
                delegateAdapter.addAdapter(scheduleAdapter);
            } else {
                SingleLayoutAdapter emptyAdapter = new SingleLayoutAdapter(R.layout.mobile_campus_view_schedule_empty);
                emptyAdapter.setViewType(9);
                delegateAdapter.addAdapter(emptyAdapter);
            }
        } else {
            SingleLayoutAdapter emptyAdapter = new SingleLayoutAdapter(R.layout.mobile_campus_view_schedule_empty);
            emptyAdapter.setViewType(9);
            delegateAdapter.addAdapter(emptyAdapter);
        }
    }

    /**
     * 打开我的会议日程
     */
    private void openMeetingDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail data) {
        Bundle args = new Bundle();
        args.putString("xlh", data.XLH);
        // Passes TASK_TYPE alongside XLH; none of the other schedule targets receive the task
        // type.
        args.putString("TASK_TYPE", data.TASK_TYPE);
        navigate(getActivity(), RouteConstants.MEETING_DETAIL, args);
    }

    /**
     * 打开自定义日程
     */
    private void openCustomSchedule(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail data) {
        Bundle bundle = new Bundle();
        // Here the 'xlh' key carries SCHEDULE_ID, whereas the other schedule targets put XLH under
        // that key. Request code 3417 makes an OK return reload the home list.
        bundle.putString("xlh", data.SCHEDULE_ID);
        navigateForResult(getActivity(), RouteConstants.CUSTOM_SCHEDULE_DETAIL, bundle, 3417);
    }

    /**
     * 打开课程日程
     */
    private void openCourseDetail(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail data) {
        Bundle bundle = new Bundle();
        bundle.putString("xlh", data.XLH);
        navigateForResult(getActivity(), RouteConstants.COURSE_DETAIL, bundle, 1459);
    }

    /**
     * 打开周计划
     */
    private void openWeekPlan(ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail data) {
        String xlh = data.XLH;
        Bundle bundle = new Bundle();
        bundle.putString("xlh", xlh);
        // Adds IS_JOIN as an int extra beside XLH.
        bundle.putInt("is_join", data.IS_JOIN);
        navigate(activity, RouteConstants.WEEK_PLAN_DETAIL, bundle);
    }

    /**
     * Builds today's date from the Calendar, shifting the zero-based month by one (month index 2
     * becomes 3) with no zero padding. It then parses and re-formats that string through
     * DateTimeUtil.formatDay so it takes the formatter's pattern before being compared with each
     * bean.rq. Returns the detail list of the first matching date, or null when nothing matches or
     * parsing fails.
     */
    private List<ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail> findTodaySchedules(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> scheduleDateList) {
        Calendar cal = Calendar.getInstance();
        String today = String.valueOf(cal.get(Calendar.YEAR))
                + "-" + String.valueOf(cal.get(Calendar.MONTH) + 1)
                + "-" + String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
        try {
            today = DateTimeUtil.formatDay.format(DateTimeUtil.formatDay.parse(today));
            for (ICampusList.SCHEDULEBean.SCHEDULEDATABean bean : scheduleDateList) {
                if (today.equals(bean.rq)) {
                    return bean.detail;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds nothing when COURSE is null. Otherwise it always adds a title, followed either by the
     * course list plus a usage row or by an empty timetable layout with view type 6.
     */
    private void addCourseSection(DelegateAdapter delegateAdapter, final ICampusList data) {
        if (data.COURSE == null) {
            return;
        }
        // 课程：head
        TitleAdapter title = new TitleAdapter();
        // The subtitle is a week label when WEEK is non-empty, so WEEK '5' gives 第5周; otherwise it
        // is blank.
        TitleAdapter.TitleItem titleItem = TitleAdapter.newItem(R.mipmap.mobile_campus_icon_course, data.COURSE.YYMC, TextUtils.isEmpty(data.COURSE.WEEK) ? "" : ("第" + data.COURSE.WEEK + "周"), true);
        title.setItem(titleItem);
        title.setClickListener(new TitleAdapter.TitleMoreClickListener() {
            @Override
            public void onMoreClick(View view) {
                // Builds a minimal app record holding only YYID and LX '1' and hands it to
                // jumpToAppPage4, as the exam title does.
                YDAPPInfo.DATABean appInfo = new YDAPPInfo.DATABean();
                appInfo.setYYID(data.COURSE.YYID);
                appInfo.setLX("1");
                jumpToAppPage4(appInfo);
            }
        });
        // A top margin is added when an exam section sits above or when there is no push banner.
        // addExamSection has already removed exams with empty KSSJ, so a list of only undated
        // exams has size 0 here. With push data present, the title then sits directly under the
        // banner with no margin.
        if ((data.EXAMINATION != null && data.EXAMINATION.EXAMDATA != null && data.EXAMINATION.EXAMDATA.size() > 0)
                || (data.PUSH == null || data.PUSH.PUSHDATA == null || data.PUSH.PUSHDATA.size() == 0)) {
            title.setMargins(0, DensityUtil2.dpToPx(activity, 9f), 0, 0);
        }
        delegateAdapter.addAdapter(title);

        // 课程：Body
        if (data.COURSE.COURSEDATA != null && data.COURSE.COURSEDATA.size() > 0) {
            CourseListAdapter courseListAdapter = new CourseListAdapter();
            courseListAdapter.setCourses(data.COURSE.COURSEDATA);
            courseListAdapter.setOnItemClickListener(new CourseListAdapter.CourseOnItemClickListener() {
                @Override
                public void onItemClick(View view, ICampusList.COURSEBean.COURSEDATABean data) {
                    // A course tap opens the course detail with request code 3417, so an OK return
                    // reloads the home list.
                    String xlh = data.XLH;
                    Bundle bundle = new Bundle();
                    bundle.putString("xlh", xlh);
                    ((BaseActivity) activity).openPageForResult(activity, RouteConstants.COURSE_DETAIL, bundle, 3417);
                }
            });
            delegateAdapter.addAdapter(courseListAdapter);
            UsageAdapter usageAdapter = new UsageAdapter();
            usageAdapter.setListener(new UsageAdapter.UsageClickListener() {
                @Override
                public void onUsageClick(View view) {
                    // Opens the widget guide activity with a bottom-up enter animation. This usage
                    // row is added only when courses exist.
                    Intent intent = new Intent(activity, AppWidgetGuideActivity.class);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.push_top_from_bottom, R.anim.common_anim_none);
                }
            });
            usageAdapter.setLayoutMargins(0, 0, 0, 0);
            delegateAdapter.addAdapter(usageAdapter);
        } else {
            SingleLayoutAdapter emptyAdapter = new SingleLayoutAdapter(R.layout.mobile_campus_view_timetable_empty);
            emptyAdapter.setViewType(6);
            delegateAdapter.addAdapter(emptyAdapter);
        }
    }

    private void addExamSection(DelegateAdapter delegateAdapter, final ICampusList data) {
        // The exam section is added only when at least one exam has a non-empty KSSJ. Evaluating
        // hasValidExams here also trims the list before it reaches the adapter.
        if (data.EXAMINATION != null && data.EXAMINATION.EXAMDATA != null && data.EXAMINATION.EXAMDATA.size() > 0 && hasValidExams(data.EXAMINATION.EXAMDATA)) {
            // title bar
            TitleAdapter title1 = new TitleAdapter();
            TitleAdapter.TitleItem titleItem1 = TitleAdapter.newItem(R.mipmap.mobile_campus_icon_text, data.EXAMINATION.YYMC, "", true);
            title1.setItem(titleItem1);
            title1.setClickListener(new TitleAdapter.TitleMoreClickListener() {
                @Override
                public void onMoreClick(View view) {
                    YDAPPInfo.DATABean appInfo = new YDAPPInfo.DATABean();
                    appInfo.setYYID(data.EXAMINATION.YYID);
                    appInfo.setLX("1");
                    jumpToAppPage4(appInfo);
                }
            });
            delegateAdapter.addAdapter(title1);

            // exam body
            ExamListAdapter examAdapter = new ExamListAdapter();
            examAdapter.setMargins(0, 0, 0, DensityUtil2.dpToPx(activity, 8f));
            examAdapter.setExams(data.EXAMINATION.EXAMDATA);
            examAdapter.setOnItemClickListener(new ExamListAdapter.ExamOnItemClickListener() {
                @Override
                public void onItemClick(View view, ICampusList.EXAMINATIONBean.EXAMDATABean data) {
                    // A tap turns the exam into key/value rows and shows them in a dialog instead
                    // of navigating away.
                    List<KeyValueEntity> examJsonArray = FinishExamListAdapter.createFinishExamBeanList(data);
                    new KeyValueDialog(activity, examJsonArray).show();
                }
            });
            delegateAdapter.addAdapter(examAdapter);
        }
    }

    /**
     * Removes every exam whose KSSJ is empty from the passed list in place. The index steps back
     * after each removal so the element shifted into the gap is checked too; for [empty, empty,
     * dated], i checks 0, 0 and 0 again, then stops at 1, leaving [dated]. Returns whether
     * anything remains, and the caller and adapter see the trimmed list.
     */
    private boolean hasValidExams(@NonNull List<ICampusList.EXAMINATIONBean.EXAMDATABean> exams) {
        for (int i = 0; i < exams.size(); i++) {
            if (TextUtils.isEmpty(exams.get(i).KSSJ)) {
                exams.remove(i);
                i--;
            }
        }
        return exams.size() > 0;
    }

    private void addPushSection(DelegateAdapter delegateAdapter, final ICampusList data) {
        // No banner is added when push data is absent or empty.
        if (data.PUSH == null || data.PUSH.PUSHDATA == null || data.PUSH.PUSHDATA.size() <= 0) {
            return;
        }

        // The same instance is reused across reloads and receives the new data and a fresh
        // listener on each bind.
        if (pushAdapter == null) {
            pushAdapter = new PushBannerAdapter();
        }
        pushAdapter.setData(data.PUSH.PUSHDATA);
        pushAdapter.setListener(new PushBannerAdapter.PushItemClickListener() {
            @Override
            public void onPushClick(ICampusList.PUSHBean.PUSHDATABean data) {

                jumpToAppPage4(data);
            }
        });
        delegateAdapter.addAdapter(pushAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // pushAdapter exists only after a response with push data, hence the null checks; the
        // banner animates only while the fragment is started.
        if (pushAdapter != null) {
            pushAdapter.resumeAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pushAdapter != null) {
            pushAdapter.pauseAnimation();
        }
    }

    @Override
    public void initData() {

        // Relies on the views assigned in initView, which must already have run or these calls hit
        // null fields. Pull-to-refresh reloads everything; load-more does nothing.
        pullToRefreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top button once the estimated offset passes a third of the
                // screen height, 640 pixels on a 1920-pixel screen. The button is hidden again
                // only in onScrollStateChanged, once the list can no longer scroll up.
                if (getScrollOffset() > ScreenUtils.getScreenHeight(activity) / 3) {
                    scrollTopButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 若返回true，说明它还可以向上滚动，false表示已经滚到顶部
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                if (!canScrollUp) {
                    scrollTopButton.setVisibility(View.GONE);
                }
                LogUtil.log(ICampusFragment.class, String.valueOf(canScrollUp));
            }
        });
        scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls smoothly back to the first item; the button then hides when scrolling
                // settles at the top.
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Estimates the pixels scrolled as the first visible position times that item's height, minus
     * its top. This assumes every row shares that height: position 3 with 200-pixel rows and a top
     * of -50 gives 3*200+50 = 650. Returns 0 when there is no layout manager or no visible item.
     */
    public int getScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = 0;
        int firstVisiableChildView = 0;
        if (layoutManager != null) {
            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            View itemView = layoutManager.findViewByPosition(firstVisibleItemPosition);
            // no visible item, e.g. when the list is empty
            if (itemView == null) {
                return 0;
            }
            firstVisiableChildView = (firstVisibleItemPosition) * itemView.getHeight() - itemView.getTop();
        }
        return firstVisiableChildView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3417 with RESULT_OK reloads the list, covering the schedule home, custom
        // schedule and course detail pages opened for result.
        if (requestCode == 3417 && resultCode == Activity.RESULT_OK) {
            loadData();
        } else if (requestCode == 415 && resultCode == Activity.RESULT_OK) {
            final String result = data.getStringExtra("result");
            Bundle extras = new Bundle();
            extras.putString("result", result);
            Map<String, Object> map;
            try {
                map = JsonUtils.jsonStringToMap(result);
                // The 'type' check comes first, so a payload holding both a 'type' key and
                // 'meetingSign' is routed rather than signed. The meetingSign test matches a
                // substring of the raw string, not a key.
                if (map.get("type") != null) {
                    navigate(activity, RouteConstants.QR_CODE_RESULT, extras);
                } else {
                    if (result.contains("meetingSign")) {
                        handleMeetingSign(result);
                    } else {
                        if (map.get("qrcode_type") != null) {
                            navigate(activity, RouteConstants.QR_CODE_TYPE_RESULT, extras);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the raw result string through the presenter's login call. Success shows the server
     * message as a toast; failure puts it in the title.
     */
    private void handleMeetingSign(String result) {
        requestHelper.setCallback(new ApiListCallback<String>(String.class) {
            @Override
            public void onSuccess(String status, String message, String code, String data, Object extras) {
                showToast(message);
            }

            @Override
            public void onFailure(String status, String message, String code, Object extras) {
                super.onFailure(status, message, code, extras);
                setTitle(message);
            }
        }).login(result);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the whole list, with the loading indicator, every time the fragment becomes
        // visible again.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public boolean checkArguments(Bundle buldle) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
