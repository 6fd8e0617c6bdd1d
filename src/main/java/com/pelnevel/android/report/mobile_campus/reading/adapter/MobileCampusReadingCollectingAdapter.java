/*
 * List adapter that binds the user's collected books into search-style rows. setData swaps in the
 * list and refreshes; getView recycles rows through a view holder kept in the tag, loads the cover
 * image or a default, fills the text fields with fixed label prefixes, and picks a heart icon from
 * the collect id. getCount treats a null list as empty.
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
import com.pelnevel.android.report.mobile_campus.reading.entity.SearchMyCollect;

import java.util.ArrayList;

public class MobileCampusReadingCollectingAdapter extends BaseAdapter {
    /**
     * Stored by reference, with no copy; null until setData is called.
     */
    private ArrayList<SearchMyCollect> data;

    public void setData(ArrayList<SearchMyCollect> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null?data.size():0;
    }

    /**
     * No bounds or null check, so callers must pass a position below getCount.
     */
    @Override
    public SearchMyCollect getItem(int position) {
        return data.get(position);
    }

    /**
     * The row id is just the position, so ids do not follow a book when the data changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CollectingViewHolder holder = null;
        View resultView = null;
        final Context mContext = parent.getContext();
        // On first use a row is inflated and its child views are cached in a holder stored as the
        // tag; recycled rows read the holder back and skip findViewById.
        if (convertView == null) {
            holder = new CollectingViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(ReadingResources.LayoutRes.mobile_campus_reading_item_search, parent, false);
            holder.cover = (ImageView) convertView.findViewById(ReadingResources.IdRes2.img);
            holder.title = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvTitle);
            holder.author = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvAuthor);
            holder.publishing = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvPublishing);
            holder.location = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvLocation);
            holder.bookId = (TextView) convertView.findViewById(ReadingResources.IdRes2.tvID);
            holder.favourite = (ImageView) convertView.findViewById(ReadingResources.IdRes2.imgFavourite);
            convertView.setTag(holder);
            resultView = convertView;
        } else {
            holder = (CollectingViewHolder) convertView.getTag();
            resultView = convertView;
        }
        SearchMyCollect currentData = getItem(position);

        // With an empty image URL the load is skipped and the default cover is shown instead.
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
        holder.author.setText("作者："+currentData.ZZ);
        holder.publishing.setText("出版社："+currentData.CBS);
        holder.location.setText("馆藏地："+currentData.GCD);
        holder.bookId.setText("索书号："+currentData.SQH);
        // The heart is hidden on every row, yet its icon is still set below, so making it visible
        // would show the right state.
        holder.favourite.setVisibility(View.GONE);
        // A non-empty collect id selects the heart icon; an empty or null one selects the default
        // heart icon.
        if (!TextUtils.isEmpty(currentData.COLLECTXLH)) {
            holder.favourite.setImageResource(ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart);
        } else {
            holder.favourite.setImageResource(ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart_default);
        }

        return resultView;
    }

    /**
     * Caches one row's child views; each inflated row keeps its own instance in its tag.
     */
    static class CollectingViewHolder {
        ImageView cover;
        TextView title;
        TextView author;
        TextView publishing;
        TextView location;
        TextView bookId;
        ImageView favourite;
    }
}
