/*
 * Holds one unread count as text, so callers must parse it; it is null until set.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

/**
 * 某类消息的未读数
 */
public class MessageInfo {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
