/*
 * Shows one custom-layout toast at a time, centred vertically and stretched across the screen,
 * replacing any toast it showed before. The previous toast is held only weakly, so one that has
 * been collected is simply not cancelled.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.lang.ref.WeakReference;

public class MeetingToast {
    private static WeakReference<Toast> lastToast = null;

    /**
     * Returns without showing anything for a null context or a finishing activity; any failure
     * while building or showing is logged instead of thrown.
     */
    public static void show2(Context context, String msg, int duration) {
        if (context == null) {
            LogUtil.d(ToastUtil.class, "method showMsgWithoutLimit(Context context, String msg)：context is null.");
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }

        try {
            if (lastToast != null && lastToast.get() != null) {
                lastToast.get().cancel();
            }
            // Built on the application context so the toast does not hold the calling activity.
            Toast toast = new Toast(context.getApplicationContext());
            toast.setDuration(duration);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflate.inflate(MeetingResources.Layout.mobile_campus_meeting_contact_toast, null);
            toast.setView(toastView);
            int size = context.getResources().getDimensionPixelSize(MeetingResources.DimenRes.px_to_dip_128);

            // FILL_HORIZONTAL stretches the toast to the full screen width.
            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);

            TextView menuText=(TextView)toastView.findViewById(MeetingResources.Id.tvContent);
            // An empty or null message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(msg))
            menuText.setText(msg);

            lastToast = new WeakReference<>(toast);
            if (lastToast.get() != null) {
                lastToast.get().show();
            }
        } catch (Exception e) {
            String exceptionMsg = e.toString();
            LogUtil.d(ToastUtil.class, "showToast error ==" + exceptionMsg);
        }
    }
}
