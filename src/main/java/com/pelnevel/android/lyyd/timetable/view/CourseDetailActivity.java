/*
 * Shows the details of one course, in a mode chosen by intent extras that checkIntent stores in
 * fields. initView then creates the presenter, binds every view and calls loadCourse. In the audit
 * mode the screen is filled only by the presenter. In the term mode the local schedule entry is
 * shown first and then the presenter is asked for details. Otherwise only the local schedule entry
 * is shown. showCourseDetail implements CourseDetailView and fills the score rows, the classmates
 * rows and a proportional gender bar, whose labels are placed only after layout gives them widths.
 * The toolbar's delete button goes through a confirm dialog to deleteCourse, which on success
 * clears the cached term timetable, triggers a refresh and closes the screen.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.PageRanges;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.timetable.TimeTableRefresher;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.service.CourseRequest;
import com.pelnevel.android.lyyd.timetable.converter.CourseDetailPresenter;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.Set;
import java.util.TreeSet;

/**
 * @Description: 课程详情界面，展示课程详情
 */
public class CourseDetailActivity extends BaseActivity implements CourseDetailView {
	/**
	 * Built in initPresenter with this activity as its CourseDetailView, so it must exist before
	 * loadCourse calls it.
	 */
	private CourseDetailPresenter presenter;//Mvp逻辑控制中心
	private LinearLayout extraLayout,teacherLayout;
	private TextView extraTeacher;
	private TextView courseName, weekTime, session, place, className, classTime, noPassRate, averageScore, highestScore, highestScorePeople;
	private TextView teacherName, classAttendance, classStudentCount;
	private TextView boyNum, girlNum, perLineGirl,rollcallHaveCall,rollcallNotCall;
	private LinearLayout teacherContainer, classNameLayout, zgfbczLayout, tongmendiziLayout, tongmendiziRateLayout, gklLayout, pjfLayout, lszgfLayout;
	private RelativeLayout perFloatView;
	private LinearLayout perLineView;
	private LinearLayout evaluateLayout;//学生课程评教区域
	private TextView perLineBoy;
	private View gkvLine, zgfbczLine, pjfLine, lszgfLine, tongmendiziLine;
	/**
	 * When both this and fromTerm are true, this flag wins in loadCourse and in onToolbarInit.
	 */
	private boolean fromAuditCourse = false;//来自弹出课程界面(不存在本地课表中,系统推荐或搜索得到)
	private boolean fromTerm = false;//来自存在本地课表中
	/**
	 * Never displayed; it is read only to decide the audit-mode delete button and by deleteCourse,
	 * and it is null when the "course" extra is absent.
	 */
	private CourseDetailEntity courseEntity;//本地课程(通过弹出课程界面传过来的)的实体对象
	private String courseSerial;//存在本地课表的课程的序列号
	private ScheduleOfTermEntity scheduleEntity;//学期课程实体
	/**
	 * Used only for the delete request.
	 */
	private CourseRequest repository = new CourseRequest();// 网络数据请求

	@Override
	protected int getLayoutId() {
		return TimetableResources.layout.mobile_campus_timetable_activity_coursedetail;
	}

	@Override
	public boolean checkIntent(Intent intent) {
		// Each extra is optional, with booleans defaulting to false and objects to null.
		courseSerial = intent.getStringExtra("xlh");
		fromAuditCourse = intent.getBooleanExtra("fromAuditCourse",false);
		scheduleEntity = (ScheduleOfTermEntity) intent.getSerializableExtra("bean");
		fromTerm = intent.getBooleanExtra("term", false);
		courseEntity = (CourseDetailEntity) intent.getSerializableExtra("course");
		// The screen needs either a serial or a schedule entity; with neither it shows a message
		// and returns false.
		if (TextUtils.isEmpty(courseSerial) && scheduleEntity == null) {
			showMessage("该课程信息有误", 0);
			return false;
		}

		return true;
	}

	@Override
	public void initView() {
		// The order matters: loadCourse uses both the presenter and the bound views.
		initPresenter();
		bindViews();
		loadCourse();
	}

	private void initPresenter() {
		presenter = new CourseDetailPresenter(this);
	}

	/**
	 * Every view field is looked up here, so all show methods depend on this having run.
	 */
	private void bindViews() {
		extraLayout = (LinearLayout) findView(TimetableResources.id.course_detail_extra);
		teacherLayout = (LinearLayout) findView(TimetableResources.id.course_detail_teacher);
		extraTeacher = (TextView) findView(TimetableResources.id.extra_teacher);

		courseName = (TextView) findView(TimetableResources.id.tv_coursename);
		weekTime = (TextView) findView(TimetableResources.id.tv_weektime);
		session = (TextView) findView(TimetableResources.id.tv_session);
		place = (TextView) findView(TimetableResources.id.tv_place);
		className = (TextView) findView(TimetableResources.id.tv_class);
		classNameLayout = (LinearLayout) findView(TimetableResources.id.linear_course_item_class_name);
		classTime = (TextView) findView(TimetableResources.id.tv_classtime);
		noPassRate = (TextView) findView(TimetableResources.id.tv_no_pass_rate);
		averageScore = (TextView) findView(TimetableResources.id.tv_average_score);
		highestScore = (TextView) findView(TimetableResources.id.tv_courese_highestscore);
		highestScorePeople = (TextView) findView(TimetableResources.id.tv_course_highestscorepeople);

		teacherName = (TextView) findView(TimetableResources.id.tv_teacher);
		teacherContainer = (LinearLayout) findView(TimetableResources.id.timetable_course_detail_ll_teacher_container);
		classAttendance = (TextView) findView(TimetableResources.id.class_attendance);
		classStudentCount = (TextView) findView(TimetableResources.id.tv_classstudent);

		perFloatView = (RelativeLayout) findView(TimetableResources.id.rl_perfloatview);
		perLineView = (LinearLayout) findView(TimetableResources.id.ll_perlineview);
		boyNum = (TextView) findView(TimetableResources.id.tv_boynum);
		girlNum = (TextView) findView(TimetableResources.id.tv_girlnum);
		perLineBoy = (TextView) findView(TimetableResources.id.tv_perlineboy);
		perLineGirl = (TextView) findView(TimetableResources.id.tv_perlinegirl);

		rollcallHaveCall=(TextView)findView(TimetableResources.id.tv_rollcall_havecall);
		rollcallNotCall=(TextView)findView(TimetableResources.id.tv_rollcall_notcall);

		evaluateLayout=(LinearLayout)findView(TimetableResources.id.ll_evaluate);
		gklLayout=(LinearLayout)findView(TimetableResources.id.ll_gkl);
		pjfLayout=(LinearLayout)findView(TimetableResources.id.ll_pjf);
		lszgfLayout=(LinearLayout)findView(TimetableResources.id.ll_lszgf);
		zgfbczLayout = (LinearLayout) findView(TimetableResources.id.ll_zgfbcz);
		tongmendiziLayout = (LinearLayout) findView(TimetableResources.id.ll_tongmendizi);
		tongmendiziRateLayout = (LinearLayout) findView(TimetableResources.id.ll_tongmendizibili);
		gkvLine = findView(TimetableResources.id.ll_gkv_line);
		pjfLine=findView(TimetableResources.id.ll_pjf_line);
		lszgfLine=findView(TimetableResources.id.ll_lszgf_line);
		zgfbczLine=findView(TimetableResources.id.ll_zgfbcz_line);
		tongmendiziLine=findView(TimetableResources.id.ll_tongmendizi_line);
	}


	/**
	 * 加载课程
	 */
	private void loadCourse() {
		// In this mode nothing is shown until the presenter reports back, and courseSerial may be
		// null or empty when only "bean" was passed.
		if(fromAuditCourse){
			//弹出课程界面(不存在本地课表中,系统推荐或搜索得到)
			presenter.loadFirstCourseDetail(courseSerial);

		}else if (fromTerm) {
			//存在本地课表中
			showSchedule(scheduleEntity);
			// The basic fields from scheduleEntity appear at once; showCourseDetail later
			// overwrites them, shows extraLayout and hides teacherLayout.
			presenter.loadCourseDetail(courseSerial);

		} else {
			//其他方式
			extraLayout.setVisibility(View.GONE);
			// With no detail request, the statistics area stays hidden and only the local schedule
			// fields are filled.
			teacherLayout.setVisibility(View.VISIBLE);
			showSchedule(scheduleEntity);
		}

	}

	/**
	 * 格式化课程周
	 */
	private String formatWeeks(String weeks){
		// For example, "1-3,5,3" expands to the sorted, de-duplicated set {1,2,3,5}, which
		// PageRanges then formats. Null or empty input leaves no pages set. A non-numeric part
		// throws NumberFormatException, which is not caught here.
		PageRanges pageRanges = new PageRanges();
		if(!TextUtils.isEmpty(weeks)){
			String[] weekArr = weeks.split(",");
			Set<Integer> weekset = new TreeSet<>();
			if(weekArr.length>0) {
				for (String week : weekArr) {
					if(week.contains("-")){
						String[] singleWeekArr = week.split("-");
						int first = Integer.parseInt(singleWeekArr[0]);
						int last = Integer.parseInt(singleWeekArr[1]);
						if(first==last) {
							weekset.add(first);
						}else {
							// The range is inclusive; a reversed range such as "5-3" adds nothing.
							for (int i=first; i<=last; i++) {
								weekset.add(i);
							}
						}
					}else {
						weekset.add(Integer.parseInt(week));
					}
				}
				pageRanges.setPages(weekset);
			}
		}
		return pageRanges.formatWeeks();
	}

	/**
	 * 来自我的课表学期通过传过来的scheduleEntity对象进行展示每一节课基本资料
	 */
	private void showSchedule(ScheduleOfTermEntity entity) {
		// A null entity leaves every view untouched, as when the term mode is opened without a
		// "bean" extra.
		if (entity == null) {
			return;
		}
		courseName.setText(entity.getKcmc() == null ? "" : entity.getKcmc());
		weekTime.setText(entity.getQsjsz() == null ? "" : formatWeeks(entity.getQsjsz()));
		// For start 3 and end 4 this gives "3-4", shown after the weekday as "3-4节".
		String sessions = entity.getKsjc() + "-" + entity.getJsjc();
		session.setText("周" + DateTimeUtil.getDayOfWeekByNumber(entity.getXqj()) + " " + (TextUtils.isEmpty(sessions) ? "" : sessions + "节"));
		place.setText(entity.getSkdd() == null ? "" : entity.getSkdd());
		// The class row is hidden rather than shown blank when there is no class name.
		if (TextUtils.isEmpty(entity.getBjmc())) {//上课班级
			classNameLayout.setVisibility(View.GONE);
		} else {
			classNameLayout.setVisibility(View.VISIBLE);
			className.setText(entity.getBjmc() == null ? "" : entity.getBjmc());
		}
		String sectionTime = GetTimeTableUtil.getSectionTime(entity.getKsjc(), entity.getJsjc());
		classTime.setText(TextUtils.isEmpty(sectionTime) ? "" : sectionTime);
		// Only user type "1" sees the extra row filled from getSkdx; any other type has it hidden.
		if (UserSession.getCurrentUser().getUserType().equals("1")) {
			teacherLayout.setVisibility(View.VISIBLE);
			extraTeacher.setText(entity.getSkdx());
		} else {
			teacherLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 确认删除本地课程
	 */
	private void confirmDelete(final String courseId) {
		// deleteCourse runs only from onSure, so closing the dialog any other way sends no
		// request.
		new SureCancelDialog(context, "确认删除本课程？", new SureListener() {
			@Override
			public void onSure() {
				deleteCourse(courseId);
			}
		}).show();

	}

	@Override
	public void onToolbarInit(ToolbarHelper helper) {
		helper.setTitle("课程详情");
		//弹出课程界面(不存在本地课表中,系统推荐或搜索得到)
		if(fromAuditCourse){
			// For audit courses the button appears only when courseEntity reports the course as
			// already added, and it deletes by getCourseId.
			if(courseEntity != null && courseEntity.isAdded()){ //本地课表中有这门课
				helper.setTextButton("删除").setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (courseEntity != null)
							confirmDelete(courseEntity.getCourseId());
					}
				});
			}
		}
		//存在本地课表中
		else if(fromTerm){
			// For term courses the button is always shown; it prefers the class id and falls back
			// to the serial when that is empty.
			helper.setTextButton("删除").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (scheduleEntity != null) {
						if (!TextUtils.isEmpty(scheduleEntity.getClassid())) {
							confirmDelete(scheduleEntity.getClassid());
						} else {
							confirmDelete(scheduleEntity.getXlh());
						}
					}
				}
			});
		}
	}

	/**
	 * 通知课表刷新
	 */
	private void notifyTimetableChanged() {
		TimeTableRefresher.refresh(context);
	}

	/**
	 * 删除时候网络请求
	 */
	private void deleteCourse(String courseId) {

		// onStart and onFinish below bracket the request with a cancelable loading indicator.
		repository.deletePersonalCourse(courseId, true, new SimpleDataCallback<String>(String.class) {
			@Override
			public void onSuccess(String code, String msg, String t, String status, Object tag) {
				// Only status "1" counts as success. The cached timetable for the course's year
				// and term is cleared, taken from courseEntity when present or else from the
				// cached term parameters. Then a toast is shown, a refresh is sent, and the screen
				// closes.
				if(status.equals("1")){
					if (courseEntity != null) {
						GetTimeTableUtil.deleteLocalTimetable(courseEntity.getXn(), courseEntity.getXq());
					} else if (scheduleEntity != null) {
						TermParamsEntity termParams = GetTimeTableUtil.getCachedTerm();
						GetTimeTableUtil.deleteLocalTimetable(termParams.getXn(), termParams.getXq());
					}
					YBGToastUtil.showNegativeTimed(context, "删除成功",0);
					notifyTimetableChanged();
					if(fromAuditCourse){
						if(courseEntity != null)//本地课表中有这门课
							courseEntity.setIsAdded(false);
						// Set before finish so the caller receives RESULT_OK together with the
						// updated added flag.
						setResult(RESULT_OK);
					}
					finish();
				}else {
					//移动端的API接口报错的信息固定
					if (BaselibarayApplication.getApplication().getString(TimetableResources.string.mobile_api).equals("mobileapi"))
						YBGToastUtil.showNegativeTimed(context, "删除失败",0);
					else
						YBGToastUtil.showNegativeTimed(context, msg,0);
				}
			}

			@Override
			public void onSuccess(String code, String msg, String t, Object tag) {
				// This overload carries no status and always ends in a failure toast, after the
				// base handling.
				super.onSuccess(code, msg, t, tag);
				YBGToastUtil.showNegativeTimed(context, "删除失败",0);
			}

			@Override
			public void onStart(Object tag) {
				super.onStart(tag);
				showCancelableLoading();
			}

			@Override
			public void onFinish(Object tag) {
				super.onFinish(tag);
				dismissLoading();
			}
		});
	}

	/**
	 * 展示课程详情的视图更新
	 */
	@Override
	public void showCourseDetail(final CourseDetailEntity entity) {
		// Detail mode always shows the statistics area and hides the schedule-only row, whichever
		// mode the screen opened in.
		extraLayout.setVisibility(View.VISIBLE);
		teacherLayout.setVisibility(View.GONE);
		courseName.setText(entity.getKcmc()==null?"":entity.getKcmc());
		weekTime.setText(entity.getQsjsz()==null ? "" : formatWeeks(entity.getQsjsz()));
		// Uses the period text as given, for example "3-4" becomes "3-4节"; an empty value leaves
		// only the weekday.
		session.setText("周" + DateTimeUtil.getDayOfWeekByNumber(entity.getXqj()) + " " + (TextUtils.isEmpty(entity.getDjj()) ? "" : entity.getDjj() + "节"));
		place.setText(entity.getSkdd()==null ? "" : entity.getSkdd());
		if (TextUtils.isEmpty(entity.getSkbj())) { //上课班级
			classNameLayout.setVisibility(View.GONE);
		} else {
			classNameLayout.setVisibility(View.VISIBLE);
			// The literal text "null" is also blanked, not only a Java null.
			className.setText(entity.getSkbj() == null || entity.getSkbj().equals("null") ? "" : entity.getSkbj());
		}
		classTime.setText(entity.getSksj()==null?"":entity.getSksj());

		//挂科率
		if(!TextUtils.isEmpty(entity.getGkl())){
			gklLayout.setVisibility(View.VISIBLE);
			gkvLine.setVisibility(View.VISIBLE);
			// Routed through formatPassRate so that fractions and percentages both end up as
			// percent text.
			noPassRate.setText(formatPassRate(entity.getGkl()));
		}else {
			gklLayout.setVisibility(View.GONE);
			gkvLine.setVisibility(View.GONE);
		}

		//平均分
		if(!TextUtils.isEmpty(entity.getPjf())){
			pjfLayout.setVisibility(View.VISIBLE);
			pjfLine.setVisibility(View.VISIBLE);
			averageScore.setText(entity.getPjf());
		}else {
			pjfLayout.setVisibility(View.GONE);
			pjfLine.setVisibility(View.GONE);
		}

		//历史最高分
		if(!TextUtils.isEmpty(entity.getLszgf())){
			lszgfLayout.setVisibility(View.VISIBLE);
			lszgfLine.setVisibility(View.VISIBLE);
			highestScore.setText(entity.getLszgf());
		}else {
			lszgfLayout.setVisibility(View.GONE);
			lszgfLine.setVisibility(View.GONE);
		}

		// A non-empty count makes the row clickable. It opens the classmates list with pagetype 2
		// plus the year, term, course name and score, while the head-count row below uses pagetype
		// 1 with the course code.
		if(!TextUtils.isEmpty(entity.getZgfbczrs())){
			zgfbczLayout.setVisibility(View.VISIBLE);
			zgfbczLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivityWithAnim(new Intent(context, ClassmatesListActivity.class)
							.putExtra("xn", entity.getXn())
							.putExtra("xq", entity.getXq())
							.putExtra("kcmc", entity.getKcmc())
							.putExtra("zgfzscj", entity.getZgfzscj())
							.putExtra("num", entity.getZgfbczrs())
							.putExtra("pagetype", 2)
					);
				}
			});
			zgfbczLine.setVisibility(View.VISIBLE);
	    	highestScorePeople.setText(entity.getZgfbczrs() + "人");
		}else {
			zgfbczLayout.setVisibility(View.GONE);
			zgfbczLine.setVisibility(View.GONE);
		}
		

		// Type "1" gets the teacher name and one label string; other types have the teacher
		// container hidden and get the alternate label.
		if (UserSession.getCurrentUser().getUserType().equals("1")) {
			teacherName.setText(entity.getSkls()==null?"":entity.getSkls());
			classAttendance.setText(getString(TimetableResources.string.biconditional_gate_disciple));
		} else {
			teacherContainer.setVisibility(View.GONE);
			classAttendance.setText(getString(TimetableResources.string.biconditional_gate_disciple_for_teacher));
		}
		if(!TextUtils.isEmpty(entity.getSkrs())){
			tongmendiziLayout.setVisibility(View.VISIBLE);
			classStudentCount.setText(entity.getSkrs() == null ? "" : entity.getSkrs() + "人");
			// The classmates link and the gender bar appear only for a positive all-digit head
			// count. "0" or non-numeric text shows the count without the link. The rate layout is
			// hidden on the other paths here.
			if (TextUtils.isDigitsOnly(entity.getSkrs()) && Integer.parseInt(entity.getSkrs()) > 0) {
				tongmendiziLine.setVisibility(View.VISIBLE);
				tongmendiziLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivityWithAnim(new Intent(context, ClassmatesListActivity.class)
								.putExtra("xn", entity.getXn())
								.putExtra("xq", entity.getXq())
								.putExtra("dm", entity.getDm())
								.putExtra("num", entity.getSkrs())
								.putExtra("pagetype", 1)
						);
					}
				});
				tongmendiziRateLayout.setVisibility(View.VISIBLE);
				// The labels show the raw values with "%"; the weights below are set only for
				// digit-only values. For example, "60" and "40" split the bar 60:40, while "60.5"
				// leaves that segment's previous weight.
				boyNum.setText(entity.getNansbl() == null ? "" : entity.getNansbl() + "%");
				girlNum.setText(entity.getNvsbl() == null ? "" : entity.getNvsbl() + "%");
				if(!TextUtils.isEmpty(entity.getNansbl()) && TextUtils.isDigitsOnly(entity.getNansbl())){
					LinearLayout.LayoutParams layoutParmas = (LinearLayout.LayoutParams) perLineBoy.getLayoutParams();
					layoutParmas.weight = Integer.parseInt(entity.getNansbl());
					perLineBoy.setLayoutParams(layoutParmas);
				}
				if(!TextUtils.isEmpty(entity.getNvsbl()) && TextUtils.isDigitsOnly(entity.getNvsbl())){
					LinearLayout.LayoutParams layoutParmas = (LinearLayout.LayoutParams) perLineGirl.getLayoutParams();
					layoutParmas.weight = Integer.parseInt(entity.getNvsbl());
					perLineGirl.setLayoutParams(layoutParmas);
				}
				// A width of 0 means the bar has not been laid out yet. The one-shot listener
				// removes itself before running, so adjustScoreBar runs once after the first
				// layout pass.
				if (perLineView.getWidth() != 0) {
					adjustScoreBar(entity);
				} else {
					perLineView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							perLineView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
							adjustScoreBar(entity);
						}
					});
				}
			}else {
				tongmendiziLine.setVisibility(View.GONE);
				tongmendiziRateLayout.setVisibility(View.GONE);//性别比例
			}
		}else{
			tongmendiziLayout.setVisibility(View.GONE);
			tongmendiziLine.setVisibility(View.GONE);
			tongmendiziRateLayout.setVisibility(View.GONE);//性别比例
		}
	}

	/**格式化百分比*/
	private String formatPassRate(String temp){
		try {
			// Values below 1 are treated as fractions: "0.125" gives 12.5, then "12.5%". "15" and
			// "1" are appended to as they are, giving "15%" and "1%". Unparseable text such as
			// "n/a" falls to the catch and yields "n/a%".
			double v = Double.parseDouble(temp);
			if(v<1){
				v = v*100;
				return String.format("%.1f", v)+"%";
			}else {
				return temp+"%";
			}
		}catch (Exception e){
			e.printStackTrace();
			return temp+"%";
		}
	}

	/**
	 * The label's own width is needed to centre it, so positioning also waits until boyNum has
	 * been measured.
	 */
	private void adjustScoreBar(CourseDetailEntity entity) {
		if (boyNum.getWidth() != 0) {
			positionScoreLabels(entity);
		} else {
			boyNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					boyNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					positionScoreLabels(entity);
				}
			});

		}
	}

	private void positionScoreLabels(CourseDetailEntity entity) {
		// Both percentages must be digit-only, matching the weight rule in showCourseDetail;
		// otherwise the labels keep their layout positions.
		if (TextUtils.isEmpty(entity.getNansbl()) || TextUtils.isEmpty(entity.getNvsbl())||!TextUtils.isDigitsOnly(entity.getNansbl()) ||!TextUtils.isDigitsOnly(entity.getNvsbl())) {
			return;
		}
		float boyPercent = Float.parseFloat(entity.getNansbl()) / 100;
		float girPercent = Float.parseFloat(entity.getNvsbl()) / 100;
		// 6dp is taken out as the gap between the two segments, and the rest is split by
		// percentage. With a 306px bar and 6dp equal to 6px, the usable width is 300px, so 60% and
		// 40% give 180px and 120px.
		int boyWidth = (int) ((perLineView.getWidth() - DensityUtil2.dpToPx(context, 6.0F))* boyPercent);
		int girlWidth = (int) ((perLineView.getWidth() - DensityUtil2.dpToPx(context, 6.0F))* girPercent);
		// Only the label of the larger share is shown, and a tie shows the boy label. In the
		// example, a 40px label gets leftMargin 180/2 - 40/2 = 70.
		if (boyPercent >= girPercent) {
			int leftMargin = boyWidth / 2 - boyNum.getWidth() / 2;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) boyNum.getLayoutParams();
			layoutParams.leftMargin = leftMargin;
			boyNum.setLayoutParams(layoutParams);
			boyNum.setVisibility(View.VISIBLE);
			girlNum.setVisibility(View.GONE);
		} else {
			// The girl label is centred on the second segment, past the boy segment and the 6dp
			// gap. For 30% and 70% of 300px this is 90 + 6 + 105 - 20 = 181 with a 40px label.
			int leftMargin = boyWidth + DensityUtil2.dpToPx(context, 6.0F) + girlWidth / 2 - girlNum.getWidth() / 2;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) girlNum.getLayoutParams();
			layoutParams.leftMargin = leftMargin;
			girlNum.setLayoutParams(layoutParams);
			girlNum.setVisibility(View.VISIBLE);
			boyNum.setVisibility(View.GONE);
		}
	}

	/**
	 * Nothing to do here, because all loading starts from initView through loadCourse.
	 */
	@Override
	public void initData() {

	}

	@Override
	public String getPageName() {
		return "course_detail";
	}
}
