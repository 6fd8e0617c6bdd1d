/*
 * Sends both key-exchange requests to the same asym/key URL, telling them apart by the Asym-Key
 * parameter. A GET marked "public" fetches the server's public key. A POST marked "private" passes
 * sk, the encrypted AES key. Sending and response dispatch go through the inherited sendRequest
 * and the supplied handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.asymkey;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security.SecurityUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;

import java.util.HashMap;

public class AsymKeyClient extends NetRequestSender implements AsymKeyService {
    @Override
    public void getPublicKey(ObjectResponseHandler<String> responseHandler) {
        HashMap<String, String> paramHash = new HashMap<String, String>();
        paramHash.put("Asym-Key", "public");

        String url = SecurityUrls.asymKeyUrl;
        sendRequest(RequestBuilder.buildGetRequestWithParams(paramHash, url), responseHandler);
    }

    @Override
    public void getPrivateKey(String sk, ObjectResponseHandler<String> responseHandler) {
        HashMap<String, String> paramHash = new HashMap<String, String>();
        paramHash.put("Asym-Key", "private");

        String url = SecurityUrls.asymKeyUrl;
        sendRequest(RequestBuilder.buildPostRequestWithParams(paramHash, url, sk), responseHandler);
    }
}
