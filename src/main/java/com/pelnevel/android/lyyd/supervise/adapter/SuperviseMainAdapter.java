/*
 * Shows course entries as rows with a section text, a course title and one more line whose field
 * depends on type. setData swaps the whole list and redraws. setType only stores a field, so its
 * value shows when rows are next drawn.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.entity.UserCourseList;

import java.util.List;

public class SuperviseMainAdapter extends BaseAdapter {

    /** 显示查询数据 **/
    private List<UserCourseList.DetailBean> data;

    private int type = 0; //0 显示上课地点，否则显示授课教师

    /**
     * 设置数据
     *
     * @param detailBeanList 数据
     */
    public void setData(List<UserCourseList.DetailBean> detailBeanList) {
        this.data = detailBeanList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the value; rows already on screen keep their old text until the list is redrawn,
     * for example by the next setData.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setData is first
        // called.
        return data == null ? 0 : data.size();
    }

    @Override
    public UserCourseList.DetailBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final MainViewHolder viewHolder;
        Context context = viewGroup.getContext();
        if (view == null) {
            viewHolder = new MainViewHolder();
            view = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_main, viewGroup, false);
            viewHolder.majorView = (TextView) view.findViewById(SuperviseResource.Id.tvMajor);
            viewHolder.sectionView = (TextView) view.findViewById(SuperviseResource.Id.tvSection);
            viewHolder.titleView = (TextView) view.findViewById(SuperviseResource.Id.tvTitle);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MainViewHolder) view.getTag();
        }
        final UserCourseList.DetailBean item = getItem(position);
        // Stays empty when DJJ is null or empty, so a recycled row never keeps another item's
        // section text.
        String sectionDetail = "";
        if (!TextUtils.isEmpty(item.DJJ)) {
            // Longer strings are cut to three characters plus an ellipsis and the section suffix:
            // "1,2,3,4" becomes "1,2...节"; strings of three characters or fewer are shown as they
            // are.
            if (item.DJJ.length() > 3) {
                sectionDetail = item.DJJ.substring(0, 3) + "...节";
            } else {
                sectionDetail = item.DJJ;
            }
        }
        viewHolder.sectionView.setText(sectionDetail);
        viewHolder.titleView.setText(item.KCMC);
        if (type == 0) {
            viewHolder.majorView.setText(item.SKDD);
        } else {
            viewHolder.majorView.setText(item.SKLSXM);
        }
        return view;
    }


    /**
     * 首页holder
     */
    static class MainViewHolder {
        TextView majorView;
        TextView sectionView;
        TextView titleView;
    }

}
