/*
 * Plain holder for one picture as SceneryAdapter reads it; HEIGHT and WIDTH are numeric strings it
 * parses, and ISLIKE 0 means not yet liked.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class TypeForPic implements IEntity {
    public String PICID;
    public String PIC_URL;
    public String VERIFY;
    public String HEIGHT;
    public String WIDTH;
    public int ISLIKE;
    public String XM;
    public int LIKE_COUNT;
    public String verifyState;
}
