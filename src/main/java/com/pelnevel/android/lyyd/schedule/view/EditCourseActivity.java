/*
 * Lets the user change a course's name, place, weeks and weekday/section slot, then saves it.
 * checkIntent takes the course id and CourseDetail from the intent. initView binds the form, fills
 * both the views and a PageRanges model from that detail, and asks the presenter to load term and
 * section data. initData keeps the model in step with the two text fields, opens week and section
 * dialogs that write into it, and on confirm validates and calls submitCourse. The form's labels
 * and courseTimeData must agree, because validation reads both while submitCourse reads only the
 * model; back navigation asks before discarding any non-empty field.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.entity.CourseDetail;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * @INTRODUCE 编辑课程日程信息页面
 */
public class EditCourseActivity extends BaseActivityEx {
    /**
     * Screen for editing an existing course. The form is filled from the CourseDetail passed in by
     * checkIntent, and saving sends every field back through SchedulePresenter.updateCourse.
     */
    private EditText courseNameEt;
    private View deleteCourseNameBtn;
    private EditText placeEt;
    private View deletePlaceBtn;
    private TextView weekNumTv;
    private TextView sectionNumTv;

    private LinearLayout courseNameContainer;
    private LinearLayout placeContainer;
    private LinearLayout weekNumContainer;
    private LinearLayout sectionNumContainer;

    private TextView confirmBtn;

    /*课程设置信息*/
    private PageRanges courseTimeData;

    /**
     * Value of the "xlh" extra. checkIntent refuses an empty one, and submitCourse passes it first
     * to updateCourse.
     */
    private String courseId;
    /**
     * The Serializable "bean" extra, read by fillCourseDetail to seed the form.
     */
    private CourseDetail courseDetail;

    /*业务层*/
    private SchedulePresenter repository;

    @Override
    public void initView() {
        courseNameEt = findView(ScheduleResources.IdRes2.edit_course_et_input_coursename);
        deleteCourseNameBtn = findView(ScheduleResources.IdRes2.edit_course_iv_delete_coursename_btn);

        placeEt = findView(ScheduleResources.IdRes2.edit_course_et_input_place);
        deletePlaceBtn = findView(ScheduleResources.IdRes2.edit_course_iv_delete_place_btn);

        weekNumTv = findView(ScheduleResources.IdRes2.edit_course_tv_week_num);
        sectionNumTv = findView(ScheduleResources.IdRes2.edit_course_tv_section_num);

        courseNameContainer = findView(ScheduleResources.IdRes2.linear_course_ll_input_coursename);
        placeContainer = findView(ScheduleResources.IdRes2.linear_course_ll_input_place);
        weekNumContainer = findView(ScheduleResources.IdRes2.edit_course_week_num_container);
        sectionNumContainer = findView(ScheduleResources.IdRes2.edit_course_section_num_container);

        confirmBtn = findView(ScheduleResources.IdRes2.edit_course_tv_confirm_btn);

        // Model that submitCourse sends. Besides title, summary and the chosen weeks in pages,
        // weekStart carries the weekday, while weekEnd and weekStep carry the two numbers of the
        // section pair, both when loaded from DJJ and when picked in the section dialog.
        courseTimeData = new PageRanges();
        repository = new SchedulePresenter();

        // courseDetail is only set in checkIntent. If it is still null here, fillCourseDetail
        // does nothing and the form stays empty.
        fillCourseDetail();

        repository.loadTermInfo();
        repository.loadCourseSections();
    }

    @Override
    public void onBackPressed() {
        // Any non-empty field or label triggers the confirmation dialog instead of leaving at
        // once.
        if (hasInput()) {
            showCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 是否已经有输入
     */
    private boolean hasInput() {
        // After the week choice is cleared, weekNumTv holds a prompt text rather than being empty.
        // It therefore counts as input here.
        return !TextUtils.isEmpty(courseNameEt.getText().toString()) ||
                !TextUtils.isEmpty(placeEt.getText().toString()) ||
                !TextUtils.isEmpty(weekNumTv.getText().toString()) ||
                !TextUtils.isEmpty(sectionNumTv.getText().toString());
    }

    /**
     * 取消编辑课程对话框
     */
    private void showCancelDialog() {
        // Only the confirm path is handled here, and it finishes without saving.
        new SureCancelDialog(this, "是否取消编辑课程？", new SureListener() {
            @Override
            public void onSure() {
                finish();
            }
        }).show();
    }

    /**
     * 填充课程信息
     */
    private void fillCourseDetail() {
        // Integer.parseInt throws NumberFormatException for a non-numeric XQJ, DJJ or QSJSZ part,
        // and nothing here catches it.
        if (courseDetail != null) {
            courseTimeData.setTitle(courseDetail.KCMC);
            courseTimeData.setSummary(courseDetail.SKDD);
            // XQJ is only parsed when DJJ is present. Example: XQJ "2" and DJJ "3-4" give
            // weekStart 2, weekEnd 3 and weekStep 4, and the section label becomes "周" +
            // WEEK_DAY_CHARS[2] + " 3-4".
            if (!TextUtils.isEmpty(courseDetail.DJJ)) {
                int weekday = Integer.parseInt(courseDetail.XQJ);
                courseTimeData.setWeekStart(weekday);
                String[] qsjsz = courseDetail.DJJ.split("-");
                // A DJJ without exactly one "-" (for example "3-4-5") still sets weekStart but
                // leaves the other two fields and the section label unset, so confirm later asks
                // for the section.
                if (qsjsz.length == 2) {
                    int weekEnd = Integer.parseInt(qsjsz[0]);
                    int weekStep = Integer.parseInt(qsjsz[1]);
                    courseTimeData.setWeekEnd(weekEnd);
                    courseTimeData.setWeekStep(weekStep);
                    sectionNumTv.setText(formatSlotTime(weekday, weekEnd, weekStep));
                }
            }

            if (!TextUtils.isEmpty(courseDetail.QSJSZ)) {
                // Each comma-separated part is either a single week or an inclusive a-b range.
                // Example: "1-3,5,3" gives {1, 2, 3, 5}, because the TreeSet sorts the weeks and
                // drops duplicates.
                String[] weeks = courseDetail.QSJSZ.split(",");
                Set<Integer> pages = new TreeSet<>();
                // A string made only of commas splits into an empty array, so pages and the week
                // label stay unset.
                if (weeks.length > 0) {
                    for (String w : weeks) {
                        if (w.contains("-")) {
                            String weekNums[] = w.split("-");
                            int start = Integer.parseInt(weekNums[0]);
                            int end = Integer.parseInt(weekNums[1]);
                            // "4-4" adds just 4. A reversed range such as "7-4" adds no weeks,
                            // since the loop never runs.
                            if (start == end) {
                                pages.add(start);
                            } else {
                                for (int i = start; i <= end; i++) {
                                    pages.add(i);
                                }
                            }
                        } else {
                            pages.add(Integer.parseInt(w));
                        }
                    }
                    courseTimeData.setPages(pages);
                    weekNumTv.setText(courseTimeData.formatWeeks());
                }
            }

            // Name and place were already copied into courseTimeData above, so the model is filled
            // even if no text watcher is attached yet.
            if (!TextUtils.isEmpty(courseDetail.KCMC)) {
                courseNameEt.setText(courseDetail.KCMC);
            }
            if (!TextUtils.isEmpty(courseDetail.SKDD)) {
                placeEt.setText(courseDetail.SKDD);
            }
        }
    }

    /**
     * 提交
     */
    private void submitCourse() {
        // Joins the chosen weeks with commas in set order; for example {1, 2, 5} becomes "1,2,5".
        // The trailing comma is dropped, and an empty set gives "". The loop needs getPages() to
        // be non-null, which the confirm check ensures before this runs.
        StringBuilder w = new StringBuilder();
        for (Integer week : courseTimeData.getPages()) {
            w.append(week.intValue()).append(",");
        }
        if (!TextUtils.isEmpty(w)) {
            w.deleteCharAt(w.length() - 1);
        }
        // The callback is set on the presenter before updateCourse. The call sends the id, the
        // title, the week list, the "weekEnd-weekStep" pair, the weekday and the place, which
        // matches how fillCourseDetail read QSJSZ, DJJ and XQJ.
        repository.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String result, String isSuccess, Object tag) {
                // Only an isSuccess of "true" returns RESULT_OK and closes the screen. Any other
                // value leaves the form open, and onFinish hides the loading view.
                if ("true".equals(isSuccess)) {
                    UiHelper.dismissLoading();
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }

            // A failure shows only a toast with the returned message, and the form stays open for
            // another try.
            @Override
            public void onFailure(String code, String message, String result, Object tag) {
                super.onFailure(code, message, result, tag);
                showToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                super.onFinish(tag);
                UiHelper.dismissLoading();
            }
        }).updateCourse(courseId,
                courseTimeData.getTitle(),
                w.toString(),
                String.valueOf(courseTimeData.getWeekEnd()) + "-" + String.valueOf(courseTimeData.getWeekStep()),
                String.valueOf(courseTimeData.getWeekStart()),
                courseTimeData.getSummary());
    }

    @Override
    public void initData() {
        // On every edit these watchers copy the field text into courseTimeData's title and
        // summary, including clearing them to "".
        placeEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                courseTimeData.setSummary(placeEt.getText().toString());
            }
        });

        courseNameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                courseTimeData.setTitle(courseNameEt.getText().toString());
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order name, weeks, section; the first one that fails shows
                // a toast and stops. The week check also tests pages, because after the weeks are
                // cleared the label holds a prompt text and is not empty.
                if (TextUtils.isEmpty(courseNameEt.getText().toString())) {
                    showToast("请输入课程名称");
                } else if (TextUtils.isEmpty(weekNumTv.getText().toString())
                        || courseTimeData.getPages() == null || courseTimeData.getPages().isEmpty()) {
                    showToast("请输入课程周数");
                } else if (TextUtils.isEmpty(sectionNumTv.getText().toString())) {
                    showToast("请输入课程节数");
                } else {
                    submitCourse();
                }
            }
        });

        weekNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the current week set, or from a new empty HashSet when
                // none is set.
                new ChooseCourseWeekDialog(context, courseTimeData.getPages() == null ? new HashSet<Integer>() : courseTimeData.getPages(), new ChooseCourseWeekDialog.OnWeeksChosenListener() {
                    @Override
                    public void onWeeksChosen(Set<Integer> weeks) {
                        // An empty or null choice is stored as it is and the label shows a prompt,
                        // so confirm then rejects the weeks.
                        if (weeks == null || weeks.isEmpty()) {
                            courseTimeData.setPages(weeks);
                            weekNumTv.setText("点击修改上课周数");
                        } else {
                            courseTimeData.setPages(weeks);
                            weekNumTv.setText(courseTimeData.formatWeeks());
                        }
                    }
                }).show();
            }
        });

        sectionNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the number of locally stored course sections plus the current
                // weekday and section pair. It reports the new choice back in the same order, and
                // the label and model are updated together.
                new ChooseCourseSectionDialog(context, GetTimeTableUtil.getLocalCourseSections().size(), courseTimeData.getWeekStart(), courseTimeData.getWeekEnd(), courseTimeData.getWeekStep(), new ChooseCourseSectionDialog.OnSectionChosenListener() {
                    @Override
                    public void onSectionChosen(int weekday, int st, int dt) {
                        sectionNumTv.setText(formatSlotTime(weekday, st, dt));
                        courseTimeData.setWeekStart(weekday);
                        courseTimeData.setWeekEnd(st);
                        courseTimeData.setWeekStep(dt);
                    }
                }).show();
            }
        });

        // Routes the toolbar arrow through onBackPressed so it gets the same unsaved-input check.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * 格式化星期
     */
    private String formatWeekLabel(int weekday, String sectionTime) {
        // Weekdays outside 0 to 6 fall back to index 0 so the array lookup stays in bounds; for
        // example 7 becomes 0.
        if (weekday < 0 || weekday >= 7) {
            weekday = 0;
        }
        return "周" + DateTimeUtil.WEEK_DAY_CHARS[weekday] + " " + sectionTime;
    }

    /**
     * Example: (1, 3, 4) yields "3-4" appended after the weekday label for index 1.
     */
    private String formatSlotTime(int xqj, int qsjsz, int djj) {
        return formatWeekLabel(xqj, String.valueOf(qsjsz) + "-" + String.valueOf(djj));
    }

    @Override
    public boolean checkIntent(Intent data) {
        // A null intent, an empty "xlh" or a missing "bean" each show the same error toast and
        // return false.
        if (data == null) {
            YBGToastUtil.showNegativeTimed(this, "课程信息出错，请重试", Toast.LENGTH_SHORT);
            return false;
        }
        courseId = data.getStringExtra("xlh");
        courseDetail = (CourseDetail) data.getSerializableExtra("bean");

        if (TextUtils.isEmpty(courseId) || courseDetail == null) {
            YBGToastUtil.showNegativeTimed(this, "课程信息出错，请重试", Toast.LENGTH_SHORT);
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        // Uses the layout resource named for the add-course screen.
        return ScheduleResources.LayoutRes.mobile_campus_schedule_activity_add_course;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(ScheduleResources.StringRes.course_custom));
    }

    @Override
    protected void onDestroy() {
        // repository is created in initView, so it can still be null here. Clearing the
        // presenter's callbacks drops the one set in submitCourse.
        if (repository != null) {
            repository.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
