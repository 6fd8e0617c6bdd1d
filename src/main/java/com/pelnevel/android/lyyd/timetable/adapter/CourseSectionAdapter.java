/*
 * Fills the left-hand column of a timetable with section numbers and their start times. The
 * constructor indexes the given CourseSectionsEntity list into a map from getDjj to getSksj. Each
 * row then looks up its own 1-based position in that map.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.timetable.TimetableResources;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 左侧显示课程节数
 * </p>
 *
 */
public class CourseSectionAdapter extends CommonAdapter<CourseSectionsEntity> {
    private ArrayList<CourseSectionsEntity> courseSectionsList;
    private HashMap<String, String> sectionMap = new HashMap<>();

    /**
     * constructor
     *
     * @param context
     * @param layoutId
     * @param courseSections 时间安排列表
     */
    public CourseSectionAdapter(Context context, int layoutId, ArrayList<CourseSectionsEntity> courseSections) {
        super(context, courseSections, layoutId);
        this.courseSectionsList = courseSections;
        // A null list leaves the map empty, so every row gets an empty start time.
        if (courseSectionsList != null) {
            for (CourseSectionsEntity courseSection : courseSectionsList) {
                // Keys are getDjj exactly as given, so a row matches only when getDjj holds the
                // plain number, such as "3"; a later duplicate key overwrites the earlier time.
                sectionMap.put(courseSection.getDjj(), courseSection.getSksj());
            }
        }
    }

    /**
     * @see CommonAdapter#convert(ViewHolder, Object, int)
     */
    @Override
    public void convert(ViewHolder holder, CourseSectionsEntity data, int position) {
        // Row labels come from the position, not from the entity, so position 0 is labelled "1"
        // and looks up key "1".
        holder.setText(TimetableResources.Id.timetable_week_view_section_item_tv_section, "" + (position + 1));
        // When there is no time for this section the start-time text is set explicitly, so a
        // recycled row does not keep a previous row's time.
        if (sectionMap != null && sectionMap.get("" + (position + 1)) != null) {
            holder.setText(TimetableResources.Id.timetable_week_view_section_item_tv_start_time, sectionMap.get("" + (position + 1)));
        } else {
            holder.setText(TimetableResources.Id.timetable_week_view_section_item_tv_start_time, "");
        }

    }

}
