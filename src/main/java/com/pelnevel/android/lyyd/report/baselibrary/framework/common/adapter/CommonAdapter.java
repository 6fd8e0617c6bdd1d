/*
 * Base list adapter that inflates or reuses one item layout per row through ViewHolder and passes
 * each row to convert() for binding. It can also give the first row its own top padding. Once
 * setMarginsBetweenTopAndFirstItem sets a value of zero or more, getView applies that padding to
 * position 0 and restores the layout's original top padding on every other row. Other rows need
 * this because recycled views may still carry the first row's padding.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 普通的List列表Adapter
 *
 * @param <T> 数据元素类型
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    /**
     * 上下文
     */
    protected Context mContext;
    /**
     * 数据集合
     */
    protected List<T> mDatas;
    /**
     * 获取元素布局xml文件
     */
    protected LayoutInflater mInflater;
    /**
     * 元素布局ID
     */
    protected final int mItemLayoutId;

    /**
     * 记录原始的预计的第一个元素顶部与顶部的间距
     * 默认值为：-1
     */
    private int originalMarginsBetweenTopAndFirstItem = -1;
    /**
     * 预计的第一个元素顶部与顶部的间距
     * 默认值为：-1
     */
    private int marginsBetweenTopAndFirstItem = -1;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    protected void setMarginsBetweenTopAndFirstItem(int marginsBetweenTopAndFirstItem) {
        this.marginsBetweenTopAndFirstItem = marginsBetweenTopAndFirstItem;
    }

    /**
     * Only swaps the reference; the list shows the new data after notifyDataSetChanged is called.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no items and getItem is not called.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = getViewHolder(position, convertView, parent);

        // 处理预计的第一个元素顶部与顶部的间距
        if (marginsBetweenTopAndFirstItem >= 0) {
            View itemView = viewHolder.getConvertView();
            // The original top padding is read once, from the first item view handled after the
            // feature is enabled, and reused for all later rows.
            if (originalMarginsBetweenTopAndFirstItem < 0) {
                originalMarginsBetweenTopAndFirstItem = itemView.getPaddingTop();
            }
            if (position == 0) {
                // Example: with a layout top padding of 8 and a margin of 20, row 0 gets 20, and
                // when its view is recycled for row 5 the else branch restores 8.
                itemView.setPadding(itemView.getPaddingLeft(), marginsBetweenTopAndFirstItem, itemView.getPaddingRight(), itemView.getPaddingBottom());
            } else {
                // 要注意，当需要对第一个元素做特殊处理之后，为了确保所有其他元素都还原，必须对除第一个元素外的所有元素还原设置。
                itemView.setPadding(itemView.getPaddingLeft(), originalMarginsBetweenTopAndFirstItem, itemView.getPaddingRight(), itemView.getPaddingBottom());
            }
        }

        // Binding runs after the padding change, so convert() can still override the item view's
        // padding.
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder viewHolder, T t, int position);

    private ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(mContext, convertView, parent, mItemLayoutId, position);
    }
}
