/*
 * Supplies a dialog whose whole content is one white ListView built in createView. Subclasses fill
 * it by calling setAdapter and setOnItemClickListener from their own constructors, after
 * super(context) returns.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 只有一个列表的对话框，子类设置列表的适配器和点击事件
 */
public abstract class AbstractOnlyListViewDialog extends AbstractBaseDialog {
    /**
     * createView在父类构造中调用，因此这里不能有初始值
     */
    private ListView listView;

    public AbstractOnlyListViewDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        return listView;
    }

    /**
     * createView must run before either setter, because both dereference listView and would throw
     * NullPointerException while it is still null.
     */
    protected void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    protected void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
