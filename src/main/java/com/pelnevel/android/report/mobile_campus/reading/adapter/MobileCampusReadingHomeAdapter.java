/*
 * Adapter for the home page's current-borrow list: each row shows a cover, the title, two date
 * fields and a status line computed from the day count DAY. getView recycles rows through a holder
 * kept in the tag; the status branch sets text and color for positive, zero and negative counts,
 * and hides the renew view in every case. DAY must hold an integer string for a row to bind.
 */
package com.pelnevel.android.report.mobile_campus.reading.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;

import java.util.ArrayList;

public class MobileCampusReadingHomeAdapter extends BaseAdapter {
    /**
     * Null until setData; getCount then reports zero.
     */
    private ArrayList<HomePageData.CurrentBorrowBean> data;

    public void setData(ArrayList<HomePageData.CurrentBorrowBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public HomePageData.CurrentBorrowBean getItem(int position) {
        return data.get(position);
    }

    /**
     * The position serves as the row id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        HomeViewHolder holder = null;
        View resultVie = null;
        final Context mContext = parent.getContext();
        // Inflation and view lookup happen only for new rows; recycled rows read the holder back
        // from the tag.
        if (convertView == null) {
            holder = new HomeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(ReadingResources.LayoutRes.mobile_campus_reading_item_home, parent, false);
            holder.cover = (ImageView) convertView.findViewById(ReadingResources.IdRes2.img);
            holder.title = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvTitle);
            holder.author = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvAuthor);
            holder.publishing = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvPublishing);
            holder.renew = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvRenew);
            holder.date = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvDate);
            convertView.setTag(holder);
            resultVie = convertView;
        } else {
            holder = (HomeViewHolder) convertView.getTag();
            resultVie = convertView;
        }
        HomePageData.CurrentBorrowBean currentData = getItem(position);

        // Empty URL skips loading and shows the default cover instead.
        if (!TextUtils.isEmpty(currentData.TP)) {
            // The default cover drawable fills all three drawable slots of the load options.
            ImageUrlBuilder.displayImage(0
                    , currentData.TP
                    , holder.cover, ImageUtils
                            .buildOptions(0, ReadingResources.DrawableRes2.mobile_campus_reading_book_default,
                            ReadingResources.DrawableRes2.mobile_campus_reading_book_default
                            , ReadingResources.DrawableRes2.mobile_campus_reading_book_default
                            , true));
        } else {
            holder.cover.setImageResource(ReadingResources.DrawableRes2.mobile_campus_reading_book_default);
        }
        holder.title.setText(currentData.SJMC);
        // The author and publishing views are reused here to show the date fields JYRQ and YHRQ,
        // each after its label prefix.
        holder.author.setText("借书日期：" + currentData.JYRQ);
        holder.publishing.setText("还书日期：" + currentData.YHRQ);

        // DAY is parsed again for each comparison; a null or non-numeric value makes
        // Integer.parseInt throw NumberFormatException. Example: DAY "5" takes this branch and
        // shows 5 between the prefix and suffix, in common_color_1.
        if (Integer.parseInt(currentData.DAY) > 0) {
            holder.renew.setVisibility(View.GONE);
            holder.date.setTextColor(mContext.getResources().getColor(ReadingResources.ColorRes2.common_color_1));
            holder.date.setText("还剩"+currentData.DAY+"天");
        } else if (Integer.parseInt(currentData.DAY) == 0) {
            holder.renew.setVisibility(View.GONE);
            holder.date.setTextColor(mContext.getResources().getColor(ReadingResources.ColorRes2.common_color_1));
            holder.date.setText("即将逾期");
        } else {
            // Negative counts use a fixed color and show the absolute value, so DAY "-3" displays
            // 3 between the prefix and suffix.
            holder.renew.setVisibility(View.GONE);
            holder.date.setTextColor(Color.parseColor("#F23C3C"));
            holder.date.setText("逾期" + String.valueOf(Math.abs(Integer.parseInt(currentData.DAY))) + "天");
        }

        return resultVie;
    }

    /**
     * Holds the six child views of a home row, found once when the row is inflated.
     */
    static class HomeViewHolder {
        ImageView cover;
        TextView title;
        TextView author;
        TextView publishing;
        TextView renew;
        TextView date;
    }

}
