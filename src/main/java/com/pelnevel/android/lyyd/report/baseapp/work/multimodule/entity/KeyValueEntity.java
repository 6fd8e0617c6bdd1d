package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * Plain key/value pair with public fields; either may be null.
 */
public class KeyValueEntity implements IEntity {
    public String key;
    public String value;
}
