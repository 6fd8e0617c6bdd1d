/*
 * Shows one course's details. checkIntent reads a course serial code and a term-schedule entity
 * from the Intent and rejects the launch when both are missing. initView binds every view, fills
 * the header from the passed entity, then searches a cached class schedule stored in TermPrefs for
 * the same code and, on a match, overwrites the header with the first converted entry.
 * showCourseDetail, the CourseDetailView callback, fills the same header plus optional statistics
 * rows, and lays out a boy/girl ratio bar whose labels are placed only once the bar and label have
 * nonzero widths. Both display paths write to the view fields, so initViews must run before either
 * one.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.timetable.TimetableResources.Id;
import com.pelnevel.android.lyyd.timetable.TimetableResources.Layout;
import com.pelnevel.android.lyyd.timetable.TimetableResources.Strings;
import com.pelnevel.android.lyyd.timetable.converter.TimetableNetPresenter;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.ArrayList;

/**
 * 获取课程详情的Activity
 */
public class CourseDetailActivityEx extends BaseActivity implements CourseDetailView {
    /**
     * Read from the "xlh" extra; loadCourseData compares it with the xlh of each cached weekly
     * entry.
     */
    private String courseCode; // - 课程编号

    private boolean fromAuditCourse = false;
    private boolean inTermMode = false;// 是否展示学期课表下的课程
    /**
     * May be null when only a course code was passed; showTermCourse returns early in that case.
     */
    private ScheduleOfTermEntity scheduleEntity; // 学期课程实体


    private LinearLayout extraLayout;
    private TextView extraTeacher;/**课程老师**/
    private LinearLayout teacherLayout;
    private TextView courseName; // - 课程名称
    private TextView weekTime; // - 上课周次事件
    private TextView session; // - 上课节次
    private TextView place; // - 上课地点
    private TextView classTime; // - 上课时间
    private LinearLayout evaluateLayout; //评测数据
    private LinearLayout gklLayout; // 挂科率
    private TextView noPassRate;
    private LinearLayout pjfLayout;//平均分
    private TextView averageScore; // 平均分
    private LinearLayout lszgfLayout;//历史最高分
    private TextView highestScore; // - 历史最高分
    private LinearLayout zgfbczLayout; //最高分并列者
    private TextView highestScorePeople; // - 最高分并列者
    private LinearLayout teacherContainer;
    private TextView teacher; // - 课程老师
    private TextView attendance; // - 考勤信息
    private LinearLayout tongmendiziLayout;//同门弟子
    private TextView classStudents; // - 同门弟子人数
    private LinearLayout tongmendiziRateLayout;//同门弟子男女生比例
    private RelativeLayout perFloatView; // -同门弟子时层叠的视图
    private LinearLayout perLineView;// -同门弟子占比的线性布局
    private TextView boyNum; // - 男生所占比例
    private TextView girlNum; // - 女生所占比例
    private TextView perLineBoy; // - 男生占比层叠的边框
    private TextView perLineGirl; // - 女生占比层叠的边框
    private TextView rollcallHave,rollcallNot;
    /**
     * Each divider is shown or hidden together with its statistics row in showCourseDetail.
     */
    private View gklLine,pjfLine,lszgfLine,zgfbczLine,tongmendiziLine; //五种数据项之间的line

    @Override
    protected int getLayoutId() {
        return Layout.mobile_campus_timetable_activity_coursedetail;
    }

    /**
     * Returns false, after a short toast, only when the code is empty and the entity is null;
     * either one alone is enough to pass.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        courseCode = intent.getStringExtra("xlh");
        fromAuditCourse = intent.getBooleanExtra("fromAuditCourse", false);
        scheduleEntity = (ScheduleOfTermEntity) intent.getSerializableExtra("bean");
        inTermMode = intent.getBooleanExtra("term", false);

        if (TextUtils.isEmpty(courseCode) && scheduleEntity == null) {
            showMessage("该课程信息有误", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        // Views must be bound before loadCourseData writes text into them.
        beforeInitViews();
        initViews();
        loadCourseData();
    }

    /**
     * Binds every view reference used later; the show methods use these fields with no null
     * checks, so this must run first.
     */
    private void initViews() {
        /** 不存在与课表中的课程 **/
        extraLayout = findView(Id.course_detail_extra);
        teacherLayout = findView(Id.course_detail_teacher);
        extraTeacher = findView(Id.extra_teacher);

        courseName = findView(Id.tv_coursename);
        weekTime = findView(Id.tv_weektime);
        session = findView(Id.tv_session);
        place = findView(Id.tv_place);
        classTime = findView(Id.tv_classtime);
        noPassRate = findView(Id.tv_no_pass_rate);
        averageScore = findView(Id.tv_average_score);
        highestScore = findView(Id.tv_courese_highestscore);
        highestScorePeople = findView(Id.tv_course_highestscorepeople);
        teacher = findView(Id.tv_teacher);
        teacherContainer = findView(Id.timetable_course_detail_ll_teacher_container);
        attendance = findView(Id.class_attendance);
        classStudents = findView(Id.tv_classstudent);
        perFloatView = findView(Id.rl_perfloatview);
        perLineView = findView(Id.ll_perlineview);
        boyNum = findView(Id.tv_boynum);
        girlNum = findView(Id.tv_girlnum);
        perLineBoy = findView(Id.tv_perlineboy);
        perLineGirl = findView(Id.tv_perlinegirl);
        rollcallHave = findView(Id.tv_rollcall_havecall);
        rollcallNot = findView(Id.tv_rollcall_notcall);

        evaluateLayout = findView(Id.ll_evaluate);
        gklLayout = findView(Id.ll_gkl);
        pjfLayout = findView(Id.ll_pjf);
        lszgfLayout = findView(Id.ll_lszgf);
        zgfbczLayout = findView(Id.ll_zgfbcz);
        tongmendiziLayout = findView(Id.ll_tongmendizi);
        tongmendiziRateLayout = findView(Id.ll_tongmendizibili);

        gklLine = findView(Id.ll_gkv_line);
        pjfLine = findView(Id.ll_pjf_line);
        lszgfLine = findView(Id.ll_lszgf_line);
        zgfbczLine = findView(Id.ll_zgfbcz_line);
        tongmendiziLine = findView(Id.ll_tongmendizi_line);
    }

    /**
     * 加载课程数据
     */
    private void loadCourseData() {
        /** 局部更新课程，不参与网络请求 **/
        extraLayout.setVisibility(View.GONE);
        // Term path: the extra block is hidden and the teacher block is shown, though
        // showTermCourse hides it again for users whose type is not "1".
        teacherLayout.setVisibility(View.VISIBLE);
        // First pass uses the Intent's entity; with a null entity nothing changes here.
        showTermCourse(scheduleEntity);
        Gson gson = new Gson();
        // Parses the cached class schedule JSON into a BJCache; its weekly list is read only when
        // non-null.
        BJCache bjcache = gson.fromJson(TermPrefs.getCacheBJSchedule(), BJCache.class);
        ArrayList<ScheduleOfWeekEntity> scheduleOfWeekEntities = new ArrayList<>();
        // Collects at most one entry, the first whose xlh equals courseCode; the break stops the
        // scan there.
        if(bjcache.scheduleOfWeekEntities != null){
            for(ScheduleOfWeekEntity sc : bjcache.scheduleOfWeekEntities){
                if(sc.xlh.equals(courseCode)){
                    scheduleOfWeekEntities.add(sc);
                    break;
                }
            }
        }
        // Converts the matched entry and shows only the first term entity, overwriting the values
        // from the Intent's entity; an empty result leaves those values in place.
        for(ScheduleOfTermEntity termEntity : new TimetableNetPresenter().toTermEntities(scheduleOfWeekEntities)){
            showTermCourse(termEntity);
            break;
        }
    }

    /**
     * 展示课程信息
     */
    private void showTermCourse(ScheduleOfTermEntity termEntity){
        if(termEntity==null){
            return;
        }
        courseName.setText(termEntity.getKcmc() == null ? "" : termEntity.getKcmc());
        String weekType = "";
        // dsz "1" appends 单周 and "2" appends 双周; any other value adds no suffix. For example qsjsz
        // "1-16" with dsz "2" shows "1-16 (双周)", while a null qsjsz blanks the field whatever dsz
        // holds.
        if("1".equals(termEntity.getDsz())){
            weekType = "(单周)";
        }else if("2".equals(termEntity.getDsz())){
            weekType = "(双周)";
        }
        weekTime.setText(termEntity.getQsjsz() == null ? "" : termEntity.getQsjsz()+" "+weekType);
        // Always contains at least "-", so the session text always carries the 节 part; start
        // section 3 and end section 4 give "3-4节" after the weekday.
        String classNum = termEntity.getKsjc() + "-" + termEntity.getJsjc();
        session.setText("周"+DateTimeUtil.getDayOfWeekByNumber(termEntity.getXqj())+" "+(TextUtils.isEmpty(classNum) ? "" : classNum+"节"));
        place.setText(termEntity.getSkdd() == null ? "" : termEntity.getSkdd());
        // Clock time for the section range comes from GetTimeTableUtil; an empty result is shown
        // as blank.
        String classTimeStr = GetTimeTableUtil.getSectionTime(termEntity.getKsjc(), termEntity.getJsjc());
        classTime.setText(TextUtils.isEmpty(classTimeStr) ? "" : classTimeStr);
        // User type "1" shows the teacher block filled with skdx; every other type hides it.
        if(UserSession.getCurrentUser().getUserType().equals("1")){
            teacherLayout.setVisibility(View.VISIBLE);
            extraTeacher.setText(termEntity.getSkdx());
        }else {
            teacherLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolBar) {
        toolBar.setTitle("课程详情");
    }

    @Override
    public void showCourseDetail(final CourseDetailEntity detail) {

        // Detail path is the reverse of loadCourseData: the extra block is shown and the teacher
        // block hidden.
        extraLayout.setVisibility(View.VISIBLE);
        teacherLayout.setVisibility(View.GONE);
        courseName.setText(detail.getKcmc() == null ? "" : detail.getKcmc());
        String weekType = "";
        if("1".equals(detail.getDsz())){
            weekType = "(单周)";
        }else if("2".equals(detail.getDsz())){
            weekType = "(双周)";
        }
        weekTime.setText(detail.getQsjsz() == null ? "" : detail.getQsjsz()+" "+weekType);
        // Uses the server's djj text directly; an empty djj leaves only the weekday.
        session.setText("周"+DateTimeUtil.getDayOfWeekByNumber(detail.getXqj())+" "+(TextUtils.isEmpty(detail.getDjj()) ? "" : detail.getDjj()+"节"));
        place.setText(detail.getSkdd() == null ? "" : detail.getSkdd());
        // The class time comes from sksj as sent, not from GetTimeTableUtil as in the term path.
        classTime.setText(detail.getSksj() == null ? "" : detail.getSksj());
        // Each statistics row and its divider are shown only when the value is non-empty,
        // otherwise both are GONE; the average, highest-score and tied-count rows follow the same
        // pattern.
        if(!TextUtils.isEmpty(detail.getGkl())) {
            gklLayout.setVisibility(View.VISIBLE);
            gklLine.setVisibility(View.VISIBLE);
            // The failure rate goes through formatRate, which turns fractions into percentages.
            noPassRate.setText(formatRate(detail.getGkl()));
        }else {
            gklLayout.setVisibility(View.GONE);
            gklLine.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detail.getPjf())) {
            pjfLayout.setVisibility(View.VISIBLE);
            pjfLine.setVisibility(View.VISIBLE);
            averageScore.setText(detail.getPjf());
        }else{
            pjfLayout.setVisibility(View.GONE);
            pjfLine.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detail.getLszgf())) {
            lszgfLayout.setVisibility(View.VISIBLE);
            lszgfLine.setVisibility(View.VISIBLE);
            highestScore.setText(detail.getLszgf());
        }else{
            lszgfLayout.setVisibility(View.GONE);
            lszgfLine.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(detail.getZgfbczrs())) {
            zgfbczLayout.setVisibility(View.VISIBLE);
            // Tapping opens ClassmatesListActivity with pagetype 2, passing year, term, course
            // name, top score and tied count.
            zgfbczLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityWithAnim(new Intent(context, ClassmatesListActivity.class).putExtra("xn",detail.getXn()).
                            putExtra("xq",detail.getXq()).putExtra("kcmc",detail.getKcmc()).putExtra("zgfzscj",detail.getZgfzscj()).
                            putExtra("num",detail.getZgfbczrs()).putExtra("pagetype",2));
                }
            });
            zgfbczLine.setVisibility(View.VISIBLE);
            // A count of "3" is shown as "3人".
            highestScorePeople.setText(detail.getZgfbczrs() + "人");
        }else{
            zgfbczLayout.setVisibility(View.GONE);
            zgfbczLine.setVisibility(View.GONE);
        }
        // User type "1" sees the teacher name and one attendance text; every other type has the
        // teacher container hidden and gets the alternate text.
        if(UserSession.getCurrentUser().getUserType().equals("1")){
            teacher.setText(detail.getSkls() == null ? "" : detail.getSkls());
            attendance.setText(getString(Strings.biconditional_gate_disciple));
        }else {
            teacherContainer.setVisibility(View.GONE);
            attendance.setText(getString(Strings.biconditional_gate_disciple_for_teacher));
        }
        // A non-empty class size always shows the count row; the ratio bar depends on the check
        // below.
        if(!TextUtils.isEmpty(detail.getSkrs())){
            tongmendiziLayout.setVisibility(View.VISIBLE);
            classStudents.setText(detail.getSkrs() == null ? "" : detail.getSkrs() + "人");
            // The bar, its divider and the click target appear only when skrs is all digits and
            // above zero; "0" or "abc" keeps the count row but hides the bar and adds no listener.
            if(!TextUtils.isDigitsOnly(detail.getSkrs()) || Integer.parseInt(detail.getSkrs()) <= 0){
                tongmendiziLine.setVisibility(View.GONE);
                tongmendiziRateLayout.setVisibility(View.GONE);
            }else {
                // Opens the classmates list with pagetype 1, keyed by the course's dm rather than
                // its name.
                tongmendiziLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //pagetype: 1是上课同门,2是最高分并列者
                        startActivityWithAnim(new Intent(context, ClassmatesListActivity.class).putExtra("xn", detail.getXn()).
                                putExtra("xq", detail.getXq()).putExtra("dm", detail.getDm()).putExtra("num", detail.getSkrs()).
                                putExtra("pagetype", 1));
                    }
                });
                tongmendiziLine.setVisibility(View.VISIBLE);
                tongmendiziRateLayout.setVisibility(View.VISIBLE);
                // A null ratio leaves the label blank; "60" is shown as "60%".
                boyNum.setText(detail.getNansbl() == null ? "" : detail.getNansbl() + "%");
                girlNum.setText(detail.getNvsbl() == null ? "" : detail.getNvsbl() + "%");
                // The two bar segments share the row by layout weight, so "60" and "40" split it
                // 60:40; a non-digit value keeps whatever weight the layout already had.
                if (!TextUtils.isEmpty(detail.getNansbl()) && TextUtils.isDigitsOnly(detail.getNansbl())) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) perLineBoy.getLayoutParams();
                    layoutParams.weight = Integer.parseInt(detail.getNansbl());
                    perLineBoy.setLayoutParams(layoutParams);
                }
                if (!TextUtils.isEmpty(detail.getNvsbl()) && TextUtils.isDigitsOnly(detail.getNvsbl())) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) perLineGirl.getLayoutParams();
                    layoutParams.weight = Integer.parseInt(detail.getNvsbl());
                    perLineGirl.setLayoutParams(layoutParams);
                }
                // A width of 0 means the bar has not been laid out yet; the listener removes
                // itself on the first layout pass so the positioning runs once.
                if (perLineView.getWidth() != 0) {
                    layoutGenderBars(detail);
                } else {
                    perLineView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            perLineView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            layoutGenderBars(detail);
                        }
                    });
                }
            }
        } else {
            tongmendiziLayout.setVisibility(View.GONE);
            tongmendiziLine.setVisibility(View.GONE);
            tongmendiziRateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Values below 1 are read as fractions: "0.125" gives "12.5%". Values of 1 or more are
     * appended as sent: "15" gives "15%". Text that fails to parse, such as "N/A", gives "N/A%".
     */
    private String formatRate(String rateStr){
        try {
            double rate = Double.parseDouble(rateStr);
            if (rate < 1) {
                // String.format without a Locale uses the device's default locale for the decimal
                // separator.
                return String.format("%.1f", rate * 100) + "%";
            } else {
                return rateStr + "%";
            }
        }catch (Exception e){
            e.printStackTrace();
            return rateStr + "%";
        }
    }

    /**
     * Label centering needs boyNum's measured width, so this waits for its layout when that width
     * is still 0.
     */
    private void layoutGenderBars(final CourseDetailEntity detail) {
        if (boyNum.getWidth() != 0) {
            positionGenderLabels(detail);
        } else {
            boyNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boyNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    positionGenderLabels(detail);
                }
            });
        }
    }

    /**
     * Shows only the label for the larger share, centered over its segment; equal shares show the
     * boy label.
     */
    private void positionGenderLabels(CourseDetailEntity detail) {
        // Both ratios must be non-empty digit strings; otherwise the labels keep their layout
        // positions and visibility.
        if (TextUtils.isEmpty(detail.getNansbl()) || TextUtils.isEmpty(detail.getNvsbl())) {
            return;
        }
        if(!TextUtils.isDigitsOnly(detail.getNansbl()) || !TextUtils.isDigitsOnly(detail.getNvsbl())){
            return;
        }
        float boyLengthPer = Float.parseFloat(detail.getNansbl()) / 100;
        float girlLengthPer = Float.parseFloat(detail.getNvsbl()) / 100;
        // Segment widths are taken from the bar width minus 6dp, the gap used between the segments
        // in the girl offset below. At density 1 with a 606px bar, 600px remain, so "60" gives
        // 360px and "40" gives 240px.
        int boyWidth = (int) (boyLengthPer * (perLineView.getWidth() - DensityUtil2.dpToPx(context, 6.0F)));
        int girlWidth = (int) (girlLengthPer * (perLineView.getWidth() - DensityUtil2.dpToPx(context, 6.0F)));
        if (boyLengthPer >= girlLengthPer) {
            // Centers the label over the boy segment: with boyWidth 360 and a 40px label the left
            // margin is 180 - 20 = 160.
            int leftMarginBoy = boyWidth / 2 - boyNum.getWidth() / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) boyNum.getLayoutParams();
            layoutParams.leftMargin = leftMarginBoy;
            boyNum.setLayoutParams(layoutParams);
            boyNum.setVisibility(View.VISIBLE);
            girlNum.setVisibility(View.GONE);
        } else {
            // The girl segment starts after the boy segment plus the 6dp gap. With shares 30/70 on
            // 600px (boyWidth 180, girlWidth 420) and a 40px label at density 1, the margin is 180
            // + 6 + 210 - 20 = 376.
            int leftMarginGirl = boyWidth + DensityUtil2.dpToPx(context, 6.0F) + girlWidth / 2 - girlNum.getWidth() / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) girlNum.getLayoutParams();
            layoutParams.leftMargin = leftMarginGirl;
            girlNum.setLayoutParams(layoutParams);
            girlNum.setVisibility(View.VISIBLE);
            boyNum.setVisibility(View.GONE);
        }
    }

    private void beforeInitViews() {
    }

    @Override
    public String getPageName() {
        return "course_detail";
    }
}
