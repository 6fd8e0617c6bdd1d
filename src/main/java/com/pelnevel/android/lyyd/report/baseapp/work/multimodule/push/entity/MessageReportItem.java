/*
 * Holds only a send time, kept as unparsed text that is null until set.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity;

/**
 * 消息报告中的一条
 */
public class MessageReportItem {
    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
