package com.pelnevel.android.report.mobile_campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SettingActivityBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout aboutAppButton;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final LinearLayout cleanCacheButton;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView updateText;
    @NonNull
    public final TextView versionNameText;

    /**
     * The constructor.
     * @param bindingComponent Used to obtain BindingAdapters, etc on demand.
     * @param view The view this binding is associated with.
     * @param localFieldCount The number of local fields on the object.
     */
    protected SettingActivityBindingBase(android.databinding.DataBindingComponent bindingComponent, View view,
        int localFieldCount, LinearLayout aboutAppButton, TextView cacheSizeText,
        LinearLayout cleanCacheButton, TextView feedbackText, TextView updateText,
        TextView versionNameText) {
        super(bindingComponent, view, localFieldCount);
        this.aboutAppButton = aboutAppButton;
        this.cacheSizeText = cacheSizeText;
        this.cleanCacheButton = cleanCacheButton;
        this.feedbackText = feedbackText;
        this.updateText = updateText;
        this.versionNameText = versionNameText;
    }
}
