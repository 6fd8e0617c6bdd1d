/*
 * Receives the outcome of a location request: either a resolved entity or a failure with no
 * detail.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;

public interface LocationCallback {
    void onLocationReceived(LocationEntity location);
    void onLocationFailed();
}
