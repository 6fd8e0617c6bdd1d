/*
 * Shows plain text toasts while keeping only the latest one visible: showMsgWithoutLimit cancels
 * the toast held in toastRef before making and showing a new one from the application context. The
 * showIfTopActivity variants add a gate that passes only when the given context is the
 * application's current top activity and the message is non-empty. showErrorMsg substitutes a
 * default network-error string before going through that gate.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

import java.lang.ref.WeakReference;

import org.xutils.common.util.DensityUtil;

/**
 * Toast 工具类
 */
public class ToastUtil {

    /**
     * Toast 逐条显示出来，此处只确保展示最后一条。
     */
    private static WeakReference<Toast> toastRef;

    /**
     * 当且仅当activity为最前面在显示时显示弹出信息
     */
    public static void showIfTopActivity(Context context, String msg) {
        Activity topActivity = BaselibarayApplication.getApplication()
                .getTopActivity();
        // Comparing with equals against the top activity means an application or service context
        // never passes, so such callers get no toast.
        if (topActivity != null && topActivity.equals(context) && !TextUtils.isEmpty(msg)) {
            showMsg(context, msg);
        }
    }

    /**
     * 当且仅当activity为最前面在显示时显示弹出信息，并使用指定的显示时长
     */
    public static void showIfTopActivityTimed(Context context, String msg, int duration) {
        Activity topActivity = BaselibarayApplication.getApplication()
                .getTopActivity();
        if (topActivity != null && topActivity.equals(context) && !TextUtils.isEmpty(msg)) {
            showMsgWithoutLimit(context, msg, duration);
        }
    }

    /**
     * 显示未登录时的Toast
     */
    public static void showUnLoginToast(Context context) {
        // Builds a separate toast from the un-login layout, placed at the bottom centre and lifted
        // 8 dp (converted to pixels) from the edge; it bypasses toastRef, so it neither cancels
        // nor is cancelled by the other toasts here.
        View view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.toast_un_login, null);
        int dip8 = DensityUtil.dip2px(8.0F);
        int length = Toast.LENGTH_LONG;
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dip8);
        toast.setDuration(length);
        toast.setView(view);
        toast.show();
    }

    /**
     * 显示错误提示，提示语为空时显示网络连接异常的提示语。
     */
    public static void showErrorMsg(Context context, String msg) {
        if (context == null) {
            LogUtil.d(ToastUtil.class,
                    "method showErrorMsg(Context context, String msg)：context is null.");
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = context.getString(R.string.network_or_service_error);
        }
        showIfTopActivity(context, msg);
    }

    public static void showMsg(Context context, String msg) {
        showMsgWithoutLimit(context, msg, Toast.LENGTH_LONG);
    }

    public static void showMsgWithoutLimit(Context context, String msg, int length) {
        if (context == null) {
            LogUtil.d(ToastUtil.class,
                    "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }
        // A finishing activity gets no toast, and the previous toast is left as it is.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            if (toastRef != null) {
                Toast toast = toastRef.get();
                if (toast != null) {
                    toast.cancel();
                }
            }
            // Built from the application context so the toast does not hold on to the calling
            // activity; the weak reference lets a dismissed toast be collected.
            toastRef = new WeakReference<>(Toast.makeText(
                    context.getApplicationContext(), msg, length));
            if (toastRef != null && toastRef.get() != null) {
                toastRef.get().show();
            }
        } catch (Exception e) {
            String error = e.toString();
            LogUtil.d(ToastUtil.class, "showToast error ==" + error);
        }
    }
}
