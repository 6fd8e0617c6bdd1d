/*
 * Data binding for a message report list item that shows the item's send time, normalized by
 * DateTimeUtil, in one text view. The constructor maps four view slots, hands three text views to
 * the base class and schedules a full rebind. executeBindings then reads the item field and writes
 * the text whenever either dirty bit is set.
 */
package com.pelnevel.android.report.mobile_campus.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageReportItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;

public class MessageReportItemBinding extends com.pelnevel.android.report.mobile_campus.databinding.MessageReportItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by view id. Slot 0 is the root and slot 1 is the send-time view.
        // The constructor passes these to the base class in the order content (3), send time (1),
        // type (2).
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.social_message_type, 2);
        sViewsWithIds.put(com.pelnevel.android.report.mobile_campus.R.id.social_message_content, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 stands for the item and 0x2 for a full invalidation. The initial -1 has every bit
     * set, so bindings count as pending before invalidateAll runs.
     */
    private long dirtyFlags = -1;
    public MessageReportItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private MessageReportItemBinding(android.databinding.DataBindingComponent bindingComponent, View  view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendTimeText.setTag(null);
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
        // Returns false for every variable id, so the item field cannot be set through this
        // method.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemSendTime = null;
        // A null item gives a null send time, which is still passed to normalizeDateTime and then
        // set as the text.
        MessageReportItem item = this.item;
        java.lang.String itemSendTimeItemSendTimeToString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            itemSendTime = (item != null) ? item.getSendTime() : null;
            itemSendTimeItemSendTimeToString = DateTimeUtil.normalizeDateTime(itemSendTime);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sendTimeText, itemSendTimeItemSendTimeToString);
        }
    }
}
