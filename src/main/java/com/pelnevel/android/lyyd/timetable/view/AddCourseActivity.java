/*
 * Shows a paged, pull-to-refresh list of course groups for one academy or for a search, lets the
 * user filter by period, and reports add and remove results coming back from the presenter.
 * initView reads the academy, courseFilter and from_search extras and requests page 1, and
 * initData sends pull-to-refresh and load-more to the same presenter.loadCourses call. The
 * presenter answers through the CustomCourseView methods: showCustomCourses replaces or extends
 * the courses list the adapter reads, showCustomTerm undoes a page advance on failure, and
 * showCustomCourseAt and showCustomCourse change an entity's added flag and redraw. The page field
 * is shared by every load path, and each path that restarts the list sets it to 1 before loading.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.PinnedHeaderExpandableListView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.TimeTableRefresher;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.adapter.AuditCourseExpandableAdapter;
import com.pelnevel.android.lyyd.timetable.converter.CourseListPresenter;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailGroup;
import com.pelnevel.android.lyyd.timetable.util.AuditCoursePrefs;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup;

import java.util.ArrayList;
import java.util.List;

public class AddCourseActivity extends BaseActivity implements PinnedHeaderExpandableListView.HeaderUpdateListener, CustomCourseView{

    private AcademyEntity academy;
    private CourseFilter filter;
    /**
     * Set from the from_search extra in initView; it chooses between the search-result title and
     * the academy name in the toolbar.
     */
    private boolean fromSearch = false;

    private MultiStateView stateView;
    private CourseListPresenter presenter;

    /**
     * The adapter is built once over this same list instance, so showCustomCourses changes it in
     * place (clear on page 1, then addAll) and only notifies the adapter.
     */
    private List<CourseDetailGroup> courses = new ArrayList<>();
    /**
     * One-based index of the last requested page. Load-more increments it before the request, and
     * showCustomTerm decrements it on failure so that a retry asks for the same page: after page
     * 2, load-more asks for 3, and a failure sets it back to 2.
     */
    private int page = 1;
    private PinnedHeaderExpandableListView listView;
    private TextView filterView;
    private PullToRefreshLayout refreshLayout;
    private AuditCourseExpandableAdapter adapter;

    @Override
    protected int getLayoutId() {
        return TimetableResources.Layout.add_course;
    }

    @Override
    public void onToolbarInit(final ToolbarHelper helper) {
        if(fromSearch){
            helper.setTitle(getString(TimetableResources.Strings.search_result));
        }else {
            helper.setTitle(academy == null ? "" : academy.getXymc());
        }
        // The filter button is added only when saved audit course params exist and report
        // time-filter support; otherwise filterView stays null.
        AuditCourseParams params = AuditCoursePrefs.loadAuditCourseParams();
        if(params != null && params.isSupportTimeFilter()){
            filterView = helper.setTextButton(getString(TimetableResources.Strings.filter));
            filterView.setTextColor(getResources().getColor(TimetableResources.Colors.ybg_blue));
            filterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the popup is open the text button shows the confirm label; choosing a
                    // period puts the filter label back.
                    helper.setTextButton(getString(TimetableResources.Strings.sure_normal));
                    CourseFilterPopup.PeriodSelectListener listener = new CourseFilterPopup.PeriodSelectListener() {
                        @Override
                        public void onPeriodSelected(int time) {
                            helper.setTextButton(getString(TimetableResources.Strings.filter));
                            EventLogFile.onEvent(context,"audit_course_add_course_click_filter2");
                            // Choosing the period already in the filter skips the reload. A
                            // different period restarts at page 1, clears the no-more-data flag so
                            // load-more works again, and scrolls to the top.
                            if(filter.getTime() != time){
                                filter.setTime(time);
                                page = 1;
                                presenter.loadCourses(academy.getXydm(),filter,page);
                                refreshLayout.setRefreshing(true);
                                refreshLayout.setHasNoMoreData(false);
                                listView.smoothScrollToPosition(0);
                            }
                        }
                    };
                    // Only the first click creates the popup, so it keeps the listener built on
                    // that click; later clicks reuse it.
                    if(filterPopup == null){
                        filterPopup = new CourseFilterPopup(context,listener);
                    }
                    filterPopup.showAsDropDown(filterView);
                    EventLogFile.onEvent(context,"audit_course_add_course_click_filter");
                }
            });
        }
    }

    private CourseFilterPopup filterPopup;

    @Override
    public void initView() {
        // From the search path, ChooseAcademyActivity passes a newly created AcademyEntity, and
        // the first load passes an empty string when getXydm returns null.
        academy = (AcademyEntity)getIntent().getSerializableExtra("academy");
        filter = (CourseFilter)getIntent().getSerializableExtra("courseFilter");
        fromSearch = getIntent().getBooleanExtra("from_search",false);
        stateView = (MultiStateView) findView(TimetableResources.Id.common_multi_state_view);
        listView = (PinnedHeaderExpandableListView) findView(TimetableResources.Id.common_refresh_pinned_header_expandlv);
        refreshLayout = (PullToRefreshLayout) findView(TimetableResources.Id.common_refresh_layout);
        // Enables pull-up, which calls onLoadMore in initData.
        refreshLayout.setPullUpToLoadEnable(true);
        listView.setGroupIndicator(null);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        presenter = new CourseListPresenter(this);
        // The spinner is switched off by showCustomCourses or showCustomTerm, whichever the
        // presenter calls.
        refreshLayout.setRefreshing(true);
        presenter.loadCourses(academy.getXydm() == null ? "" : academy.getXydm(),filter,page);
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1 and clears the no-more-data flag, which
                // showCustomCourses sets when a later page comes back empty.
                page = 1;
                refreshLayout.setHasNoMoreData(false);
                presenter.loadCourses(academy.getXydm(),filter,page);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; showCustomTerm rolls it back if the load
                // fails.
                page ++;
                presenter.loadCourses(academy.getXydm(),filter,page);
            }
        });
        // Returning true consumes every group click, so the groups that showCustomCourses expands
        // cannot be collapsed by tapping.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        },false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the activity started with request code 3364 returns RESULT_OK, the list is reloaded
        // from page 1.
        if(resultCode == RESULT_OK && requestCode == 3364){
            page = 1;
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            presenter.loadCourses(academy.getXydm(),filter,page);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the current page behind a loading dialog without resetting page.
     */
    public void onReload() {
        showCancelableLoading();
        presenter.loadCourses(academy.getXydm(),filter,page);
    }

    @Override
    public View createPinnedHeader() {
        // A pinned header is created only once the adapter has at least one group; updateHeader
        // returns early when it gets no header.
        if(adapter != null && adapter.getGroupCount() > 0){
            View view = LayoutInflater.from(context).inflate(TimetableResources.Layout.add_course_list_group_item,null);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
        return null;
    }

    @Override
    public void updateHeader(View headerView, int firstVisibleGroupPos) {
        if(headerView == null) { return;}
        TextView textView = (TextView)headerView;
        // The header shows the title of the first visible group followed by a fixed suffix.
        String title = adapter.getGroupTitle(firstVisibleGroupPos);
        textView.setText(title + "老师");
    }

    @Override
    public void showCustomCourses(List<CourseDetailGroup> courscDetailGroups) {
        // Empty result: page 1 shows the empty-search state. A later page with items already shown
        // marks no more data and shows a toast, keeping the list; for example, an empty page 3
        // after two full pages leaves those items and stops load-more.
        if(courscDetailGroups == null || courscDetailGroups.size() <= 0){
            if(page == 1){
                bindStateView(stateView,Page.EMPTY_SEARCH_RESULT);
            }else {
                if(courses != null && courses.size() > 0){
                    refreshLayout.setHasNoMoreData(true);
                    YBGToastUtil.showNegative(context,getString(TimetableResources.Strings.no_more_data));
                }else {
                    bindStateView(stateView,Page.EMPTY_SEARCH_RESULT);
                }
            }
        }else {
            // Page 1 replaces the list and later pages append to it.
            if(page == 1){
                courses.clear();
            }
            courses.addAll(courscDetailGroups);
            if(adapter == null){
                adapter = new AuditCourseExpandableAdapter(context,courses,presenter);
                listView.setAdapter(adapter);
                listView.setOnHeaderUpdateListener(this);
            }else {
                adapter.notifyDataSetChanged();
            }
            // Every group is expanded after each update, because group clicks are consumed and
            // children are shown only in expanded groups.
            for(int i = 0; i < adapter.getGroupCount();i++){
                listView.expandGroup(i);
            }
            bindStateView(stateView);
        }
        // Both the refresh and load-more indicators are cleared on every path above.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void showCustomTerm(String code, String message) {
        // A failed load-more rolls the page back, so the next pull-up asks for the same page
        // again.
        if(page > 1){
            page--;
        }
        // With items already shown, the error is only a toast and the list stays; with nothing
        // shown, the error state page carries the code.
        if(courses != null && courses.size() > 0){
            YBGToastUtil.showNegative(context,TextUtils.isEmpty(message) ? getString(TimetableResources.Strings.network_or_service_error) : message);
        }else {
            attachStateView(stateView,Page.ERROR.extra(code));
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void showCustomCourseAt(final CourseDetailEntity entity, int state) {
        String toastText;
        switch (state){
            case 0:
                YBGToastUtil.showNegative(context,getString(TimetableResources.Strings.network_or_service_error));
                dismissLoading();
                return;
            case 1:
                toastText = getString(TimetableResources.Strings.add_course_success);
                refreshTimetable();
                break;
            case 2:
                new SureCancelDialog(context, getString(TimetableResources.Strings.conflict_course_tips), new SureListener() {
                    @Override
                    public void onSure() {
                        showCancelableLoading();
                        presenter.addCourse(entity,true);
                    }
                }).show();
                dismissLoading();
                return;
            case 3:
                toastText = null;
                break;
            default:
                dismissLoading();
                return;
        }
        // States 1 and 3 reach this point; a null entity skips the flag and redraw but still gets
        // the toast.
        if(entity != null){
            entity.setIsAdded(true);
            adapter.notifyDataSetChanged();
        }
        // Only state 3 leaves toastText null, so it shows the course_added string as a negative
        // toast, while state 1 shows its success text as a positive one.
        if(TextUtils.isEmpty(toastText)){
            toastText = getString(TimetableResources.Strings.course_added);
            YBGToastUtil.showNegative(context,toastText);
        }else {
            YBGToastUtil.showPositive(context,toastText);
        }
        dismissLoading();
    }

    private void refreshTimetable() {
        TimeTableRefresher.refresh(context);
    }

    @Override
    public void showCustomError(String message) {
        dismissLoading();
        YBGToastUtil.showNegative(context,TextUtils.isEmpty(message) ? getString(TimetableResources.Strings.network_or_service_error) : message);
    }

    @Override
    public void showCustomCourse(CourseDetailEntity entity) {
        // Removal result: clears the added flag, calls deleteLocalTimetable with the entity's
        // getXn and getXq, then redraws the list and refreshes the timetable.
        entity.setIsAdded(false);
        GetTimeTableUtil.deleteLocalTimetable(entity.getXn(),entity.getXq());
        YBGToastUtil.showPositive(context, getString(TimetableResources.Strings.success_remove_course));
        dismissLoading();
        adapter.notifyDataSetChanged();
        refreshTimetable();
    }

    @Override
    public void showCustomMessage(String message) {
        UiHelper.dismissLoading();
        YBGToastUtil.showNegative(context, TextUtils.isEmpty(message) ? getString(TimetableResources.Strings.network_or_service_error) : message);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return "course_aduitchoose";
    }
}
