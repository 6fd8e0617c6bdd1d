/*
 * Declares the two asynchronous key-exchange calls RandomKeyManager makes; AsymKeyClient
 * implements them.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.asymkey;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;

public interface AsymKeyService {
    void getPublicKey(ObjectResponseHandler<String> responseHandler);
    void getPrivateKey(String sk, ObjectResponseHandler<String> responseHandler);
}
