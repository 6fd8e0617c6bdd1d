/*
 * Creates a TimetableSourceImpl when constructed and keeps it as a private TimetableSource; it
 * holds no other state and has no methods.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableSource;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableSourceImpl;

public class TimetableHolder {
    private TimetableSource api;

    public TimetableHolder() {
        this.api = new TimetableSourceImpl();
    }
}
