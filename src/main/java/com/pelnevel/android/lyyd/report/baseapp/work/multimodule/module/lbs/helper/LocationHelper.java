/*
 * Static entry point that lazily creates one shared LbsSdkFactory and passes start, request and
 * stop calls to it. It also checks from an Activity whether the GPS provider is on and, if it is
 * not, offers a dialog that links to the system location settings.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;

public class LocationHelper {

	private static LbsSdkFactory factory;
	private static final Object lock = new Object();

	public static LbsSdkFactory getInstance() {
		if (factory == null) {
			// The second null check inside the lock stops two threads that both passed the first
			// check from each creating a factory.
			synchronized (lock) {
				if (factory == null) {
					factory = new LbsSdkFactory();
				}
			}
		}
		return factory;
	}

	public static void start(Context context) {
		getInstance().init(context);
	}
	/**
	 * The type takes effect only when the current provider is not running.
	 */
	public static void startWithType(Context context, ILBSSdkFactory.LSBTYPE type) {
		getInstance().initWithType(context, type);
	}

	/**
	 * Needs start or startWithType first; without a client the request fails at once.
	 */
	public static void requestLocation(LocationCallback callback) {
		getInstance().requestLocation(callback);
	}

	public static void stop() {
		getInstance().stop();
	}

	/**
	 * Returns true at once when GPS is on; otherwise it shows the dialog and returns false without
	 * waiting for the user's choice. A non-Activity context throws, because the dialog and the
	 * settings launch need an Activity.
	 */
	public static boolean checkGpsEnabled(Context context) {
		if (context instanceof Activity) {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("请务必打开GPS连接");
				builder.setMessage("为了保证您的考勤正常，请先打开GPS");
				builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// startActivityForResult uses request code 0, so the calling Activity sees
						// code 0 in onActivityResult when the user returns from settings.
						Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						((Activity) context).startActivityForResult(intent, 0);
					}
				});
				builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();//显示dialog
				return false;
			}
			return true;
		} else {
			throw new RuntimeException("openGPS should be in activity");
		}
	}

}
