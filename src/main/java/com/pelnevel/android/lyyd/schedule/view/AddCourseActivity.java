/*
 * Screen for adding a personal course: the user types a course name and a place, picks weeks in
 * one dialog and a weekday with a section range in another, then confirms. Two text watchers and
 * two dialog listeners write every choice into formData, a PageRanges object used here as the
 * form's state. The confirm handler validates it before sending it through
 * SchedulePresenter.addPersonalCourse. A reply whose other equals "true" sets RESULT_OK and closes
 * the screen. Back and the toolbar arrow both ask for confirmation only when a non-blank course
 * name has been typed.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;

import java.util.HashSet;
import java.util.Set;

public class AddCourseActivity extends BaseActivityEx{

    private EditText courseNameInput;
    private View courseNameClearButton;
    private EditText placeInput;
    private View placeClearButton;
    private TextView weekNumText;
    private TextView sectionNumText;
    private LinearLayout courseNameContainer;
    private LinearLayout placeContainer;
    private LinearLayout weekNumContainer;
    private LinearLayout sectionNumContainer;
    private TextView confirmButton;
    /**
     * Form state: title holds the course name, summary the place, pages the chosen weeks, and
     * weekStart, weekEnd and weekStep hold the weekday, first section and last section from the
     * section dialog.
     */
    private PageRanges formData;
    /**
     * Presenter that submits the course; its callbacks are cleared in onDestroy.
     */
    private SchedulePresenter courseService;

    @Override
    public void initView() {
        courseNameInput = (EditText) findView(ScheduleResources.IdRes2.edit_course_et_input_coursename);
        courseNameClearButton = findView(ScheduleResources.IdRes2.edit_course_iv_delete_coursename_btn);
        placeInput = (EditText) findView(ScheduleResources.IdRes2.edit_course_et_input_place);
        placeClearButton = findView(ScheduleResources.IdRes2.edit_course_iv_delete_place_btn);
        weekNumText = (TextView) findView(ScheduleResources.IdRes2.edit_course_tv_week_num);
        sectionNumText = (TextView) findView(ScheduleResources.IdRes2.edit_course_tv_section_num);
        courseNameContainer = (LinearLayout) findView(ScheduleResources.IdRes2.linear_course_ll_input_coursename);
        placeContainer = (LinearLayout) findView(ScheduleResources.IdRes2.linear_course_ll_input_place);
        weekNumContainer = (LinearLayout) findView(ScheduleResources.IdRes2.edit_course_week_num_container);
        sectionNumContainer = (LinearLayout) findView(ScheduleResources.IdRes2.edit_course_section_num_container);
        confirmButton = (TextView) findView(ScheduleResources.IdRes2.edit_course_tv_confirm_btn);

        // initData attaches listeners to the views found here, so initView must run first.
        formData = new PageRanges();
        courseService = new SchedulePresenter();
        courseService.loadTermInfo();
        courseService.loadCourseSections();
    }


    /**
     * 用于返回键关闭时判断提示内容
     */
    @Override
    public void onBackPressed() {
        // Only the trimmed course name counts; a place, weeks or sections chosen without a name
        // are discarded without asking.
        if (hasCourseNameInput())
            showCancelDialog();
        else
            super.onBackPressed();
    }

    private boolean hasCourseNameInput() {
        return !TextUtils.isEmpty(courseNameInput.getText().toString().trim());
    }

    private void showCancelDialog() {
        // Confirming finishes without calling setResult; dismissing the dialog keeps the form as
        // it is.
        new SureCancelDialog(this, "是否取消自定义课程？",new SureListener() {
            @Override
            public void onSure(){
                AddCourseActivity.this.finish();
            }
        }).show();
    }
    @Override
    public void initData() {
        // Each watcher copies the whole field into formData on every change, so formData holds the
        // latest typed text.
        placeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                formData.setSummary(placeInput.getText().toString());
            }
        });
        courseNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                formData.setTitle(courseNameInput.getText().toString());
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and stop at the first failure: empty name,
                // whitespace-only name, no weeks, then no sections.
                if (TextUtils.isEmpty(courseNameInput.getText().toString())) {
                    showNegativeToast("请输入课程名称");
                } else if (TextUtils.isEmpty(courseNameInput.getText().toString().trim())) {
                    showNegativeToast("请输入除空格以外的课程名称");
                } else if (TextUtils.isEmpty(weekNumText.getText().toString())
                        || formData.getPages() == null || formData.getPages().isEmpty()) {
                    showNegativeToast("请输入课程周数");
                } else if (TextUtils.isEmpty(sectionNumText.getText().toString())) {
                    showNegativeToast("请输入课程节数");
                } else {
                    // The request sends the title, the week list, "fromSection-toSection" built
                    // from weekEnd and weekStep, the weekday from weekStart as text, and the place
                    // from summary; e.g. day 2 with sections 3 to 4 sends "3-4" and "2".
                    StringBuilder sb = new StringBuilder();
                    Set<Integer> pages = formData.getPages();
                    // Weeks are joined in the set's iteration order; e.g. {1, 3, 5} becomes
                    // "1,3,5" once the trailing comma is removed below.
                    for (Integer num : pages) {
                        sb.append(num.intValue());
                        sb.append(",");
                    }
                    // An empty week set, left after choosing nothing, is rejected by the check
                    // above even though choosing nothing sets a placeholder text.
                    if (!TextUtils.isEmpty(sb)) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    //添加个人课程
                    courseService
                            .setStringCallback(new SimpleDataCallback<String>(String.class) {
                                @Override
                                public void onSuccess(String cafTime, String message, String result, String other, Object obj) {
                                    // Comparing from the literal side also treats a null other as
                                    // failure.
                                    if("true".equals(other)){
                                        showToast("添加成功");
                                        // RESULT_OK tells the calling screen that a course was
                                        // added.
                                        setResult(RESULT_OK);
                                        AddCourseActivity.this.finish();
                                    } else {
                                        showNegativeToast("添加失败");
                                    }
                                }

                                @Override
                                public void onStart(Object obj) {
                                    super.onStart(obj);
                                    // The loading indicator shown here is dismissed in onFinish.
                                    UiHelper.showLoading(context,false);
                                }

                                @Override
                                public void onSuccess(String cafTime, String message, String result, Object obj) {
                                    super.onSuccess(cafTime, message, result, obj);
                                    showNegativeToast(message);
                                }

                                @Override
                                public void onFinish(Object obj) {
                                    super.onFinish(obj);
                                    UiHelper.dismissLoading();
                                }
                            }).addPersonalCourse(formData.getTitle(),sb.toString(),formData.getWeekEnd()+"-"+formData.getWeekStep(),String.valueOf(formData.getWeekStart()),formData.getSummary());
                }
            }
        });

        weekNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the current pages, or a new empty HashSet when none are set yet,
                // so it never receives null.
                new ChooseCourseWeekDialog(context, formData.getPages() == null ? new HashSet<Integer>() : formData.getPages(), new ChooseCourseWeekDialog.OnWeeksChosenListener() {
                    @Override
                    public void onWeeksChosen(Set<Integer> pages) {
                        // Null and empty choices are stored as given, replacing earlier weeks, and
                        // the text falls back to a prompt; otherwise formatWeeks renders the
                        // chosen set.
                        if (pages == null || pages.isEmpty()) {
                            formData.setPages(pages);
                            weekNumText.setText("点击修改上课周数");
                        } else {
                            formData.setPages(pages);
                            weekNumText.setText(formData.formatWeeks());
                        }
                    }
                }).show();
            }
        });

        sectionNumContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The section limit is the number of locally stored course sections, and the
                // stored day and section range are passed back in.
                new ChooseCourseSectionDialog(context, GetTimeTableUtil.getLocalCourseSections().size()
                        , formData.getWeekStart(), formData.getWeekEnd(), formData.getWeekStep(), new ChooseCourseSectionDialog.OnSectionChosenListener() {
                    @Override
                    public void onSectionChosen(int day, int fromSection, int toSection) {
                        // For example, day 2 with sections 3 to 4 shows "周" + WEEK_DAY_CHARS[2] +
                        // " 3-4"; the values go into weekStart, weekEnd and weekStep, which
                        // confirm reads back as the day and section range.
                        sectionNumText.setText(formatSectionText(day, fromSection, toSection));
                        formData.setWeekStart(day);
                        formData.setWeekEnd(fromSection);
                        formData.setWeekStep(toSection);
                    }
                }).show();
            }
        });

        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so the toolbar arrow gets the same confirmation
                // about an unsaved name.
                onBackPressed();
            }
        });
    }

    /**
     * Day values outside 0-6 fall back to 0, so the WEEK_DAY_CHARS lookup stays in bounds.
     */
    private String formatWeekText(int weekDay, String sectionText) {
        int day = weekDay;  //0-6
        if (day < 0 || day >= 7) {
            day = 0;
        }

        return "周" + DateTimeUtil.WEEK_DAY_CHARS[day] + " " + sectionText;
    }

    private String formatSectionText(int weekDay, int fromSection, int toSection) {
        return formatWeekText(weekDay, fromSection + "-" + toSection);
    }

    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_activity_add_course;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any launching intent is accepted; the screen reads no extras.
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        //设置标题
        toolbarHelper.setTitle(getString(ScheduleResources.StringRes.course_custom));
    }

    @Override
    protected void onDestroy() {
        // courseService is set only in initView, so it is null-checked before its callbacks are
        // cleared.
        if(courseService!=null){
            courseService.clearCallbacks();
        }
        super.onDestroy();
    }
}
