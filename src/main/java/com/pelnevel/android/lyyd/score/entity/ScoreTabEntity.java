/*
 * Carries the previous and current semester, each as XN and XQ strings; ScoreMainActivity makes a
 * tab only for a semester with both values non-empty.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class ScoreTabEntity implements IEntity {
    public LastSemesterBean lastSemester;
    public NowSemesterBean nowSemester;

    public static class LastSemesterBean implements IEntity{
        public String XN;
        public String XQ;
    }

    public static class NowSemesterBean implements IEntity{
        public String XN;
        public String XQ;
    }
}
