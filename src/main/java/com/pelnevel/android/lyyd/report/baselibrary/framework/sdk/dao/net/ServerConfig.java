package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

/**
 * <pre>
 * @desc: 服务器配置
 * </pre>
 */
public interface ServerConfig {

    /**
     * Base address for requests; the next two methods supply the signing key pair.
     */
    String getBaseUrl();

    /**
     * 获取加密公钥
     *
     * @return 返回公钥
     */
    String getAppKey();

    /**
     * 获取加密私钥
     *
     * @return 返回私钥
     */
    String getAppSecret();
}
