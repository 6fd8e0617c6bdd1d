/*
 * Renders the comments of a post as list rows, each with avatar, badge, unit, name, relative time
 * and content, plus a block of reply lines whose text comes from getRepetString. Tapping a reply
 * opens a dialog chosen from three things: whether the current user is admin, whether they wrote
 * the reply, and the reply's status. Those dialogs lead to PostPresenter's hideComment or
 * deleteComment, or to a shared CommentDialog whose result reloads the comments. The circle id,
 * the activity and the presenter are held by the adapter and shared by every dialog. Whether
 * CircleServerConfig.baseUrl is empty decides, in both getView and getRepetString, whether user
 * names or nicknames are shown.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CenterListDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.presenter.PostPresenter;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.CommentList;
import com.pelnevel.android.lyyd.social.social.view.PostDetailActivity;
import com.pelnevel.android.lyyd.social.social.weiget.CommentDialog;

import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    /**
     * The caller's list object itself, not a copy: getCount, getItem and getView all read its
     * current contents.
     */
    private List<CommentInfo> mDateList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Used to show a loading indicator before each presenter request and to build the presenter.
     */
    private PostDetailActivity mActivity;
    /**
     * Created on the first reply tap and then reused; later taps only retarget it through
     * updateComment.
     */
    private CommentDialog commentDialog;
    /**
     * Circle id sent with deletions, with new replies through CommentDialog, and with the reload
     * after a reply.
     */
    private String  mCircelId;

    private PostPresenter mPresenter;

    public CommentAdapter(Context context, List<CommentInfo> commentHots, PostDetailActivity activity ,String circelId) {
        mDateList = commentHots;
        mContext = context;
        inflater = LayoutInflater.from(context);
        mActivity=activity;
        mCircelId = circelId;

        // The presenter is built from the activity argument, not from the context argument.
        mPresenter = new PostPresenter(mActivity);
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
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two row layouts: type 0 is the empty view and type 1 is a comment item.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is returned only while the list is empty; once it has items, every position is
        // type 1.
        if (mDateList.size() == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        // For a new view, the holder's fields are filled only for type 1; for type 0 they stay
        // null, and the binding block below is skipped for that type.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (type == 0) {
                convertView = inflater.inflate(SocialResources.LayoutRes.empty_view, parent, false);
            } else {
                convertView = inflater.inflate(SocialResources.LayoutRes.social_comment_item, parent, false);
                viewHolder.avatar = (ImageView) convertView.findViewById(SocialResources.IdRes2.social_fragment_post_item_iv_avatar);
                viewHolder.badge= (ImageView) convertView.findViewById(SocialResources.IdRes2.social_fragment_postItem_iv_biaozhi);
                viewHolder.school = (TextView) convertView.findViewById(SocialResources.IdRes2.social_detail_item_school);
                viewHolder.name = (EmojiconTextView) convertView.findViewById(SocialResources.IdRes2.social_detail_item_name);
                viewHolder.content = (TextView) convertView.findViewById(SocialResources.IdRes2.post_list_item_tv_substance);
                viewHolder.time = (TextView) convertView.findViewById(SocialResources.IdRes2.social_detail_item_time);
                viewHolder.replyLayout = (LinearLayout) convertView.findViewById(SocialResources.IdRes2.post_list_item_tv_reply_commit);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CommentInfo comment = mDateList.get(position);
        if (type == 1) {
            // The relative time is computed from the comment time against the server time carried
            // in the same entity, not against the device clock.
            viewHolder.time.setText(DateTimeUtil.getRelativeDate(comment.getCommentTime(), comment.getServersTime(), "回复"));
            viewHolder.school.setText(comment.getUnit());

            // When CircleServerConfig.baseUrl is set, real user names are shown instead of nicknames;
            // getRepetString follows the same switch so replies match their parent.
            if (!TextUtils.isEmpty(CircleServerConfig.baseUrl)){
                viewHolder.name.setText(comment.getUserName());
            }else {
                viewHolder.name.setText(comment.getNickName());
            }
            // Status "2" marks a blocked comment: a fixed notice in grey replaces the text. Both
            // branches set the color because a recycled row may still carry the other color.
            if ("2".equals(comment.getStatus())){
                viewHolder.content.setTextColor(Color.parseColor("#999999"));
                viewHolder.content.setText("该用户发言不友善，已屏蔽内容");
            }else {
                viewHolder.content.setTextColor(Color.parseColor("#333333"));
                viewHolder.content.setText(comment.getContent());
            }

//          角标显示 老师：logo_techer 组织: logo_organization
            if ("2".equals(comment.getUserType())){
                viewHolder.badge.setImageResource(SocialResources.DrawableRes3.logo_techer);
            }else if ("3".equals(comment.getUserType())){
                viewHolder.badge.setImageResource(SocialResources.DrawableRes3.logo_organization);
            }else{
                // Clearing the badge with resource 0 keeps a recycled row from showing the
                // previous author's teacher or organization mark.
                viewHolder.badge.setImageResource(0);
            }

            // With CircleServerConfig.baseUrl set, the avatar uses the default man picture as placeholder, empty
            // and error image; otherwise the library's default options apply.
            if (!TextUtils.isEmpty(CircleServerConfig.baseUrl)){
                ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(comment.getAvatar()), viewHolder.avatar, ImageUrlBuilder.buildOptions(Integer.valueOf(1000), Integer.valueOf(SocialResources.DrawableRes3.ybg_tx_default_man), Integer.valueOf(SocialResources.DrawableRes3.ybg_tx_default_man), Integer.valueOf(SocialResources.DrawableRes3.ybg_tx_default_man), true));
            }else{
                ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(comment.getAvatar()), viewHolder.avatar, ImageUrlBuilder.buildDefaultOptions(true));
            }

            // A new listener is set on each bind so it captures this row's comment. mContext must
            // implement ActivityStarter, or the cast fails when the avatar is tapped.
            viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("targetId", comment.getUserId());
                    intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
                    intent.putExtra("targetUserType", comment.getUserType());
                    ((ActivityStarter) mContext).startActivityWithIntent(intent);
                }
            });

            // Visibility depends only on whether the sub list is non-empty, not on how many reply
            // lines pass the status filter below.
            if (comment.getSubList().size() > 0) {
                viewHolder.replyLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.replyLayout.setVisibility(View.GONE);
            }
            // Recycled rows still hold the previous item's reply lines, so they are removed before
            // the new ones are added.
            viewHolder.replyLayout.removeAllViews();
            for (final CommentList list : comment.getSubList()) {
                // Replies with status "1" get no line; every other status is shown, and status "2"
                // is rendered as the blocked notice by getRepetString.
                if (!"1".equals(list.getStatus())) {
                    EmojiconTextView commentView = new EmojiconTextView(mContext);
                    commentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    commentView.setText(getRepetString(list));
                    commentView.setTextColor(Color.parseColor("#333333"));
                    commentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Decision table: an admin tapping their own reply gets a delete
                            // confirmation if it is blocked, otherwise a menu of 屏蔽 and 删除评论. An
                            // admin tapping someone else's reply gets the reply dialog if it is
                            // blocked, otherwise a menu of 屏蔽 and 回复评论. A non-admin gets a delete
                            // confirmation for their own reply and the reply dialog for anyone
                            // else's.
                            if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                                if (list.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                    if ("2".equals(list.getStatus())){
                                        showDeleteCommentDialog(list);
                                    } else {
                                        showAdminCommentDialog(list, comment, Arrays.asList("屏蔽", "删除评论"));
                                    }
                                } else {
                                    if ("2".equals(list.getStatus())) {
                                        showCommentDialog(list, comment.getId());
                                    }else{
                                        showAdminCommentDialog(list, comment, Arrays.asList("屏蔽", "回复评论"));
                                    }
                                }
                            } else {
                                if (list.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                                    showDeleteCommentDialog(list);
                                } else {
                                    showCommentDialog(list, comment.getId());
                                }
                            }
                        }
                    });
                    viewHolder.replyLayout.addView(commentView);
                }
            }
        }
        return convertView;
    }

    /**
     * Selected items are matched by exact string, so the labels passed in dataList must equal the
     * case labels; any other item does nothing.
     */
    private void showAdminCommentDialog(final CommentList comment, final CommentInfo parent, List<String> dataList) {
        CenterListDialog postDialog = new CenterListDialog(mContext, new CenterListDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item) {
                switch (item) {
                    case "屏蔽":
                        showShieldCommentDialog(comment);
                        break;
                    case "删除评论":
                        showDeleteCommentDialog(comment);
                        break;
                    case "回复评论":
                        showCommentDialog(comment, parent.getId());
                        break;
                    default:
                        break;
                }
            }

        }, dataList);
        postDialog.show();
    }

    /**
     * Unlike deletion, the block request carries only the reply's id and no circle id.
     */
    private void showShieldCommentDialog(final CommentList comment) {
        CancelSureDialog deleteDialog = new CancelSureDialog(mContext, "是否屏蔽评论", new SureListener() {
            @Override
            public void onSure() {
                mActivity.showCancelableLoading();
                // Confirming the block shows loading and calls hideComment with the reply's id.
                mPresenter.hideComment(comment.getId());
            }
        });
        deleteDialog.show();
    }

    private void showDeleteCommentDialog(final CommentList comment) {
        CancelSureDialog deleteDialog = new CancelSureDialog(mContext, "是否删除评论", new SureListener() {
            @Override
            public void onSure() {
                mActivity.showCancelableLoading();
                // Deletion sends both the circle id and the reply's id.
                mPresenter.deleteComment(mCircelId, comment.getId());
            }
        });
        deleteDialog.show();
    }

    /**
     * id is the parent comment's id, so the new reply goes under that parent while addressing the
     * tapped reply's author.
     */
    private void showCommentDialog(CommentList list, String id) {
        if (commentDialog == null) {
            // The result listener is fixed when the dialog is first created; only the target
            // fields change on later taps.
            commentDialog = new CommentDialog(mContext, list.getUserId(), list.getUserType(), list.getUserSchool(), id, mCircelId, list.getNickName(), new CommentDialog.CommentDialogListener() {
                @Override
                public void onResult(String result) {
                    mActivity.showLoading(false);
                    // After a reply is sent, the comments of this circle are reloaded with
                    // arguments 1 and 10, and the activity's loading indicator is shown first.
                    mPresenter.loadComments(mCircelId, 1, 10);
                }
            });
        } else {
            commentDialog.updateComment(list.getUserId(), list.getUserType(), list.getUserSchool(), id, mCircelId, list.getNickName());
        }
        commentDialog.show();
    }

    /**
     * Stored on each row with setTag so recycled views skip findViewById.
     */
    public class ViewHolder {
        private ImageView avatar;
        private ImageView badge;
        private TextView school;
        private EmojiconTextView name;
        private TextView content;
        private TextView time;
        private LinearLayout replyLayout;
    }

    // Builds the "name 回复 target :content" text of a reply
    private SpannableStringBuilder getRepetString(CommentList item) {
        // Name choice follows the same baseUrl switch as getView, so reply lines and top-level
        // rows show the same kind of name.
        SpannableStringBuilder replyBuilder = new SpannableStringBuilder();
        String nickname;
        if (TextUtils.isEmpty(CircleServerConfig.baseUrl)){
            nickname = item.getNickName();
        }else {
            nickname = item.getUserName();
        }
        String targetNickname;
        if (TextUtils.isEmpty(CircleServerConfig.baseUrl)){
            targetNickname = item.getTargetNickName();
        }else {
            targetNickname = item.getTargetUserName();
        }
        String content = item.getContent();
        // Statuses "0" and "1" keep the raw content, and status "2" swaps in the blocked notice;
        // any other status also keeps the raw content, because content was already set above.
        if ("0".equals(item.getStatus()) || "1".equals(item.getStatus())){
            content = item.getContent();
        }else if ("2".equals(item.getStatus())){
           content = "该用户发言不友善，已屏蔽内容";
        }

        // Both ClickableSpans have empty onClick bodies, so in effect they only color the two
        // names blue.
        ClickableSpan nickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// 修改样式
                ds.setColor(Color.parseColor("#507daf"));
            }

            @Override
            public void onClick(View widget) {// 点击事件
            }
        };
        replyBuilder.append(nickname);
        // The author's span covers characters 0 to nickname.length(), which is always the start of
        // the builder.
        replyBuilder.setSpan(nickSpan, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        replyBuilder.append(" 回复 ");
        ClickableSpan targetNickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {// 修改样式
                ds.setColor(Color.parseColor("#507daf"));
            }

            @Override
            public void onClick(View widget) {// 点击事件
            }
        };
        replyBuilder.append(targetNickname);
        // The target's span is measured back from the end. Example: "Li" (2 chars) plus " 回复 " (4
        // chars) plus "Wang" gives length 10, so the span covers 6 to 10.
        replyBuilder.setSpan(targetNickSpan, replyBuilder.length() - targetNickname.length(), replyBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        replyBuilder.append(" :");
        replyBuilder.append(content);
        if (item.getStatus().equals("2")) {
            // Only the trailing content is greyed: with the 10-character prefix above, " :" and a
            // 14-character notice, the span runs from 12 to 26.
            replyBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), replyBuilder.length() - content.length(), replyBuilder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return replyBuilder;
    }
}
