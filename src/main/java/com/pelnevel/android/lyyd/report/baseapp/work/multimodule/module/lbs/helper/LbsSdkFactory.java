/*
 * Holds one active provider wrapper, Baidu by default, and forwards init, requests and stop to it.
 * The provider can be swapped only while the current one is not running.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.helper;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.LbsSdk;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.impl.AmapLocationSdk;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.impl.BaiduLocationSdk;

public class LbsSdkFactory implements ILBSSdkFactory {

    private LbsSdk sdk;

    {
        // Baidu is preselected so that init works without a type being chosen.
        sdk = new BaiduLocationSdk();
    }

    @Override
    public void init(Context context) {
        // isStarted reflects a running client, not a finished init; repeating init is harmless
        // because each wrapper keeps an existing client.
        if (!sdk.isStarted()) {
            sdk.init(context);
        }
    }

    public void initWithType(Context context, LSBTYPE type) {
        // While the current provider is running the whole call does nothing, and the requested
        // type is ignored.
        if (!sdk.isStarted()) {
            switch (type) {
                case AMAP:
                    // Replacing the field discards the previous wrapper and any client it had
                    // built.
                    sdk = new AmapLocationSdk();
                    break;
                case BAIDUMAP:
                    sdk = new BaiduLocationSdk();
                    break;
            }
            sdk.init(context);
        }
    }

    public void requestLocation(LocationCallback callback) {
        sdk.requestLocation(callback);
    }

    public void stop() {
        sdk.stop();
    }

}
