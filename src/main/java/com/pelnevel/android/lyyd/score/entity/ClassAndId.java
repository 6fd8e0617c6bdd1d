/*
 * Holds one class as a name string and an identifier string, as listed for the student pages.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class ClassAndId implements IEntity {

    /**
     * clazz : 班级名
     * code : 班级ID
     */

    public String clazz;
    public String code;
}
