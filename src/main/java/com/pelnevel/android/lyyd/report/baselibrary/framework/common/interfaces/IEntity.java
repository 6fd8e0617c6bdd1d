package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

/**
 * 标记接口：实体类(用于网络数据的解析与传递)
 */
public interface IEntity {
}
