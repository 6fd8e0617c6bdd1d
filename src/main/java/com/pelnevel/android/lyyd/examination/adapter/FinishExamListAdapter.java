/*
 * Binds each finished-exam record to a list row and opens a key/value dialog with the record's
 * details when the row is tapped. The row shows the subject, the place, a year-and-term line and
 * one date-time line built from the start and end times. Times are reformatted through
 * DateTimeUtil from its minute pattern, and the raw text is used when reformatting gives nothing.
 * The dialog rows come from the static createFinishExamBeanList, which the click listener calls
 * for the entity captured when the row was bound.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.entity.FinishExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.KeyValueDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class FinishExamListAdapter extends CommonAdapter<FinishExamEntity> {
    /**
     * 已完成考试的key数组
     */
    private static final String[] FINISH_EXAM_KEY_ARRAY = {"学年", "学期", "科目名称", "开始时间", "结束时间", "考试地点", "座位号"};


    public FinishExamListAdapter(Context context, List<FinishExamEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * A null entity returns at once, so the row's views keep whatever they already held.
     */
    @Override
    public void convert(ViewHolder holder, final FinishExamEntity entity, int position) {
        // 判断传递进来的value是否为null
        if (entity == null) {
            return;
        }
        // 科目名称
        holder.setText(ExamResources.id.tv_course_examination_list, entity.getKMMC() == null ? "" : entity.getKMMC());
        // The rest-day block is hidden on every finished-exam row.
        holder.getView(ExamResources.id.examination_list_whole_rest_day_layout).setVisibility(View.GONE);
        // 考试地点
        holder.setText(ExamResources.id.tv_place_examination_list, entity.getKSDD() == null ? "" : entity.getKSDD());
        // 第几学期
        String term;
        try {
            // XQ must parse as an integer to be turned into a Chinese numeral by NumberUtil; a
            // null or non-numeric XQ throws, and the catch falls back to the raw XQ text.
            term = NumberUtil.toChineseNumber(Integer.valueOf(entity.getXQ()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(getClass(), e.toString());
            term = entity.getXQ();


        }
        // The line reads XN, then "年第", the term, then "学期"; XN goes in unformatted.
        holder.setText(ExamResources.id.tv_term_examination_list, entity.getXN() + "年第" + term + "学期");

        // 以下内容专门处理时间------------------------------------------------------------- start
        // 考试开始时间
        String startTime = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatSlashDay, entity.getKSSJ());
        // An empty reformat falls back to the raw KSSJ, or to "" when it is null, so startTime is
        // never null by the time equals() is called on it below.
        if (TextUtils.isEmpty(startTime)) {
            startTime = entity.getKSSJ() == null ? "" : entity.getKSSJ();
        }
        // 考试结束时间
        String endTime = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatSlashDay, entity.getJSSJ());
        if (TextUtils.isEmpty(endTime)) {
            endTime = entity.getJSSJ() == null ? "" : entity.getJSSJ();
        }
        // 考试开始时间是周几
        String startWeek = DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatMinute, entity.getKSSJ());
        // The weekday is wrapped as "（周…)" even when the lookup fails, leaving nothing between the
        // brackets.
        startWeek = "（周" + (TextUtils.isEmpty(startWeek) ? "" : startWeek) + ")";
        // 考试结束时间是周几
        String endWeek = DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatMinute, entity.getJSSJ());
        // The "~" prefix makes the end part read as the second half of a range after the start
        // part.
        endWeek = "~（周" + (TextUtils.isEmpty(endWeek) ? "" : endWeek) + ")";
        // 考试开始时间的小时和分钟
        String time = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatHourMinute, entity.getKSSJ());
        // Only the start time's hour and minute are shown, with a leading space. Both dates use
        // the day-only slash format, so two times on the same day produce equal strings and the
        // row shows "startDate（周X) HH:mm". Different days produce "startDate（周X)endDate~（周Y)
        // HH:mm".
        time = TextUtils.isEmpty(time) ? "" : " " + time;
        // 设置时间
        if (startTime.equals(endTime) || TextUtils.isEmpty(endTime)) {
            // 开始时间和结束时间相同或没有结束时间，只显示开始时间
            holder.setText(ExamResources.id.tv_time_examination_list, startTime + startWeek + time);
        } else {
            // 开始时间和结束时间不相同，两者都显示
            holder.setText(ExamResources.id.tv_time_examination_list, startTime + startWeek + endTime + endWeek + time);
        }
        // 以上内容专门处理时间------------------------------------------------------------- end


        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is rebuilt on each tap from the entity captured at bind time.
                List<KeyValueEntity> beans = createFinishExamBeanList(entity);
                new KeyValueDialog(mContext, beans).show();
            }
        });
    }

    /**
     * Adds one row for each non-empty field, in the fixed order year, term, subject, start, end,
     * place and seat, so the result has zero to seven rows. Values are the raw strings, with no
     * numeral or date reformatting as in the list row. The entity must not be null.
     */
    public static List<KeyValueEntity> createFinishExamBeanList(FinishExamEntity entity) {
        List<KeyValueEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getXN())) {
            KeyValueEntity bean = new KeyValueEntity();
            bean.key = FINISH_EXAM_KEY_ARRAY[0];
            bean.value = entity.getXN();
            list.add(bean);
        }
        if (!TextUtils.isEmpty(entity.getXQ())) {
            KeyValueEntity bean = new KeyValueEntity();
            bean.key = FINISH_EXAM_KEY_ARRAY[1];
            bean.value = entity.getXQ();
            list.add(bean);
        }
        if (!TextUtils.isEmpty(entity.getKMMC())) {
            KeyValueEntity bean = new KeyValueEntity();
            bean.key = FINISH_EXAM_KEY_ARRAY[2];
            bean.value = entity.getKMMC();
            list.add(bean);
        }
        if (!TextUtils.isEmpty(entity.getKSSJ())) {
            KeyValueEntity bean = new KeyValueEntity();
            bean.key = FINISH_EXAM_KEY_ARRAY[3];
            bean.value = entity.getKSSJ();
            list.add(bean);
        }
        if (!TextUtils.isEmpty(entity.getJSSJ())) {
            KeyValueEntity bean = new KeyValueEntity();
            bean.key = FINISH_EXAM_KEY_ARRAY[4];
            bean.value = entity.getJSSJ();
            list.add(bean);
        }
        if (!TextUtils.isEmpty(entity.getKSDD())) {
            KeyValueEntity bean = new KeyValueEntity();
            bean.key = FINISH_EXAM_KEY_ARRAY[5];
            bean.value = entity.getKSDD();
            list.add(bean);
        }
        if (!TextUtils.isEmpty(entity.getZWH())) {
            KeyValueEntity bean = new KeyValueEntity();
            bean.key = FINISH_EXAM_KEY_ARRAY[6];
            bean.value = entity.getZWH();
            list.add(bean);
        }

        // An entity whose fields are all empty or null yields an empty list.
        return list;
    }

}
