/*
 * Plain entity of four string fields; the sample above shows READ_NUM, YYID and TYPE carrying
 * numbers as text.
 */
package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class UnreadNum implements IEntity {

    /**
     * READ_NUM : 1
     * YYID : 2002
     * YYMC : 消息公告
     * TYPE : 0
     */

    public String READ_NUM;
    public String YYID;
    public String YYMC;
    public String TYPE;
}
