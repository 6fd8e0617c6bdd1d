/*
 * Shows TypeForPic pictures in a RecyclerView, giving each row a height scaled from the picture's
 * own HEIGHT and WIDTH to a 165dp width, along with the image, a like count and an optional title.
 * setItems replaces the adapter's own list and redraws it, and the framework's create and bind
 * callbacks hand off to createHolder and bindHolder. The session user name is read once in the
 * constructor, and together with source it decides whether a title shows the user's own name or a
 * verify status. Row taps and like taps go to two separately set listeners, each given the bound
 * position.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.school.R;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;

import java.util.ArrayList;

public class SceneryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter; setItems copies into it, so later changes to the caller's list are not
     * seen until setItems is called again.
     */
    private ArrayList<TypeForPic> items = new ArrayList<>();
    /**
     * Read once in the constructor and empty when logged out; a later login or logout is not
     * picked up by this adapter.
     */
    private String userName;
    /**
     * Scratch value overwritten on every bind; it only holds meaning inside bindHolder.
     */
    private String displayText;
    private String source;

    private OnItemClickListener itemClickListener;
    private OnItemClickListener likeClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes every holder through createHolder.
        bindHolder((SceneryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SceneryAdapter(String source) {
        if (SessionUtil.isLoggedIn()) {
            userName = UserSession.getCurrentUser().getUserName();
        } else {
            userName = "";
        }
        this.source = source;
    }

    public void setItems(ArrayList<TypeForPic> items) {
        // Clearing first keeps earlier items from piling up across calls; notifyDataSetChanged
        // then rebinds every visible row.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public TypeForPic getItem(int position) {
        return items.get(position);
    }

    public SceneryViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_school_view_scenery, parent, false);
        return new SceneryViewHolder(view);
    }

    public void bindHolder(final SceneryViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        TypeForPic item = getItem(position);

        // 按图片宽高比例计算显示高度
        int defaultWidth = DensityUtil2.dpToPx(context, 165.0F);
        int defaultHeight = Integer.parseInt(TextUtils.isEmpty(item.HEIGHT) ? "0" : item.HEIGHT);
        int currentWidth = Integer.parseInt(TextUtils.isEmpty(item.WIDTH) ? String.valueOf(ScreenUtils.getScreenWidth(context)) : item.WIDTH);
        // Example: at density 2 the width is 330px, and HEIGHT 400 with WIDTH 600 gives
        // 330*400/600 = 220px. An empty HEIGHT gives 0, an empty WIDTH falls back to the screen
        // width, and integer division truncates.
        int currentHeight = defaultWidth * defaultHeight / currentWidth;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentHeight);
        holder.container.setLayoutParams(params);

        DisplayOptions options = ImageUrlBuilder.buildOptions(0, R.drawable.ic_empty, R.drawable.ic_empty,
                R.drawable.ic_empty, true);
        ImageUrlBuilder.displayImage(0, item.PIC_URL, holder.image, options);
        holder.likeCount.setText(String.valueOf(item.LIKE_COUNT));
        // Only on the "my" source with verifyState "1" does the title follow VERIFY: empty or "1"
        // shows the user's own name, "2" the in-review label, and anything else the not-passed
        // label. Otherwise the item's XM is shown.
        if ("my".equals(source) && "1".equals(item.verifyState)) {
            if (TextUtils.isEmpty(item.VERIFY) || "1".equals(item.VERIFY)) {
                displayText = userName;
            } else if ("2".equals(item.VERIFY)) {
                displayText = "审核中";
            } else {
                displayText = "未通过";
            }

        } else {
            displayText = item.XM;
        }
        // An empty title is hidden with GONE so it leaves no blank space.
        if (TextUtils.isEmpty(displayText)) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(displayText);
        }
        // Only a not-yet-liked item (ISLIKE 0) gets a clickable like count.
        if (item.ISLIKE == 0) {
            holder.likeCount.setEnabled(true);
            holder.likeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set after binding.
                    if (likeClickListener != null) {
                        likeClickListener.onItemClick(holder.likeCount, position);
                    }
                }
            });
        } else {
            // Holders are recycled, so this branch must disable the view and clear any listener
            // left from an earlier bind.
            holder.likeCount.setEnabled(false);
            holder.likeCount.setOnClickListener(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLikeClickListener(OnItemClickListener listener) {
        this.likeClickListener = listener;
    }

    static class SceneryViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView likeCount;
        TextView title;
        FrameLayout container;
        public SceneryViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            likeCount = (TextView) itemView.findViewById(R.id.tvLikeNum);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            container = (FrameLayout) itemView.findViewById(R.id.layoutContainer);
        }
    }
}
