/*
 * Wraps one inflated row view and caches its child views by id, so repeated binding avoids new
 * findViewById searches. obtain() either inflates a fresh row and tags the view with its holder,
 * or takes the holder back from a recycled view's tag. Each row view therefore keeps the same
 * holder for its whole lifetime.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 项辅助类
 */
public class ViewHolder {
    /**
     * 存储表现元素视图
     */
    private final SparseArray<View> views;
    /**
     * 表现元素视图
     */
    private View convertView;
    /**
     * 当前元素的位置
     */
    private int position;

    /**
     * 私有构造函数。
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // The parent supplies layout params without attaching the view, since the list adds the
        // returned row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled view is assumed to carry the ViewHolder tag set in the constructor, with
            // the same layout; its stored position is updated to the new row.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过ID获取视图元素
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A cache miss searches the row view; a null result is stored but reads back as a
            // miss, so an absent id is searched again on every call.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong target type throws ClassCastException where the caller
        // assigns the result, for example in setText when the id names an ImageView.
        return (T) view;
    }

    /**
     * 为TextView设置文本
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 为ImageView设置图标
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 获取当前元素的位置
     */
    public int getPosition() {
        return position;
    }
}
