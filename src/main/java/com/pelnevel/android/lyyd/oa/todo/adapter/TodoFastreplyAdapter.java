/*
 * Shows quick-reply strings in a plain list view, reusing recycled rows through a holder stored in
 * each row's tag.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;

import java.util.List;

public class TodoFastreplyAdapter extends BaseAdapter {
    private List<String> datas;
    public void setDatas(List<String> datas){
        // Keeps the caller's list itself, so later changes to that list appear after the next
        // refresh; a null list gives an empty view.
        this.datas = datas;


        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view;
        FastReplyHolder fastReplyHolder;
        String data;
        // A new row is inflated and its views are looked up once; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            fastReplyHolder = new FastReplyHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.mobile_campus_oa_view_todo_fast_reply, parent,false);
            fastReplyHolder.checkBox = (CheckBox) view.findViewById(IdRes2.cb);
            fastReplyHolder.text = (TextView) view.findViewById(IdRes2.tvTitle);
            view.setTag(fastReplyHolder);
        }else {
            view = convertView;
            fastReplyHolder = (FastReplyHolder) view.getTag();
        }
        data = getItem(position);
        fastReplyHolder.text.setText(data.toString());

        return view;
    }

    /**
     * Holds the row's checkbox and text view between bindings.
     */
    static class FastReplyHolder {
        CheckBox checkBox;
        TextView text;
    }
}
