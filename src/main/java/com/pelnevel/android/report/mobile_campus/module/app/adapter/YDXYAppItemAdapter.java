package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中心的应用格子：沿用应用设置页的格子，不显示增删图标，并按 YYID 标出未读数（超过99显示99+）
 */
public class YDXYAppItemAdapter extends AppPageExpandableAdapter.AppItemGridAdapter {
    private List<UnreadNum> unreadNums = new ArrayList<>();

    public YDXYAppItemAdapter(Context context) {
    }

    public void setData(List<YDAPPInfo.DATABean> data) {
        setItems(data);
    }

    public void setUnreadNum(List<UnreadNum> unreadNums) {
        this.unreadNums = unreadNums == null ? new ArrayList<UnreadNum>() : unreadNums;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        itemView.findViewById(AppResources.IdRes2.imgAddOrMinus).setVisibility(View.GONE);
        TextView unreadView = (TextView) itemView.findViewById(AppResources.IdRes2.appage_app_item_unread);
        String count = unreadCount(getAppItem(position).getYYID());
        if (TextUtils.isEmpty(count)) {
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(count);
        }
        return itemView;
    }

    /**
     * 未读数为空、非数字或不大于0时不显示
     */
    private String unreadCount(String appId) {
        for (UnreadNum unreadNum : unreadNums) {
            if (appId != null && appId.equals(unreadNum.YYID) && !TextUtils.isEmpty(unreadNum.READ_NUM)) {
                try {
                    int count = Integer.parseInt(unreadNum.READ_NUM.trim());
                    return count <= 0 ? null : count > 99 ? "99+" : String.valueOf(count);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
