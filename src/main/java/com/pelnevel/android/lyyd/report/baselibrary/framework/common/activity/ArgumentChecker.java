/*
 * Extends the view and data init hooks with a validity check on an arguments bundle.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.os.Bundle;

public interface ArgumentChecker extends ViewInitializer {
    boolean checkArguments(Bundle bundle);
}
