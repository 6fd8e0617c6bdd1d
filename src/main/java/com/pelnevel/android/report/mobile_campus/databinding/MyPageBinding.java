package com.pelnevel.android.report.mobile_campus.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;

/**
 * Binding of mobile_campus_fragment_my_page: the user's name and department are bound from the
 * user variable; the position line is set by the page itself.
 */
public abstract class MyPageBinding extends ViewDataBinding {
    protected UserEntity user;
    // views
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView positionView;
    @NonNull
    public final TextView userNameText;

    protected MyPageBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
        FrameLayout avatarContainer, ImageView imgArrow, ImageView imgUser, RelativeLayout layoutDetail,
        TextView logoutBtn, TextView textUser, TextView tvAdd, TextView tvCollect, TextView mboundView2,
        TextView tvDownload, TextView tvFeedback, TextView tvFileManager, TextView tvParentDepartment,
        TextView tvQuestion, TextView tvSetting, TextView positionView, TextView userNameText) {
        super(bindingComponent, view, localFieldCount);
        this.mboundView2 = mboundView2;
        this.positionView = positionView;
        this.userNameText = userNameText;
    }

    public abstract void setUser(@Nullable UserEntity user);
}
