package com.pelnevel.android.lyyd.oa.todo.widget.callbacks;

import com.pelnevel.android.lyyd.oa.todo.entity.base.AttachmentEntity;

/**
 * description：附件回调，按附件类型泛型化
 */

public interface AttachmentCallback<T extends AttachmentEntity> {

    /**
     * 附件回调
     * @param attach 附件
     */
    void onAttachment(T attach);
}
