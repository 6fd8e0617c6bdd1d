/*
 * Carries one attachment's real file name, download URL and file size, all held as strings, in a
 * serializable form.
 */
package com.pelnevel.android.lyyd.oa.todo.entity.base;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.io.Serializable;

public class AttachmentEntity implements IEntity, Serializable {
    public String realFileName;
    public String downloadUrl;
    public String fileSize;
}
