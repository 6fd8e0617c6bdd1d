/*
 * Posts a usage count to the school server. reportCount packs source, yyid and actions into one
 * JSON object, sends it as a POST body to the "count" path through the inherited NetRequestSender,
 * and passes the caller's handler along to receive the response.
 */
package com.pelnevel.android.lyyd.base.statistics.report;

import com.pelnevel.android.lyyd.base.statistics.StatisticsUrlConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供统计功能
 */
public class CountReporter extends NetRequestSender {

    /**
     * Created once in the constructor and reused to build the URL for every request.
     */
    StatisticsUrlConfig config;

    public CountReporter() {
        config = new StatisticsUrlConfig();
    }

    /**
     * 访问统计
     */
    public <T> void reportCount(String source,
                                String yyid,
                                String actions,
                                ObjectResponseHandler<T> callback) {
        // 参数设置
        Map<String, Object> commentParam = new HashMap<>();
        // The map keys become the JSON field names in the request body.
        commentParam.put("source", source);
        commentParam.put("yyid", yyid);
        commentParam.put("actions", actions);

        // Post 请求
        sendRequest(RequestBuilder.buildPostRequest(
                config.getSchoolUrl("count"),
                JsonUtils.objectToJsonString(commentParam)
        ), callback);
    }
}
