package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

public class AppPageExpandableAdapter extends BaseExpandableListAdapter {
    private List<YDAPPInfo> appList;
    private OnAppItemClickListener onAppItemClickListener;

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return getAppItems(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return appList.get(groupPosition).DATA == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getAppInfo(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return appList == null ? 0 : appList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);

        View itemView = convertView;
        switch (getGroupType(groupPosition)) {
            case 0:
                AppPageTitleViewHolder groupViewHolder;
                if (itemView == null) {
                    groupViewHolder = new AppPageTitleViewHolder();
                    itemView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_apppage_app_title, parent, false);
                    groupViewHolder.title = (TextView) itemView.findViewById(AppResources.IdRes2.appage_app_title_name);
                    itemView.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (AppPageTitleViewHolder) itemView.getTag();
                }
                YDAPPInfo info = getAppInfo(groupPosition);
                if (!TextUtils.isEmpty(info.YYFL)) {
                    groupViewHolder.title.setText(info.YYFL);
                }
                break;
            case 1:
                itemView = new View(context);
                break;
        }
        return itemView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        AppPageChildViewHolder childViewHolder;
        View itemView;
        if (convertView != null && convertView.getTag() != null) {
            itemView = convertView;
            childViewHolder = (AppPageChildViewHolder) itemView.getTag();
        } else {
            childViewHolder = new AppPageChildViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            itemView = layoutInflater.inflate(AppResources.LayoutRes.mobile_campus_apppage_gridview, parent, false);
            childViewHolder.grid = (GridViewInScrollView) itemView.findViewById(AppResources.IdRes2.appage_apppage_gridview);
            int h = DensityUtil2.dpToPx(context, 12.0F);
            childViewHolder.grid.setPadding(h, 0, h, h);
            childViewHolder.grid.setVerticalSpacing(h);
            childViewHolder.divider = itemView.findViewById(AppResources.IdRes2.app_divider);
            childViewHolder.dividerFullLine = itemView.findViewById(AppResources.IdRes2.app_divider_full_line);
            childViewHolder.dividerBlock = itemView.findViewById(AppResources.IdRes2.app_divider_block);
            childViewHolder.emptyView = (TextView) itemView.findViewById(AppResources.IdRes2.appage_apppage_emptyview);
            itemView.setTag(childViewHolder);
        }
        YDAPPInfo apps = getAppInfo(groupPosition);

        final List<YDAPPInfo.DATABean> appItems = getAppItems(groupPosition, childPosition);

        if (apps.TYPE.equals("0")) {//常用应用
            childViewHolder.dividerBlock.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.dividerBlock.setVisibility(View.GONE);
        }
        childViewHolder.emptyView.setVisibility(View.GONE);
        if (appItems == null || appItems.size() == 0) {
            if (apps.TYPE.equals("0")) {
                childViewHolder.emptyView.setVisibility(View.VISIBLE);
                childViewHolder.emptyView.setText("还没有添加常用功能");
            } else {
                childViewHolder.emptyView.setVisibility(View.GONE);
            }
            childViewHolder.grid.setVisibility(View.GONE);
        } else {
            if (apps.TYPE.equals("0")) {
                childViewHolder.emptyView.setVisibility(View.GONE);
            }
            childViewHolder.grid.setVisibility(View.VISIBLE);
        }
        AppItemGridAdapter adapter = new AppItemGridAdapter();
        adapter.setItems(appItems);
        adapter.setType(apps.TYPE);
        childViewHolder.grid.setAdapter(adapter);
        childViewHolder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YDAPPInfo.DATABean item = (YDAPPInfo.DATABean) parent.getAdapter().getItem(position);
                if (onAppItemClickListener != null) {
                    onAppItemClickListener.onAppItemClick(item, groupPosition);
                }
            }
        });

        return itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 应用中心数据
     *
     * @param appList
     */
    public void setAppList(List<YDAPPInfo> appList) {
        this.appList = appList;
        notifyDataSetChanged();
    }

    public YDAPPInfo getAppInfo(int groupPosition) {
        return this.appList.get(groupPosition);
    }

    public List<YDAPPInfo.DATABean> getAppItems(int groupPosition, int childPosition) {
        return appList.get(groupPosition).DATA;
    }

    static class AppPageTitleViewHolder {
        private TextView title;
    }

    static class AppPageChildViewHolder {
        private GridViewInScrollView grid;
        private View divider;
        private View dividerFullLine;
        private View dividerBlock;
        private TextView emptyView;
    }

    public interface OnAppItemClickListener {
        void onAppItemClick(YDAPPInfo.DATABean itemData, int groupIndex);
    }

    public void setOnAppItemClickListener(OnAppItemClickListener onAppItemClickListener) {
        this.onAppItemClickListener = onAppItemClickListener;
    }

    static class AppItemGridAdapter extends BaseAdapter {
        private List<YDAPPInfo.DATABean> items;
        private String type = "0";

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getAppItem(position);
        }

        public void setItems(List<YDAPPInfo.DATABean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public YDAPPInfo.DATABean getAppItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            AppItemViewHolder appItemViewHolder;
            View itemView;
            if (convertView == null) {
                appItemViewHolder = new AppItemViewHolder();
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                itemView = layoutInflater.inflate(AppResources.LayoutRes.mobile_campus_apppage_app_item, parent, false);
                appItemViewHolder.label = (TextView) itemView.findViewById(AppResources.IdRes2.appage_app_item_name);
                appItemViewHolder.icon = (ImageView) itemView.findViewById(AppResources.IdRes2.appage_app_item_iv);
                appItemViewHolder.actionIcon = (ImageView) itemView.findViewById(AppResources.IdRes2.imgAddOrMinus);
                itemView.setTag(appItemViewHolder);
            } else {
                appItemViewHolder = (AppItemViewHolder) convertView.getTag();
                itemView = convertView;
            }

            YDAPPInfo.DATABean itemData = getAppItem(position);

            appItemViewHolder.label.setText(itemData.getYYMC());
            DisplayOptions displayOptions = ImageUrlBuilder.buildOptions(0,
                    AppResources.DrawableRes2.default_app_icon,
                    AppResources.DrawableRes2.default_app_icon,
                    AppResources.DrawableRes2.default_app_icon
                    , true);
            ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(itemData.getYYTB()), appItemViewHolder.icon, displayOptions);

            if (type.equals("0")) {
                appItemViewHolder.actionIcon.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableRes2.mobile_campus_delete));
            } else {
                appItemViewHolder.actionIcon.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableRes2.mobile_campus_addto));
            }

            return itemView;
        }

        public void setType(String type) {
            this.type = type;
        }

        static class AppItemViewHolder {
            private TextView label;
            private ImageView icon;
            private ImageView actionIcon;
        }
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        YDAPPInfo data = getAppInfo(groupPosition);
        return (data.TYPE.equals("0") || (data.DATA != null && data.DATA.size() != 0)) ? 0 : 1;
    }
}
