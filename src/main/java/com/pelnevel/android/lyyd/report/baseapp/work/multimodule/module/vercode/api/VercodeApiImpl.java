/*
 * Sends and checks verification codes by posting JSON to the api/common endpoints. Each method
 * builds a string map holding the stored school's id plus its own arguments. It serializes the map
 * with JsonUtils and passes a POST request to the inherited sendRequest, which reports back
 * through the given handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.vercode.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.vercode.ModuleUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class VercodeApiImpl extends NetRequestSender implements VercodeApi{

    /**
     * 描述：发送验证码
     */
    @Override
    public void sendVercode(String userId, String mobile, String type, ObjectResponseHandler<String> responseHandler) {
        Map<String, String> bizMap = new HashMap<>();
        // schoolId comes from the school entity held in SchoolPrefs at call time, not from a
        // parameter.
        bizMap.put("schoolId", SchoolPrefs.getSchoolEntity().getSchoolId());
        bizMap.put("userId", userId);
        bizMap.put("mobile", mobile);
        bizMap.put("type", type);
        // Goes to the api root rather than the open one, and type is sent as given with no checks.
        sendRequest(RequestBuilder.buildPostRequest(ModuleUrls.apiSendVercodeUrl, JsonUtils.objectToJsonString(bizMap)), responseHandler);
    }


    /**
     * 描述：验证验证码
     */
    @Override
    public void verifyVercode(String userId, String mobile, String vercode, ObjectResponseHandler<String> responseHandler) {
        Map<String, String> bizMap = new HashMap<>();
        bizMap.put("schoolId", SchoolPrefs.getSchoolEntity().getSchoolId());
        bizMap.put("userId", userId);
        bizMap.put("mobile", mobile);
        bizMap.put("vercode", vercode);
        // Posts vercode in place of type, to the plain verify URL rather than verifyAndSync.
        sendRequest(RequestBuilder.buildPostRequest(ModuleUrls.apiVerifyVercodeUrl, JsonUtils.objectToJsonString(bizMap)), responseHandler);
    }
}
