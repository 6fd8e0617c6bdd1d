/*
 * Pairs a class's id and name with the Fragment showing it; StudentListActivity builds one per
 * class for its pager adapter.
 */
package com.pelnevel.android.lyyd.score.entity;

import android.support.v4.app.Fragment;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class ScoreFragment implements IEntity {

    /**
     * bjid : 班级ID
     * className : 班级名
     */
    public String bjid;
    public String className;
    public Fragment fragment;
}
