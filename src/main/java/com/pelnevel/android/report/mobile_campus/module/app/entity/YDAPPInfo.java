package com.pelnevel.android.report.mobile_campus.module.app.entity;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;
import java.util.List;

/**
 * DATABean goes into Intent extras and Bundles as a Serializable, so every nested type must stay
 * Serializable.
 */
public class YDAPPInfo implements IEntity, Serializable {

    /**
     * TYPE : 01
     * YYFL : GD
     */

    public String TYPE;
    public String YYFL;
    public List<DATABean> DATA;

    /**
     * getYYID() and getURL(), which AppLauncher calls, come from AppInfo, not from this class.
     */
    public static class DATABean extends AppInfo implements IEntity, Serializable {
        /**
         * YYID : 200004
         * YYMC : 图书阅览室
         * GXSJ : 2014-12-12 01:46:51
         * JHZT : 1
         * BBH : V1.0
         * PNGBB : V1
         * APKBB : V1
         * YYMS : 图书阅览室预约系统
         * TP : http://10.126.24.92/appclient/img/yyfl/GD.png
         * PXH : 1
         * JHSJ : null
         * JHSJZ : null
         * MYZF : 50
         * SYSJ : null
         * SYFPBZ : 0
         * SYFPSJ : null
         * FLBZ : null
         * apkurl : http://10.0.206.199:8080/appclient/yydx/apk/200004.apk
         * isInner : 0
         */

        public AppIndependentBean appIndependent;

        /**
         * Separate from the outer YYFL field; unlike its siblings it is private with accessors.
         */
        private String YYFL;

        public String getYYFL() {
            return YYFL;
        }

        public void setYYFL(String YYFL) {
            this.YYFL = YYFL;
        }

        /**
         * AppLauncher reads packageName, androidFile and androidScheme from here; a null
         * appIndependent makes openInstalledApp throw.
         */
        public static class AppIndependentBean implements IEntity, Serializable {
            /**
             * yyid : 200004
             * supporttAndroid : 1
             * supporttIPhone : 0
             * iPhoneUrl : null
             * iPhoneAppkey : null
             * zdlx : 1
             * androidFile : YYDX/apk/200004.apk
             */

            public String yyid;
            public String supporttAndroid;
            public String supporttIPhone;
            public String iPhoneUrl;
            public String iPhoneAppkey;
            public String zdlx;
            public String packageName;
            public String androidFile;
            public String androidScheme;
        }
    }
}
