/*
 * Edits a timetable course in one of two modes, chosen by the "reuseflag" extra. Mode 1 edits an
 * existing CourseDetailEntity passed as "course" and tracks changes in a WeekPattern; mode 2
 * builds a new custom course in a PageRanges. initView finds the views and creates the model and
 * the CourseDetailPresenter2, and initData then wires the text watchers, the week and section
 * dialogs and the confirm button, so initData depends on fields that initView sets. Confirm checks
 * the input and hands the model to the presenter, which answers through the TimeTableView
 * callbacks; these broadcast a report-page refresh, set the result and finish.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.PageRanges;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseSectionDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseWeekDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.DismissListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.timetable.TimeTableRefresher;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.TimetableResources.Id;
import com.pelnevel.android.lyyd.timetable.TimetableResources.Layout;
import com.pelnevel.android.lyyd.timetable.TimetableResources.Strings;
import com.pelnevel.android.lyyd.timetable.converter.CourseDetailPresenter2;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekPattern;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * @description 课程编辑页面
 */
public class EditCourseActivity extends BaseActivity implements TimeTableView {

    private EditText courseNameInput, placeInput;
    private View deleteNameButton, deletePlaceButton;
    /**
     * Both texts show the current choice, or a prompt after the week dialog returns an empty set.
     */
    private TextView weekNumText, sectionNumText;
    private TextView confirmButton;
    private LinearLayout courseNameContainer, placeContainer, weekContainer, sectionContainer;
    //课程详情实体
    private CourseDetailEntity courseEntity;
    //当前上课时间
    private WeekPattern timeSlot;
    //最大课程节数
    private int maxSection;
    /**
     * Created in initView for either mode; both save paths and the conflict retry call into it.
     */
    private CourseDetailPresenter2 presenter;
    //课程表地点字符限制
    private final int maxPlaceLength = 20;

    /**
     * 自定义课程主体
     */
    private PageRanges customCourse;

    /**
     * Must run after initView, since every listener here uses the views and models that initView
     * assigns.
     */
    @Override
    public void initData() {

        // Each field's clear button is shown only while its text is non-empty. The clear handlers
        // below set empty text, which fires this watcher and hides the button again.
        placeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deletePlaceButton.setVisibility(View.GONE);
                } else {
                    deletePlaceButton.setVisibility(View.VISIBLE);
                }
            }
        });

        courseNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deleteNameButton.setVisibility(View.GONE);
                } else {
                    deleteNameButton.setVisibility(View.VISIBLE);
                }
            }
        });

        deleteNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseNameInput.setText("");
            }
        });

        deletePlaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeInput.setText("");
            }
        });

        // Opens the week chooser for the current mode; with any other flag value the tap does
        // nothing.
        weekContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getReuseFlag() == 1) {
                    // The starting selection is the WeekPattern's own week set once it is dirty or
                    // flagged, otherwise the weeks parsed from the entity's getQsjsz(); for
                    // example "1-16" gives weeks 1 to 16.
                    ChooseCourseWeekDialog dialog = new ChooseCourseWeekDialog(context, timeSlot.isDirty() || timeSlot.hasFlagValid() ?
                            timeSlot.getWeekSet() : parseWeeks(courseEntity),
                            new ChooseCourseWeekDialog.OnWeeksChosenListener() {
                                @Override
                                public void onWeeksChosen(Set<Integer> weeks) {
                                    // The set is stored even when null or empty, so confirm's
                                    // empty-week check sees the cleared choice; only the label
                                    // differs between the branches.
                                    if (weeks == null || weeks.isEmpty()) {
                                        timeSlot.setWeekSet(weeks);
                                        weekNumText.setText("点击修改上课周数");
                                    } else {
                                        timeSlot.setWeekSet(weeks);
                                        weekNumText.setText(timeSlot.toWeekString());
                                    }
                                }
                            });
                    dialog.show();
                } else if (getReuseFlag() == 2) {//自定义课程表
                    // A custom course with no pages yet opens the dialog with an empty selection.
                    ChooseCourseWeekDialog dialog = new ChooseCourseWeekDialog(context, customCourse.getPages() == null ? new HashSet<Integer>() : customCourse.getPages(),
                            new ChooseCourseWeekDialog.OnWeeksChosenListener() {
                                @Override
                                public void onWeeksChosen(Set<Integer> weeks) {
                                    if (weeks == null || weeks.isEmpty()) {
                                        customCourse.setPages(weeks);
                                        weekNumText.setText("点击修改上课周数");
                                    } else {
                                        customCourse.setPages(weeks);
                                        weekNumText.setText(customCourse.formatWeeks());
                                    }
                                }
                            });
                    dialog.show();
                }
            }
        });

        sectionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getReuseFlag() == 1) {
                    // Defaults for the dialog's section range come from the WeekPattern once the
                    // user has changed the slot, otherwise from the entity's getDjj().
                    int defaultLesson, defaultLastLesson;
                    if (timeSlot.isDirty()) {
                        defaultLesson = timeSlot.getEndWeek();
                        defaultLastLesson = timeSlot.getWeekCount();
                    } else {
                        // Splitting on "-" takes the first and last pieces, so "3-4" gives 3 and
                        // 4, "5" gives 5 and 5, and an empty or non-digit piece falls back to 1.
                        String[] numbers = courseEntity.getDjj().split("-");
                        defaultLesson = !TextUtils.isEmpty(numbers[0]) && TextUtils.isDigitsOnly(numbers[0]) ? Integer.valueOf(numbers[0]) : 1;
                        defaultLastLesson = !TextUtils.isEmpty(numbers[numbers.length - 1]) && TextUtils.isDigitsOnly(numbers[numbers.length - 1]) ? Integer.valueOf(numbers[numbers.length - 1]) : 1;
                    }
                    ChooseCourseSectionDialog dialog = new ChooseCourseSectionDialog(context, maxSection, timeSlot.getStartWeek(), defaultLesson, defaultLastLesson,
                            new ChooseCourseSectionDialog.OnSectionChosenListener() {
                                @Override
                                public void onSectionChosen(int weekday, int startSection, int lastSize) {
                                    sectionNumText.setText(formatSectionText(weekday, startSection, lastSize));
                                    // The WeekPattern keeps the weekday, start section and last
                                    // value in its start-week, end-week and week-count fields, and
                                    // the dirty branch above reads them back in the same way.
                                    timeSlot.setStartWeek(weekday);
                                    timeSlot.setEndWeek(startSection);
                                    timeSlot.setWeekCount(lastSize);
                                }
                            });
                    dialog.show();
                } else if (getReuseFlag() == 2) {//自定义课程表
                    // For custom courses the dialog is seeded from PageRanges' weekStart, weekEnd
                    // and weekStep, and the chosen weekday, start section and last value are
                    // written back into those same fields.
                    ChooseCourseSectionDialog dialog = new ChooseCourseSectionDialog(context, maxSection, customCourse.getWeekStart(), customCourse.getWeekEnd(), customCourse.getWeekStep(),
                            new ChooseCourseSectionDialog.OnSectionChosenListener() {
                                @Override
                                public void onSectionChosen(int weekday, int startSection, int lastSize) {
                                    sectionNumText.setText(formatSectionText(weekday, startSection, lastSize));
                                    customCourse.setWeekStart(weekday);
                                    customCourse.setWeekEnd(startSection);
                                    customCourse.setWeekStep(lastSize);
                                }
                            });
                    dialog.show();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The place text is read once here, and it is the value that edit mode both checks
                // and saves.
                String place = placeInput.getText().toString();

                if (getReuseFlag() == 1) {
                    EventLogFile.onEvent(context, "course_detail_finish");
                    // Nothing has changed when the place still equals getSkdd() and the
                    // WeekPattern is neither flagged nor dirty, so the page closes without saving;
                    // because saved stays false, finish logs a cancel event.
                    if (place.equals(courseEntity.getSkdd()) && !timeSlot.hasFlagValid() && !timeSlot.isDirty()) {
                        finish();
                        return;
                    }
                    // The limit counts UTF-16 chars, so a 21-character place is rejected with a
                    // toast and the page stays open.
                    if (place.length() > maxPlaceLength) {
                        YBGToastUtil.showNegative(context, getString(Strings.course_place_should_not_exceed_20_words));
                        return;
                    }
                    // The empty-week check applies only to a dirty WeekPattern, because an
                    // untouched slot keeps the entity's existing weeks.
                    if (timeSlot.isDirty()) {
                        if (timeSlot.getWeekSet().size() < 1) {//如果上课周重置，选择了天数但是没有选择上课周
                            YBGToastUtil.showNegative(context, getString(Strings.course_courseweek_should_not_be_nochar));
                            return;
                        }
                    }
                    // setWeekText receives the place text, as initView gave it getSkdd(). The
                    // third argument false is the one the conflict dialog later repeats as true.
                    // The loading indicator stays until a presenter callback answers.
                    timeSlot.setWeekText(placeInput.getText().toString());
                    presenter.saveCourseDetail(courseEntity, timeSlot, false);
                    UiHelper.showCancelableLoading(context);
                } else if (getReuseFlag() == 2) {//自定义课程表
                    // A custom course needs a non-blank name, at least one week and, judged by
                    // isDirty(), a chosen section. These are checked in that order, so the first
                    // missing item is the one reported.
                    if ("".equals(courseNameInput.getText().toString().trim())) {
                        YBGToastUtil.showNegative(context, getString(Strings.course_coursename_should_not_be_nochar));
                        return;
                    }

                    if (customCourse.getPages().size() < 1) {//如果上课周重置，选择了天数但是没有选择上课周
                        YBGToastUtil.showNegative(context, getString(Strings.course_courseweek_should_not_be_nochar));
                        return;
                    }

                    if (!customCourse.isDirty()) {
                        YBGToastUtil.showNegative(context, getString(Strings.course_section_should_not_be_nochar));
                        return;
                    }

                    // The title keeps the untrimmed name, and the place text becomes the summary.
                    // The result comes back through onCustomCourseSaved or showMessage.
                    customCourse.setTitle(courseNameInput.getText().toString());
                    customCourse.setSummary(placeInput.getText().toString());
                    presenter.submitCourse(customCourse);
                    UiHelper.showCancelableLoading(context);

                    // The save event is logged right after submitting, without waiting for the
                    // outcome.
                    EventLogFile.onEvent(context, "course_uda_click_save");
                }
            }
        });
    }

    /**
     * Finds every view, then prepares the model for the current mode; onToolbarInit and initData
     * rely on the views found here.
     */
    @Override
    public void initView() {
        courseNameInput = (EditText) findView(Id.edit_course_et_input_coursename);
        deleteNameButton = findView(Id.edit_course_iv_delete_coursename_btn);
        placeInput = (EditText) findView(Id.edit_course_et_input_place);
        deletePlaceButton = findView(Id.edit_course_iv_delete_place_btn);
        weekNumText = (TextView) findView(Id.edit_course_tv_week_num);
        sectionNumText = (TextView) findView(Id.edit_course_tv_section_num);
        courseNameContainer = (LinearLayout) findView(Id.linear_course_ll_input_coursename);
        placeContainer = (LinearLayout) findView(Id.linear_course_ll_input_place);
        weekContainer = (LinearLayout) findView(Id.edit_course_week_num_container);
        sectionContainer = (LinearLayout) findView(Id.edit_course_section_num_container);
        confirmButton = (TextView) findView(Id.edit_course_tv_confirm_btn);

        if (getReuseFlag() == 1) {
            // Without a "course" extra the method stops after a toast, leaving the WeekPattern and
            // the presenter unset.
            courseEntity = (CourseDetailEntity) getIntent().getSerializableExtra("course");
            if (courseEntity == null) {
                YBGToastUtil.showNegative(context, getString(Strings.occur_unknown_error));
                return;
            }

            placeInput.setText(courseEntity.getSkdd());
            // Moves the cursor to the end of the prefilled text.
            placeInput.setSelection(courseEntity.getSkdd().length());
            if (TextUtils.isEmpty(courseEntity.getSkdd()))
                deletePlaceButton.setVisibility(View.GONE);
            else deletePlaceButton.setVisibility(View.VISIBLE);

            weekNumText.setText(courseEntity.getQsjsz());
            // The weekday label uses getXqj() when it is all digits, otherwise 1, and is followed
            // by the raw getDjj() text.
            sectionNumText.setText(formatWeekText(!TextUtils.isEmpty(courseEntity.getXqj()) && TextUtils.isDigitsOnly(courseEntity.getXqj()) ?
                    Integer.valueOf(courseEntity.getXqj()) : 1, courseEntity.getDjj()));
            // UrlUtil.toInteger may yield null; the WeekPattern then starts with 1, matching the
            // label's fallback.
            Integer tempInteger = UrlUtil.toInteger(courseEntity.getXqj());
            timeSlot = new WeekPattern(tempInteger != null ? tempInteger : 1);
            timeSlot.setWeekText(courseEntity.getSkdd());

            presenter = new CourseDetailPresenter2(this);

        } else if (getReuseFlag() == 2) {//自定义课程表
            customCourse = new PageRanges();
            presenter = new CourseDetailPresenter2(this);
        }
    }

    /**
     * Read from the intent on every call. A missing extra gives -1, which matches neither mode.
     */
    private int getReuseFlag() {
        return getIntent().getIntExtra("reuseflag", -1);
    }

    /**
     * Builds the week set from getQsjsz() only when it holds exactly two "-"-separated integers:
     * "3-5" gives {3, 4, 5}, while "5-3", "1-4-8" or "a-b" give an empty set. The TreeSet keeps
     * the weeks in ascending order.
     */
    private Set<Integer> parseWeeks(CourseDetailEntity entity) {
        Set<Integer> weekSet = new TreeSet<>();
        if (entity != null && !TextUtils.isEmpty(entity.getQsjsz())) {
            try {
                String[] fields = entity.getQsjsz().split("-");
                if (fields.length == 2) {
                    int begin = Integer.parseInt(fields[0]);
                    int end = Integer.parseInt(fields[1]);
                    for (int i = begin; i <= end; i++) {
                        weekSet.add(i);
                    }
                }
            } catch (Exception e) {
                // A parse failure is logged and the empty set is returned, because both ends are
                // parsed before any week is added.
                e.printStackTrace();
            }
        }
        return weekSet;
    }

    @Override
    protected int getLayoutId() {
        return Layout.edit_course;
    }

    /**
     * Resolves the maximum section count. A missing or non-positive "max_section" extra falls back
     * to the recent term's value, and an unparsable one becomes 0. Zero passes; only a negative
     * result shows a toast, finishes and returns false.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        maxSection = intent.getIntExtra("max_section", 0);
        if (maxSection <= 0) {
            //保护性操作
            try {
                maxSection = Integer.parseInt(GetTimeTableUtil.getRecentTerm().getScheduleMaxClassNum());
            } catch (Exception e) {
                e.printStackTrace();
                maxSection = 0;
            }
        }
        if (maxSection < 0) {
            YBGToastUtil.showNegative(context, "课程信息有误");
            finish();
            return false;
        }
        return true;
    }

    /**
     * Mode 1 titles the page as course detail and adds a top margin above the place row; mode 2
     * shows the course-name row; any other flag only shows an error toast.
     */
    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        if (getReuseFlag() == 1) {
            toolbarHelper.setTitle(getString(Strings.course_detail));
            // The cast requires the place container's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) placeContainer.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(TimetableResources.Dimen.px_to_dip_24);
            placeContainer.setLayoutParams(layoutParams);
        } else if (getReuseFlag() == 2) {
            toolbarHelper.setTitle(getString(Strings.course_custom));
            courseNameContainer.setVisibility(View.VISIBLE);
        } else {
            YBGToastUtil.showNegative(context, getString(Strings.occur_unknown_error));
        }
    }

    /**
     * Builds "周" plus the weekday character, a space and the given text. A weekday outside 0 to 6
     * uses index 0 of WEEK_DAY_CHARS.
     */
    private String formatWeekText(int weekday, String str) {
        String weekdayStr;
        if (weekday >= 0 && weekday < 7) {
            weekdayStr = DateTimeUtil.WEEK_DAY_CHARS[weekday];
        } else {
            weekdayStr = DateTimeUtil.WEEK_DAY_CHARS[0];
        }

        return "周" + weekdayStr + " " + str;
    }

    /**
     * For example, weekday 2, start 3 and last 4 give the weekday-2 label followed by "3-4".
     */
    private String formatSectionText(int weekday, int startSection, int lastSize) {
        return formatWeekText(weekday, startSection + "-" + lastSize);
    }

    /**
     * Edit-mode success: refreshes the timetable, returns the original course entity with
     * RESULT_OK and broadcasts the report-page update.
     */
    @Override
    public void showCourseDetail(CourseDetailEntity courseDetail) {
        TimeTableRefresher.refresh(context);

        // Must be set before the finish call below, which logs a cancel event unless this flag is
        // true.
        saved = true;
        YBGToastUtil.showPositive(context, getString(Strings.save_success));

        Intent intent = new Intent();
        intent.putExtra("course", courseEntity);

        // 通知刷新报表页面
        Intent localIntent = new Intent();
        localIntent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE");
        context.sendBroadcast(localIntent);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A WeekPattern argument marks a timetable conflict. Confirming resubmits that pattern with
     * true as the third argument, and dismissing only logs an event. Any other value gets a plain
     * failure toast.
     */
    @Override
    public void onSaveCourseFailed(final Object conflict) {
        if (conflict instanceof WeekPattern) {
            SureCancelDialog dialog = new SureCancelDialog(context,
                    getString(Strings.conflict_course_tips), new SureListener() {
                @Override
                public void onSure() {
                    presenter.saveCourseDetail(courseEntity, (WeekPattern) conflict, true);
                    UiHelper.showCancelableLoading(context);
                    EventLogFile.onEvent(context, "course_conflict_finish");
                }
            }, new DismissListener() {
                @Override
                public void onDismiss() {
                    EventLogFile.onEvent(context, "course_conflict_cancel");
                }
            });
            dialog.show();
        } else {
            YBGToastUtil.showNegative(context, getString(Strings.save_fail));
        }
    }

    /**
     * Custom-course success returns RESULT_OK with no data and broadcasts the same report-page
     * update. saved is not set here, so finish also logs course_detail_cancel.
     */
    @Override
    public void onCustomCourseSaved() {//自定义课程表回调
        setResult(RESULT_OK, null);
        YBGToastUtil.showPositive(context, getString(Strings.custom_success));
        Intent localIntent = new Intent();
        localIntent.setAction("com.pelnevel.android.lyyd.report.action.UPDATE_REPORTPAGE");
        context.sendBroadcast(localIntent);
        finish();
    }

    @Override
    public void showMessage(String mess) {//自定义课程表回调
        YBGToastUtil.showNegative(context, getString(Strings.custom_fail));
    }

    /**
     * Any flag other than 2, including the missing-extra -1, reports the edit page name.
     */
    @Override
    public String getPageName() {
        if (getReuseFlag() == 2) {
            return "course_uda";
        } else {
            return "course_edit";
        }
    }

    private boolean saved = false;

    /**
     * Every close path goes through here, so the cancel event fires for each finish made while
     * saved is false, which only showCourseDetail changes.
     */
    @Override
    public void finish() {
        super.finish();
        if (!saved) {
            EventLogFile.onEvent(context, "course_detail_cancel");
        }
    }
}
