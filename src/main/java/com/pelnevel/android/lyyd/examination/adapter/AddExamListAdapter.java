package com.pelnevel.android.lyyd.examination.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.entity.AddExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;

import java.util.List;

/**
 * Rows of exams the user can add: the subject and, once arranged, its start time. Rows with LX "3"
 * have no time yet and can be opened for editing.
 */
public class AddExamListAdapter extends CommonAdapter<AddExamEntity> {

    /**
     * The caller chooses the row layout, and it must contain tv_course_addexam_list and
     * tv_time_addexam_list.
     */
    public AddExamListAdapter(Context context, List<AddExamEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AddExamEntity entity, int position) {
        // A null subject shows as blank.
        holder.setText(ExamResources.id.tv_course_addexam_list, entity.getKMMC() == null ? "" : entity.getKMMC());
        // A null or empty KSSJ shows the no-time string instead of a time.
        holder.setText(ExamResources.id.tv_time_addexam_list, TextUtils.isEmpty(entity.getKSSJ())
                ? mContext.getString(ExamResources.string.examination_addexam_notime) : entity.getKSSJ());
    }
}
