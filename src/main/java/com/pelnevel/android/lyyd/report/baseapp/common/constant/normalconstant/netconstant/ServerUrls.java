/*
 * Decides the vendor server address once, when the class is first loaded, and stores it in
 * SchoolPrefs. Later reads come from the preferences, not from memory. The order is: a dev-version
 * override from preferences, otherwise the developer URL for debuggable APKs, otherwise the
 * temporary official URL. After that, the campus.server system property can replace whichever was
 * chosen. The school address is read separately from the stored school entity.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.PhoneUtil;

public class ServerUrls {

    public interface DefaultUrls {
        String developerUrl = BaseApplication.getApplication().getString(AppResources.AppResourceIds.developer_url);
        String tempOfficialUrl = BaseApplication.getApplication().getString(AppResources.AppResourceIds.temp_official_url);


        String officialUrl = BaseApplication.getApplication().getString(AppResources.AppResourceIds.official_url);
    }

    private static String currentUrl;

    static {
        // This starting value is replaced in every branch below.
        currentUrl = "http://portal.vendor.example:326";
        // The dev-version override applies only when the resource flag is true and a dev vendor
        // URL has actually been stored.
        if (BaseApplication.getApplication().getResources().getBoolean(AppResources.BoolIds.mobile_campus_is_dev_version) && !TextUtils.isEmpty(SchoolPrefs
                .getVendorUrlByDevVersion())) {
            currentUrl = SchoolPrefs.getVendorUrlByDevVersion();
        } else if (PhoneUtil.isApkDebuggable(BaseApplication.application)) {
            // 如果是测试版并且没设置地址
            currentUrl = DefaultUrls.developerUrl;
        } else {
            currentUrl = DefaultUrls.tempOfficialUrl;
        }
        // The system property wins over every branch above.
        currentUrl = localServerOr(currentUrl);
        // 如果没有存LianYiUrl这个键值对，或者currentUrl不等于本地存储的currentUrl(SP里的url值)
        if (TextUtils.isEmpty(getCurrentUrl())
                || !currentUrl.equals(getCurrentUrl())) {
            // Storing the chosen value means getCurrentUrl, which reads preferences, returns it
            // from now on.
            SchoolPrefs.setVendorUrl(currentUrl);//设置的是连易的地址
        }
    }

    /**
     * 设置了系统属性 campus.server（本机的替身服务器）时返回它，学校与连易的地址都指向它；否则返回给定的地址
     */
    public static String localServerOr(String url) {
        // With campus.server set to "X", localServerOr("anything") returns "X"; without the
        // property it returns the argument unchanged.
        return System.getProperty("campus.server", url);
    }

    /**
     * 获取本地保存的连易地址
     */
    public static String getCurrentUrl() {
        // Reads preferences, not the private field, so a value stored later through
        // SchoolPrefs.setVendorUrl is seen here.
        return SchoolPrefs.getVendorUrl();
    }

    /**
     * 获取学校的地址
     */
    public static String getSchoolUrl() {
        SchoolEntity entity = SchoolPrefs.getSchoolEntity();
        // A missing entity or a missing URL gives "", so a SCHOOL URL from ApiUrlBuilder then
        // starts directly with "/".
        return entity == null || entity.getSchoolUrl() == null ? ""
                : entity.getSchoolUrl();
    }
}
