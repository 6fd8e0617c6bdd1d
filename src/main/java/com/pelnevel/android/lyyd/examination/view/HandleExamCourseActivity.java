/*
 * Screen for adding a new exam or editing an existing one, plus a list of classmates' suggested
 * times that the user can adopt or report. checkIntent reads the existing exams, the mode enum and
 * the exam being edited. initView then builds the presenter, binds views, loads alarm options,
 * prefills fields and, when editing, requests suggestions. The presenter answers through the
 * HandleExamView callbacks. initData needs postButton from onToolbarInit and subjectInput from
 * initView to be set already. The exam-time view's tag holds the raw time that is submitted, while
 * its text holds only the displayed form.
 */
package com.pelnevel.android.lyyd.examination.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.examination.R;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.entity.ExamCourseInfo;
import com.pelnevel.android.lyyd.examination.entity.RecommentListEntity;
import com.pelnevel.android.lyyd.examination.entity.SumbitHandleExamEntity;
import com.pelnevel.android.lyyd.examination.presenter.RecommendExamPresenter;
import com.pelnevel.android.lyyd.examination.widget.ExamTimeChangeDialog;
import com.pelnevel.android.lyyd.examination.widget.StringListPopup;
import com.pelnevel.android.lyyd.examination.widget.ValueSelectListener;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HandleExamCourseActivity extends BaseActivity implements View.OnClickListener,
        HandleExamView {

	/**
	 * Both stay hidden until showRecommendList2 adds at least one suggestion row.
	 */
	private LinearLayout headlineLayout, examListLayout; // 评论区头部
	/**
	 * examTimeText shows the formatted time, and its tag keeps the raw value that is submitted and
	 * that the picker reopens at.
	 */
	private TextView alarmTimeText, examTimeText; // 提醒时间显示文本,考试时间显示文本
	private LinearLayout alarmTimeContainer, examTimeContainer;
	private EditText subjectInput, placeInput, seatInput, numberInput; // 课程编辑框,考试地址编辑框，座位号编辑框，准考证编辑框
	private LinearLayout numberContainer; // 准考证编辑框
	private LinearLayout attentionLayout; // TGRXH为空时显示的提示布局
	private TextView postButton; // 提交按钮
	private HandleExamCourseType examType;
	private RecommendExamPresenter presenter;
	/**
	 * An option's index is the alarm value: fillData reads TXLX as an index into this list, and
	 * submitExam sends indexOf back as txlx.
	 */
	private ArrayList<String> alarmTimeOptions = new ArrayList<>();
	private ExamCourseInfo courseInfo;
	/**
	 * Subjects already added, used only to reject a duplicate subject on submit.
	 */
	private List<AddExamEntity> examEntities = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.examination_handleexamcourse;
	}

	@Override
	public boolean checkIntent(Intent intent) {
		try {
			// The cast is unchecked, so only a non-List value throws and keeps the empty list. A
			// missing extra yields null, which the click handler tests for.
			examEntities = (List<AddExamEntity>) intent.getSerializableExtra("handleExamData");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every later step dereferences examType without a null check, so the caller must pass
		// handleExamType.
		examType = (HandleExamCourseType) intent.getSerializableExtra("handleExamType");
		courseInfo = (ExamCourseInfo) intent.getSerializableExtra("examCourseInfo");
		// Always accepts the intent, even when extras are missing.
		return true;
	}

	@Override
	public void initView() {
		// The order matters: the presenter is used by the next steps, and alarm options must be
		// loaded before fillData indexes into them.
		initPresenter();
		initViews();
		loadAlarmTimeOptions();
		fillData();
		requestRecommendList();
	}

	// 初始化presenter层
	private void initPresenter() {
		presenter = new RecommendExamPresenter(this);
	}

	// 初始化控件
	private void initViews() {
		headlineLayout = findView(R.id.linear_classmateedit_headline);
		examListLayout = findView(R.id.linear_classmateedit_exam);

		alarmTimeText = findView(R.id.tv_course_tv_alarmtime);
		examTimeText = findView(R.id.edit_course_tv_time);
		alarmTimeContainer = findView(R.id.edit_course_alarmtime_container);
		alarmTimeContainer.setOnClickListener(this);
		examTimeContainer = findView(R.id.edit_course_time_container);
		examTimeContainer.setOnClickListener(this);
		subjectInput = findView(R.id.edit_course_et_input_subject);
		placeInput = findView(R.id.edit_course_et_input_place);
		seatInput = findView(R.id.edit_course_et_input_seat);
		numberContainer = findView(R.id.linear_course_ll_input_number);
		numberInput = findView(R.id.edit_course_et_input_number);
		attentionLayout = findView(R.id.linear_attention);
	}


	// 加载提醒时间选项
	private void loadAlarmTimeOptions() {
		alarmTimeOptions.addAll(presenter.getAlarmTimeOptions(this));
	}

	// 填充数据
	private void fillData() {
		// Starts at the one-hour reminder, which edit data may replace below.
		alarmTimeText.setText(getResources().getString(
				R.string.examination_my_alarmtime_onehour));
		// Prefill happens only in edit mode, and the subject is then locked, so submitExam skips
		// its length check.
		if ("edit".equals(examType.getHandleExamCourseType()) && courseInfo != null) {
			// An AddExamEntity supplies only the subject. Time, place, seat and alarm keep their
			// defaults.
			if (courseInfo instanceof AddExamEntity) {
				subjectInput.setText(((AddExamEntity) courseInfo).getKMMC() == null ? "" : ((AddExamEntity) courseInfo).getKMMC());
				subjectInput.setEnabled(false);
			} else if (courseInfo instanceof ComingExamEntity) {
				subjectInput.setText(((ComingExamEntity) courseInfo).getKMMC() == null ? "" : ((ComingExamEntity) courseInfo).getKMMC());
				subjectInput.setEnabled(false);
				examTimeText.setText(TextUtils.isEmpty(((ComingExamEntity) courseInfo).getKSSJ()) ? "" :presenter.formatExamTime(((ComingExamEntity) courseInfo).getKSSJ()));
				// The raw KSSJ goes into the tag, so an existing time counts as already chosen for
				// enabling and submitting.
				examTimeText.setTag(((ComingExamEntity) courseInfo).getKSSJ());
				placeInput.setText(((ComingExamEntity) courseInfo).getKSDD() == null ? "" : ((ComingExamEntity) courseInfo).getKSDD());
				seatInput.setText(((ComingExamEntity) courseInfo).getZWH() == null ? "" : ((ComingExamEntity) courseInfo).getZWH());
				numberInput.setText(((ComingExamEntity) courseInfo).getZKZH() == null ? "" : ((ComingExamEntity) courseInfo).getZKZH());
				try {
					// TXLX is taken as a list index: for example, "2" shows
					// alarmTimeOptions.get(2). A null, non-numeric or out-of-range value falls to
					// index 1.
					alarmTimeText.setText(alarmTimeOptions.get(Integer.parseInt(((ComingExamEntity) courseInfo).getTXLX())));
				}catch (Exception e){
					alarmTimeText.setText(alarmTimeOptions.get(1));
				}
				// An empty TGRXH shows the attention hint.
				if (TextUtils.isEmpty(((ComingExamEntity)courseInfo).getTGRXH())){
					attentionLayout.setVisibility(View.VISIBLE);
				}
			}
			UiHelper.hideSoftKeyboard(HandleExamCourseActivity.this, subjectInput);
		}
		// Only level exams show the admission-number field. For other titles it stays as the
		// layout defines it.
		if ("等级考试".equals(examType.getHandleExamCourseTitle())) {
			numberContainer.setVisibility(View.VISIBLE);
		}
	}

	// 请求推荐考试列表
	private void requestRecommendList() {
		// Suggestions are fetched only when editing with course info. The exam kind is "0" for
		// term-end exams and "1" otherwise, and the subject is the query key.
		if ("edit".equals(examType.getHandleExamCourseType()) && courseInfo != null) {
			if (courseInfo instanceof AddExamEntity){
				presenter.loadRecommendList("期末考试".equals(examType.getHandleExamCourseTitle()) ? "0" : "1", ((AddExamEntity)courseInfo).getKMMC());
			} else if (courseInfo instanceof ComingExamEntity){
				presenter.loadRecommendList("期末考试".equals(examType.getHandleExamCourseTitle()) ? "0" : "1", ((ComingExamEntity)courseInfo).getKMMC());
			}
			// The loading indicator is raised only on this edit path, and the showRecommendList
			// callback arrives later.
			showCancelableLoading();
		}
	}

	@Override
	public void showRecommendList(ArrayList<RecommentListEntity> recommentListEntities) {
		showRecommendList2(recommentListEntities);
	}

	@Override
	public void onToolbarInit(ToolbarHelper toolbarHelper) {
		toolbarHelper.setTitle(examType.getHandleExamCourseTitle());
		// The button reads "add" in add mode and "save" otherwise.
		postButton = toolbarHelper.setTextButton(examType.getHandleExamCourseType().equals("add") ? getResources().getString(R.string.add2) :
				getResources().getString(R.string.save));
		postButton.setTextColor(getResources().getColor(R.color.navigation_bar_font_color));
		// Only editing a ComingExamEntity starts enabled, because it already carries a time. Every
		// other case waits for a subject and a time.
		if (examType.getHandleExamCourseType().equals("edit") && courseInfo != null){
			if (courseInfo instanceof AddExamEntity) {
				postButton.setEnabled(false);
			} else if (courseInfo instanceof ComingExamEntity){
				postButton.setEnabled(true);
			} else {
				postButton.setEnabled(false);
			}
		} else {
			postButton.setEnabled(false);
		}
		// A colour state list is used so that the enabled flag drives the text colour. It replaces
		// the plain colour set above.
		postButton.setTextColor(context.getResources().getColorStateList(R.color.selector_post_color));
		postButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_post));
		postButton.setGravity(Gravity.CENTER);
		postButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		postButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void initData() {
		subjectInput.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Submit is allowed only once a time tag exists and the subject is non-empty. This
				// listener is added after fillData, so the prefill did not trigger it.
				if (examTimeText.getTag() == null||TextUtils.isEmpty(subjectInput.getText().toString())) {
					postButton.setEnabled(false);
				} else {
					postButton.setEnabled(true);
				}
			}
		});

		postButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				"add".equals(examType.getHandleExamCourseType());
				// A null or empty list skips the check. Otherwise the trimmed subject must differ
				// exactly from every existing KMMC, or the method stops with a toast.
				if (examEntities != null && !examEntities.isEmpty()) {
					String subject = subjectInput.getText().toString().trim();
					for (AddExamEntity examEntity : examEntities) {
						if (examEntity.getKMMC().equals(subject)) {
							YBGToastUtil.showNegative(context, "已存在相同的考试科目");
							return;
						}
					}
				}
				submitExam();
			}
		});
	}

	// 控件点击监听事件
	@Override
	public void onClick(View view) {
		// The two suggestion containers reach here because showRecommendList2 registers this
		// activity as their listener.
		int id = view.getId();
		if (id == R.id.edit_course_alarmtime_container) { // 提醒时间
			showAlarmTimePicker();
		} else if (id == R.id.edit_course_time_container) { // 考试时间
			showExamTimePicker();
		} else if (id == R.id.fl_notagree_exam) { // 反对
			toggleOppose(view);
		} else if (id == R.id.fl_agree_exam) { // 附议
			onAdoptClick(view);
		}
	}

	// 显示提醒时间picker
	private void showAlarmTimePicker() {
		UiHelper.hideSoftKeyboardFromActivity(HandleExamCourseActivity.this);
		new StringListPopup(context, alarmTimeOptions, alarmTimeText.getText()
				.toString(), new ValueSelectListener() {
			@Override
			public void onValueSelected(String value) {
				alarmTimeText.setText(value);
			}
		}, ScreenUtils.getRemainingHeightBelow(context, alarmTimeContainer)).showAsDropDown(
				alarmTimeContainer, 0, getResources().getDimensionPixelOffset(R.dimen.divider_normal_size));
	}

	// 显示考试时间时间picker
	private void showExamTimePicker() {
		// The picker opens at the stored raw time, or at the current time in minute format when
		// none was chosen.
		String lastTime = examTimeText.getTag() == null ? DateTimeUtil.getCurTime(DateTimeUtil.formatMinute) : examTimeText.getTag().toString();
		new ChooseCourseExamDialog(context, lastTime, new ChooseCourseExamDialog.OnExamTimeChosenListener() {
			@Override
			public void onExamTimeChosen(String data1, String data) {
				// data1 is the display form and data is the raw value kept in the tag for
				// submission.
				examTimeText.setText(data1);
				examTimeText.setTag(data);
				// In add mode a subject is also required. In edit mode choosing a time alone
				// enables the button.
				if (examType.getHandleExamCourseType().equals("add")) {
					if (TextUtils.isEmpty(subjectInput.getText().toString())){
						postButton.setEnabled(false);
					} else {
						postButton.setEnabled(true);
					}
				}else {
					postButton.setEnabled(true);
				}
			}
		}).show();
	}

	// 反对开关
	private void toggleOppose(View view) {
		try {
			// The entity comes from the container's tag set in showRecommendList2.
			RecommentListEntity recommentListEntity = (RecommentListEntity) view.getTag();
			TextView nogreestrView = (TextView) view.findViewById(R.id.tv_noagreestr);
			TextView notAgreeCountView = (TextView) view.findViewById(R.id.tv_notagree_exam);
			// The current state goes to the server before the local flip: "0" if not yet reported,
			// otherwise "1".
			presenter.dismissRecommend(recommentListEntity.getXLH(), "0".equals(recommentListEntity.getISOPPOSE()) ? "0" : "1");
			// The local state and count flip together. For example, ISOPPOSE "0" with OPPOSENUM
			// "3" becomes "1" and "4", and toggling again returns "0" and "3". A bad tag or
			// non-numeric count is caught and leaves the row as is.
			if ("0".equals(recommentListEntity.getISOPPOSE())) {
				recommentListEntity.setISOPPOSE("1");
				nogreestrView.setText("已报错");
				recommentListEntity.setOPPOSENUM((Integer.parseInt(recommentListEntity.getOPPOSENUM()) + 1) + "");
			} else {
				recommentListEntity.setISOPPOSE("0");
				nogreestrView.setText("报错");
				recommentListEntity.setOPPOSENUM((Integer.parseInt(recommentListEntity.getOPPOSENUM()) - 1) + "");
			}
			notAgreeCountView.setText("(" + recommentListEntity.getOPPOSENUM() + "人)");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The event is logged even if the toggle above threw.
		if ("edit".equals(examType.getHandleExamCourseType())) {
			EventLogFile.onEvent(context, "exam_detail_click_wrong");
			EventLogFile.writeEventLog("exam_detail_click_wrong");
		} else {
			EventLogFile.onEvent(context, "exam_new_click_wrong");
			EventLogFile.writeEventLog("exam_new_click_wrong");
		}
	}

	// 附议开关
	private void onAdoptClick(final View view) {
		// A confirm dialog opens with the suggester's name, and the adopt happens only in
		// onConfirm.
		new ExamTimeChangeDialog(context, ((RecommentListEntity)view.getTag()).getXM(), new ExamTimeChangeDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
				RecommentListEntity recommentListEntity = (RecommentListEntity) view.getTag();
				try {
					// A non-numeric count is left unchanged, but the label below is still
					// rewritten.
					recommentListEntity.setAGREENUM((Integer.parseInt(recommentListEntity.getAGREENUM()) + 1) + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
				((TextView) view.findViewById(R.id.tv_agree_exam)).setText(
						"(" + recommentListEntity.getAGREENUM() + "人)");
				showCancelableLoading();
				// The seat number is sent only when editing a ComingExamEntity, otherwise an empty
				// string.
				if (courseInfo != null && courseInfo instanceof ComingExamEntity){
					presenter.submitRecommend(recommentListEntity, ((ComingExamEntity)courseInfo).getZWH());
				}else{
					presenter.submitRecommend(recommentListEntity, "");
				}
			}

			@Override
			public void onCancel() {

			}
		}).show();
		// Logged when the dialog opens, whether or not the user confirms.
		if ("edit".equals(examType.getHandleExamCourseType())) {
			EventLogFile.onEvent(context, "exam_detail_click_adopt");
			EventLogFile.writeEventLog("exam_detail_click_adopt");
		} else {
			EventLogFile.onEvent(context, "exam_new_click_adopt");
			EventLogFile.writeEventLog("exam_new_click_adopt");
		}
	}

	/**
	 * 提交考试
	 * 1. 判断科目是否为空
	 * 2. 判断科目长度是否大于30
	 * 3. 判断时间是否为空
	 * 4. 构造提交实体
	 * 5. 显示加载
	 * 6. 提交数据
	 */
	private void submitExam() {
		// Checks run in order and stop at the first failure: empty subject, an editable subject
		// longer than 30 characters, then an empty displayed time.
		if (TextUtils.isEmpty(subjectInput.getText().toString().trim())) {
			showNegativeToast(getString(R.string.examination_my_exam_inputexamname));
		} else if (subjectInput.isEnabled() && (subjectInput.getText().toString().trim().length() > 30)){
			showNegativeToast(getString(R.string.examination_my_exam_inputexamnamelength));
		} else if (TextUtils.isEmpty(examTimeText.getText().toString().trim())) {
			showNegativeToast(getString(R.string.examination_my_exam_inputexamtime));
		} else {
			SumbitHandleExamEntity addEntity = new SumbitHandleExamEntity();
			addEntity.setKmmc(subjectInput.getText().toString().trim());
			// The raw tag value is sent, not the formatted text shown in examTimeText.
			addEntity.setKssj((String) examTimeText.getTag());
			addEntity.setKsdd(placeInput.getText().toString().trim());
			addEntity.setZwh(seatInput.getText().toString().trim());
			addEntity.setZkzh(numberInput.getText().toString().trim());
			// The index of the shown option is sent: the third option gives "2", and text not in
			// the list gives "-1".
			addEntity.setTxlx(alarmTimeOptions.indexOf(alarmTimeText.getText().toString()) + "");
			addEntity.setKslx("期末考试".equals(examType.getHandleExamCourseTitle()) ? "0" : "1");
			showCancelableLoading();
			presenter.submitHandleExam(addEntity);
		}
		// The event is logged whether or not validation passed.
		if ("edit".equals(examType.getHandleExamCourseType())) {
			EventLogFile.onEvent(context, "exam_detail_click_save");
			EventLogFile.writeEventLog("exam_detail_click_save");
		} else {
			EventLogFile.onEvent(context, "exam_new_click_add");
			EventLogFile.writeEventLog("exam_new_click_add");
		}
	}

	//保存成功后的处理
	@Override
	public void onSaveSucceeded() {
		// The calling activity receives dataischange=true when it reads the result.
		setResultChanged();
		onLoadingChanged(true);
	}

	//采纳推荐后的处理
	@Override
    public void onRecommendAdded(RecommentListEntity recommentListEntity) {
		// Adopting a suggestion also flags the data as changed for the caller.
		setResultChanged();
		onLoadingChanged(true);
	}

	//标记为可提交
	@Override
	public void enableSubmit() {
		postButton.setEnabled(true);
	}

	//标记为不可提交
	@Override
	public void disableSubmit() {
		postButton.setEnabled(false);
	}

	//标记数据有改变，作为调用activity的回传结果
	private void setResultChanged() {
		Intent intent = new Intent();
		intent.putExtra("dataischange", true);
		setResult(RESULT_OK, intent);
	}

	//增加推荐列表的布局并绑定事件
	private void showRecommendList2(ArrayList<RecommentListEntity> recommentListEntities) {
		// Clearing first makes each call replace the rows instead of appending.
		examListLayout.removeAllViews();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		for (RecommentListEntity recommentListEntity : recommentListEntities) {
			View itemView = layoutInflater.inflate(R.layout.examination_handleexam_classmateedit, null);
			// The date part, the weekday in "(周…)" and the time part are all parsed from the same
			// KSSJ string in minute format.
			String examTimeSplit = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatSlashDay, recommentListEntity.getKSSJ());
			String dayOfWeek = DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatMinute, recommentListEntity.getKSSJ());
			String timeFinal = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatHourMinute, recommentListEntity.getKSSJ());
			String examTimeString = examTimeSplit + " (周" + dayOfWeek + ") "  + timeFinal;
			((TextView) itemView.findViewById(R.id.tv_examtime)).setText(examTimeString);
			((TextView) itemView.findViewById(R.id.tv_examplace)).setText(recommentListEntity.getKSDD());
			((TextView) itemView.findViewById(R.id.tv_editbyname)).setText(recommentListEntity.getXM());
			((TextView) itemView.findViewById(R.id.tv_notagree_exam)).setText("(" + recommentListEntity.getOPPOSENUM() + "人)");
			((TextView) itemView.findViewById(R.id.tv_agree_exam)).setText("(" + recommentListEntity.getAGREENUM() + "人)");
			View opposeContainer = itemView.findViewById(R.id.fl_notagree_exam);
			opposeContainer.setOnClickListener(this);
			// The tag carries the entity to toggleOppose and onAdoptClick, which also mutate it in
			// place.
			opposeContainer.setTag(recommentListEntity);
			View agreeContainer = itemView.findViewById(R.id.fl_agree_exam);
			agreeContainer.setOnClickListener(this);
			agreeContainer.setTag(recommentListEntity);
			// Any ISAGREE other than "0" means already adopted: the row is greyed out and its
			// listener removed, so it cannot be adopted twice.
			if (!"0".equals(recommentListEntity.getISAGREE())) {
				agreeContainer.setBackgroundResource(R.drawable.round_shape_normal_round_coner_normal_danblue_stroke_transparent_bg);
				agreeContainer.setOnClickListener(null);
				TextView agreestrView = (TextView) agreeContainer.findViewById(R.id.tv_agreestr);
				agreestrView.setTextColor(getResources().getColor(R.color.common_color_14));
				((TextView) itemView.findViewById(R.id.tv_agree_exam)).setTextColor(getResources().getColor(R.color.common_color_14));
				Drawable drawable = getResources().getDrawable(R.mipmap.adopt_haveadopt);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				agreestrView.setText("已采纳");
				agreestrView.setCompoundDrawables(drawable, null, null, null);
			}
			// An already-reported row only changes its label. It stays clickable, so toggleOppose
			// can withdraw the report.
			if (!"0".equals(recommentListEntity.getISOPPOSE())) {
				TextView nogreestrView1 = (TextView) opposeContainer.findViewById(R.id.tv_noagreestr);
				nogreestrView1.setText("已报错");
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A 10dp gap is placed below each row.
			layoutParams.bottomMargin = DensityUtil2.dpToPx(context, 10.0F);
			examListLayout.addView(itemView, layoutParams);
		}
		// The sections are made visible only when rows exist, and this method never hides them
		// again.
		if (examListLayout.getChildCount() > 0) {
			examListLayout.setVisibility(View.VISIBLE);
			headlineLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public String getPageName() {
		// Edit mode reports "exam_detail" and every add mode reports "exam_new".
		if ("edit".equals(examType.getHandleExamCourseType())) {
			return "exam_detail";
		} else {
			return "exam_new";
		}
	}
}
