/*
 * Supplies NetworkClient instances: each createClient call constructs a new BaseRemoteXUtils3Impl,
 * so sharing one client means keeping it.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.impl.BaseRemoteXUtils3Impl;

/**
 * <pre>
 * @desc: 网络客户端工厂
 * </pre>
 */
public class NetworkFactory {
    public NetworkFactory() {

    }

    public NetworkClient createClient() {
        return new BaseRemoteXUtils3Impl();
    }
}
