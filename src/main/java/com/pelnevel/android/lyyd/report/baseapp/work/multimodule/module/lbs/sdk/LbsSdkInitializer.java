/*
 * One-method contract for preparing a location provider with an Android context.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk;

import android.content.Context;

public interface LbsSdkInitializer {

    void init(Context context);
}
