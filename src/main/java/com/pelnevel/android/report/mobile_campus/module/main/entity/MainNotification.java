/*
 * Message record whose EXT field holds JSON text; getEXT parses that text on each call and maps
 * its EXT_PARAMS.DATA object onto a YDAPPInfo.DATABean.
 */
package com.pelnevel.android.report.mobile_campus.module.main.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页消息实体类，此类已弃用
 */
@Deprecated
public class MainNotification implements IEntity {

    public String TITLE;
    public String XLH;
    public String CONTENT;
    public String SENDTIME;
    public String channelCode;
    // JSON 字符串，应用数据位于 EXT_PARAMS.DATA
    public String EXT;
    public int isEmc;
    public boolean isSelected = false;

    /**
     * Example: EXT of {"EXT_PARAMS":{"DATA":{...}}} yields a bean built from the DATA object; a
     * null or empty EXT, a missing or non-object EXT_PARAMS or DATA, or malformed JSON all yield
     * null, the last after printing the JSONException.
     */
    public YDAPPInfo.DATABean getEXT() {
        YDAPPInfo.DATABean data = null;

        try {
            if (!TextUtils.isEmpty(EXT)) {
                JSONObject extJsonObject = new JSONObject(EXT);
                // optJSONObject returns null when the key is missing, so a missing EXT_PARAMS or
                // DATA leaves the result null.
                JSONObject extParams = extJsonObject.optJSONObject("EXT_PARAMS");
                JSONObject extDataJsonObject = extParams == null ? null : extParams.optJSONObject("DATA");

                Gson gson = new Gson();
                if (extDataJsonObject != null) {
                    // The DATA object is turned back into a string so Gson can map it field by
                    // field onto DATABean.
                    data = gson.fromJson(extDataJsonObject.toString(), YDAPPInfo.DATABean.class);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }
}
