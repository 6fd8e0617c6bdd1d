/*
 * Works as a pass-through entry: when its view is set up it opens the to-do list route and
 * finishes at once, so it returns layout id 0 and loads no data.
 */
package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;

public class TodoLaunchActivity extends BaseActivityEx {

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        openPage(context, RouteConstants.TODO_LIST, null);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
