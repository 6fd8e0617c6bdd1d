/*
 * Holds one search-history record as the two strings xh and xm, the same fields as StudentEntity.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 查询记录实体类
 *
 */
public class HistoryRecord implements IEntity {

    /**
     * xh : 276
     * xm : 张三
     */

    public String xh;
    public String xm;
}
