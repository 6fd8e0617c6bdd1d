/*
 * Backs an expandable list of app categories in which each group is a YDAPPInfo whose YYFL text is
 * the header and whose DATA list is drawn as a single child row holding a grid of app icons.
 * setGroups swaps in the data and refreshes. getGroupView expands each group it draws, so the grid
 * stays visible, and uses getGroupType to choose between a real header and a blank placeholder.
 * getChildView builds a fresh AppGridAdapter on every bind, which shows a delete or an add icon
 * depending on the group's TYPE. Taps in the grid are passed, with the group position, to the
 * listener given to setOnAppClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.app.adapter.AppPageExpandableAdapter.OnAppItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

public class AppExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Stays null until setGroups is called; getGroupCount treats null as zero groups, while the
     * other accessors index into it directly.
     */
    private List<YDAPPInfo> groups;

    private OnAppItemClickListener onAppClickListener;

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up only after
     * another notify.
     */
    public void setGroups(List<YDAPPInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group has at most one child row, which holds its whole DATA list. A null DATA gives 0
        // children. An empty list still gives 1, so that getChildView can show the empty hint.
        return groups.get(groupPosition).DATA == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public YDAPPInfo getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * childPosition is not used, because the single child is the group's entire app list.
     */
    public List<YDAPPInfo.DATABean> getChildItems(int groupPosition, int childPosition) {
        return groups.get(groupPosition).DATA;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItems(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0; hasStableIds below declares the ids unstable.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself is not selectable; taps are handled by the item listener of the
        // grid inside it.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // The cast requires the parent passed in to be an ExpandableListView.
        ExpandableListView expand = (ExpandableListView) viewGroup;
        // Expanding while drawing keeps each visible group open, so its grid is shown without a
        // tap on the header.
        expand.expandGroup(groupPosition);

        // Type 0 inflates a title header and recycles it through the GroupHolder tag. Type 1
        // returns a bare View, so that group gets an empty header. getGroupTypeCount returning 2
        // keeps the two kinds of view in separate recycling pools.
        switch (getGroupType(groupPosition)) {
            case 0: {
                GroupHolder holder;

                if (view == null) {
                    holder = new GroupHolder();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    view = inflater.inflate(AppResources.LayoutRes.mobile_campus_apppage_app_title, viewGroup, false);
                    holder.titleView = (TextView) view.findViewById(AppResources.IdRes2.appage_app_title_name);
                    view.setTag(holder);
                } else {
                    holder = (GroupHolder) view.getTag();
                }

                final YDAPPInfo YDAPPInfo = getGroupItem(groupPosition);

                if (!TextUtils.isEmpty(YDAPPInfo.YYFL)) {
                    holder.titleView.setText(YDAPPInfo.YYFL);
                }
                break;
            }
            case 1: {
                view = new View(context);
                break;
            }
        }

        return view;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        YDAPPInfo YDAPPInfo = getGroupItem(groupPosition);

        // A header is shown (type 0) when TYPE is "0" or the group has at least one app; otherwise
        // type 1 gives a blank header. For example, TYPE "1" with an empty DATA gives 1, and TYPE
        // "0" with a null DATA gives 0.
        return (YDAPPInfo.TYPE.equals("0") || (YDAPPInfo.DATA != null && YDAPPInfo.DATA.size() != 0)) ? 0 : 1;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean lastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();

        GridChildHolder holder;

        // A holder is reused only when the recycled view carries a tag; otherwise the grid layout
        // is inflated and set up anew.
        if (convertView != null && convertView.getTag() != null) {
            holder = (GridChildHolder) convertView.getTag();
        } else {
            holder = new GridChildHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(AppResources.LayoutRes.mobile_campus_apppage_gridview, parent, false);
            holder.gridView = (GridViewInScrollView) convertView.findViewById(AppResources.IdRes2.appage_apppage_gridview);
            // 12dp is converted to pixels once and used for the grid's side and bottom padding and
            // for its vertical spacing.
            int dp12 = DensityUtil2.dpToPx(context, 12.0F);
            holder.gridView.setPadding(dp12, 0, dp12, dp12);
            holder.gridView.setVerticalSpacing(dp12);
            holder.dividerView = convertView.findViewById(AppResources.IdRes2.app_divider);
            holder.fullLineDividerView = convertView.findViewById(AppResources.IdRes2.app_divider_full_line);
            holder.blockDividerView = convertView.findViewById(AppResources.IdRes2.app_divider_block);
            holder.emptyView = (TextView) convertView.findViewById(AppResources.IdRes2.appage_apppage_emptyview);
            convertView.setTag(holder);
        }

        YDAPPInfo info = getGroupItem(groupPosition);
        List<YDAPPInfo.DATABean> items = getChildItems(groupPosition, childPosition);

        // The block divider is visible only for TYPE "0" groups.
        if (info.TYPE.equals("0")) {
            holder.blockDividerView.setVisibility(View.VISIBLE);
        } else {
            holder.blockDividerView.setVisibility(View.GONE);
        }

        // With no apps, a TYPE "0" group shows the fixed hint text instead of the grid, and other
        // types show neither. With apps, only the grid is shown.
        if (items == null || items.size() == 0) {
            if (info.TYPE.equals("0")) {
                holder.emptyView.setVisibility(View.VISIBLE);
                holder.emptyView.setText("还没有添加提醒功能");
            } else {
                holder.emptyView.setVisibility(View.GONE);
            }
            holder.gridView.setVisibility(View.GONE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.VISIBLE);
        }

        // A new grid adapter on each bind means a recycled child view always shows the current
        // group's apps and action icons. setType is called before setAdapter, so the first draw
        // already sees the type.
        AppGridAdapter adapter = new AppGridAdapter();
        adapter.setItems(items);
        adapter.setType(info.TYPE);
        holder.gridView.setAdapter(adapter);

        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the grid's own adapter, so it comes from the list bound to
                // this row. groupPosition is the value captured when this row was bound.
                Adapter adapter = parent.getAdapter();

                YDAPPInfo.DATABean item = (YDAPPInfo.DATABean) adapter.getItem(position);

                if (onAppClickListener != null) {
                    onAppClickListener.onAppItemClick(item, groupPosition);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the header's title view in the view tag so recycled headers skip findViewById.
     */
    static class GroupHolder {
        private TextView titleView;

        private GroupHolder() {
        }
    }

    /**
     * Caches the child row's grid, dividers and empty-hint view in the view tag.
     */
    static class GridChildHolder {
        private GridViewInScrollView gridView;
        private View dividerView;
        private View fullLineDividerView;
        private View blockDividerView;
        private TextView emptyView;

        private GridChildHolder() {
        }
    }

    public void setOnAppClickListener(OnAppItemClickListener onAppClickListener) {
        this.onAppClickListener = onAppClickListener;
    }

    /**
     * Adapts one group's app list to the grid. Each cell shows name, icon and an action icon
     * chosen by type.
     */
    static class AppGridAdapter extends BaseAdapter {
        private List<YDAPPInfo.DATABean> items;
        /**
         * Defaults to "0", which means the delete icon is shown until setType sets another value.
         */
        private String type = "0";


        @Override
        public int getCount() {
            // A null list counts as an empty grid.
            return items == null ? 0 : items.size();
        }

        public void setItems(List<YDAPPInfo.DATABean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setType(String type) {
            // Does not notify; callers set the type before the adapter is attached.
            this.type = type;
        }

        @Override
        public Object getItem(int i) {
            return getAppItem(i);
        }

        public YDAPPInfo.DATABean getAppItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Context context = viewGroup.getContext();

            AppItemHolder holder;

            if (view == null) {
                holder = new AppItemHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(AppResources.LayoutRes.mobile_campus_apppage_app_item, viewGroup, false);
                holder.nameView = (TextView) view.findViewById(AppResources.IdRes2.appage_app_item_name);
                holder.iconView = (ImageView) view.findViewById(AppResources.IdRes2.appage_app_item_iv);
                holder.actionIconView = (ImageView) view.findViewById(AppResources.IdRes2.imgAddOrMinus);
                view.setTag(holder);
            } else {
                holder = (AppItemHolder) view.getTag();
            }

            YDAPPInfo.DATABean item = getAppItem(i);

            holder.nameView.setText(item.getYYMC());

            // default_app_icon is passed for each of the three drawable slots of the display
            // options.
            DisplayOptions config = ImageUrlBuilder.buildOptions(0, AppResources.DrawableRes2.default_app_icon,
                    AppResources.DrawableRes2.default_app_icon, AppResources.DrawableRes2.default_app_icon,true);
            // The icon URL is built from the item's YYTB through AppImageUtil and loaded into the
            // recycled icon view.
            ImageUrlBuilder.displayImage(0,
                    AppImageUtil.getImageUrl(item.getYYTB()), holder.iconView,config);

            // TYPE "0" cells get the delete icon; any other type gets the add icon.
            if (type.equals("0")) {
                holder.actionIconView.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableRes2.mobile_campus_delete));
            } else {
                holder.actionIconView.setImageDrawable(context.getResources().getDrawable(AppResources.DrawableRes2.mobile_campus_addto));
            }

            return view;
        }

        static class AppItemHolder {
            private TextView nameView;
            private ImageView iconView;
            private ImageView actionIconView;

            AppItemHolder() {
            }
        }
    }
}
