/*
 * Supplies the schedule guide overlay through GuideView's Component interface. createGuideView
 * inflates the guide layout at full width and wrap-content height, and the other methods return
 * fixed placement constants.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView.Component;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;

public class GuideViewProvider implements Component {

    @Override
    public View createGuideView(LayoutInflater from) {
        // Inflating with no parent drops the root's XML layout attributes, so width and height are
        // set by hand below.
        LinearLayout root = (LinearLayout)from.inflate(ScheduleResources.LayoutRes.mobile_campus_schedule_guide, null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(lp);
        return root;
    }

    /**
     * This and the next three methods return constants unchanged on every call; their meaning is
     * set by the Component contract.
     */
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 40;
    }
}
