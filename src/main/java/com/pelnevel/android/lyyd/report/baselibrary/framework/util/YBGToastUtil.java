/*
 * Adds configurable toast styles on top of ToastUtil: setStyle stores a global style from a
 * string, and the showToast, showPositive and showNegative families switch on it. DEFAULT falls
 * back to ToastUtil's top-activity-gated plain toasts. MOILE_CAMPUS and YBG inflate custom layouts
 * shown centred across the full width, checking only that an activity context is not finishing.
 * The two custom styles share customToastRef, so a new styled toast cancels the previous styled
 * one but not toasts tracked by ToastUtil's toastRef.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.lang.ref.WeakReference;

/**
 * 可配置样式的Toast提示工具
 */
public class YBGToastUtil extends ToastUtil {

    /**
     * 实际显示的Toast的样式的弱引用
     */
    private static WeakReference<Toast> customToastRef;
    /**
     * 全局配置的Application
     */
    private static Application application;
    /**
     * 当前的Toast样式
     */
    private static TOAST_STYLE style = TOAST_STYLE.DEFAULT;


    /**
     * Chosen only through setStyle; until it is called the style is DEFAULT.
     */
    public enum TOAST_STYLE {
        DEFAULT, MOILE_CAMPUS, YBG
    }

    /**
     * 设置当前使用的Toast提示框样式
     *
     * @param mApplication 全局配置的Application
     * @param toast_style  Toast提示框样式
     */
    public static void setStyle(Application mApplication, String toast_style) {
        application = mApplication;
        // Matching is exact and case-sensitive: "mobile_campus" and "ybg" choose the custom
        // styles, and any other string, including an empty one, resets to DEFAULT; a null string
        // throws NullPointerException from the switch.
        switch (toast_style) {
            case "mobile_campus":
                style = TOAST_STYLE.MOILE_CAMPUS;
                break;
            case "ybg":
                style = TOAST_STYLE.YBG;
                break;
            default:
                style = TOAST_STYLE.DEFAULT;
                break;
        }
    }

    /**
     * 显示Toast提示框，样式可根据需要配置
     *
     * @param msg     提示消息
     * @param iconImg 图片
     */
    public static void showToast(Context context, String msg, int iconImg) {
        // An empty message returns before the style is consulted, so no toast is cancelled or
        // shown.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case DEFAULT:
                // In DEFAULT style iconImg is ignored and the message appears only when context is
                // the top activity.
                showIfTopActivityTimed(context, msg, Toast.LENGTH_LONG);
                break;
            case MOILE_CAMPUS:
                showMoileCampusToast(context, msg, iconImg, Toast.LENGTH_LONG);
                break;
            case YBG:
                showYbgToast(context, msg, iconImg, Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * 显示Toast提示框，样式可根据需要配置
     *
     * @param msg     提示消息
     * @param iconImg 图片
     */
    public static void showStyledToast(Context context, String msg, int iconImg) {
        // Same dispatch as showToast; MOILE_CAMPUS and YBG show whichever activity is on top.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case DEFAULT:
                showIfTopActivityTimed(context, msg, Toast.LENGTH_LONG);
                break;
            case MOILE_CAMPUS:
                showMoileCampusToast(context, msg, iconImg, Toast.LENGTH_LONG);
                break;
            case YBG:
                showYbgToast(context, msg, iconImg, Toast.LENGTH_LONG);
                break;
        }
    }

    /**
     * 移动校园样式的Toast
     */
    public static void showMoileCampusToast(Context context, String msg, int toastType, int length) {
        if (context == null) {
            LogUtil.d(ToastUtil.class,
                    "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            //避免出现多个提醒
            if (customToastRef != null) {
                Toast toast = customToastRef.get();
                if (toast != null) {
                    toast.cancel();
                }
            }
            // A new Toast is built on each call from the application context and given the
            // inflated toast_custom layout as its view; only the text view is filled, and no image
            // is set for this style.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(length);
            LayoutInflater inflate = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.toast_custom, null);
            toast.setView(v);
            Resources res = context.getResources();
            int height =
                    res.getDimensionPixelSize(R.dimen.px_to_dip_128);
            // Centred vertically and stretched to the full screen width, with no offset.
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
            TextView tv = (TextView) v.findViewById(R.id.tvContent);
            if (!TextUtils.isEmpty(msg)) {
                tv.setText(msg);
            }
            // Storing the new toast lets the next styled call cancel it before showing its own.
            customToastRef = new WeakReference<>(toast);
            if (customToastRef.get() != null) {
                customToastRef.get().show();
            }
        } catch (Exception e) {
            // Failures while inflating, looking up views or showing are logged and swallowed
            // rather than thrown to the caller.
            String error = e.toString();
            LogUtil.d(ToastUtil.class, "showToast error ==" + error);
        }
    }

    /**
     * YBG样式的Toast
     */
    public static void showYbgToast(Context context, String msg, int toastType, int length) {
        if (context == null) {
            LogUtil.d(ToastUtil.class,
                    "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            if (customToastRef != null) {
                Toast toast = customToastRef.get();
                if (toast != null) {
                    toast.cancel();
                }
            }
            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(length);
            LayoutInflater inflate = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflate.inflate(R.layout.toast_ybg, null);
            toast.setView(v);

            Resources res = context.getResources();
            int height =
                    res.getDimensionPixelSize(R.dimen.px_to_dip_128);

            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
            // The layout must contain views with ids img and tvContent; a missing one leaves a
            // null reference whose later call throws, and the catch turns that into a log entry.
            ImageView img = (ImageView) v.findViewById(R.id.img);
            TextView tv = (TextView) v.findViewById(R.id.tvContent);
            //避免显示为空造成显示效果异常
            if (!TextUtils.isEmpty(msg)) {
                tv.setText(msg);
            }
            // toastType is used as a drawable resource id, e.g. R.mipmap.toast_positive from
            // showPositive.
            img.setImageResource(toastType);
            customToastRef = new WeakReference<>(toast);
            if (customToastRef != null && customToastRef.get() != null) {
                customToastRef.get().show();
            }
        } catch (Exception e) {
            String error = e.toString();
            LogUtil.d(ToastUtil.class, "showToast error ==" + error);
        }
    }

    /**
     * 显示积极事件的提示框
     */
    public static void showPositive(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case DEFAULT:
                // DEFAULT uses ToastUtil's gated showIfTopActivity, which always shows for
                // LENGTH_LONG.
                showIfTopActivity(context, msg);
                break;
            case MOILE_CAMPUS:
                showStyledToast(context, msg, 0);
                break;
            case YBG:
                // YBG goes through showToast, which checks the style again and calls showYbgToast
                // with the positive icon and LENGTH_LONG.
                showToast(context, msg, R.mipmap.toast_positive);
                break;
        }
    }

    /**
     * 显示积极事件的提示框
     */
    public static void showPositiveTimed(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case DEFAULT:
                showIfTopActivityTimed(context, msg, duration);
                break;
            case MOILE_CAMPUS:
                showStyledToast(context, msg, duration);
                break;
            case YBG:
                // YBG passes the caller's duration straight to showYbgToast instead of the fixed
                // LENGTH_LONG used by showPositive.
                showYbgToast(context, msg, R.mipmap.toast_positive, duration);
                break;
        }
    }

    /**
     * 显示消极事件的提示框
     */
    public static void showNegative(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case DEFAULT:
                showIfTopActivity(context, msg);
                break;
            case MOILE_CAMPUS:
                showStyledToast(context, msg, 0);
                break;
            case YBG:
                // Same routing as showPositive, differing only in the negative icon for the YBG
                // style.
                showToast(context, msg, R.mipmap.toast_negative);
                break;
        }
    }

    /**
     * 显示消极事件的提示框
     */
    public static void showNegativeTimed(Context context, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        switch (style) {
            case DEFAULT:
                showIfTopActivityTimed(context, msg, duration);
                break;
            case MOILE_CAMPUS:
                showStyledToast(context, msg, duration);
                break;
            case YBG:
                // As in showPositiveTimed, the caller's duration reaches the YBG toast together
                // with the negative icon.
                showYbgToast(context, msg, R.mipmap.toast_negative, duration);
                break;
        }
    }
}
