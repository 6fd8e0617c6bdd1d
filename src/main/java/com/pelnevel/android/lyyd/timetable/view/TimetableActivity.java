/*
 * Runs the weekly timetable screen: a header with week number, month and dates, a week-course
 * fragment for the content, a term picker, a week picker and an expandable add-course menu.
 * initData calls loadTimetable, which asks the TimetableLoader for term data and the
 * TimetablePresenter for the timetable. Results come back through onTermParamsLoaded, which works
 * out the current week and requests its courses, then through onSingleDayCoursesLoaded, which
 * stores term, sections, week and week-start calendar and redraws header and fragments. The week
 * picker, the menu animations and both reload paths (broadcast and add-course result) read those
 * stored fields.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.FeatureSwitches;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.anim.SimpleAnimatorListener;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter.TimetableLoader;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter.TimetablePresenter;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.ErrorCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.util.TimetableUtils;
import com.pelnevel.android.lyyd.timetable.view.fragment.TimeTableBaseFragment;
import com.pelnevel.android.lyyd.timetable.view.fragment.WeekCourseFragment;
import com.pelnevel.android.lyyd.timetable.widget.ChooseTermDialog;
import com.pelnevel.android.lyyd.timetable.widget.UpdateTimetableBroadcastReceiver;
import com.pelnevel.android.lyyd.timetable.widget.WeekChosenListener;
import com.pelnevel.android.lyyd.timetable.widget.WeekPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimetableActivity extends BaseActivity implements TimetableCallback,ErrorCallback {

    /**
     * Arrow drawn to the right of the week title: down while the week popup is closed, up while it
     * is open.
     */
    private Drawable scheduleDownIcon;
    private Drawable scheduleUpIcon;
    /**
     * Registered in initView and unregistered in onDestroy; a timetable-update broadcast reloads
     * the current term with the cache cleared.
     */
    private UpdateTimetableBroadcastReceiver updateReceiver;

    /**
     * expandAnimator and collapseAnimator hold the last menu animations started, so the open
     * button's click handler can cancel a running one before it starts the other.
     */
    private AnimatorSet expandAnimator;

    private AnimatorSet collapseAnimator;

    /**
     * coursePresenter loads term data and per-week courses; termPresenter checks term info and
     * loads the timetable; both are built with this activity as their callback.
     */
    private TimetableLoader coursePresenter;
    private TimetablePresenter termPresenter;
    private Toolbar toolbar3;
    private TextView monthText;
    private LinearLayout dateLayout;
    private LinearLayout underLineLayout;
    private TextView weekText;
    private ImageView termButton;
    private ImageView customClassButton;
    private ImageView auditClassButton;
    private ImageView openClassButton;
    /**
     * Bottom margins of the three menu buttons as declared in the layout, captured by saveMargins
     * so resetButtonLayout can restore them.
     */
    private int customMarginBottom;
    private int auditMarginBottom;
    private int openMarginBottom;
    private WeekPopup weekPopup;
    private TimeTableBaseFragment currentFragment;

    /**
     * Checked for null by the menu, receiver and activity-result paths before use;
     * checkWeekSelection replaces it whenever a week loads.
     */
    private TermParamsEntity termParams;//学期信息
    private ArrayList<CourseSectionsEntity> courseSections;//课程节点
    /**
     * 1-based week number on display; the header prints it, and the week picker shifts
     * weekCalendar by its difference.
     */
    private int currentWeek;//周次
    /**
     * Start of the displayed week, taken from GetTimeTableUtil.getWeekStartDate; the header month
     * and each date label are derived from it.
     */
    private Calendar weekCalendar;

    /**
     * Request code for the add-custom-course page; onActivityResult reloads only when RESULT_OK
     * comes back with this code.
     */
    private final int addCourseRequestCode = 10001;

    /**
     * True once an expand animation has started and false once a collapse has started; it is set
     * in the animator listener, not at click time.
     */
    private boolean expanded = false;
    /**
     * Fragments fed by dispatchCourses; initFragment adds the single WeekCourseFragment.
     */
    private ArrayList<TimeTableBaseFragment> fragments = new ArrayList<>();
    private int courseCount = 0;
    private float defaultTextSize = 0.0f;

    @Override
    protected int getLayoutId() {
        return TimetableResources.Layout.mobile_campus_timetable_activity_index;
    }

    @Override
    public void initView() {
        // The Resources.getDrawable overload that takes a Theme exists from API 21 on; older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            scheduleDownIcon = getResources().getDrawable(TimetableResources.Drawable2.schedule_down_btn, null);
            scheduleUpIcon = getResources().getDrawable(TimetableResources.Drawable2.schedule_up_btn, null);
        }else {
            scheduleDownIcon = getResources().getDrawable(TimetableResources.Drawable2.schedule_down_btn);
            scheduleUpIcon = getResources().getDrawable(TimetableResources.Drawable2.schedule_up_btn);
        }
        initPresenters();
        // findViews must come before saveMargins and resetButtonLayout, which dereference the
        // buttons it assigns.
        findViews();
        // Seeds termParams before any callback arrives, so menu expansion and the reload paths
        // have a term to use; they still guard against null.
        termParams = GetTimeTableUtil.getTermParams("", "");
        //保存自定义课程，自主选课，我要开课 按钮的上下间距
        saveMargins();
        //恢复手动布局按钮初始状态
        resetButtonLayout();
        //初始化Fragment
        initFragment();
        //注册更新广播接收器
        registerUpdateReceiver();

        //根据开关隐藏自定义课程按钮
        customClassButton.setVisibility(FeatureSwitches.hideCustomClassEnabled ? View.GONE : View.VISIBLE);

    }


    /**
     * Creates the presenters and starts the term-info check.
     */
    private void initPresenters() {
        coursePresenter = new TimetableLoader(this);
        termPresenter = new TimetablePresenter(this);
        termPresenter.checkTermInfo();
    }

    private void findViews() {
        monthText = (TextView) findView(TimetableResources.Id.timetable_tv_month);
        dateLayout = (LinearLayout) findView(TimetableResources.Id.ll_date);
        underLineLayout = (LinearLayout) findView(TimetableResources.Id.ll_underLine);
        customClassButton = (ImageView) findView(TimetableResources.Id.timetable_iv_custom_class_btn);
        auditClassButton = (ImageView) findView(TimetableResources.Id.timetable_iv_audit_class_btn);
        openClassButton = (ImageView) findView(TimetableResources.Id.timetable_iv_open_class_btn);
    }

    /**
     * Must run before resetButtonLayout, which would otherwise write back the int fields' default
     * of 0 as margins.
     */
    private void saveMargins() {
        RelativeLayout.LayoutParams customLayoutParams = (RelativeLayout.LayoutParams) customClassButton.getLayoutParams();
        customMarginBottom = customLayoutParams.bottomMargin;
        RelativeLayout.LayoutParams auditLayoutParams = (RelativeLayout.LayoutParams) auditClassButton.getLayoutParams();
        auditMarginBottom = auditLayoutParams.bottomMargin;
        RelativeLayout.LayoutParams openLayoutParams = (RelativeLayout.LayoutParams) openClassButton.getLayoutParams();
        openMarginBottom = openLayoutParams.bottomMargin;
    }

    /**
     * Puts the menu in its collapsed state: expanded is cleared, layout margins are restored, the
     * custom button follows the feature switch, and the audit button becomes INVISIBLE so it keeps
     * its place in the layout.
     */
    private void resetButtonLayout() {
        expanded = false;
        RelativeLayout.LayoutParams customLayoutParams = (RelativeLayout.LayoutParams) customClassButton.getLayoutParams();
        customLayoutParams.bottomMargin = customMarginBottom;
        RelativeLayout.LayoutParams auditLayoutParams = (RelativeLayout.LayoutParams) auditClassButton.getLayoutParams();
        auditLayoutParams.bottomMargin = auditMarginBottom;
        RelativeLayout.LayoutParams openLayoutParams = (RelativeLayout.LayoutParams) openClassButton.getLayoutParams();
        openLayoutParams.bottomMargin = openMarginBottom;

        customClassButton.setLayoutParams(customLayoutParams);
        auditClassButton.setLayoutParams(auditLayoutParams);
        openClassButton.setLayoutParams(openLayoutParams);
        customClassButton.setVisibility(FeatureSwitches.hideCustomClassEnabled ? View.GONE : View.VISIBLE);//自定义课程默认显示
        auditClassButton.setVisibility(View.INVISIBLE);
    }

    /**
     * True only when the term's scheduleEnableAddClass is exactly "1"; a null termParams or a null
     * field throws inside the try and yields false.
     */
    private boolean isAddClassEnabled() {
        try {
            return termParams.getScheduleEnableAddClass().equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds one WeekCourseFragment to the content container and to fragments, the list that
     * dispatchCourses walks.
     */
    private void initFragment() {
        currentFragment = new WeekCourseFragment();
        fragments.add(currentFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(TimetableResources.Id.timetable_content_container, currentFragment);
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        // toolbar3 is the anchor for the week popup; the title starts as "--" until
        // refreshWeekHeader writes the week number.
        toolbar3 = toolbarHelper.getToolbar();
        weekText = toolbarHelper.setTitle("--");
        weekText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        setWeekTextDrawable(weekText, scheduleDownIcon);
        // termButton is assigned only here, so onToolbarInit must run before initData sets its
        // click listener.
        termButton = toolbarHelper.setImageButton(TimetableResources.Drawable2.mobile_campus_timetable_termbtn);
    }

    private void registerUpdateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE");
        filter.addAction("com.pelnevel.android.lyyd.report.action.UPDATE_TIMESELECT");
        updateReceiver = new UpdateTimetableBroadcastReceiver(new UpdateTimetableBroadcastReceiver.TimetableUpdateListener() {
            @Override
            public void onTimetableUpdated() {
                //刷新课表
                if (termParams != null) {
                    // Reloads the shown term with clearCache true; the time-select action is
                    // received but ignored.
                    loadCourses(termParams.getXn(), termParams.getXq(), true);
                }
            }

            @Override
            public void onTimeSelectUpdated() {}
        });
        registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before registerUpdateReceiver has assigned the
        // receiver.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public void initData() {
        termButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学期选择
                EventLogFile.onEvent(context, "course_select_semester");
                EventLogFile.writeEventLog("course_select_semester");
                // The term picker needs the locally stored term list; with none stored, the click
                // only logs the event.
                List<TermParamsEntity> termList = GetTimeTableUtil.getLocalTermParams();
                if (termList == null || termList.size() <= 0)
                    return;

                ChooseTermDialog chooseTermDialog = new ChooseTermDialog(context, termList, termParams, new ChooseTermDialog.TermChosenListener() {
                    @Override
                    public void onTermChosen(TermParamsEntity term) {
                        // A chosen term goes through the same two-presenter load as the first one.
                        loadTimetable(term.getXn(), term.getXq());
                    }
                });
                chooseTermDialog.show();
            }
        });
        customClassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu button ignores clicks unless it is VISIBLE; the custom one may be GONE
                // by feature switch, and the audit one is INVISIBLE after a reset or a collapse.
                if(customClassButton.getVisibility()!=View.VISIBLE)
                    return;
                //添加自定义课程
                EventLogFile.onEvent(context, "add_course");
                EventLogFile.writeEventLog("add_course");
                openPageForResult(TimetableActivity.this, RouteConstants.ADD_CUSTOM_COURSE, null, addCourseRequestCode);
            }
        });
        auditClassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(auditClassButton.getVisibility()!=View.VISIBLE)
                    return;
                //自主选课
                openActivityWithAnim(ChooseAcademyActivity.class);
                EventLogFile.onEvent(context, "course_click_addclass");
                EventLogFile.writeEventLog("course_click_addclass");
            }
        });
        openClassButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(openClassButton.getVisibility()!=View.VISIBLE)
                    return;
                // A running animation is cancelled before the toggle so two sets do not move the
                // same buttons at once; expanded was already set when that animation started, so
                // the toggle goes the opposite way.
                if (collapseAnimator != null && collapseAnimator.isRunning()) {
                    collapseAnimator.cancel();
                }
                if (expandAnimator != null && expandAnimator.isRunning()) {
                    expandAnimator.cancel();
                }
                if (expanded) {
                    collapseMenu();
                } else {
                    expandMenu();
                }
                EventLogFile.onEvent(context, "course_click_add");
                EventLogFile.writeEventLog("course_click_add");
            }
        });
        // First load; year and term are passed as empty strings, as in the getTermParams call in
        // initView.
        loadTimetable("", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add-custom-course page triggers a reload, and that
        // reload clears the cache.
        if (resultCode == RESULT_OK && requestCode == addCourseRequestCode) {
            if(termParams!=null){
                //刷新课表
                loadCourses(termParams.getXn(), termParams.getXq(),true);
            }
        }
    }

    /**
     * Turns the open button from 0 to 45 degrees about its centre; the pivots use integer halves,
     * so a width of 101 gives a pivot of 50.
     */
    private Animator createRotateInAnimator(View targetView) {
        float originalX = targetView.getWidth() / 2;
        targetView.setPivotX(originalX);
        float originalY = targetView.getHeight() / 2;
        targetView.setPivotY(originalY);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat("rotation", 0, 45f);
        ObjectAnimator rotateInObjAnim = ObjectAnimator.ofPropertyValuesHolder(targetView, rotate);
        return rotateInObjAnim;
    }

    /**
     * Moves the view up by its own height, from translationY 0 to -height.
     */
    private Animator createSlideOutAnimator(View targetView) {
        PropertyValuesHolder transPropertyValuesHolder = PropertyValuesHolder.ofFloat("translationY", 0, -targetView.getHeight());
        return ObjectAnimator.ofPropertyValuesHolder(targetView, transPropertyValuesHolder);
    }

    /**
     * Moves the target up by the custom button's height, plus the audit button's height when that
     * one is shown; with both 120 px tall this gives -240 or -120.
     */
    private Animator createSlideAnimator(View targetView, boolean isAuditVisible) {
        float destY = 0;
        if (isAuditVisible)
            destY = -(auditClassButton.getHeight() + customClassButton.getHeight());
        else
            destY = -customClassButton.getHeight();
        PropertyValuesHolder transPropertyValuesHolder = PropertyValuesHolder.ofFloat("translationY", 0, destY);
        return ObjectAnimator.ofPropertyValuesHolder(targetView, transPropertyValuesHolder);
    }

    /**
     * Builds one set that plays all given animators at the same time (play on the first, with on
     * the rest), over 500 ms with deceleration.
     */
    private AnimatorSet createAnimatorSet(final boolean expand, Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for (int i = 0; i < animators.length; i++) {
            if (i == 0) {
                builder = animatorSet.play(animators[0]);
            } else {
                builder.with(animators[i]);
            }

        }
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // expanded flips at start, so a click during the animation already sees the new
                // state.
                expanded = expand;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a collapse only: the audit button is hidden again (INVISIBLE) and the
                // custom button is put back per the feature switch, matching resetButtonLayout.
                if (!expand) {
                    auditClassButton.setVisibility(View.INVISIBLE);
                    customClassButton.setVisibility(FeatureSwitches.hideCustomClassEnabled ? View.GONE : View.VISIBLE);//自定义课程默认显示
                }
            }
        });
        return animatorSet;
    }


    /**
     * Mirror of createRotateInAnimator: from 45 back to 0 degrees about the centre.
     */
    private Animator createRotateOutAnimator(View targetView) {
        float originalX = targetView.getWidth() / 2;
        targetView.setPivotX(originalX);
        float originalY = targetView.getHeight() / 2;
        targetView.setPivotY(originalY);
        PropertyValuesHolder rotate = PropertyValuesHolder.ofFloat("rotation", 45f, 0);
        ObjectAnimator rotateOutObjAnim = ObjectAnimator.ofPropertyValuesHolder(targetView, rotate);
        return rotateOutObjAnim;
    }

    /**
     * Brings the audit button from -height back to translationY 0, undoing createSlideOutAnimator.
     */
    private Animator createAuditShowAnimator() {
        float startY = -auditClassButton.getHeight();
        float destY = 0;
        PropertyValuesHolder auditShowVal = PropertyValuesHolder.ofFloat("translationY", startY, destY);
        ObjectAnimator auditShowAnim = ObjectAnimator.ofPropertyValuesHolder(auditClassButton, auditShowVal);
        return auditShowAnim;
    }

    /**
     * Undoes createSlideAnimator: the custom button starts at the same offset (e.g. -240 or -120
     * with 120 px buttons) and returns to 0.
     */
    private Animator createCustomShowAnimator(boolean isAuditVisible) {
        float startY = 0;
        if (isAuditVisible)
            startY = -(auditClassButton.getHeight() + customClassButton.getHeight());
        else
            startY = -customClassButton.getHeight();
        float destY = 0;
        PropertyValuesHolder auditShowVal = PropertyValuesHolder.ofFloat("translationY", startY, destY);
        ObjectAnimator auditShowAnim = ObjectAnimator.ofPropertyValuesHolder(customClassButton, auditShowVal);
        return auditShowAnim;
    }

    /**
     * Does nothing until a term is known. The audit button is shown only when adding classes is
     * enabled and is GONE otherwise; in that case only the rotation and the custom-button slide
     * play. isAddClassEnabled is read afresh at each call.
     */
    private void expandMenu() {
        if (termParams == null)
            return;
        if (isAddClassEnabled())
            auditClassButton.setVisibility(View.VISIBLE);
        else
            auditClassButton.setVisibility(View.GONE);
        customClassButton.setVisibility(FeatureSwitches.hideCustomClassEnabled ? View.GONE : View.VISIBLE);
        Animator rotateIn = createRotateInAnimator(openClassButton);
        Animator slideOut = createSlideOutAnimator(auditClassButton);
        Animator transDown = createSlideAnimator(customClassButton, isAddClassEnabled());
        if (isAddClassEnabled())
            expandAnimator = createAnimatorSet(true, rotateIn, transDown, slideOut);
        else
            expandAnimator = createAnimatorSet(true, rotateIn, transDown);
        expandAnimator.start();
    }

    /**
     * Reverse of expandMenu; isAddClassEnabled is evaluated again here, so the return offsets
     * follow the term that is current at collapse time.
     */
    private void collapseMenu() {
        if (termParams == null)
            return;
        Animator rotateOut = createRotateOutAnimator(openClassButton);
        Animator slideShow = createAuditShowAnimator();
        Animator transUp = createCustomShowAnimator(isAddClassEnabled());
        if (isAddClassEnabled())
            collapseAnimator = createAnimatorSet(false, rotateOut, transUp, slideShow);
        else
            collapseAnimator = createAnimatorSet(false, rotateOut, transUp);
        collapseAnimator.start();
    }

    /**
     * Both presenters get the same year and term: term data through the loader and the timetable
     * through termPresenter, with the cache not cleared.
     */
    private void loadTimetable(String year, String term) {
        saveTerm(year, term);
        loadCourses(year, term,false);
    }

    private void saveTerm(String year, String term) {
        coursePresenter.loadTermData(year, term);
    }

    @Override
    public void onTermParamsLoaded(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities) {
        // Only a valid term with non-null sections moves on to loading a week; otherwise the
        // result stops here.
        if (GetTimeTableUtil.isTermValid(termParamsEntity) && courseSectionsEntities != null) {
            int curWeek = GetTimeTableUtil.getCurWeek(termParamsEntity, new Date(System.currentTimeMillis()));
            // A -1 from getCurWeek is treated like 0, then 1 is added: -1 and 0 both give week 1,
            // and 4 gives week 5.
            if (curWeek == -1)
                curWeek = 0;
            curWeek += 1;
            LogUtil.logByTag(19, "termParamsEntity=" + termParamsEntity.toString() + ",curWeek=" + curWeek);

            coursePresenter.loadWeekCourses(termParamsEntity, courseSectionsEntities, curWeek);
        }
    }

    @Override
    public void onSingleDayCoursesLoaded(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities, int week, ArrayList<SingleDayCourseEntity> singleDayCourseEntities) {
        // Results are dropped when there are no courses or when the week's start date cannot be
        // computed; in both cases the header and fragments keep their previous state.
        if (singleDayCourseEntities == null)
            return;
        if (!checkWeekSelection(termParamsEntity, courseSectionsEntities, week))
            return;
        dispatchCourses(singleDayCourseEntities);
    }

    /**
     * Returns false without touching any field when getWeekStartDate gives null. Otherwise it
     * commits term, sections, week and start calendar to the fields that refreshWeekHeader,
     * dispatchCourses and the week picker read, so it must run before dispatchCourses.
     */
    private boolean checkWeekSelection(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities, int week) {
        Calendar calendar = GetTimeTableUtil.getWeekStartDate(termParamsEntity, week);
        if (calendar == null)
            return false;
        this.termParams = termParamsEntity;
        this.courseSections = courseSectionsEntities;
        if (courseSectionsEntities != null)
            this.courseCount = courseSectionsEntities.size();
        this.currentWeek = week;
        this.weekCalendar = calendar;
        int termCount = GetTimeTableUtil.getTermWeekCount(termParamsEntity);
        // A negative week count disables the week picker by removing the title's listener;
        // otherwise the picker is rebuilt with the count.
        if (termCount >= 0) {
            weekText.setOnClickListener(new WeekPickerClickListener(termCount));
        } else {
            weekText.setOnClickListener(null);
        }
        return true;
    }


    private void dispatchCourses(ArrayList<SingleDayCourseEntity> singleDayCourseEntities) {
        // The header is refreshed first because its today index is passed to each fragment along
        // with the stored term, week and sections.
        int current = refreshWeekHeader();
        for (TimeTableBaseFragment fragment : fragments) {
            fragment.loadTimetable(termParams, currentWeek, courseSections, singleDayCourseEntities, current);
        }
    }

    /**
     * Term-wide schedule results are ignored; this screen renders per-week data only.
     */
    @Override
    public void onScheduleOfTermLoaded(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities, int i, ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities) {
    }

    //刷新Header，返回今天的日期所属的weekIndex
    private int refreshWeekHeader() {
        // current is today's column within weekCalendar's week; a value outside the date columns
        // leaves every column unhighlighted.
        int current = GetTimeTableUtil.getDayIndexOfWeek(weekCalendar, new Date(System.currentTimeMillis()));
        weekText.setText("第" + currentWeek + "周");
        // Calendar months are 0-based, hence the +1; single digits get a leading zero, so MONTH 2
        // prints 03月.
        int month = weekCalendar.get(Calendar.MONTH) + 1;
        monthText.setText((month < 10 ? "0" : "") + month + "月");
        //设置对齐
        alignLayoutsWhenReady(dateLayout, underLineLayout);
        for (int i = 0; i < dateLayout.getChildCount(); i++) {
            String dateString = TimetableUtils.getDateLabel(weekCalendar, i);
            TextView textView = (TextView) dateLayout.getChildAt(i);
            textView.setText(dateString);
            if (defaultTextSize == 0.0f) {
                defaultTextSize = textView.getTextSize();
            }
            // Today's column is drawn larger (17dip) in color_7 with a matching underline; the
            // others get 13dip, color_3 and a transparent underline, so an old highlight is
            // cleared when the week changes.
            if (current == i) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                textView.setTextColor(getResources().getColor(TimetableResources.Color2.common_color_7));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(TimetableResources.Color2.common_color_7));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTextColor(getResources().getColor(TimetableResources.Color2.common_color_3));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        return current;
    }

    /**
     * Makes the width alignment a one-time step; it is set before any deferred alignment runs, so
     * repeated header refreshes add no extra layout listeners.
     */
    private boolean layoutAdjusted = false;

    private void alignLayoutsWhenReady(final LinearLayout dateLayout, final LinearLayout underLineLayout) {
        if (layoutAdjusted)
            return;
        layoutAdjusted = true;
        // A zero width means the row has not been measured yet, so the alignment waits for the
        // next global layout; the listener removes itself first so it runs once.
        if (underLineLayout.getWidth() != 0) {
            alignLayoutWidths(dateLayout, underLineLayout);
        } else {
            underLineLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    underLineLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    alignLayoutWidths(dateLayout, underLineLayout);
                }
            });
        }
    }

    private void alignLayoutWidths(LinearLayout dateLayout, LinearLayout underLineLayout) {
        // Splits the underline row into seven equal integer widths and applies them to both rows'
        // children, so 1080 px gives 154 each; underLineLayout needs at least as many children as
        // dateLayout.
        int dismissWidth = underLineLayout.getWidth() / 7;
        for (int j = 0; j < dateLayout.getChildCount(); j++) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dateLayout.getChildAt(j).getLayoutParams();
            layoutParams.width = dismissWidth;
            dateLayout.getChildAt(j).setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams) underLineLayout.getChildAt(j).getLayoutParams();
            layoutParams.width = dismissWidth;
            underLineLayout.getChildAt(j).setLayoutParams(layoutParams);
        }
    }

    /**
     * Timetable load through termPresenter; clearCache is true only for the broadcast and
     * add-course reloads.
     */
    private void loadCourses(String year, String term,boolean clearCache) {
        termPresenter.loadTimetable(year, term,clearCache);
    }


    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void onErrorDetail(int code, String xn, String xq) {
        // An error that still carries a term feeds its xn/xq back into the loader's term-data
        // request.
        saveTerm(xn, xq);
    }

    @Override
    public void onError(int code, String msg) {
        // Other errors are only shown as a toast.
        showToast(msg);
    }

    /**
     * setCompoundDrawables needs bounds set by hand, here from the drawable's minimum size; the
     * drawable sits right of the text with 15 px padding, and null clears both the drawable and
     * the padding.
     */
    private void setWeekTextDrawable(TextView textView, Drawable drawable) {
        if (drawable == null) {
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
        } else {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(15);
        }
    }

    /**
     * 周次选择
     */
    private class WeekPickerClickListener implements View.OnClickListener {

        /**
         * Term week count from getTermWeekCount, handed to WeekPopup.
         */
        private int week;

        public WeekPickerClickListener(int week) {
            this.week = week;
        }

        @Override
        public void onClick(View v) {
            // Today's week gets the same +1 shift as in onTermParamsLoaded, except that -1 is
            // passed on unchanged when getCurWeek reports it.
            int today = GetTimeTableUtil.getCurWeek(termParams, new Date(System.currentTimeMillis()));
            if (today != -1)
                today += 1;
            EventLogFile.onEvent(context, "course_select_week");
            EventLogFile.writeEventLog("course_select_week");
            weekPopup = new WeekPopup(context, week, currentWeek, today, new WeekChosenListener() {
                @Override
                public void onWeekChosen(int week) {
                    weekText.setText("第" + week + "周");
                    // weekCalendar moves by whole weeks before currentWeek changes, because the
                    // delta uses the old value: going from week 3 to week 5 adds 14 days.
                    weekCalendar.add(Calendar.DAY_OF_YEAR, (week - currentWeek) * 7);
                    currentWeek = week;
                    coursePresenter.loadWeekCourses(termParams, courseSections, currentWeek);
                }
            });

            // Closing the popup, whether by choosing a week or otherwise, puts the down arrow
            // back.
            weekPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWeekTextDrawable(weekText, scheduleDownIcon);
                }
            });
            if (!weekPopup.isShowing()) {
                // Scrolls to the shown week, opens below the toolbar offset by the divider size,
                // and switches the title to the up arrow.
                weekPopup.scrollToWeek(currentWeek);
                weekPopup.showAsDropDown(toolbar3, 0, getResources().getDimensionPixelOffset(TimetableResources.Dimension.divider_normal_size));
                setWeekTextDrawable(weekText, scheduleUpIcon);
            }
        }
    }

    @Override
    public String getPageName() {
        return "course";
    }

}
