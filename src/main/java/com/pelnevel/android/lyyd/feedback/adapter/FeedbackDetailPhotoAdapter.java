/*
 * Supplies image rows to an AdapterView from a list of image address strings. Each row inflates
 * the record-detail item layout once and keeps its ImageView in a holder stored as the view's tag.
 * On each bind it loads the string at that position into that ImageView through ImageUtils.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailPhotoAdapter extends BaseAdapter {
    private List<String> mDatas = new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy. A null list is allowed and shows zero
     * rows, because getCount then returns 0.
     */
    public void setDatas(List<String> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailPhotoViewHolder holder = null;
        // Recycled views already carry their holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(FeedbackResources.LayoutRes.mobile_campus_feedback_item_record_detail,parent,false);
            holder = new DetailPhotoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DetailPhotoViewHolder) convertView.getTag();
        }
        // Options are rebuilt on every bind, with the grey divider colour passed in all three
        // colour slots.
        DisplayOptions options = ImageUtils.buildOptions(
                0,FeedbackResources.ColorRes2.divider_grey,
                FeedbackResources.ColorRes2.divider_grey,FeedbackResources.ColorRes2.divider_grey,true);
        ImageUtils.displayImage(0,getItem(position), holder.image,options);
        return convertView;
    }

    class DetailPhotoViewHolder{
        private ImageView image;

        DetailPhotoViewHolder(View view){
            image = (ImageView) view.findViewById(FeedbackResources.IdRes2.feedback_record_detail_img);
        }
    }
}
