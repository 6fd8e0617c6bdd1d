package com.pelnevel.android.lyyd.social.social.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.social.SocialResources;

import java.util.List;

/**
 * Lists social notifications (follow, like, comment, reply) built from push MessageItem entries.
 */
public class SocialMessageAdapter extends BaseAdapter {

    private Context mContext;
    private List<MessageItem> mDateList;

    public SocialMessageAdapter(Context context, List<MessageItem> data) {
        this.mContext = context;
        this.mDateList = data;
    }

    @Override
    public int getCount() {
        return mDateList.size();
    }

    /**
     * getItem always returns null, so callers must read mDateList directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is built on every call but is replaced by the tagged one when the row is
        // recycled.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(SocialResources.LayoutRes.message_social_item, parent, false);
            holder.avatar = convertView.findViewById(SocialResources.IdRes2.social_fragment_post_item_iv_avatar);
            holder.name = convertView.findViewById(SocialResources.IdRes2.message_social_name);
            holder.type = convertView.findViewById(SocialResources.IdRes2.message_social_item_type);
            holder.time = convertView.findViewById(SocialResources.IdRes2.message_social_item_time);
            holder.content = convertView.findViewById(SocialResources.IdRes2.message_social_item_context);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final MessageItem msgItem = mDateList.get(position);
        // Any exception while binding, for example a null ext, is only printed, and the row keeps
        // whatever a recycled view last showed.
        try {
            ImageUrlBuilder.displayImage(0, msgItem.getExt().getPicture(), holder.avatar,
                    ImageUrlBuilder.buildDefaultOptions(true));
            String timeStr = DateTimeUtil.getTimeAgo(msgItem.getSendTime(), "");
            holder.time.setText(timeStr);
            // The red dot marks state "1", and only when there is a time string to attach it to.
            if ("1".equals(msgItem.getState()) && !TextUtils.isEmpty(timeStr))//未读
                holder.time.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes2.msg_red_point, 0, 0, 0);
            else
                holder.time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.name.setText(msgItem.getExt().getUserName());
            // Type "0" is follow and "1" is like; "2" is comment, and any other value, including
            // null, is treated as a reply.
            if ("0".equals(msgItem.getExt().getType())) {
                holder.type.setText("关注了你");
                holder.content.setVisibility(View.GONE);
            } else if ("1".equals(msgItem.getExt().getType())) {
                holder.type.setText("赞了你");
                holder.content.setVisibility(View.GONE);
            } else if ("2".equals(msgItem.getExt().getType())) {
                holder.type.setText("评论了");
                // With empty comment text, visibility is left untouched, so a recycled row can
                // still show an older comment.
                if (!TextUtils.isEmpty(msgItem.getExt().getPl_content())) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(msgItem.getExt().getPl_content());
                }
            } else {
                holder.type.setText("回复了你");
                if (!TextUtils.isEmpty(msgItem.getExt().getPl_content())) {
                    holder.content.setVisibility(View.VISIBLE);
                    holder.content.setText(msgItem.getExt().getPl_content());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public class ViewHolder {
        private ImageView avatar;
        private TextView name, type, time, content;
    }

}
