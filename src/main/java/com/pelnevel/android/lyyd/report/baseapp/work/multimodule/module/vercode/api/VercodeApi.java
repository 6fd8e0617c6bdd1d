package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.vercode.api;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

/**
 * 描述：验证码接口
 */

public interface VercodeApi {

    /**
     * 描述：发送验证码
     */
    void sendVercode(String userId, String mobile, String type, ObjectResponseHandler<String> responseHandler);

    /**
     * 描述：验证验证码
     */
    void verifyVercode(String userId, String mobile, String vercode, ObjectResponseHandler<String> responseHandler);

}
