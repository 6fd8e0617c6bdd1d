/*
 * Adapter for the reading-history list that can replace, append to or clear its book rows, with
 * each change followed by notifyDataSetChanged. Rows are recycled through a holder kept in the
 * view tag, show a cover image or the default, and print the title and four fields with fixed
 * label prefixes.
 */
package com.pelnevel.android.report.mobile_campus.reading.adapter;

import android.content.Context;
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
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;

import java.util.ArrayList;

public class MobileCampusReadingHistoryAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so addData and clear work before setData; setData can still set it
     * to null, after which getCount reports zero but addData and clear throw NullPointerException.
     */
    private ArrayList<BaseReadingData> data = new ArrayList<>();

    public void setData(ArrayList<BaseReadingData> data) {
        // The caller's list is kept by reference, so later addData and clear calls change that
        // same list object.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<BaseReadingData> data) {
        // Appends after the current rows in the order given; a null argument makes addAll throw.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public BaseReadingData getItem(int position) {
        return data.get(position);
    }

    /**
     * The position doubles as the id, so ids do not follow a book across setData or clear.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        HistoryViewHolder holder = null;
        View resultVie = null;
        final Context mContext = parent.getContext();
        // New rows are inflated without attaching to the parent and get a holder of their child
        // views as the tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new HistoryViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(ReadingResources.LayoutRes.mobile_campus_reading_item_history, parent, false);
            holder.cover = (ImageView) convertView.findViewById(ReadingResources.IdRes2.img);
            holder.title = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvTitle);
            holder.author = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvAuthor);
            holder.publishing = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvPublishing);
            holder.location = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvLocation);
            holder.bookId = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvID);
            convertView.setTag(holder);
            resultVie = convertView;
        } else {
            holder = (HistoryViewHolder) convertView.getTag();
            resultVie = convertView;
        }
        BaseReadingData currentData = getItem(position);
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
        holder.author.setText("作者：" + currentData.ZZ);
        holder.publishing.setText("出版社：" + currentData.CBS);
        holder.location.setText("馆藏地：" + currentData.GCD);
        holder.bookId.setText("索书号：" + currentData.SQH);

        return resultVie;
    }

    /**
     * Child views of one history row, found once when the row is inflated.
     */
    static class HistoryViewHolder {
        ImageView cover;
        TextView title;
        TextView author;
        TextView publishing;
        TextView location;
        TextView bookId;
    }

}
