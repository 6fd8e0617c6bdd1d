/*
 * Binds each UserInfo row of a follow list to its item views and turns taps on the status icon
 * into follow or unfollow requests. A tap opens a TipsDialog2, and only its confirm button sends
 * the request through FriendshipActionPresenter and shows the loading callback. The presenter
 * changes the row's UserInfo in place and calls back into the FriendActionView methods here. Those
 * methods redraw the list, drop an unfollowed row from a FOLLOWING list, or toast an error, and
 * then hide the loading. The list type given at construction decides what a row without a mutual
 * follow shows.
 */
package com.pelnevel.android.lyyd.social.friendship.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.friendship.FriendActionView;
import com.pelnevel.android.lyyd.social.friendship.FriendshipUserListActivity.UserListType;
import com.pelnevel.android.lyyd.social.friendship.c.DialogCallback;
import com.pelnevel.android.lyyd.social.friendship.c.TipsDialog2;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;
import com.pelnevel.android.lyyd.social.friendship.presenter.FriendshipActionPresenter;

import java.util.List;

public class FriendshipUserListAdapter extends CommonAdapter<UserInfo> implements FriendActionView {

    private Context context;
    /**
     * The default is replaced by the constructor's argument. It decides whether a non-mutual row
     * hides the status icon (FOLLOWING) or offers a follow button (any other type), and whether a
     * successful unfollow removes the row.
     */
    private UserListType userListType = UserListType.FOLLOWING;
    /**
     * May be null, in which case requests run with no loading indicator. It is shown when a
     * request starts and hidden in the add, delete and note-name result callbacks.
     */
    private DialogCallback mOnLoadingCallback;
    private FriendshipActionPresenter mPresenter;

    public FriendshipUserListAdapter(Context context, List<UserInfo> datas, int itemLayoutId, UserListType type,
            DialogCallback onLoadingCallback) {
        super(context, datas, itemLayoutId);
        this.context = context;
        userListType = type;
        mOnLoadingCallback = onLoadingCallback;
        // The presenter holds this adapter as its view, so replies to requests started from rows
        // come back to the set methods below.
        mPresenter = new FriendshipActionPresenter(this);
    }

    /**
     * Fills one row from userInfo. The name shown is the note name when one is set, otherwise the
     * nickname. Sex "男" picks the boy icon, and every other value, empty included, picks the girl
     * icon.
     */
    @Override
    public void convert(ViewHolder holder, final UserInfo userInfo, int position) {
        //头像
        ImageUrlBuilder.displayImage(0,
                ImageUrlBuilder.buildPictureUrl(userInfo.getAvatar()),
                (ImageView) holder.getView(R.id.friendship_user_item_iv_avatar),
                ImageUrlBuilder.buildDefaultOptions(true));
        // Only user type "2" shows the teacher badge. Other users have it hidden, so a reused row
        // does not keep it.
        if ("2".equals(userInfo.getUserType())){
            holder.getView(R.id.friendship_user_item_iv_teacher_icon).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.friendship_user_item_iv_teacher_icon).setVisibility(View.GONE);
        }
        //性别
        if ("男".equals(userInfo.getSex())) {
            holder.setImageResource(R.id.friendship_user_item_iv_sex, R.mipmap.boy);
        } else {
            holder.setImageResource(R.id.friendship_user_item_iv_sex, R.mipmap.girl);
        }
        //姓名
        TextView tvNoteName = (EmojiconTextView)holder.getView(R.id.friendship_user_item_tv_note_name);
        tvNoteName.setText(
                TextUtils.isEmpty(userInfo.getNoteName())? userInfo.getNickName() : userInfo.getNoteName());
        //部门
        ((TextView)holder.getView(R.id.friendship_user_item_tv_department)).setText(userInfo.getDepartment());
        //开关关注
        final ImageView ivStatus = (ImageView) holder.getView(R.id.friendship_user_item_iv_friendship_status);
        // A mutual follow makes the icon an unfollow button in every list type. For example, in a
        // FOLLOWER list, confirming turns BOTH_FOLLOWING into FOLLOWED in the presenter, and the
        // redraw then takes the else branch and shows the add icon.
        if (userInfo.getFriendshipStatus() == UserInfo.FriendshipStatus.BOTH_FOLLOWING) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.xianghuguanzhu);
            ivStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserListType.FOLLOWER.equals(userListType)) {//关注我的

                    } else if (UserListType.FOLLOWING.equals(userListType)) {//我关注的

                    } else {//TA关注的

                    }
                    // Nothing is sent until the user confirms. userInfo is final, so the listener
                    // sends the row's own object, and the presenter later updates that same
                    // object.
                    new TipsDialog2(mContext, mContext.getString(R.string.unfollow_confirm_tips), new SureListener() {
                        @Override
                        public void onSure() {
                            startUnfollow(userInfo);
                        }
                    }).show();
                }
            });
        } else {
            // For lists loaded by UserListPresenter.loadFollows, the status here can only be
            // FOLLOWING, so one-way follows get no button. INVISIBLE, unlike GONE, keeps the
            // icon's layout space.
            if (userListType == UserListType.FOLLOWING){
                ivStatus.setVisibility(View.INVISIBLE);
            }else{
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.add_jgz);
                ivStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new TipsDialog2(mContext, mContext.getString(R.string.follow_confirm_tips), new SureListener() {
                            @Override
                            public void onSure() {
                                startFollow(userInfo);
                            }
                        }).show();
                    }
                });
            }
        }
    }

    /**
     * Sends the follow with the user's nickname as the note name, then shows loading. The reply
     * arrives in setAddFriend.
     */
    private void startFollow(UserInfo info) {
        mPresenter.addFriend(info, info.getUserId(), info.getUserType(), info.getSchoolId(), info.getNickName());
        if (mOnLoadingCallback != null) {
            mOnLoadingCallback.showLoading();
        }
    }

    /**
     * Counterpart of startFollow. The reply arrives in setDeleteFriend.
     */
    private void startUnfollow(UserInfo info) {
        mPresenter.deleteFriend(info, info.getUserId(), info.getUserType(), info.getSchoolId());
        if (mOnLoadingCallback != null) {
            mOnLoadingCallback.showLoading();
        }
    }

    private void startModifyNoteName(UserInfo info, String noteName) {
        mPresenter.updateNoteName(info, info.getUserId(), info.getUserType(), info.getSchoolId(), noteName);
        if (mOnLoadingCallback != null) {
            mOnLoadingCallback.showLoading();
        }
    }

    private void stopLoading(){
        if (mOnLoadingCallback != null){
            mOnLoadingCallback.hideLoading();
        }
    }

    /**
     * Null data is how the presenter reports a reply without a result. In either case loading is
     * hidden afterwards.
     */
    @Override
    public void setAddFriend(UserInfo userInfo, String data) {
        if (userInfo != null && data != null) {
            notifyDataSetChanged();
        }else{
            YBGToastUtil.showNegative(mContext, mContext.getString(R.string.network_or_service_error));
        }
        stopLoading();
    }

    @Override
    public void setDeleteFriend(UserInfo userInfo, String data) {
        if (userInfo != null && data != null) {
            if (userListType == UserListType.FOLLOWING) {
                // remove finds the row because the presenter passes back the same UserInfo object
                // the list holds. In a FOLLOWING list the unfollowed user no longer belongs. Other
                // lists keep the row and only redraw its new status.
                mDatas.remove(userInfo);
            }
            notifyDataSetChanged();
        } else {
            YBGToastUtil.showNegative(mContext, mContext.getString(R.string.network_or_service_error));
        }
        stopLoading();
    }

    @Override
    public void setUpdateNoteName(UserInfo userInfo, String data) {
        if (userInfo != null && data != null) {
            // The presenter has already stored the new note name on this object, so the redraw
            // shows it in place of the nickname.
            notifyDataSetChanged();
            YBGToastUtil.showPositive(mContext, "备注成功");
        }else{
            YBGToastUtil.showNegative(mContext, mContext.getString(R.string.network_or_service_error));
        }
        stopLoading();
    }

    @Override
    public void setRelationship(UserInfo userInfo, RelationObj data) {

    }
}
