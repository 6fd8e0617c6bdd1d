/*
 * Lists the schedule entries of one day and opens a detail page for the entry the user taps. The
 * host pushes entries in through showDetails, and they are kept in a local list so that entries
 * arriving before initView can still be shown once the view exists. A tap picks a route by
 * comparing the entry's task_type against ScheduleType values. Course and custom-schedule detail
 * pages are opened for a result, and an OK result asks the host to reload through
 * ScheduleRefreshListener. initData sets the click listener on the list view built in initView, so
 * initView must run first.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.adapter.ScheduleAdapter;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no data source of its own; every entry comes from the host through showDetails.
 */
public class ScheduleListNewFragment extends BaseFragmentEx {
    private MultiStateView multiStateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;

    private ScheduleAdapter adapter;

    private ScheduleRefreshListener refreshListener;

    /**
     * The fragment keeps this one list object and refills it in place rather than replacing it, so
     * the same instance is handed to the adapter each time.
     */
    private List<ScheduleItem.DetailBean> scheduleDetails = new ArrayList<>();

    /**
     * Implemented by the host activity, which reloads its month data when a detail page opened
     * from this list returns OK.
     */
    public interface ScheduleRefreshListener {
        void refreshSchedule();
    }

    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_fragment_schedulelist;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host implementing the interface gets refresh calls; otherwise refreshListener
        // stays null and returned results change nothing.
        if (activity instanceof ScheduleRefreshListener) {
            setRefreshListener((ScheduleRefreshListener) activity);
        }
    }

    /**
     * A null list and an empty list both lead to the empty-schedule state. Before initView the
     * adapter is null, so entries are only stored here and initView shows them later.
     */
    public void showDetails(List<ScheduleItem.DetailBean> detail) {
        if (detail != null && !detail.isEmpty()) {
            scheduleDetails.clear();
            scheduleDetails.addAll(detail);
            if (adapter != null) {
                adapter.setData(scheduleDetails);
                bindStateView(multiStateView);
            }
        } else {
            // Clearing here stops a later initView from showing the previous day's entries when
            // the new day has none.
            scheduleDetails.clear();
            bindStateView(multiStateView, CampusPage.EMPTY_SCHEDULE);
        }
    }

    @Override
    public boolean checkArguments(Bundle arguments) {
        return true;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(ScheduleResources.IdRes2.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(ScheduleResources.IdRes2.common_refresh_layout);
        listView = (ListView) findView(ScheduleResources.IdRes2.common_refresh_lv);

        // Pull-down and pull-up are both off, since the list is refilled only by the host and
        // never by a gesture.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setHasNoMoreData(true);

        adapter = new ScheduleAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);

        // Shows entries stored before the view existed, otherwise starts on the empty state until
        // the host delivers the first day's entries.
        if (!scheduleDetails.isEmpty()) {
            adapter.setData(scheduleDetails);
            bindStateView(multiStateView);
        } else {
            showEmptyView(multiStateView);
        }
    }

    /**
     * Opened without a result, so coming back from a meeting does not reload the calendar.
     */
    private void openMeeting(ScheduleItem.DetailBean detailBean) {
        Bundle data = new Bundle();
        data.putString("xlh", detailBean.xlh);
        data.putString("TASK_TYPE", detailBean.task_type);
        navigate(getActivity(), RouteConstants.MEETING_DETAIL, data);
    }

    /**
     * The custom schedule's schedule_id, not its xlh, is sent under the "xlh" key; the request
     * code 1460 is the one onActivityResult matches.
     */
    private void openCustomSchedule(ScheduleItem.DetailBean detailBean) {
        Bundle data = new Bundle();
        data.putString("xlh", detailBean.schedule_id);
        navigateForResult(getActivity(), RouteConstants.CUSTOM_SCHEDULE_DETAIL, data, 1460);
    }

    /**
     * Request code 1459 makes onActivityResult ask the host to reload when the course page returns
     * OK.
     */
    private void openCourse(ScheduleItem.DetailBean detailBean) {
        Bundle data = new Bundle();
        data.putString("xlh", detailBean.xlh);
        navigateForResult(getActivity(), RouteConstants.COURSE_DETAIL, data, 1459);
    }

    /**
     * Also passes is_join; like meetings, it is opened without a result, so returning does not
     * reload.
     */
    private void openWeekPlan(ScheduleItem.DetailBean detailBean) {
        String xlh = detailBean.xlh;
        Bundle data = new Bundle();
        data.putString("xlh", xlh);
        data.putInt("is_join", detailBean.is_join);
        navigate(activity, RouteConstants.WEEK_PLAN_DETAIL, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored; the two request codes are handled the same way.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1459:
                    //课程详情，跳回来回刷新日历数据
                    if (refreshListener != null) {
                        refreshListener.refreshSchedule();
                    }
                    break;
                case 1460:
                    //日程详情，跳回来回刷新日历数据
                    if (refreshListener != null) {
                        refreshListener.refreshSchedule();
                    }
                    break;
            }
        }
    }

    @Override
    public void initData() {
        // The checks run in order and the first matching type wins. COURSE and CUSTOM_COURSE share
        // the course page, while the three OA types and any type not matched above all go to the
        // OA schedule detail page with just the xlh.
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The null check skips taps on positions for which the adapter has no item.
                ScheduleItem.DetailBean item = adapter.getItem(position);
                if (item != null) {
                    if (ScheduleType.MY_MEETING.getType().equals(item.task_type)) {
                        openMeeting(item);
                    } else if (ScheduleType.CUSTOM_SCHEDULE.getType()
                            .equals(item.task_type)) {
                        openCustomSchedule(item);
                    } else if (ScheduleType.COURSE.getType()
                            .equals(item.task_type)
                            || ScheduleType.CUSTOM_COURSE.getType()
                            .equals(item.task_type)) {
                        openCourse(item);
                    } else if (ScheduleType.WEEK_PLAN.getType()
                            .equals(item.task_type)) {
                        openWeekPlan(item);
                    } else if (ScheduleType.OA_MY_MEETING.getType()
                            .equals(item.task_type) || ScheduleType.OA_CUSTOM_SCHEDULE.getType()
                            .equals(item.task_type) || ScheduleType.OA_WEEK_PLAN.getType()
                            .equals(item.task_type)) {

                        String xlh = item.xlh;
                        Bundle data = new Bundle();
                        data.putString("xlh", xlh);
                        ((BaseActivity) activity).openPage(activity, RouteConstants.OA_SCHEDULE_DETAIL, data);
                    } else {
                        String xlh = item.xlh;
                        Bundle data = new Bundle();
                        data.putString("xlh", xlh);
                        ((BaseActivity) activity).openPage(activity, RouteConstants.OA_SCHEDULE_DETAIL, data);
                    }
                }
            }
        });
    }

    private void setRefreshListener(ScheduleRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
