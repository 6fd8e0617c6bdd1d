/*
 * Shows a single header row in a vlayout DelegateAdapter, drawn by a MainGroupTitleView. The
 * caller sets the title type, an optional add drawable and a click listener. bindTitle turns the
 * type into an icon, a title text and the visibility and label of the add button, and add clicks
 * are reported to the listener together with the current type.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainGroupTitleView;

public class MainGroupTitleAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    /**
     * 添加按钮点击监听器
     */
    public interface OnAddClickListener {
        /**
         * Receives the tapped view and the adapter's title type at the moment of the click.
         */
        void onAddClick(View v, MainGroupTitleType type);
    }

    public enum MainGroupTitleType {//标题类型
        MAIN_SCHEDULE,//日程
        MAIN_NEWS,//新闻
        MAIN_NOTICE,//校内通知
        MAIN_TODO,//我的待办
        MAIN_RECEIVE,//收文
        MAIN_DEFAULT;

    }

    /**
     * MAIN_DEFAULT binds the generic icon and an empty title.
     */
    private MainGroupTitleType titleType = MainGroupTitleType.MAIN_DEFAULT;//标题类型
    /**
     * Only schedule and news keep a non-empty custom title; every other type overwrites it during
     * binding.
     */
    private String title = null;//标题
    /**
     * Zero means the news header shows no back button.
     */
    private int addDrawableRes = 0;//添加按钮图片
    private OnAddClickListener listener;//添加按钮点击监听器

    public MainGroupTitleAdapter(String titleStr) {
        super();
        this.title = titleStr;
    }

    public MainGroupTitleAdapter() {
        super();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // Lays out a single row, matching getItemCount of 1.
        com.alibaba.android.vlayout.layout.SingleLayoutHelper k = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
        return k;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        TitleViewHolder titleViewHolder = createTitleHolder(viewGroup, i);
        return titleViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTitle((TitleViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * 创建标题的ViewHolder
     */
    public TitleViewHolder createTitleHolder(ViewGroup viewGroup, int i) {
        MainGroupTitleView titleView = new MainGroupTitleView(viewGroup.getContext());
        TitleViewHolder titleViewHolder = new TitleViewHolder(titleView);
        return titleViewHolder;
    }

    /**
     * 根据标题显示类型绑定标题样式
     */
    public void bindTitle(TitleViewHolder titleViewHolder, int position) {
        int titleResId = 0;

        MainGroupTitleView titleView = (MainGroupTitleView) titleViewHolder.itemView;
        // The add button is hidden at the start of each bind, so only the types that turn it on
        // show it.
        titleView.setAddShow(false);

        // Binding writes the resolved text back into title. Example: an adapter built with
        // "Campus" and type MAIN_NOTICE stores and shows 校内通知, and the custom text is gone even if
        // the type later becomes MAIN_SCHEDULE.
        switch (titleType) {
            case MAIN_SCHEDULE:
                titleResId = AppResources.DrawableRes2.mobile_campus_main_schedule;
                title = TextUtils.isEmpty(title) ? "日程" : title;
                titleView.setAddShow(true);
                titleView.setAddText("新增日程");
                break;
            case MAIN_NEWS:
                titleResId = AppResources.DrawableRes2.mobile_campus_main_new;
                title = TextUtils.isEmpty(title) ? "新闻" : title;

                // With a nonzero drawable the news header shows it as a button labelled 返回;
                // otherwise the button is hidden and its text is empty.
                if (addDrawableRes != 0) {
                    titleView.setAddShow(true);
                    titleView.setAddDrawable(addDrawableRes);
                    titleView.setAddText("返回");
                } else {
                    titleView.setAddText("");
                    titleView.setAddShow(false);
                }

                break;
            case MAIN_NOTICE:
                titleResId = AppResources.DrawableRes2.mobile_campus_main_notice;
                title = "校内通知";
                break;
            case MAIN_RECEIVE:
                titleResId = AppResources.DrawableRes2.mobile_campus_main_notice;
                title = "收文";
                break;
            case MAIN_TODO:
                titleResId = AppResources.DrawableRes2.mobile_campus_oa_workapply;
                title = "我的待办";
                break;
            default:
                titleResId = AppResources.DrawableRes2.icon;
                title = "";
                break;
        }

        titleView.setTitleDrawable(titleResId);
        titleView.setTitleText(title);

        // listener and titleType are read when the click happens, so setters called after binding
        // still affect clicks, while the icon and text change only on the next bind.
        titleView.setOnClickAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onAddClick(v, titleType);
            }
        });

    }

    /**
     * Takes effect on the next bind, so a header already on screen must be rebound to show the
     * change.
     */
    public void setTitleType(MainGroupTitleType type) {
        this.titleType = type;
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    public void setAddDrawable(int addDrawableRes) {
        this.addDrawableRes = addDrawableRes;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

    }

}
