/*
 * Inflates the search header layout as a standalone widget view. The BaseWidget superclass takes
 * the context and parent, and createView supplies the inflated view without attaching it to the
 * parent.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

public class SearchHeaderWidget extends BaseWidget {
    public SearchHeaderWidget(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_view_search_header,parentView,false);
    }

}
