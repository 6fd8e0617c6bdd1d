/*
 * Data holder for one achievement entry with public fields only; ACHIEVEMENTS_DATA is a long and
 * every other field is a string.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class AchievementList implements IEntity{

    public String STATUS;
    public String ACHIEVEMENTS_NUMBER;
    public long ACHIEVEMENTS_DATA;
    public String ACHIEVEMENTS_NAME;
    public String ACHIEVEMENTS_MEMBER;
    public String ACHIEVEMENTS_TYPE;
}
