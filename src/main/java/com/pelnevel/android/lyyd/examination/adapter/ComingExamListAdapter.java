/*
 * Adapts a list of coming exams to rows that all use one layout. Each row's fields are filled
 * according to its view type. Arranged exams get place and seat, term, a formatted time and a
 * days-left count, while the others get a placeholder and cleared fields. getView takes the type
 * from getItemViewType, which reads LX on every call, so a row's type and its content match.
 * Because both types share one layout, each field is set or reset in both branches, so a recycled
 * row does not keep another exam's values.
 */
package com.pelnevel.android.lyyd.examination.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * Rows of coming exams. View type 1 is an arranged exam (LX "1" or "2") with its time, place, seat
 * and the days left; only these rows get the delete menu. View type 2 is an exam that has no
 * arrangement yet.
 */
public class ComingExamListAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is stored by reference, so later changes to it show only after
     * notifyDataSetChanged.
     */
    private List<ComingExamEntity> entities;

    public ComingExamListAdapter(Context context, List<ComingExamEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public ComingExamEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row IDs are just positions, so they do not stay tied to an exam when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Types are 1 and 2, and a view type must be smaller than the count.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        String lx = entities.get(position).getLX();
        // A null LX or any value other than "1" and "2" falls to type 2. For example, "3" gives 2
        // and "2" gives 1.
        return "1".equals(lx) || "2".equals(lx) ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both types inflate the same layout, so a recycled view from either type can be reused
        // here without checking.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(ExamResources.layout.examination_list_item, parent, false);
        }
        ComingExamEntity entity = entities.get(position);
        ((TextView) convertView.findViewById(ExamResources.id.tv_course_examination_list)).setText(entity.getKMMC() == null ? "" : entity.getKMMC());
        TextView placeView = (TextView) convertView.findViewById(ExamResources.id.tv_place_examination_list);
        TextView termView = (TextView) convertView.findViewById(ExamResources.id.tv_term_examination_list);
        TextView timeView = (TextView) convertView.findViewById(ExamResources.id.tv_time_examination_list);
        View restDayLayout = convertView.findViewById(ExamResources.id.examination_list_whole_rest_day_layout);
        if (getItemViewType(position) == 1) {
            String place = entity.getKSDD() == null ? "" : entity.getKSDD();
            // With KSDD "A101" and ZWH "12", the text is "A101", two spaces, then the seat string
            // filled with "12". Without a seat number only the place shows.
            if (!TextUtils.isEmpty(entity.getZWH())) {
                place = place + "  " + context.getString(ExamResources.string.examination_seat_number, entity.getZWH());
            }
            placeView.setText(place);
            // With XN "A" and XQ "2" this gives "A年第2学期", and a null XN leaves the field empty.
            termView.setText(entity.getXN() == null ? "" : entity.getXN() + "年第" + entity.getXQ() + "学期");
            String day = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatSlashDay, entity.getKSSJ());
            String week = DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatMinute, entity.getKSSJ());
            String time = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatHourMinute, entity.getKSSJ());
            // If KSSJ cannot be reformatted, the day text is empty and the raw KSSJ, or "", is
            // shown instead. Otherwise the day, "（周" with the weekday, and the hour-minute time
            // are joined.
            timeView.setText(TextUtils.isEmpty(day) ? (entity.getKSSJ() == null ? "" : entity.getKSSJ()) : day + "（周" + week + ") " + time);
            int restDays = getRestDays(entity.getKSSJ());
            // Any negative result, including the -1 for a missing or unparsable time, hides the
            // days-left block.
            if (restDays >= 0) {
                restDayLayout.setVisibility(View.VISIBLE);
                ((TextView) convertView.findViewById(ExamResources.id.tv_rest_day_examination_list)).setText(String.valueOf(restDays));
            } else {
                restDayLayout.setVisibility(View.GONE);
            }
        } else {
            // An unarranged exam shows the no-time string as its place and clears the other
            // fields, because the view may have come from an arranged row.
            placeView.setText(context.getString(ExamResources.string.examination_addexam_notime));
            termView.setText("");
            timeView.setText("");
            restDayLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Days from today to the exam day, counting calendar days; -1 when the time cannot be read.
     */
    private int getRestDays(String kssj) {
        if (TextUtils.isEmpty(kssj)) {
            return -1;
        }
        try {
            // KSSJ must match DateTimeUtil.formatMinute, the same pattern getView reformats from.
            // The exam date is passed first and the current moment second.
            return DateTimeUtil.getDaysBetween(DateTimeUtil.formatMinute.parse(kssj), new Date());
        } catch (ParseException e) {
            return -1;
        }
    }
}
