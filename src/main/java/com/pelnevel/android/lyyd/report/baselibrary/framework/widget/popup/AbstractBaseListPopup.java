/*
 * Popup whose content is a vertical LinearLayout holding one ListView that fills the width. The
 * popup itself is the list's item click listener, so subclasses implement onItemClick and supply
 * an adapter.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 内容为一个列表的弹出窗口：列表位于内容顶部，子类设置适配器并在 onItemClick 中处理点击，
 * 可在 initListView 中调整列表的外观。
 */
public abstract class AbstractBaseListPopup<T> extends AbstractBasePopup implements AdapterView.OnItemClickListener {
    protected ListView listView;

    public AbstractBaseListPopup(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(this);
        // This runs inside the superclass constructor chain, before subclass field initialisers,
        // so overrides must not depend on subclass fields.
        initListView();
        setContentView(root);
    }

    protected void initListView() {
    }
}
