/*
 * Extends the view and data init hooks with a validity check on an incoming intent.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.content.Intent;

public interface IntentChecker extends ViewInitializer {
    boolean checkIntent(Intent intent);
}
