/*
 * Callback told when a loading indicator should be shown or hidden.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

public interface LoadingVisibilityListener {
    void onLoadingChanged(boolean show);
}
