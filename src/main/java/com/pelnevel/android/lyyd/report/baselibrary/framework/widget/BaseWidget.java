/*
 * Holds a context and a root view built once in the constructor; subclasses supply the view and
 * look up its children.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 代码创建的组件基类：构造时通过 createView 生成根视图，再交给 bindViews 查找子视图；
 * 根视图由 getView 取得，由调用方决定加入到哪里。
 */
public abstract class BaseWidget {
    protected Context context;
    private View view;

    public BaseWidget(Context context, ViewGroup parent) {
        this.context = context;
        // createView and bindViews run inside this constructor, before any subclass field
        // initializer or constructor body, so subclass fields are still unset when they are
        // called.
        view = createView(LayoutInflater.from(context), parent);
        bindViews(view);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected void bindViews(View view) {
    }

    public View getView() {
        return view;
    }
}
