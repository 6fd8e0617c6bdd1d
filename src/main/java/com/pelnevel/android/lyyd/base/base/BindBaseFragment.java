/*
 * Fragment that builds its content through createContentView instead of inflating a layout id,
 * then sets up the view, toolbar and data on the result.
 */
package com.pelnevel.android.lyyd.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：由子类创建内容View的Fragment
 */
public abstract class BindBaseFragment extends BaseFragmentEx {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When the arguments fail this check, the parent's onCreateView supplies the view and no
        // setup runs here.
        if (!checkArguments(getArguments())) {
            return super.onCreateView(inflater, container, savedInstanceState);
        } else {
            contentView = createContentView(container, false);
            // If the subclass returns null, setup is skipped and null is returned as the
            // fragment's view.
            if (contentView != null) {
                initView();
                initToolbar();
                initData();
            }
            return contentView;
        }
    }

    @Override
    protected int getLayoutId() {
        // This returns zero because content here comes from createContentView rather than a layout
        // id.
        return 0;
    }

    protected abstract View createContentView(ViewGroup container, boolean isLazyCreate);
}
