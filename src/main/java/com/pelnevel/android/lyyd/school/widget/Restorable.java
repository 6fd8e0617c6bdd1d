package com.pelnevel.android.lyyd.school.widget;

/**
 * 恢复到前一个状态
 */
public interface Restorable {
    /**
     * 保存当前状态
     */
    void save();

    /**
     * 恢复到前一个状态
     */
    void restore();
}
