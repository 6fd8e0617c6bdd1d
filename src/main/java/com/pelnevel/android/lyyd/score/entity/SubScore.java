package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * Every field is a String. pass, fail and avg must parse as floats before they can be charted.
 */
public class SubScore implements IEntity {

    /**
     * clzz : 班级名
     * avg : 平均分（一位小数）
     * pass : 通过人数
     * fail : 失败人数
     */

    public String clzz;
    public String avg;
    public String pass;
    public String fail;
}
