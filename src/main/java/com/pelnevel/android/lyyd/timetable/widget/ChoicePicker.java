/*
 * Subclass of ChooseYearPopup that passes its constructor arguments unchanged to the superclass
 * and adds no behaviour or state of its own.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseYearPopup;

import java.util.List;

public class ChoicePicker extends ChooseYearPopup {

    public ChoicePicker(Context context, int height, int currentPos, List<String> optionsData,
			ChooseYearPopup.OnYearSelectedListener listener) {
        super(context, height, currentPos, optionsData, listener);
    }

}
