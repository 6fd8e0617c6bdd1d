package com.pelnevel.android.report.mobile_campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageReportItem;

public abstract class MessageReportItemBindingBase extends ViewDataBinding {
    protected MessageReportItem item;
    // views
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView sendTimeText;
    @NonNull
    public final TextView typeText;

    /**
     * The constructor.
     * @param bindingComponent Used to obtain BindingAdapters, etc on demand.
     * @param view The view this binding is associated with.
     * @param localFieldCount The number of local fields on the object.
     */
    protected MessageReportItemBindingBase(android.databinding.DataBindingComponent bindingComponent, View view,
        int localFieldCount, TextView contentText, TextView sendTimeText, TextView typeText) {
        super(bindingComponent, view, localFieldCount);
        this.contentText = contentText;
        this.sendTimeText = sendTimeText;
        this.typeText = typeText;
    }
}
