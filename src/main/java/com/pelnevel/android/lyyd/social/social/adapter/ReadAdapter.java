/*
 * Binds a list of NewInfo news records to list rows showing a cover image, title, relative publish
 * time and view count. getView reuses row views through a ViewHolder kept in each row's tag, and
 * the adapter reads the caller's list directly rather than a copy.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;

import java.util.List;

public class ReadAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list itself; changes to it show after notifyDataSetChanged, and it must not be
     * null because getCount calls size() on it.
     */
    private List<NewInfo> mDateList;

    public ReadAdapter(Context context, List<NewInfo> date) {
        mDateList = date;
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDateList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its four child views are looked up once; a recycled row reuses
        // the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(SocialResources.LayoutRes.social_read_item_list, viewGroup, false);
            viewHolder.avatar = convertView.findViewById(SocialResources.IdRes2.social_news_head_iv);
            viewHolder.title = convertView.findViewById(SocialResources.IdRes2.social_news_head_title);
            viewHolder.time = convertView.findViewById(SocialResources.IdRes2.social_news_head_time);
            viewHolder.readNum = convertView.findViewById(SocialResources.IdRes2.social_news_head_read_num);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        NewInfo newinfObj = mDateList.get(position);
        viewHolder.title.setText(newinfObj.getTITLE());
        // The relative time is computed from the record's publish time together with the server
        // time carried in the same record.
        viewHolder.time.setText(DateTimeUtil.getRelativeDate(newinfObj.getPUBLISHTIME(), newinfObj.getSERVERSTIMES(), ""));
        // The view count is followed by two spaces and the label, so a count of 12 shows as "12
        // 阅读".
        viewHolder.readNum.setText(newinfObj.getVIEWNUM() + "  阅读");
        // These options are rebuilt for every row, with the grey divider color for all three
        // drawable arguments.
        DisplayOptions displayOptions = ImageUrlBuilder.buildOptions(0, SocialResources.ColorRes2.divider_grey, SocialResources.ColorRes2.divider_grey, SocialResources.ColorRes2.divider_grey, true);
        ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildSchoolImageUrl(newinfObj.getCOVER()), viewHolder.avatar,
                displayOptions);
        return convertView;
    }

    /**
     * Non-static inner holder; getView can still reach its private fields because the class is
     * nested in the adapter.
     */
    public class ViewHolder {
        private ImageView avatar;
        private TextView title, time, readNum;
    }
}
