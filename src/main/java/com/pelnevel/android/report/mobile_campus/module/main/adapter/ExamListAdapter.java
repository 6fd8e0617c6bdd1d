/*
 * Lists exams as rows in a white linear section, each row inflated from a layout and showing the
 * subject and a compact time range. setExams stores the list without refreshing, and setMargins
 * adjusts the section's shared layout helper. Row clicks go to the optional
 * ExamOnItemClickListener with the exam bean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;

import java.util.List;

/**
 * 考试列表Adapter
 */
public class ExamListAdapter extends DelegateAdapter.Adapter {

    /**
     * One helper is kept and returned each time, so setMargins and the background colour act on
     * the section actually laid out.
     */
    private LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
    private ExamOnItemClickListener listener;
    private List<ICampusList.EXAMINATIONBean.EXAMDATABean> exams;

    public ExamListAdapter() {
        // Colour ints are ARGB; -1 is 0xFFFFFFFF, which is opaque white.
        layoutHelper.setBgColor(-1);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 设置考试列表
     *
     * @param exams 考试列表
     */
    public void setExams(List<ICampusList.EXAMINATIONBean.EXAMDATABean> exams) {
        // Does not notify; the caller must refresh the adapter after changing the list.
        this.exams = exams;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createExamViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExamItem((ExamViewHolder) holder, position);
    }

    public ExamViewHolder createExamViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ExamViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_exam_item, parent, false));
    }

    /**
     * 设置Margin
     *
     * @param left   left
     * @param top    top
     * @param right  right
     * @param bottom bottom
     */
    public void setMargins(int left, int top, int right, int bottom) {
        // Changes the shared helper, so the margins surround the whole exam section rather than
        // each row.
        layoutHelper.setMargin(left, top, right, bottom);
    }

    public void bindExamItem(ExamViewHolder holder, int position) {
        final ICampusList.EXAMINATIONBean.EXAMDATABean exam = exams.get(position);
        // A null or empty subject shows as blank text.
        holder.subjectView.setText(TextUtils.isEmpty(exam.KMMC) ? "" : exam.KMMC);
        holder.timeView.setText(formatExamTime(exam));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, exam);
                }
            }
        });
    }

    /**
     * 获取考试时间
     *
     * @param exam 考试
     * @return 考试时间
     */
    private String formatExamTime(ICampusList.EXAMINATIONBean.EXAMDATABean exam) {
        // Builds "month/day start-end" from KSSJ and JSSJ; for example, KSSJ "Y-M-D 09:00" with
        // JSSJ "Y-M-D 11:00" gives "M/D 09:00-11:00".
        String time = null;
        try {
            String[] startTimes = exam.KSSJ.split(" ");
            String[] times = startTimes[0].split("-");
            // When JSSJ is blank the end part is omitted, giving "M/D 09:00".
            String endTime = "";
            if (!TextUtils.isEmpty(exam.JSSJ)) {
                // A JSSJ value without a space throws here; time is still null at that point, so
                // the whole result comes out blank.
                endTime = "-" + exam.JSSJ.split(" ")[1];
            }

            // Needs three dash-separated date parts and a time after the space; anything shorter
            // throws and is caught below.
            time = times[1] + "/" + times[2] + " " + startTimes[1] + endTime;
        } catch (Exception e) {
            // Any failure, including a null KSSJ, is only logged, and the method then returns an
            // empty string.
            LogUtil.d(ExamListAdapter.class, "首页考试时间格式异常！");
        }

        return TextUtils.isEmpty(time) ? "" : time;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == exams ? 0 : exams.size();
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setOnItemClickListener(ExamOnItemClickListener listener) {
        this.listener = listener;
    }

    static class ExamViewHolder extends RecyclerView.ViewHolder {

        TextView subjectView;
        TextView timeView;

        /**
         * Looks the two text views up once per inflated row.
         */
        ExamViewHolder(View itemView) {
            super(itemView);

            subjectView = (TextView) itemView.findViewById(AppResources.IdRes.tvSubject);
            timeView = (TextView) itemView.findViewById(AppResources.IdRes.tvTime);
        }
    }

    public interface ExamOnItemClickListener {
        void onItemClick(View view, ICampusList.EXAMINATIONBean.EXAMDATABean exam);
    }
}
