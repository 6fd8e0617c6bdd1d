/*
 * IEntity data holder pairing string fields QSH and SCORE with an int RANKNUM, which starts at
 * zero.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class HadScore implements IEntity {

    public String QSH;
    public String SCORE;
    public int RANKNUM;

}
