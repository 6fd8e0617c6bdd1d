/*
 * Supplies only the inflated search-list footer, created without being attached to the parent; it
 * holds no state and binds no data.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

// 搜索列表的底部视图
public class SearchFooterWidget extends BaseWidget {

    public SearchFooterWidget(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        // root here only provides layout parameters.
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_view_search_footer, root, false);
    }
}
