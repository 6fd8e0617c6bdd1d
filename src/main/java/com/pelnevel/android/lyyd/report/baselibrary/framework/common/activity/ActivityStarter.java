/*
 * Contract for starting activities from an intent, plainly, for a result, or with a transition
 * animation.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Intent;

/**
 * 所有启动
 */
public interface ActivityStarter {
    void startActivityWithIntent(Intent intent);
    void startActivityForResultWithIntent(Intent intent,int requestCode);
    void startActivityWithAnim(Intent intent);
}
