/*
 * Data binding for the settings screen layout, which has no variables or binding expressions. It
 * only maps the six id-registered views into the base class fields. Its dirty flag is set by
 * invalidateAll and cleared by executeBindings without writing to any view.
 */
package com.pelnevel.android.report.mobile_campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingActivityBinding extends com.pelnevel.android.report.mobile_campus.databinding.SettingActivityBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here is the bindings index the constructor casts and passes in the base
        // class order: about button 5, cache size 3, clean cache 2, feedback 4, update 1, version
        // name 6.
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.update, 1);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.clean_cache, 2);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.cachesize, 3);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.feedback, 4);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.about_app_btn, 5);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.version_name, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Only bit 0x1 is used, for a full invalidation. The initial -1 marks bindings as pending
     * until invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1;
    public SettingActivityBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private SettingActivityBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[5]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no variable can be set on this binding.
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
    protected void executeBindings() {
        synchronized(this) {
            // Reading and clearing the flag is the whole pass, so hasPendingBindings turns false
            // after the first executeBindings.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
