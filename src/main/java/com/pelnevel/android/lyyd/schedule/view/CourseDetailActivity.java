/*
 * Shows one course, identified by the "xlh" intent extra, and lets custom courses be edited or
 * deleted. checkIntent stores that id, and initView finds the views, starts loading term and
 * section data and requests the detail. The response decides whether the course is shown read-only
 * with its class, or as a custom course with delete and edit buttons. The displayed values are
 * copied into courseDraft, a PageRanges that the week, section and place editors update and that
 * saveCourse sends back to the presenter. Edit mode is a toggle on the toolbar text button: the
 * first press unlocks the fields and the second validates and saves.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.PageRanges;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseSectionDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseWeekDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * 类描述:课程详情,自定义课程可编辑和删除
 */
public class CourseDetailActivity extends BaseActivityEx {
    /**
     * Toolbar helper kept from onToolbarInit so that edit mode can switch the button text between
     * edit and save.
     */
    private ToolbarHelper toolbar2;
    private MultiStateView stateView;
    private TextView courseNameView;
    private EditText placeEdit;
    private TextView weekNumView;
    private TextView sectionNumView;
    private LinearLayout timeContainer;
    private TextView startTimeView;
    private TextView endTimeView;
    private LinearLayout classContainer;
    private TextView classNameView;
    private TextView deleteButton;
    /**
     * Not found in initView: this is the text button created by onToolbarInit, kept invisible
     * until a custom course loads.
     */
    private TextView editButton;
    /**
     * Working copy of the course. It holds the title, the place in summary, the weekday in
     * weekStart, the start and end sections in weekEnd and weekStep, and the set of teaching weeks
     * in pages.
     */
    private PageRanges courseDraft;

    /**
     * Set by checkIntent from the "xlh" extra and used for loading, saving and deleting.
     */
    private String courseId;
    private SchedulePresenter repository;
    /**
     * True while the fields are unlocked; each press of the edit button flips it.
     */
    private boolean editing = false;
    private TextView startLabelView;
    private TextView endLabelView;
    /**
     * Last detail response; fillCourseDetail reads the start and end times from it.
     */
    private CourseDetail courseDetail;


    @Override
    public void initView() {
        stateView = (MultiStateView) findView(ScheduleResources.IdRes2.common_multi_state_view);
        courseNameView = (TextView) findView(ScheduleResources.IdRes2.course_detail_course_name);
        placeEdit = (EditText) findView(ScheduleResources.IdRes2.course_detail_place);
        weekNumView = (TextView) findView(ScheduleResources.IdRes2.course_detail_tv_week_num);
        sectionNumView = (TextView) findView(ScheduleResources.IdRes2.course_detail_tv_section_num);
        timeContainer = (LinearLayout) findView(ScheduleResources.IdRes2.course_detail_schedule_time_container);
        startTimeView = (TextView) findView(ScheduleResources.IdRes2.tvStartTime);
        endTimeView = (TextView) findView(ScheduleResources.IdRes2.tvEndTime);
        classContainer = (LinearLayout) findView(ScheduleResources.IdRes2.course_detail_class_container);
        classNameView = (TextView) findView(ScheduleResources.IdRes2.course_detail_tv_class);
        deleteButton = (TextView) findView(ScheduleResources.IdRes2.course_detail_tv_delete_btn);
        startLabelView = (TextView) findView(ScheduleResources.IdRes2.tvStart);
        endLabelView = (TextView) findView(ScheduleResources.IdRes2.tvEnd);

        //进入时地点输入框不可编辑
        placeEdit.setFocusable(false);
        placeEdit.setFocusableInTouchMode(false);

        // The draft starts empty and is filled when the detail response arrives.
        repository = new SchedulePresenter();
        courseDraft = new PageRanges();

        // The loading view stays until the detail response either binds the content or shows an
        // error page.
        showLoadingView(stateView);
        repository.loadTermInfo();
        repository.loadCourseSections();
        loadCourseDetail(courseId);
    }


    /**
     * 删除自定义课程
     */
    private void requestDelete() {
        // Deletes straight away, with no confirmation dialog.
        deleteCourse();
    }

    /**
     * 网络请求:获取课程详情
     */
    private void loadCourseDetail(String courseId) {
        repository
                .setCourseDetailCallback(new SimpleDataCallback<CourseDetail>(CourseDetail.class) {
                    @Override
                    public void onSuccess(String code, String msg, String msgType, CourseDetail obj, Object extra) {
                        // The field is set before filling because fillCourseDetail reads the times
                        // from it. A null body skips filling but still calls bindStateView.
                        courseDetail = obj;
                        if (obj != null) {
                            startLabelView.setVisibility(View.VISIBLE);
                            endLabelView.setVisibility(View.VISIBLE);
                            // TASK_TYPE picks the layout: "course" is read-only with its class
                            // shown, and "customCourse" gets delete and edit. Any other type only
                            // makes the time labels visible.
                            if ("course".equals(obj.TASK_TYPE)) {
                                showCourse(obj);
                            } else if ("customCourse".equals(obj.TASK_TYPE)) {
                                showCustomCourse(obj);
                            }
                        }
                        bindStateView(stateView);
                    }

                    @Override
                    public void onSuccess(String code, String msg, String msgType, Object extra) {
                        // Code -3010 shows the network-error page; every other failure code shows
                        // the generic error view.
                        if (code.equals(String.valueOf(-3010))) {
                            attachStateView(stateView, CampusPage.ERROR_NETWORK);
                        } else {
                            showErrorView(stateView);
                        }
                    }


                })
                .loadCourseDetails(courseId);
    }


    /**
     * 拼接星期与时间文本
     */

    private String formatWeekLabel(int weekday, String time) {
        // A weekday outside 0 to 6 falls back to entry 0 of WEEK_DAY_CHARS. For example, weekday 3
        // with time "1-2" gives 周, then entry 3, a space and "1-2".
        String weekStr = DateTimeUtil.WEEK_DAY_CHARS[0];
        if (weekday >= 0 && weekday < 7) {
            weekStr = DateTimeUtil.WEEK_DAY_CHARS[weekday];
        }
        return "周" + weekStr + " " + time;
    }

    /**
     * Joins the sections with a dash, so weekday 2, start 3 and end 4 yield the weekday text
     * followed by "3-4".
     */
    private String formatPeriodLabel(int weekday, int start, int end) {
        return formatWeekLabel(weekday, start + "-" + end);
    }

    /**
     * 填充自定义课程详情
     */
    private void showCustomCourse(CourseDetail obj) {
        deleteButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
        editButton.setText("编辑");
        fillCourseDetail(obj);
    }


    /**
     * 填充课程详情
     *
     * @param course
     */
    private void fillCourseDetail(CourseDetail course) {
        // Times come from the courseDetail field, which loadCourseDetail assigns to this same
        // object before the call.
        startTimeView.setText(courseDetail.SKSJ);
        endTimeView.setText(courseDetail.XKSJ);

        courseDraft.setTitle(course.KCMC);
        courseDraft.setSummary(course.SKDD);

        // The weekday XQJ is parsed only when DJJ is present, and DJJ must split into exactly two
        // numbers. For example, "3-4" stores section 3 in weekEnd and 4 in weekStep and labels the
        // section view. Non-numeric parts throw NumberFormatException.
        if (!TextUtils.isEmpty(course.DJJ)) {
            int i = Integer.parseInt(course.XQJ);
            courseDraft.setWeekStart(i);//星期几
            String[] pointStrs = course.DJJ.split("-");
            if (pointStrs.length == 2) {
                int start1 = Integer.parseInt(pointStrs[0]);
                int end1 = Integer.parseInt(pointStrs[1]);
                courseDraft.setWeekEnd(start1);//开始节次
                courseDraft.setWeekStep(end1);//结束节次
                sectionNumView.setText(formatPeriodLabel(i, start1, end1));
            }
        }

        if (!TextUtils.isEmpty(course.QSJSZ)) {
            // QSJSZ lists weeks separated by commas, each either a single week or an inclusive
            // range. The TreeSet keeps them sorted and drops repeats, so "1-3,5,3" becomes {1, 2,
            // 3, 5}. A range whose start exceeds its end adds nothing, and a string made only of
            // commas splits to an empty array and leaves the week text unchanged.
            String[] parts = course.QSJSZ.split(",");
            Set<Integer> weeks = new TreeSet<>();
            if (parts.length > 0) {
                for (String part : parts) {
                    if (part.contains("-")) {
                        String[] wk = part.split("-");
                        int start = Integer.parseInt(wk[0]);
                        int end = Integer.parseInt(wk[1]);
                        if (start == end) {
                            weeks.add(start);
                        } else {
                            while (start <= end) {
                                weeks.add(start);
                                start++;
                            }
                        }
                    } else {
                        weeks.add(Integer.parseInt(part));
                    }
                }
                courseDraft.setPages(weeks);
                String s = "";
                // DSZ "1" appends the odd-week suffix and "2" the even-week suffix; "0" or any
                // other value appends nothing.
                if (!"0".equals(course.DSZ)) {

                    if ("1".equals(course.DSZ)) {
                        s = "（单周）";
                    }
                    if ("2".equals(course.DSZ)) {
                        s = "（双周）";
                    }
                }
                weekNumView.setText(courseDraft.formatWeeks() + s);
            }
        }

        // Name and place are set only when non-empty, so a blank value keeps whatever the view
        // already shows.
        if (!TextUtils.isEmpty(course.KCMC)) {
            courseNameView.setText(course.KCMC);
        }
        if (!TextUtils.isEmpty(course.SKDD)) {
            placeEdit.setText(course.SKDD);
        }
    }

    private void showCourse(CourseDetail obj) {
        deleteButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        // Read-only courses show the class row only when SKBJ is non-empty.
        if (!TextUtils.isEmpty(obj.SKBJ)) {
            classContainer.setVisibility(View.VISIBLE);
            classNameView.setText(obj.SKBJ);
        }
        fillCourseDetail(obj);
    }

    /**
     * 请求数据:删除日程课程
     */
    private void deleteCourse() {
        // Only a result of "1" counts as deleted: the toast shows and the activity returns
        // RESULT_OK after a 500 ms delay. Any other result, or a failed request, shows the failure
        // toast and the screen stays open.
        repository.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String msgType, String obj, Object extra) {
                if ("1".equals(obj)) {
                    YBGToastUtil.showPositiveTimed(CourseDetailActivity.this, "删除成功", Toast.LENGTH_SHORT);
                    //提示后延迟退出
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 500);
                } else {
                    YBGToastUtil.showPositiveTimed(CourseDetailActivity.this, "删除失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String msgType, Object extra) {
                //请求失败
                YBGToastUtil.showPositiveTimed(CourseDetailActivity.this, "删除失败", Toast.LENGTH_SHORT);
            }
        }).deletePersonalCourse(courseId);
    }

    @Override
    public void initData() {
        // Every change in the place field is copied to the draft summary, which saveCourse sends
        // as the location.
        placeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                courseDraft.setSummary(s.toString());
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode locks the fields and hides the keyboard before validating. A
                // failed check therefore leaves the screen read-only with the unsaved draft kept,
                // and pressing edit again unlocks it.
                if (editing) {
                    editing = false;
                    toolbar2.setTextButton("编辑");
                    weekNumView.setEnabled(false);
                    sectionNumView.setEnabled(false);
                    startTimeView.setEnabled(false);
                    endTimeView.setEnabled(false);
                    placeEdit.setFocusable(false);
                    placeEdit.setFocusableInTouchMode(false);
                    UiHelper.hideSoftKeyboardFromActivity(context);
                    //检查输入框为空
                    String startWeek = weekNumView.getText().toString();
                    String startTime = sectionNumView.getText().toString();
                    // An emptied week choice sets placeholder text, so the empty-text test alone
                    // would pass; the pages check catches that case.
                    if (TextUtils.isEmpty(startWeek) || courseDraft.getPages() == null || courseDraft.getPages().isEmpty()) {
                        showNegativeToast("请输入课程周数");
                    } else if (TextUtils.isEmpty(startTime)) {
                        showNegativeToast("请输入课程节数");
                    } else {
                        saveCourse();
                    }
                } else {
                    // Entering edit mode enables the pickers and focuses the place field with the
                    // keyboard open.
                    editing = true;
                    toolbar2.setTextButton("保存");
                    weekNumView.setEnabled(true);
                    sectionNumView.setEnabled(true);
                    startTimeView.setEnabled(true);
                    endTimeView.setEnabled(true);
                    placeEdit.setFocusableInTouchMode(true);
                    placeEdit.setFocusable(true);
                    placeEdit.requestFocus();
                    UiHelper.showSoftKeyboard(context, placeEdit);
                }
            }
        });
        weekNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the current weeks, or from an empty set when none were
                // parsed.
                ChooseCourseWeekDialog dialog = new ChooseCourseWeekDialog(context, courseDraft.getPages() == null ? new HashSet<Integer>() : courseDraft.getPages(),
                        new ChooseCourseWeekDialog.OnWeeksChosenListener() {
                            @Override
                            public void onWeeksChosen(Set<Integer> weeks) {
                                if (weeks != null && !weeks.isEmpty()) {
                                    courseDraft.setPages(weeks);
                                    weekNumView.setText(courseDraft.formatWeeks());
                                } else {
                                    // An empty or null choice is still stored, which makes the
                                    // save check report missing weeks.
                                    courseDraft.setPages(weeks);
                                    weekNumView.setText("点击修改上课周数");
                                }
                            }
                        });
                dialog.show();
            }
        });

        sectionNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the number of locally stored sections plus the draft's weekday,
                // start section and end section, and its result replaces all three.
                ChooseCourseSectionDialog chooseCourseSectionDialog = new ChooseCourseSectionDialog(context, GetTimeTableUtil.getLocalCourseSections().size(),
                        courseDraft.getWeekStart(), courseDraft.getWeekEnd(), courseDraft.getWeekStep(), new ChooseCourseSectionDialog.OnSectionChosenListener() {
                    @Override
                    public void onSectionChosen(int xqj, int point, int step) {
                        sectionNumView.setText(formatPeriodLabel(xqj, point, step));
                        courseDraft.setWeekStart(xqj);
                        courseDraft.setWeekEnd(point);
                        courseDraft.setWeekStep(step);
                    }
                });

                chooseCourseSectionDialog.show();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDelete();
            }
        });
    }

    /**
     * 保存自定义课程的修改
     */
    private void saveCourse() {
        // Weeks are joined in the set's iteration order with commas, and the trailing comma is
        // removed, so {1, 2, 3, 5} becomes "1,2,3,5". An empty set gives an empty string.
        StringBuilder append = new StringBuilder();
        for (Integer weeksChosen : courseDraft.getPages()) {
            append.append(weeksChosen.intValue()).append(",");
        }
        if (!TextUtils.isEmpty(append)) {
            //去掉末尾逗号
            append.deleteCharAt(append.length() - 1);
        }
        // The section range is sent as weekEnd-weekStep and the weekday as weekStart's string.
        // Only a result of "true" closes the screen with RESULT_OK; otherwise the one-argument
        // onSuccess dismisses the loading dialog, and the no-result overload shows the server
        // message.
        repository.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String code, String msg, String msgType, String obj, Object extra) {
                if ("true".equals(obj)) {
                    UiHelper.dismissLoading();
                    showToast("保存成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onSuccess(String code, String msg, String msgType, Object extra) {
                super.onSuccess(code, msg, msgType, extra);
                showNegativeToast(msg);
            }

            @Override
            public void onSuccess(Object extra) {
                super.onSuccess(extra);
                UiHelper.dismissLoading();
            }
        }).updateCourse(courseId, courseDraft.getTitle(), append.toString(), courseDraft.getWeekEnd() + "-" + courseDraft.getWeekStep(),
                String.valueOf(courseDraft.getWeekStart()),
                courseDraft.getSummary());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A RESULT_OK return for request code 1458 reloads the detail behind a fresh loading
            // view.
            if (requestCode == 1458) {
                //更新课程详情
                showLoadingView(stateView);
                loadCourseDetail(courseId);
            }
        }
    }


    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // The helper is kept as toolbar2 and its text button becomes editButton. The fields start
        // disabled and the button invisible until a custom course is shown.
        toolbar2 = toolbarHelper;
        toolbar2.setTitle("课程详情");
        editButton = toolbar2.setTextButton("编辑");
        weekNumView.setEnabled(false);
        sectionNumView.setEnabled(false);
        startTimeView.setEnabled(false);
        endTimeView.setEnabled(false);
        placeEdit.setFocusable(false);
        placeEdit.setFocusableInTouchMode(false);

        editButton.setVisibility(View.INVISIBLE);
    }


    @Override
    public boolean checkIntent(Intent intent) {
        // A missing intent or an empty "xlh" extra shows an error toast and returns false;
        // otherwise courseId holds a non-empty id.
        if (intent == null) {
            YBGToastUtil.showNegativeTimed(this, "课程信息出错，请重试", Toast.LENGTH_SHORT);
            return false;
        }
        courseId = intent.getStringExtra("xlh");
        if (TextUtils.isEmpty(courseId)) {
            YBGToastUtil.showNegativeTimed(this, "课程信息出错，请重试", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter callbacks before teardown; the null check covers a destroy that
        // happens before initView ran.
        if (repository != null) {
            repository.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_course_detail;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
