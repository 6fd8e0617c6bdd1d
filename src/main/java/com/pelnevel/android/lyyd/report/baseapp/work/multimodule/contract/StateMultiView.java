/*
 * Extends MultiModuleView with binding a MultiStateView, either plain or with any PageStyle
 * subtype, attaching one with a style, and hiding it; the generic methods accept style subtypes
 * without casts.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageStyle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

public interface StateMultiView extends MultiModuleView
{
    //对stateview 进行绑定
    void bindStateView(MultiStateView multiStateView);

    //根据自定义style对stateview进行绑定
    <T extends PageStyle> void bindStateView(MultiStateView multiStateView, T style);

    //根据自定义style传递数据并绑定stateview
    <T extends PageStyle> void attachStateView(MultiStateView multiStateView, T style);

    //隐藏状态栏
    void hideStateView();
}
