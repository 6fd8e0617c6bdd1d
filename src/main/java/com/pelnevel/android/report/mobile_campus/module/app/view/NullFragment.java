/*
 * Fragment that only displays an empty-state view: it loads no data, reports no page name and
 * accepts any arguments.
 */
package com.pelnevel.android.report.mobile_campus.module.app.view;

import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;

public class NullFragment extends BaseFragmentEx {
    private MultiStateView multiStateView;

    /**
     * Factory to use instead of the constructor, so that the fragment comes with its arguments
     * Bundle already set.
     */
    public static com.pelnevel.android.report.mobile_campus.module.app.view.NullFragment newInstance() {
        com.pelnevel.android.report.mobile_campus.module.app.view.NullFragment fragment = new com.pelnevel.android.report.mobile_campus.module.app.view.NullFragment();
        // An empty Bundle is set so the fragment always has arguments. checkArguments accepts
        // them without reading any.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(com.pelnevel.android.report.mobile_campus.AppResources.IdRes2.multi_state_view);
        // The empty view is shown as soon as the views are bound, and nothing in this class
        // changes it afterwards.
        showEmptyView(multiStateView);
    }

    @Override
    protected int getLayoutId() {
        return com.pelnevel.android.report.mobile_campus.AppResources.LayoutRes.mobile_campus_fragment_null;
    }


    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle savedInstanceState) {
        // Accepts any arguments, including the empty Bundle set by newInstance.
        return true;
    }
}
