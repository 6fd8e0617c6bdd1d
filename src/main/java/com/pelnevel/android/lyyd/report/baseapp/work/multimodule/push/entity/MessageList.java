/*
 * Holds one page of MessageItem entries and the timestamp text that goes with it. list is null
 * until set, so it must be checked before iterating.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

import java.util.List;

/**
 * 一页消息，timestamp 用于取下一页
 */
public class MessageList {
    private List<MessageItem> list;
    private String timestamp;

    public List<MessageItem> getList() {
        return list;
    }

    public void setList(List<MessageItem> list) {
        this.list = list;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
