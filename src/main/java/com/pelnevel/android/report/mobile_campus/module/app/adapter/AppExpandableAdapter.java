package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于应用中心扩展的列表数据适配器
 *
 */
@Deprecated
public class AppExpandableAdapter extends BaseExpandableListAdapter {

    private List<YDAPPInfo> appList;
    private List<UnreadNum> unreadNums = new ArrayList<>();

    private Map<String, List<UnreadNum>> unreadNumsByType = new HashMap<>();

    private OnAppActionListener onAppActionListener;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);

        View itemView = convertView;
        switch (getGroupType(groupPosition)) {
            case 0:
                AppGroupViewHolder groupViewHolder;
                if (itemView == null) {
                    groupViewHolder = new AppGroupViewHolder();
                    itemView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_item_app_title, parent, false);
                    groupViewHolder.title = (TextView) itemView.findViewById(AppResources.IdRes2.app_header_title);
                    groupViewHolder.extra = (TextView) itemView.findViewById(AppResources.IdRes2.app_header_extra);
                    itemView.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (AppGroupViewHolder) itemView.getTag();
                }
                YDAPPInfo info = getAppInfo(groupPosition);
                if (!TextUtils.isEmpty(info.YYFL)) {
                    groupViewHolder.title.setText(info.YYFL);
                }
                if (!TextUtils.isEmpty(info.TYPE) && "0".equals(info.TYPE)) {
                    groupViewHolder.extra.setVisibility(View.VISIBLE);
                    groupViewHolder.extra.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onAppActionListener != null) {
                                onAppActionListener.onAction(1);
                            }
                        }
                    });
                } else {
                    groupViewHolder.extra.setVisibility(View.GONE);
                }
                break;
            case 1:
                itemView = new View(context);
                break;
        }
        return itemView;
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

    public void setUnreadNums(List<UnreadNum> unreadNums) {
        this.unreadNums = unreadNums;
        if (unreadNums != null && !unreadNums.isEmpty()) {
            unreadNumsByType.clear();
            for (UnreadNum unreadNum : unreadNums) {
                if (!TextUtils.isEmpty(unreadNum.TYPE)) {
                    if (unreadNumsByType.containsKey(unreadNum.TYPE)) {
                        unreadNumsByType.get(unreadNum.TYPE).add(unreadNum);
                    } else {
                        List<UnreadNum> tempList = new ArrayList<>();
                        tempList.add(unreadNum);
                        unreadNumsByType.put(unreadNum.TYPE, tempList);
                    }
                }
            }
        } else {
            unreadNumsByType.clear();
        }
        notifyDataSetChanged();
    }

    public YDAPPInfo getAppInfo(int groupPosition) {
        return this.appList.get(groupPosition);
    }

    public List<YDAPPInfo.DATABean> getAppItems(int groupPosition, int childPosition) {
        return appList.get(groupPosition).DATA;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View itemView = convertView != null && convertView.getTag() != null ? convertView : null;
        AppChildViewHolder childViewHolder = null;
        if (itemView == null) {
            childViewHolder = new AppChildViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            itemView = layoutInflater.inflate(AppResources.LayoutRes.mobile_campus_apppage_gridview, parent, false);
            childViewHolder.gridView = (GridViewInScrollView) itemView.findViewById(AppResources.IdRes2.appage_apppage_gridview);
            childViewHolder.emptyView = (TextView) itemView.findViewById(AppResources.IdRes2.appage_apppage_emptyview);
            childViewHolder.divider = itemView.findViewById(AppResources.IdRes2.app_divider);
            childViewHolder.dividerFullLine = itemView.findViewById(AppResources.IdRes2.app_divider_full_line);
            childViewHolder.dividerBlock = itemView.findViewById(AppResources.IdRes2.app_divider_block);
            itemView.setTag(childViewHolder);
        } else {
            childViewHolder = (AppChildViewHolder) itemView.getTag();
        }

        YDAPPInfo apps = getAppInfo(groupPosition);
        List<UnreadNum> unreadNums = new ArrayList<>();
        if (unreadNumsByType.containsKey(apps.TYPE)) {
            unreadNums = unreadNumsByType.get(apps.TYPE);
        }
        List<YDAPPInfo.DATABean> appItems = getAppItems(groupPosition, childPosition);
        if (apps.TYPE.equals("0")) {
            if (apps.DATA != null && !apps.DATA.isEmpty()) {
                childViewHolder.emptyView.setVisibility(View.GONE);
                childViewHolder.gridView.setVisibility(View.VISIBLE);

                YDXYAppItemAdapter appItemAdapter = new YDXYAppItemAdapter(context);
                appItemAdapter.setData(appItems);
                appItemAdapter.setUnreadNum(this.unreadNums);
                childViewHolder.gridView.setAdapter(appItemAdapter);
                childViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        YDAPPInfo.DATABean item = (YDAPPInfo.DATABean) parent.getAdapter().getItem(position);
                        if (onAppActionListener != null) {
                            onAppActionListener.onItemAction(item, groupPosition);
                        }
                    }
                });
            } else {
                childViewHolder.emptyView.setVisibility(View.VISIBLE);
                childViewHolder.emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAppActionListener.onAction(2);
                    }
                });
                childViewHolder.gridView.setVisibility(View.GONE);
            }
            childViewHolder.dividerBlock.setVisibility(View.VISIBLE);
        } else {
            if (groupPosition == getGroupCount() - 1) {
                childViewHolder.dividerBlock.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.dividerBlock.setVisibility(View.GONE);
            }

            childViewHolder.emptyView.setVisibility(View.GONE);
            if (appItems == null || appItems.isEmpty()) {
                childViewHolder.gridView.setVisibility(View.GONE);
            } else {
                childViewHolder.gridView.setVisibility(View.VISIBLE);
                YDXYAppItemAdapter appItemAdapter = new YDXYAppItemAdapter(context);
                appItemAdapter.setType(getAppInfo(groupPosition).TYPE);
                appItemAdapter.setData(appItems);
                appItemAdapter.setUnreadNum(unreadNums);
                childViewHolder.gridView.setAdapter(appItemAdapter);
                childViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        YDAPPInfo.DATABean item = (YDAPPInfo.DATABean) parent.getAdapter().getItem(position);
                        if (onAppActionListener != null) {
                            onAppActionListener.onItemAction(item, groupPosition);
                        }
                    }
                });
            }
        }

        return itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class AppGroupViewHolder {
        private TextView title;
        private TextView extra;
    }

    static class AppChildViewHolder {
        private GridViewInScrollView gridView;
        private TextView emptyView;
        private View divider;
        private View dividerFullLine;
        private View dividerBlock;
    }

    public interface OnAppActionListener {
        void onAction(int actionType);

        void onItemAction(YDAPPInfo.DATABean item, int groupIndex);
    }

    public void setOnAppActionListener(OnAppActionListener onAppActionListener) {
        this.onAppActionListener = onAppActionListener;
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
