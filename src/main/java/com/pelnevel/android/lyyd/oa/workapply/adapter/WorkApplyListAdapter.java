package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.ColorRes;
import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.todo.TodoHelper;
import com.pelnevel.android.lyyd.oa.workapply.entity.MyApplyList;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起申请列表适配器。
 */

public class WorkApplyListAdapter extends BaseAdapter {

    private List<MyApplyList.RowsBean> mList = new ArrayList<>();

    /**
     * Kept only to resolve text colors in getView.
     */
    private Context mContext;
    private ItemClickListener listener;

    public WorkApplyListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MyApplyList.RowsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WorkApplyListViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.mobile_campus_oa_item_workapply, parent, false);
            vh = new WorkApplyListViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (WorkApplyListViewHolder) convertView.getTag();
        }
        // Final so the click handler below delivers this row; each bind installs a new handler, so
        // a recycled view reports the row it now shows.
        final MyApplyList.RowsBean row = mList.get(position);

        vh.titleText.setText(row.subject);
        vh.dateText.setText(row.docCreated);
        // An empty node name hides the label with INVISIBLE, which keeps its space in the row
        // layout.
        if (!TextUtils.isEmpty(row.currentNodeName)) {
            vh.nodeText.setVisibility(View.VISIBLE);
            // The end node name is shown as a completed message in common_color_3; any other node
            // name is prefixed and drawn in schedule_color17.
            if ("结束".equals(row.currentNodeName)) {
                vh.nodeText.setText("审核完成");
                vh.nodeText.setTextColor(mContext.getResources().getColor(ColorRes.common_color_3));
            } else {
                vh.nodeText.setText("当前节点："+row.currentNodeName);
                vh.nodeText.setTextColor(mContext.getResources().getColor(ColorRes.mobile_campus_schedule_color17));
            }
        } else {
            vh.nodeText.setVisibility(View.INVISIBLE);
        }
        // bussStatus must be non-null; "1" shows the cuied label, and any other value removes it
        // with GONE.
        if (row.bussStatus.equals("1")) {
            vh.cuiedText.setVisibility(View.VISIBLE);
        } else {
            vh.cuiedText.setVisibility(View.GONE);
        }

        vh.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(row);
            }
        });

        return convertView;
    }

    /**
     * Looks up all row views once per inflated row, so getView only sets text and visibility.
     */
    class WorkApplyListViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tetiText;
        private TextView nodeText;
        private TextView cuiedText;
        private TextView cuiText;
        private TextView titleText;
        private TextView dateText;
        private TextView spendTimeText;
        public WorkApplyListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tetiText = (TextView)itemView.findViewById(IdRes2.apply_teti);
            nodeText = (TextView)itemView.findViewById(IdRes2.apply_node);
            cuiedText = (TextView)itemView.findViewById(IdRes2.apply_cuied);
            cuiText = (TextView)itemView.findViewById(IdRes2.apply_cui);
            titleText = (TextView)itemView.findViewById(IdRes2.apply_title);
            dateText = (TextView)itemView.findViewById(IdRes2.apply_date);
            spendTimeText = (TextView)itemView.findViewById(IdRes2.apply_spendtime);
        }
    }

    public void setWorkApplyClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
    public interface ItemClickListener {
        void onItemClick(MyApplyList.RowsBean workApply);
    }

    /**
     * When limited is true, the new page is appended to the rows already held, and data must then
     * be non-null. When it is false, the list is cleared first, so null or empty data empties it.
     * Example: with 20 rows held, a 10-row page gives 30 when limited and 10 when not.
     */
    public void setData(MyApplyList data, boolean limited) {
        if (limited) {
            unEscapeHtmlFromList(data.rows);
            if (data.rows != null) {
                mList.addAll(data.rows);
            }
            notifyDataSetChanged();
        } else {
            mList.clear();
            if (data != null && data.rows != null&& ! data.rows.isEmpty()) {
                unEscapeHtmlFromList(data.rows);
                mList.addAll(data.rows);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 将从服务器后端获取的转义字符解码为Html
     * @param data
     */
    private void unEscapeHtmlFromList(List<MyApplyList.RowsBean> data) {
        // Unescapes each row in place, so the caller's row objects themselves are changed before
        // being added.
        if (data != null && data.size() > 0) {
            for (MyApplyList.RowsBean todo : data) {
                TodoHelper.unEscapeHtml(todo);
            }
        }
    }

}
