/*
 * Holds one code string that ScoreMainFragment reads to choose its chart layout.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class HasSubject implements IEntity {

    public String code;
}
