package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;
import com.pelnevel.android.report.mobile_campus.R;

/**
 * Header view for search lists. Its layout is inflated by the base class through createView.
 */
public class SearchHeaderView extends BaseWidget {
    public SearchHeaderView(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container) {
        // attachToRoot is false, so the caller decides where the view is added. The container
        // still supplies the layout params.
        return layoutInflater.inflate(R.layout.mobile_campus_view_search_header, container, false);
    }
}
