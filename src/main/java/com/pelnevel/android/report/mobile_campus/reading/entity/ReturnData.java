/*
 * Carries the returned-books result of loadReturnData: an isNull flag alongside the list.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.ArrayList;

/**
 * 描述:归还列表
 */
public class ReturnData implements IEntity {
    public boolean isNull;
    public ArrayList<BaseReadingData> returnData;
}
