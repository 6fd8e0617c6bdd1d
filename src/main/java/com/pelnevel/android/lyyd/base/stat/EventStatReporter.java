/*
 * Sends click-count statistics through a CountReporter and logs whether each report succeeded.
 * Visits and events both go through reportAction, which tags them with a type code before sending.
 */
package com.pelnevel.android.lyyd.base.stat;

import com.pelnevel.android.lyyd.base.statistics.ReportCallback;
import com.pelnevel.android.lyyd.base.statistics.report.CountReporter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 类描述：事件上报
 */
public class EventStatReporter implements ReportCallback {
    private CountReporter api;
    /**
     * Shared instance, whose private constructor creates the one CountReporter it uses.
     */
    public static ReportCallback INSTANCE = new EventStatReporter();

    private EventStatReporter() {
        api = new CountReporter();
    }

    @Override
    public void reportAction(String type, String id, String name) {
        api.reportCount(type, id, name, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String result, String data, Object tag) {
                // Only code "0" is logged as success, and other codes pass without any log.
                if ("0".equals(code)) {
                    LogUtil.info(EventStatReporter.class, id + " 点击事件统计成功");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, String info, Object tag) {
                // The parent handler's failure handling runs before the failure is logged.
                super.onFailure(errorCode, errorMsg, info, tag);
                LogUtil.error(EventStatReporter.class, id + " 点击事件统计失败");
            }
        });

    }

    @Override
    public void reportVisit(String id, String name) {
        // Visits use type "SY" and events use "WD", and the two paths are otherwise identical.
        reportAction("SY", id, name);
    }

    @Override
    public void reportEvent(String id, String name) {
        reportAction("WD", id, name);
    }
}
