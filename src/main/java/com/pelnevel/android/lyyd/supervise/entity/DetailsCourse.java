/*
 * Public-field course record with no behavior; SuperviseLectureAddActivity copies itemList into
 * its date dialog and formats QSJSZ, XQJ and DJJ into display labels.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * desc   : 课程详情
 */

public class DetailsCourse implements IEntity {

    public String XLH;
    public String KCMC;
    public String BMMC;
    public String SKLSXM;
    public String GH;
    public String SKBJ;
    public String QSJSZ;
    public String XQJ;
    public String DJJ;
    public String SKDD;
    public List<String> itemList;
}
