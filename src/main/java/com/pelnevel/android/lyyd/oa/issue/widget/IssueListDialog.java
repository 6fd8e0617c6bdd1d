/*
 * Bottom-anchored dialog that lists strings and closes once a row is picked or the content area is
 * tapped. createView inflates the layout, creates the StringAdapter and attaches it to the list.
 * setItems then fills the adapter and sizes the ListView to fit at most five rows.
 * setOnItemClickListener wraps the caller's listener so the dialog is dismissed after the click is
 * forwarded.
 */
package com.pelnevel.android.lyyd.oa.issue.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.List;

public class IssueListDialog extends AbstractBaseDialog {

    private View contentView;
    private ListView listView;
    private StringAdapter adapter;

    public IssueListDialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * Sets the ListView height to the summed measured heights of at most the first five rows, plus
     * one divider height for each gap in the full list. For example, three rows of 48 px with a 1
     * px divider give 48*3 + 1*2 = 146 px.
     */
    private void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();//得到ListView对应的adapter
        if (adapter == null) {//判断是否为空
            return;
        }
        int totalHeight = 0;   //初始化高度总值
        //i<=4 表示只显示前5个  也可以是i<adapter.getCount()  这时候显示所有项，当然这是我们不需要的
        for (int i = 0, len = adapter.getCount(); i < len && i <= 4; i++) {
            View listItem = adapter.getView(i, null, listView);
            // Passing 0 for both specs measures each row with no constraint, so each row reports
            // its natural height.
            listItem.measure(0, 0);//分别程度测量
            totalHeight += listItem.getMeasuredHeight();//计算高度的总值
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();//得到ListView的参数
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));//ListView的总高度
        listView.setLayoutParams(params);
    }

    private void initDialog() {
        applyWidth(1.0f);
        setBottomGravity();
        setAnimation(OaResources.AnimRes.ExpressionPopupAnim);
    }

    /**
     * adapter and listView are only assigned in createView, so this must run after the dialog has
     * built its view.
     */
    public void setItems(List<String> items) {
        adapter.setItems(items);
        adjustListHeight(listView);
    }

    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Forwards the click first and only then dismisses the dialog.
                listener.onItemClick(parent, view, position, id);
                dismiss();
            }
        });
    }

    @Override
    protected View createView() {
        // The inflated layout is kept and reused if createView runs again. The list lookup and a
        // new adapter are redone each time, so items set earlier are not carried over.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_list_dialog, null);
        }
        listView = contentView.findViewById(OaResources.IdRes2.listView);
        adapter = new StringAdapter();
        listView.setAdapter(adapter);
        // Tapping the content area itself closes the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return contentView;
    }


    static class StringAdapter extends BaseAdapter {

        /**
         * Held by reference, not copied. It stays null until setItems is called, and getCount
         * treats null as empty.
         */
        private List<String> items;

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public String getItemText(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            Context ctx = parent.getContext();
            // Recycled rows keep their holder in the tag, so only new rows are inflated and looked
            // up.
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = LayoutInflater.from(ctx).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_list, parent, false);
                holder.nameText = convertView.findViewById(OaResources.IdRes2.tvName);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            // 显示条目内容
            holder.nameText.setText(getItemText(position));
            return convertView;
        }

        static class ItemViewHolder {
            TextView nameText;
        }
    }
}
