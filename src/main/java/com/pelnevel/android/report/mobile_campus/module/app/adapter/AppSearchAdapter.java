/*
 * Lists search results as rows with an icon and a name. setData keeps the given list by reference
 * and refreshes. getView reuses row views through an AppSearchHolder stored in each view's tag and
 * fills the row from the DATABean at that position.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;

public class AppSearchAdapter extends BaseAdapter {
    private ArrayList<YDAPPInfo.DATABean> data;

    public void setData(ArrayList<YDAPPInfo.DATABean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before setData is called.
        return data == null ? 0 : data.size();
    }

    @Override
    public YDAPPInfo.DATABean getItem(int position) {
        // Called only for positions below getCount, so data is non-null here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class AppSearchHolder {
        TextView name;
        ImageView icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        AppSearchHolder holder;
        // The row is inflated with attachToRoot false because the parent adapter view attaches it
        // itself. The holder saves the findViewById lookups when the row is recycled.
        if (convertView == null) {
            holder = new AppSearchHolder();
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_app_search, parent, false);
            holder.icon = (ImageView) convertView.findViewById(AppResources.IdRes2.img);
            holder.name = (TextView) convertView.findViewById(AppResources.IdRes2.tvName);
            convertView.setTag(holder);
        } else {
            holder = (AppSearchHolder) convertView.getTag();
        }

        YDAPPInfo.DATABean appData = getItem(position);
        // The default app icon is passed for all three drawable arguments, and the getYYTB value
        // goes through AppImageUtil.getImageUrl before loading.
        DisplayOptions options = ImageUrlBuilder.buildOptions(0, AppResources.DrawableRes2.default_app_icon,
                AppResources.DrawableRes2.default_app_icon, AppResources.DrawableRes2.default_app_icon, true);
        ImageUrlBuilder.displayImage(0, AppImageUtil.getImageUrl(appData.getYYTB()), holder.icon, options);
        holder.name.setText(appData.getYYMC());
        return convertView;
    }
}
