/*
 * Builds a popup whose content is four tappable entries inflated from a layout, and forwards each
 * tap to one registered listener as the tapped entry's view id. The constructor stores the context
 * and then builds the content, so the popup is ready as soon as it is created. The listener can be
 * set at any time, because each tap reads the field only when it fires.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBasePopup;
import com.pelnevel.android.report.mobile_campus.AppResources;

public class MainPopupWindow extends AbstractBasePopup {
    private Context context;
    /**
     * Set through setPopupClickListener; while it stays null, taps on the entries do
     * nothing.
     */
    private PopupClickListener listener;

    public void setPopupClickListener(PopupClickListener listener) {
        this.listener = listener;
    }

    public MainPopupWindow(Context context) {
        super(context);
        // Must be assigned before setupView, which inflates the layout from this context.
        this.context = context;
        setupView();
    }

    /**
     * Public, so it can be called again; each call inflates a fresh layout and passes it to
     * setContentView.
     */
    public void setupView() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_main_popup, null);
        view.findViewById(AppResources.IdRes2.popup_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passing the entry's own id lets one listener tell the four entries apart.
                    listener.onItemClick(v.getId());
                }
            }
        });
        view.findViewById(AppResources.IdRes2.popup_addplan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v.getId());
                }
            }
        });
        view.findViewById(AppResources.IdRes2.popup_addclass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v.getId());
                }
            }
        });
        view.findViewById(AppResources.IdRes2.popup_invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v.getId());
                }
            }
        });
        setContentView(view);
    }


    public interface PopupClickListener {
        void onItemClick(int id);
    }
}
