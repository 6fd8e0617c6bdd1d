/*
 * Drives a photo grid in which an empty or null string marks the add tile and any other string is
 * an image path. getItemViewType picks the holder type from the item. onCreateViewHolder builds a
 * 75dp add image or inflates the photo item layout. onBindViewHolder loads the photo and wires its
 * delete button, which removes the item from the shared list and then informs the delete listener.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class PhotoAdapter extends BaseItemAdapter<RecyclerView.ViewHolder, String> {
    private OnDeleteListener deleteListener;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        // getItemViewType here returns only 0 or 1, matching these two cases.
        switch (viewType) {
            case 0:
                FrameLayout view = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setImageResource(FeedbackResources.DrawableRes2.mobile_campus_feedback_add);
                // The add icon is fixed at 75dp by 75dp inside a FrameLayout that wraps it.
                image.setLayoutParams(new ViewGroup.LayoutParams(DensityUtil2.dpToPx(context, 75), DensityUtil2.dpToPx(context, 75)));
                view.addView(image);
                holder = new AddViewHolder(view);
                break;
            case 1:
                View itemView = LayoutInflater.from(context).inflate(FeedbackResources.LayoutRes.mobile_campus_feedback_item_photo, parent, false);
                holder = new PhotoItemViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Context context = viewHolder.itemView.getContext();
        // Calling the base method first sets the row click listener, which is how clicks on the
        // add tile reach the caller.
        super.onBindViewHolder(viewHolder, position);

        if (viewHolder instanceof AddViewHolder) {
            //添加按钮在adapter的回调中处理，此处不用处理
        } else if (viewHolder instanceof PhotoItemViewHolder) {
            PhotoItemViewHolder holder = (PhotoItemViewHolder) viewHolder;
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured at bind time, then refreshes the whole
                    // list, so getItems must return a list that supports remove. The listener is
                    // told the removed position after the list has already changed.
                    getItems().remove(position);
                    notifyDataSetChanged();
                    if (deleteListener != null) {
                        deleteListener.onDelete(v, position);
                    }
                }
            });
            //加载并显示图片
            ImageUtils.displayImageWithOptions(context,null, getItem(position), holder.image,true, null,1f);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // For example, items ["", "/p/a.jpg"] give type 0 at position 0 and type 1 at position 1.
        return TextUtils.isEmpty(getItem(position)) ? 0 : 1;
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class PhotoItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        public PhotoItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(FeedbackResources.IdRes2.img);
            deleteButton = (ImageView) itemView.findViewById(FeedbackResources.IdRes2.imgDelete);
        }
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }
}
