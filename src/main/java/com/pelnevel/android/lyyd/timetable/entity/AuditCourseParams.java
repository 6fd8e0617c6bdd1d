/*
 * Carries the audit-course filter settings: two display strings, plus two flags saying whether the
 * search filter and the time filter are supported. AuditCoursePrefs saves and reloads only the two
 * flags, so the display strings live only on the object in memory.
 */
package com.pelnevel.android.lyyd.timetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 旁听课参数实体类
 */
public class AuditCourseParams implements IEntity {

    private String searchFilterShow;
    private String timeFilterShow;

    /**
     * Both flags start false, and loadAuditCourseParams reads these defaults back as the fallback
     * when nothing has been stored.
     */
    private boolean isSupportSearchFilter = false;
    private boolean isSupportTimeFilter = false;

    public String getSearchFilterShow() {
        return searchFilterShow;
    }

    public void setSearchFilterShow(String searchFilterShow) {
        this.searchFilterShow = searchFilterShow;
    }

    public String getTimeFilterShow() {
        return timeFilterShow;
    }

    public void setTimeFilterShow(String timeFilterShow) {
        this.timeFilterShow = timeFilterShow;
    }

    public boolean isSupportSearchFilter() {
        return isSupportSearchFilter;
    }

    public void setIsSupportSearchFilter(boolean isSupportSearchFilter) {
        this.isSupportSearchFilter = isSupportSearchFilter;
    }

    public boolean isSupportTimeFilter() {
        return isSupportTimeFilter;
    }

    public void setIsSupportTimeFilter(boolean isSupportTimeFilter) {
        this.isSupportTimeFilter = isSupportTimeFilter;
    }
}
