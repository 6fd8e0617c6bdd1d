/*
 * Lists schedule items in a ListView with pull-to-refresh and load-more switched off, starting on
 * the empty page. A tap picks a detail page by the item's task_type: meetings and week plans open
 * plainly, while custom schedules and courses open for a result. When one of those returns
 * RESULT_OK for a known request code, the host activity is asked to reload, provided it implements
 * ReloadListener.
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.adapter.ScheduleAdapter;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ScheduleListFragment extends BaseFragmentEx {

    private MultiStateView stateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;
    private ScheduleAdapter adapter;
    private List<ScheduleItem.DetailBean> items = new ArrayList<>();
    /**
     * Host set in onAttach; stays null when the host does not implement ReloadListener, and
     * reloads are then skipped.
     */
    private ReloadListener listener;

    /**
     * Implemented by the host activity to refetch data after a detail page reports a change.
     */
    public interface ReloadListener {
        void reload();
    }

    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_fragment_schedulelist;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host that implements the interface is kept; any other host gets no reload calls.
        if (activity instanceof ReloadListener) {
            setListener((ReloadListener) activity);
        }
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(ScheduleResources.IdRes.common_multi_state_view);
        refreshLayout = (PullToRefreshLayout) findView(ScheduleResources.IdRes.common_refresh_layout);
        listView = (ListView) findView(ScheduleResources.IdRes.common_refresh_lv);

        // Refresh and load-more are disabled and the list is marked as having no more data.
        refreshLayout.setEnabled(false);//关闭下拉刷新
        refreshLayout.setPullUpToLoadEnable(false);
        refreshLayout.setHasNoMoreData(true);

        adapter = new ScheduleAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);
        showEmptyView(stateView);
    }

    private void setListener(ReloadListener listener) {
        this.listener = listener;
    }

    /**
     * Meetings open with the serial number and task type and return no result.
     */
    private void openMeeting(ScheduleItem.DetailBean detail) {
        Bundle bundle = new Bundle();
        bundle.putString("", detail.xlh);
        bundle.putString("TASK_TYPE", detail.task_type);
        navigate(getActivity(), RouteConstants.MEETING_DETAIL, bundle);
    }

    private void openCustomSchedule(ScheduleItem.DetailBean detail) {
        Bundle bundle = new Bundle();
        bundle.putString("", detail.schedule_id);
        // Request code 1460 marks the custom schedule detail, whose RESULT_OK after a save or
        // delete triggers a reload.
        navigateForResult(getActivity(), RouteConstants.SCHEDULE_DETAIL, bundle, 1460);
    }

    private void openCourse(ScheduleItem.DetailBean detail) {
        Bundle bundle = new Bundle();
        bundle.putString("", detail.xlh);
        // Course details use request code 1459 so their RESULT_OK also triggers a reload.
        navigateForResult(getActivity(), RouteConstants.COURSE_DETAIL, bundle, 1459);
    }

    private void openWeekPlan(ScheduleItem.DetailBean detail) {
        String xlh = detail.xlh;
        Bundle bundle = new Bundle();
        bundle.putString("", xlh);
        bundle.putInt("is_join", detail.is_join);
        // Week plans also pass the join flag and open without a result.
        navigate(activity, RouteConstants.WEEK_PLAN_DETAIL, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three known codes 1459, 1460 and 1670 all do the same reload; other codes, and any
        // result other than RESULT_OK, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1459:
                    if (listener != null) {
                        listener.reload();
                    }
                    break;
                case 1460:
                    if (listener != null) {
                        listener.reload();
                    }
                    break;
                case 1670:
                    if (listener != null) {
                        listener.reload();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A null item is ignored, course and custom course types share the course page,
                // and unknown types do nothing.
                ScheduleItem.DetailBean detail = adapter.getItem(i);
                if (detail != null) {
                    if (ScheduleType.MY_MEETING.getType().equals(detail.task_type)) {
                        openMeeting(detail);
                    } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(detail.task_type)) {
                        openCustomSchedule(detail);
                    } else if (ScheduleType.COURSE.getType().equals(detail.task_type) || ScheduleType.CUSTOM_COURSE.getType().equals(detail.task_type)) {
                        openCourse(detail);
                    } else if (ScheduleType.WEEK_PLAN.getType().equals(detail.task_type)) {
                        openWeekPlan(detail);
                    }
                }
            }
        });
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        return true;
    }
}
