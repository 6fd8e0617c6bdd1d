/*
 * Keeps the list of URLs allowed to use the JS interaction interface. setJSInterfaceAccessIP saves
 * entity objects as JSON under jSInterfaceAccessIP in the global_sp_name preferences. On its first
 * call, getJSInterfaceAccessIP builds a URL list from the current and school server URLs plus the
 * stored entities, and caches it in cachedIps. Later calls return that cached list, so a save made
 * after the first read is not seen until cachedIps is cleared.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

/**
 * js 交互接口准许加载的url 列表
 *
 */

public class JsAccessIpPrefs extends PrefsHelper {

    /**
     * js 交互接口准许加载的url 列表
     */
    public static synchronized void setJSInterfaceAccessIP(ArrayList<JsInterFaceAccessIPEntity> jSInterfaceAccessIP) {
        if (jSInterfaceAccessIP == null) {
            LogUtil.d(JsAccessIpPrefs.class, "method updateLastJSInterfaceAccessIP()：" + "jSInterfaceAccessIP = null.");
            return;
        }

        getPrefsEditor("global_sp_name").putString("jSInterfaceAccessIP", JsonUtils.objectToJsonString(jSInterfaceAccessIP)).commit();
    }

    /**
     * js 交互接口准许加载的url 列表
     *
     * @return
     */
    private static synchronized ArrayList<String> loadJSInterfaceAccessIP() {
        String jSInterfaceAccessIP = getPrefs("global_sp_name").getString("jSInterfaceAccessIP", "");
        ArrayList<JsInterFaceAccessIPEntity> jsInterFaceAccessIPEntityArrayList = new ArrayList<>();
        try {
            // If parsing throws, the exception is logged and the entity list stays empty, so the
            // result still holds the two server URLs.
            jsInterFaceAccessIPEntityArrayList = (ArrayList<JsInterFaceAccessIPEntity>) JsonUtils.jsonStringToBeanList(jSInterfaceAccessIP, JsInterFaceAccessIPEntity.class);
        } catch (Exception e) {
            LogUtil.d(JsAccessIpPrefs.class, "method getJSInterfaceAccessIP()：" + e.toString());
        }

        ArrayList<String> jsInterfaceAccessIP = new ArrayList<>();
        // The two server URLs always come first, with null mapped to "". For example, two stored
        // entities give a four-item list: current URL, school URL, then the entity URLs in stored
        // order.
        jsInterfaceAccessIP.add(ServerUrls.getCurrentUrl() == null ? "" : ServerUrls.getCurrentUrl());
        jsInterfaceAccessIP.add(ServerUrls.getSchoolUrl() == null ? "" : ServerUrls.getSchoolUrl());

        for (JsInterFaceAccessIPEntity entity : jsInterFaceAccessIPEntityArrayList) {
            jsInterfaceAccessIP.add(entity.getUrl() == null ? "" : entity.getUrl());
        }

        return jsInterfaceAccessIP;
    }

    /**
     * The same list object is handed to every caller, so any change a caller makes to it shows up
     * in later results.
     */
    public static ArrayList<String> cachedIps;
    private static final Object lock = new Object();

    /**
     * js 交互接口准许加载的url 列表
     *
     * @return
     */
    public static ArrayList<String> getJSInterfaceAccessIP() {
        // Double-checked locking: the outer check skips the lock once the cache is filled. The
        // inner check keeps two threads that both saw null from loading twice.
        if (cachedIps == null) {
            synchronized (lock) {
                if (cachedIps == null) {
                    cachedIps = loadJSInterfaceAccessIP();
                }
            }
        }
        return cachedIps;
    }
}
