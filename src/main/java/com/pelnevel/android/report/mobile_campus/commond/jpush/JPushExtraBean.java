/*
 * Push payload model. Gson fills it from the notification's extra JSON, including the inherited
 * app fields, and JpushReceiver then overwrites TITLE and CONTENT.
 */
package com.pelnevel.android.report.mobile_campus.commond.jpush;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

public class JPushExtraBean extends YDAPPInfo.DATABean implements IEntity {
    public String TYPE;
    public String TITLE;
    public String CONTENT;
}
