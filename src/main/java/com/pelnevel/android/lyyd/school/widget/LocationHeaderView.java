/*
 * Check-in list header: the constructor inflates its layout into itself and wires the sign button,
 * clicks go to an optional listener, and the time range label is rebuilt from LocationPrefs on
 * each window attach.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.location.LocationPrefs;

/**
 * 签到列表头部：显示签到时间段和签到按钮
 */
public class LocationHeaderView extends FrameLayout {
    private TextView timeView;
    private OnLocationListener onLocationListener;

    public interface OnLocationListener {
        void onLocationClick(View caller);
    }

    public LocationHeaderView(Context context) {
        super(context);
        // Passing this as root with attachToRoot true makes the inflated views children of this
        // FrameLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(ResourceIds.layout.mobile_campus_school_view_location_header, this, true);
        timeView = (TextView) findViewById(ResourceIds.id.tv_time);
        findViewById(ResourceIds.id.tv_sign).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set, or after it is reset to null, are ignored.
                if (onLocationListener != null) {
                    onLocationListener.onLocationClick(v);
                }
            }
        });
    }

    public void setOnLocationListener(OnLocationListener listener) {
        this.onLocationListener = listener;
    }

    /**
     * 每次加入列表时刷新签到时间段
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timeView.setText("签到时间：" + LocationPrefs.getStartTime() + " - " + LocationPrefs.getEndTime());
    }
}
