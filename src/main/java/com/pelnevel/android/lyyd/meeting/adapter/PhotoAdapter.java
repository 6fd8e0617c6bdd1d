/*
 * Shows photo references in a RecyclerView, each row with an image and a delete button.
 * getPhotoUrl leaves an entry that contains "storage" as it is and appends any other entry to a
 * base URL built from the school server address. Clicks send the bound position to an optional
 * OnItemClickListener or OnDeleteListener, and the adapter does not remove anything itself.
 * setPhotos does not call notifyDataSetChanged, so the caller must refresh the list after changing
 * it.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter {

    /**
     * 图片的url
     */
    private List<String> photos;
    /**
     * Built once, when the adapter is constructed, from ServerUrls.getSchoolUrl() plus a fixed
     * image path.
     */
    private final String baseUrl = ServerUrls.getSchoolUrl() + "/mobileapi_ydxy/open/image/";

    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;

    public PhotoAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((PhotoViewHolder) holder,position);
    }

    @Override
    public int getItemCount() {
        // photos is not null-checked here, so setPhotos must be called before the RecyclerView
        // first lays out.
        return photos.size();
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType){
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_item_photo, parent, false));
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * New listeners are attached on every bind and capture the position at bind time, and that
     * position is the one reported to the listeners.
     */
    public void bindPhoto(PhotoViewHolder holder, final int position){
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(v,position);
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,position);
                }
            }
        });
        // References that UrlUtil.isUrl accepts load through displayImage with the ic_empty
        // drawable passed to buildOptions; all others go through displayImageWithOptions with the
        // view's context.
        if (UrlUtil.isUrl(getPhotoUrl(position))) {
            DisplayOptions options = ImageUtils.buildOptions(0, MeetingResources.DrawableRes2.ic_empty,
                    MeetingResources.DrawableRes2.ic_empty, MeetingResources.DrawableRes2.ic_empty, true);
            ImageUtils.displayImage(0, getPhotoUrl(position), holder.image, options);
        } else {
            ImageUtils.displayImageWithOptions(holder.image.getContext(),  null, getPhotoUrl(position), holder.image, true, null, 1.0F);
        }
    }

    /**
     * Returns "" when the list is null or empty. Otherwise an entry containing "storage", such as
     * "/storage/a.jpg", is returned unchanged, while "a.jpg" becomes baseUrl + "a.jpg".
     */
    public String getPhotoUrl(int position) {
        return photos == null || photos.size() == 0 ? "" :
                photos.get(position).contains("storage") ? photos.get(position) : baseUrl + photos.get(position);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(MeetingResources.Id.img);
            deleteButton = (ImageView) itemView.findViewById(MeetingResources.Id.imgDelete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnDeleteListener {
        void onDelete(View view, int position);
    }
}
