/*
 * Confirm-and-cancel dialog with a fixed prompt; only the confirm path gets behaviour here,
 * opening the system location settings screen.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

/**
 * 定位服务未开启时的提醒，确定后打开系统定位设置
 */
public class RemindMessageDialog extends SureCancelDialog {

    public RemindMessageDialog(final Context context) {
        super(context, "定位服务未开启，地图无法显示您的位置，是否前往设置？", new SureListener() {
            @Override
            public void onSure() {
                // Uses the context captured from the constructor, which has to be final for the
                // anonymous listener to read it.
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }
}
