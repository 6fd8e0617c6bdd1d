/*
 * Supplies the cells of a tab strip from a list of titles, optionally with a parallel list of
 * counts. getView inflates one of two layouts, depending on whether counts were given, and caches
 * its views in a ViewHolder. It draws the cell at position select in the highlighted style.
 * changeStatus only moves select, so the caller must then call notifyDataSetChanged to redraw.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TypeTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.List;

public class TitleAdapter extends BaseAdapter {

    private List<String> array;
    /**
     * Read by the same position as array, so it needs at least as many entries as array; when it
     * is null or empty, the layout without a count view is used.
     */
    private List<String> num;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Position drawn as selected; it starts at 0, so the first tab is highlighted until
     * changeStatus is called.
     */
    public int select = 0;

    public TitleAdapter(Context context, List<String> array) {
        this.context = context;
        this.array = array;
        inflater = LayoutInflater.from(context);
    }

    public TitleAdapter(Context context, List<String> array, List<String> num) {
        this.context = context;
        this.array = array;
        this.num = num;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return array.size();
    }

    @Override
    public Object getItem(int position) {
        return array.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The layout is chosen only when a view is first inflated, so a recycled view keeps
        // whichever layout it was created with.
        if (convertView == null) {
            holder = new ViewHolder();
            if (null != num && num.size() > 0) {
                convertView = inflater.inflate(R.layout.type_tab_item_new, null);
                holder.numText = (TextView) convertView.findViewById(R.id.type_tab_tv_type_num);
            } else {
                convertView = inflater.inflate(R.layout.type_tab_item, null);
            }

            holder.typeName = (TextView) convertView.findViewById(R.id.type_tab_tv_type_name);
            holder.bottomDivider = convertView.findViewById(R.id.type_tab_bottom_divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.typeName.setText(array.get(position));
        // numText is only found in the count layout, so it stays null for cells built from the
        // plain layout.
        if (holder.numText != null) {
            // The count is bound on every call; a count of "0" hides the badge.
            holder.numText.setText(num.get(position));
            holder.numText.setVisibility(num.get(position).equalsIgnoreCase("0") ? View.GONE : View.VISIBLE);
        }
        // The selected cell gets black text and a coloured divider; every other cell gets
        // common_color_3 text and a divider colour of 0, which is fully transparent.
        if (position == select) {
            holder.typeName.setTextColor(context.getResources().getColor(R.color.ybg_black));
            holder.bottomDivider.setBackgroundColor(context.getResources().getColor(R.color.common_color_7));
        } else {
            holder.typeName.setTextColor(context.getResources().getColor(R.color.common_color_3));
            holder.bottomDivider.setBackgroundColor(0);
        }

        return convertView;
    }

    class ViewHolder {
        public TextView typeName;
        public TextView numText;
        public View bottomDivider;
    }

    /**
     * Only stores the position; nothing is redrawn until notifyDataSetChanged runs, as
     * TypeTabLayout.setSelectedPosition does.
     */
    public void changeStatus(int select) {
        this.select = select;
    }
}
