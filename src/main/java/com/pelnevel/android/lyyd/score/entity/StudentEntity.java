/*
 * Plain holder for one student: the two string fields xh and xm, both null until set.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class StudentEntity implements IEntity {

    /**
     * xh : 学号
     * xm : 姓名
     */
    public String xh;
    public String xm;
}
