package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * Plain key/value pair with public fields; either may be null.
 */
public class KeyValueEntity implements IEntity {
    public String key;
    public String value;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyValueEntity)) return false;
        KeyValueEntity e = (KeyValueEntity) o;
        return java.util.Arrays.equals(new String[]{key, value}, new String[]{e.key, e.value});
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new String[]{key, value});
    }
}
