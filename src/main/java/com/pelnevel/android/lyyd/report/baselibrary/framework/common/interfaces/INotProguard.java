package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

/**
 * 标记接口：实现类及其成员不参与混淆(如供网页js调用的接口类)
 */
public interface INotProguard {
}
