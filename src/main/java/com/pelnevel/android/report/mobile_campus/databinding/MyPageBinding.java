package com.pelnevel.android.report.mobile_campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

public abstract class MyPageBinding extends ViewDataBinding {
    @Nullable
    protected UserEntity user;
    // views
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView positionView;
    @NonNull
    public final TextView userNameText;

    /**
     * The constructor.
     * @param bindingComponent Used to obtain BindingAdapters, etc on demand.
     * @param view The view this binding is associated with.
     * @param localFieldCount The number of local fields on the object.
     */
    protected MyPageBinding(android.databinding.DataBindingComponent bindingComponent, View view,
        int localFieldCount, FrameLayout avatarContainer, ImageView imgArrow, ImageView imgUser,
        RelativeLayout layoutDetail, TextView logoutBtn, TextView textUser, TextView tvAdd,
        TextView tvCollect, TextView mboundView2, TextView tvDownload, TextView tvFeedback,
        TextView tvFileManager, TextView tvParentDepartment, TextView tvQuestion, TextView tvSetting,
        TextView positionView, TextView userNameText) {
        super(bindingComponent, view, localFieldCount);
        this.mboundView2 = mboundView2;
        this.positionView = positionView;
        this.userNameText = userNameText;
    }

    public abstract void setUser(@Nullable UserEntity user);
}
