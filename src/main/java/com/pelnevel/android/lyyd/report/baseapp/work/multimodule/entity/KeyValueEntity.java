/*
 * Mutable key/value pair whose equals and hashCode compare both fields, with two nulls counting as
 * equal.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class KeyValueEntity implements IEntity {
    public String key;
    public String value;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyValueEntity)) return false;
        KeyValueEntity other = (KeyValueEntity) o;
        return (key == null ? other.key == null : key.equals(other.key))
                && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        // Null counts as 0, so a null key with value v hashes to v.hashCode(). Changing a field
        // while the object sits in a hashed collection breaks lookup.
        return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }
}
