/*
 * Lists classmates. Each row gets an avatar loaded from a URL built from the current user's school
 * id and the classmate's getXh, plus the getXm name, a sex icon and the getBjmc class text. The
 * adapter starts with no data and is filled through notifyDataSetChanged(List), which swaps in the
 * new list and refreshes the view.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.opencommon.OpenCommonUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

import java.util.List;

/**
 * <p>
 * 同学列表适配器
 * </p>
 *
 */
public class ClassmatesListAdapter extends CommonAdapter<ClassmateEntity> {
    /**
     * 刷新头像所需的DisplayOptions
     */
    private DisplayOptions displayAvatarOptions = ImageUrlBuilder.buildDefaultOptions(true);

    /**
     * constructor
     *
     * @param context
     * @param layoutId
     */
    public ClassmatesListAdapter(Context context, int layoutId) {
        // Starts with null data; rows come only from the list later given to
        // notifyDataSetChanged(List).
        super(context, null, layoutId);
    }

    /**
     * 更新数据
     *
     * @param data
     */
    public void notifyDataSetChanged(List<ClassmateEntity> data) {
        // Stores the caller's list itself in the base class's mDatas, so later changes to that
        // list show up on the next refresh.
        mDatas = data;
        // Calls the base refresh so the list view binds its rows again from the new data.
        super.notifyDataSetChanged();
    }

    /**
     * @see CommonAdapter#convert(ViewHolder, Object, int)
     */
    @Override
    public void convert(ViewHolder holder, ClassmateEntity classmate, int position) {
        // 显示头像
        ImageUrlBuilder.displayImage(0, OpenCommonUrls.buildCommonUrl(UserSession.getCurrentUser().getSchoolId(), classmate.getXh(), ""), (ImageView) holder.getView(TimetableResources.Id.base_user_info_item_iv_avatar), displayAvatarOptions);

        // 显示用户昵称
        EmojiconTextView nickname = holder.getView(TimetableResources.Id.base_user_info_item_tv_nickname);
        nickname.setText(classmate.getXm());

        // 显示用户性别
        if ("".equals(classmate.getXb())) {
            // getXb equal to the fixed literal in the condition above picks the boy drawable; any
            // other value, null included, picks the girl drawable.
            holder.setImageResource(TimetableResources.Id.base_user_info_item_iv_sex, TimetableResources.Drawable2.boy);
        } else {
            holder.setImageResource(TimetableResources.Id.base_user_info_item_iv_sex, TimetableResources.Drawable2.girl);
        }

        // 显示班级名称
        holder.setText(TimetableResources.Id.base_user_info_item_tv_department_name, classmate.getBjmc());
    }
}
