/*
 * Data binding for the my-page fragment layout, which shows the current user's name and
 * department. setUser, or setVariable with the user id, stores the user, sets bit 0x1 and requests
 * a rebind. executeBindings then writes the department text and the name, or a string resource
 * when the name is empty. The constructor maps eighteen view slots and starts with a full
 * invalidation.
 */
package com.pelnevel.android.report.mobile_campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.report.mobile_campus.BindingIds;

public class MyPageFragmentBinding extends com.pelnevel.android.report.mobile_campus.databinding.MyPageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 17 are matched by view id. Slot 0 is the root, and slots 1 and 2 hold the
        // views that executeBindings writes; the constructor clears their tags.
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.layoutDetail, 3);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.avatar_container, 4);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.imgUser, 5);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.textUser, 6);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvUserJob, 7);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvParentDepartment, 8);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.imgArrow, 9);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvCollect, 10);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvAdd, 11);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvFeedback, 12);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvQuestion, 13);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvDownload, 14);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvFileManager, 15);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.tvSetting, 16);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.logout_btn, 17);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 marks a changed user and 0x2 a full invalidation. Starting at -1 sets every bit
     * until invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1;
    public MyPageFragmentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
    }
    private MyPageFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[4]
            , (ImageView) bindings[9]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the user id (2 in BindingIds) is accepted. A value that is not a UserEntity makes
        // the cast throw ClassCastException, while null is passed through.
        if (BindingIds.user == variableId) {
            setUser((UserEntity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(@Nullable UserEntity user) {
        // notifyPropertyChanged tells listeners of this binding that the user changed, and
        // requestRebind schedules executeBindings to apply the new value.
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.user);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change made while bindings run then sets
        // a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean userNameIsEmpty = false;
        java.lang.String userNameString = null;
        java.lang.String textUserJobUserDepartment = null;
        java.lang.String userDepartment = null;
        UserEntity user = this.user;

        if ((dirtyFlags & 0x3L) != 0) {
            userDepartment = (user != null) ? user.getDepartment() : null;
            userNameString = (user != null) ? user.getUserName() : null;
            // Java string concatenation turns a null department, including the case where no user
            // is set, into the text "null".
            textUserJobUserDepartment = "" + userDepartment;
            // TextUtils.isEmpty treats both null and "" as empty, so having no user takes the same
            // fallback as a blank name.
            userNameIsEmpty = TextUtils.isEmpty(userNameString);
            // Bits 0x4 and 0x8 only record, in the local copy, which side of the name conditional
            // applies; the steps below test just 0x3.
            if((dirtyFlags & 0x3L) != 0) {
                if(userNameIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        java.lang.String userNameNamemobileCampusUnloginNameUserNameString = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // an empty user name shows the not-logged-in label instead
            userNameNamemobileCampusUnloginNameUserNameString = userNameIsEmpty ? this.userNameText.getResources().getString(com.pelnevel.android.report.mobile_campus.R.string.mobile_campus_unlogin_name) : userNameString;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, textUserJobUserDepartment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userNameNamemobileCampusUnloginNameUserNameString);
        }
    }
}
