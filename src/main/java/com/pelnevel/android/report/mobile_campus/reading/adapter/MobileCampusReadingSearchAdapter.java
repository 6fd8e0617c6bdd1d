/*
 * Adapter for book search results that binds a cover, the title, labelled fields and a collect
 * heart into recycled rows, and reports heart taps to an outside listener with the row position.
 * setData replaces the list and addData appends another page, both refreshing the list. The heart
 * icon depends on whether COLLECTXLH is empty and is set only in getView, so it changes after a
 * tap only once the rows are bound again, for example after setData.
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
import com.pelnevel.android.report.mobile_campus.reading.entity.Search;

import java.util.ArrayList;

public class MobileCampusReadingSearchAdapter extends BaseAdapter {
    /**
     * Null until setData; getCount treats null as empty, but addData needs an earlier setData with
     * a non-null list, or addAll throws.
     */
    private ArrayList<Search> data;
    private OnCollectClickListener onClickCollectListener;

    public void addData(ArrayList<Search> data) {
        // Appends to the list stored by setData, which is the caller's own object, so the caller's
        // list grows too.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(ArrayList<Search> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null?data.size():0;
    }

    @Override
    public Search getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        SearchViewHolder holder = null;
        View resultView = null;
        final Context mContext = parent.getContext();
        // New rows inflate the search item layout and cache their views in a holder kept in the
        // tag; recycled rows reuse it.
        if (convertView == null) {
            holder = new SearchViewHolder();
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
            holder = (SearchViewHolder) convertView.getTag();
            resultView = convertView;
        }
        Search currentData = getItem(position);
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
        holder.author.setText("作者："+currentData.ZZ);
        holder.publishing.setText("出版社："+currentData.CBS);
        holder.location.setText("馆藏地："+currentData.GCD);
        holder.bookId.setText("索书号："+currentData.SQH);
        // An empty or null collect id selects the default heart; any other value selects the heart
        // icon.
        if (TextUtils.isEmpty(currentData.COLLECTXLH)) {
            holder.favourite.setImageResource(ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart_default);
        } else {
            holder.favourite.setImageResource(ReadingResources.DrawableRes2.mobile_campus_reading_icon_heart);
        }

        // A new click listener is set on every bind, so a recycled row's heart reports its current
        // position rather than the one it was first bound to. With no listener registered, taps do
        // nothing.
        holder.favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickCollectListener!=null){
                    onClickCollectListener.onCollectClick(v,position);
                }
            }
        });
        return resultView;
    }
    /**
     * May be set before or after rows are bound, because the click handler reads the field at tap
     * time.
     */
    public void setOnClickCollectListener(OnCollectClickListener onClickCollectListener) {
        this.onClickCollectListener = onClickCollectListener;
    }

    /**
     * Child views of a search row, looked up once when the row is inflated.
     */
    static class SearchViewHolder {
        ImageView cover;
        TextView title;
        TextView author;
        TextView publishing;
        TextView location;
        TextView bookId;
        ImageView favourite;
    }

    /**
     * Callback for heart taps; receives the tapped view and the adapter position, which getItem
     * accepts.
     */
    public interface OnCollectClickListener{
        void onCollectClick(View v,int position);
    }

}
