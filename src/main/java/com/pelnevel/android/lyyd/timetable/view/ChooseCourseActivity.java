/*
 * Lists one academy's courses page by page, lets the user narrow them by grade and major through a
 * dropdown popup, and opens AddCourseActivity with either a typed search key or a tapped course's
 * name. initView reads the academy from the intent and asks FilterPresenter for the search hint,
 * the first page of courses, the grades and the majors, and the presenter answers through the
 * OpenCourseView callbacks below. The page counter, the courses list and courseFilter are shared
 * by the refresh, load-more, filter and retry paths. Each reset sets page to 1 so that
 * showOpenCourses replaces the list instead of appending, and a failed load steps the counter back
 * so the next attempt asks for the same page.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.adapter.ChooseCourseNameAdapter;
import com.pelnevel.android.lyyd.timetable.converter.FilterPresenter;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;
import com.pelnevel.android.lyyd.timetable.util.AuditCoursePrefs;
import com.pelnevel.android.lyyd.timetable.widget.CourseFilterPopup2;

import java.util.ArrayList;
import java.util.List;

public class ChooseCourseActivity extends BaseActivity implements OpenCourseView {

    /**
     * One mutable filter is reused by every course request, so a change from the popup or the
     * search box also applies to later refresh, load-more and retry calls.
     */
    private CourseFilter courseFilter;

    private FilterPresenter presenter;
    
    //年级信息
    private List<GradeEntity> grades = new ArrayList<>();
    //专业信息
    private List<MajorEntity> majors = new ArrayList<>();

    /**
     * Built on the first filter tap; showGrades and showMajors push lists that arrive later into
     * it once it exists.
     */
    private CourseFilterPopup2 filterPopup;

    private EditText searchBox;

    /**
     * Read from the "academy" extra; the request paths call getXydm on it without a null check, so
     * callers must supply it.
     */
    private AcademyEntity academy;

    private PullToRefreshLayout refreshLayout;

    //课程信息
    private List<CourseDetailEntity> courses = new ArrayList<>();

    private ChooseCourseNameAdapter adapter;

    private ListView listView;

    //当前为第几页
    private int page = 1;

    private MultiStateView stateView;

    private TextView filterButton;

    @Override
    protected int getLayoutId() {
        return TimetableResources.Layout.choose_course;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        // initData's listeners use the views and presenter assigned here, so this must run first.
        academy = (AcademyEntity) getIntent().getSerializableExtra("academy");

        stateView = (MultiStateView) findView(TimetableResources.Id.common_multi_state_view);

        courseFilter = new CourseFilter();
        searchBox = (EditText) findView(TimetableResources.Id.search_box_et_input_search_key);
        searchBox.setHint(getString(TimetableResources.Strings.audit_course_search_course_tips));

        refreshLayout = (PullToRefreshLayout) findView(TimetableResources.Id.common_refresh_layout);
        listView = (ListView) findView(TimetableResources.Id.common_refresh_lv);

        // Without this, onLoadMore never fires and only the first page can be shown.
        refreshLayout.setPullUpToLoadEnable(true);

        presenter = new FilterPresenter(this);
        // The answer comes back through showOpenWarning or showOpenInfo, which set the search box
        // hint.
        presenter.loadSearchKeyType();

        //请求课程列表信息
        presenter.loadFilteredCourses(academy.getXydm(), courseFilter, page);
        // The spinner is stopped by showOpenCourses on success or by showOpenTerm on failure.
        refreshLayout.setRefreshing(true);

        presenter.loadGrades();
        presenter.loadMajors(academy.getXydm());
    }

    @Override
    public void onToolbarInit(final ToolbarHelper toolbar) {
        toolbar.setTitle(academy == null ? "" : academy.getXymc());

        AuditCourseParams params = AuditCoursePrefs.loadAuditCourseParams();
        // The filter button exists only when the saved params allow search filtering; otherwise
        // the popup is never built and the loaded grades and majors are only stored.
        if (params != null && params.isSupportSearchFilter()) {
            filterButton = toolbar.setTextButton(getString(TimetableResources.Strings.filter));
            filterButton.setTextColor(getResources().getColor(TimetableResources.Color2.ybg_blue));
            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label changes while the popup is open, and onFilterChosen switches it
                    // back to the filter text.
                    toolbar.setTextButton(getString(TimetableResources.Strings.sure_normal));
                    if (filterPopup == null) {
                        // The popup starts with whatever lists are held at this moment, which may
                        // still be empty if the grade or major requests have not returned.
                        filterPopup = new CourseFilterPopup2(context, grades, majors, new CourseFilterPopup2.CourseFilterListener() {
                            @Override
                            public void onFilterChosen(GradeEntity grade, MajorEntity major) {
                                toolbar.setTextButton(getString(TimetableResources.Strings.filter));
                                EventLogFile.onEvent(context, "audit_course_choose_course_click_filter2");
                                //如果未做修改，就不做任何处理
                                if (grade == courseFilter.getGrade() && major == courseFilter.getMajor()) {
                                    return;
                                }
                                courseFilter.setMajor(major);
                                courseFilter.setGrade(grade);
                                // Resetting to page 1 makes showOpenCourses clear the old results
                                // instead of appending the filtered ones after them.
                                page = 1;
                                presenter.loadFilteredCourses(academy.getXydm(), courseFilter, page);
                                refreshLayout.setRefreshing(true);
                                // This clears the end-of-data flag from earlier paging so pull-up
                                // loading works again for the new filter.
                                refreshLayout.setHasNoMoreData(false);
                                listView.smoothScrollToPosition(0);//重置
                            }
                        });
                    }
                    filterPopup.showAsDropDown(filterButton);
                    EventLogFile.onEvent(context, "audit_course_choose_course_click_filter_switch");
                }
            });
        }
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 plus the cleared flag means the response replaces the list and load-more
                // is re-enabled.
                page = 1;
                refreshLayout.setHasNoMoreData(false);
                presenter.loadFilteredCourses(academy.getXydm(), courseFilter, page);
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request. If it fails, showOpenTerm steps it
                // back; for example, a failed page 3 returns the counter to 2, so the next pull
                // asks for 3 again.
                page++;
                presenter.loadFilteredCourses(academy.getXydm(), courseFilter, page);
            }
        });

        //监听系统软键盘事件
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //设置搜索关键字，并打开课程页面
                    courseFilter.setSearchKey(searchBox.getText().toString());
                    // This marks the key as typed by the user; openAddCourse(true) also sends
                    // from_search as true.
                    courseFilter.setIsCustomSearchKey(true);
                    openAddCourse(true);
                    //隐藏系统软键盘
                    UiHelper.hideSoftKeyboard(context, searchBox);
                    EventLogFile.onEvent(context, "audit_course_choose_course_click_search");
                    return true;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code subtracts exactly one, which matches a list with a single header row;
                // with a header, tapping the first course gives position 1, which maps to index 0.
                if (((ListView) parent).getHeaderViewsCount() > 0) {
                    position = position - 1;
                }
                //设置搜索关键字，并打开课程页面
                courseFilter.setSearchKey(courses.get(position).getKcmc());
                // A tapped course's name is sent as a non-custom key, unlike a typed search.
                courseFilter.setIsCustomSearchKey(false);
                openAddCourse(false);
                EventLogFile.onEvent(context, "audit_course_choose_course_click_course");
            }
        });
    }

    @Override
    public void toastNetworkError() {
        // The retry asks again for the current page value, which showOpenTerm has already stepped
        // back after a failed load-more.
        showCancelableLoading();
        presenter.loadFilteredCourses(academy.getXydm(), courseFilter, page);
    }

    /**
     * The receiving page gets the academy, the current filter with its key, and which path opened
     * it.
     */
    private void openAddCourse(boolean isFromSearch) {
        Intent intent = new Intent(context, AddCourseActivity.class);
        intent.putExtra("academy", academy);
        intent.putExtra("courseFilter", courseFilter);
        intent.putExtra("from_search", isFromSearch);
        startActivityWithAnim(intent);
    }

    @Override
    public void showOpenInfo(String info) {
        // The hint comes from the key type that showOpenWarning saved, falling back to the default
        // tip when nothing is saved.
        String tips = AuditCoursePrefs.getSupportSearchCourseKeyType();
        if (TextUtils.isEmpty(tips)) {
            tips = getString(TimetableResources.Strings.audit_course_search_course_tips);
        }
        searchBox.setHint(tips);
    }

    @Override
    public void showGrades(List<GradeEntity> grades) {
        // The reference is replaced rather than copied; the popup is updated only if it has
        // already been built.
        this.grades = grades;
        if (filterPopup != null) {
            filterPopup.setGrades(this.grades);
        }
    }

    @Override
    public void showMajors(List<MajorEntity> majors) {
        this.majors = majors;
        if (filterPopup != null) {
            filterPopup.setMajors(this.majors);
        }
    }

    @Override
    public void showOpenError(String message) {

    }

    @Override
    public void showOpenMessage(String message) {

    }

    @Override
    public void showOpenWarning(String warning) {
        // Saving the warning lets showOpenInfo rebuild the hint from preferences later.
        if (warning != null) {
            searchBox.setHint(getString(TimetableResources.Strings.please_input) + warning);
            AuditCoursePrefs.saveSupportSearchCourseKeyType(warning); //保存起来
        }
    }

    @Override
    public void showOpenTerm(String term, String warning) {
        // This undoes onLoadMore's increment; on page 1 it does nothing, so the counter never
        // drops below 1.
        if (page > 1) {
            page--;
        }
        // When results are already shown, they stay on screen and a toast reports the failure,
        // using a generic message if the warning is empty; with nothing shown, the error page
        // displays the term.
        if (this.courses != null && this.courses.size() > 0) {
            YBGToastUtil.showNegative(context, TextUtils.isEmpty(warning) ? getString(TimetableResources.Strings.network_or_service_error) : warning);
        } else {
            attachStateView(stateView, Page.ERROR.extra(term));
        }
        // Both the refresh and load-more spinners stop whichever path started the request.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void showOpenCourses(List<CourseDetailEntity> courses) {
        if (courses != null && courses.size() > 0) {
            // Page 1 replaces the list and later pages append to it; for example, 20 rows followed
            // by a second page of 20 leaves 40 rows.
            if (page == 1) {
                this.courses.clear();
            }
            this.courses.addAll(courses);
            // The adapter is given this activity's own list, so later clears and appends only need
            // notifyDataSetChanged.
            if (adapter == null) {
                adapter = new ChooseCourseNameAdapter(context, this.courses, TimetableResources.Layout.audit_course_academy_item);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            bindStateView(stateView);
        } else if (page == 1) {
            showEmptyView(stateView);
        } else { //刷新结束后，没有更多数据
            // An empty later page means the end was reached; the flag stops further pull-up loads
            // until a refresh or filter change resets it.
            if (this.courses != null && this.courses.size() > 0) {
                refreshLayout.setHasNoMoreData(true);
                YBGToastUtil.showNegative(context, getString(TimetableResources.Strings.no_more_data));
            } else {
                showEmptyView(stateView);
            }
        }
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public String getPageName() {
        return "course_department";
    }
}
