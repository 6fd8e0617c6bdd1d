/*
 * Shows a dialog telling the user that location access is missing, with a way into the system
 * settings page for this app. The constructor stores the context and then attaches click handlers
 * to views that createView inflates, so those views must already exist when setClickListeners
 * runs. Tapping the dialog body closes it. Tapping the setting text or the tips text opens this
 * package's app-details settings screen.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 描述：定位权限权限
 */

public class LocationAccessDialog extends AbstractBaseDialog {
    private View dialogView;
    private TextView settingView;
    private TextView tipsView;
    /**
     * Kept because the click handlers need a context to read the package name and to start the
     * settings activity.
     */
    private Context context2;

    public LocationAccessDialog(Context context) {
        super(context);
        context2 = context;
        setClickListeners();
    }
    @Override
    protected View createView() {
        dialogView = getLayoutInflater().inflate(AppResources.LayoutRes.location_access_dialog, null);
        settingView = (TextView) dialogView.findViewById(AppResources.IdRes2.location_access_dialog_setting);
        tipsView = (TextView) dialogView.findViewById(AppResources.IdRes2.location_access_dialog_tips);

        return dialogView;
    }

    /**
     * Uses dialogView, settingView and tipsView, and only createView assigns them, so this must
     * run after the views are inflated; before that, each setOnClickListener call would hit a null
     * reference.
     */
    private void setClickListeners() {
        //1.弹框点击事件
        dialogView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //2.设置点击事件（缺少访问定位信息权限，请前往手机的应用设置页面）
        settingView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's own package name makes the settings screen
                // open on this app's details page rather than on a general app list.
                Uri uri = Uri.fromParts("package", context2.getPackageName(), null);
                intent.setData(uri );
                context2.startActivity(intent);
            }
        });

        //3.提示信息文字点击事件
        tipsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens this app's details page in system settings, like the setting text does.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context2.getPackageName(), null));
                context2.startActivity(intent);
            }
        });

    }
}
