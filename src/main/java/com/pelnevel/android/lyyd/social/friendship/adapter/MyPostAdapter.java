/*
 * Binds a list of social posts into the rows of a ListView hosted by a MyPostActivity, and sends
 * row actions (like, delete, pin, hide, report, reclassify, market status) to a PostListPresenter.
 * getView reuses inflated rows through a ViewHolder and fills in the text, avatar, badge, market
 * tag, folded state of long text and a photo grid, then attaches the like and "more" handlers. The
 * post entities belong to the caller's list and are changed in place: fold state, like count,
 * type, market status and each post's operation list are stored on them, so they survive row
 * recycling. switchCircleype and switchMatketStatus rebuild one post's operation list after its
 * type or market status changes, and the "more" dialog shows that list and acts on the label the
 * user picks.
 */
package com.pelnevel.android.lyyd.social.friendship.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.friendship.MyPostActivity;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.presenter.PostListPresenter;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPostAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy, so any change the caller makes to it must be followed
     * by notifyDataSetChanged before the ListView sees it.
     */
    private List<PostListEntity> mDateList;

    private LayoutInflater inflater;

    private Context mContext;

    /**
     * Used to show loading indicators before presenter calls, and passed to the presenter at
     * construction.
     */
    private MyPostActivity mFragment;

    private PostListPresenter mPresenter;


    /**
     * The context is later cast to ActivityStarter for avatar clicks and to Activity for photo
     * clicks, so it must be an activity that implements ActivityStarter.
     */
    public MyPostAdapter(Context context, MyPostActivity fragment, List<PostListEntity> data) {
        mDateList = data;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mFragment = fragment;
        mPresenter = new PostListPresenter(fragment);
    }

    /**
     * Sets the type of the first post whose id matches and rebuilds its operation list from
     * scratch, then refreshes the list. An empty id returns at once without a refresh, and if no
     * post matches, only the refresh happens. The list-building rules are the same as in
     * switchMatketStatus and must be kept in step with it.
     */
    public void switchCircleype(String id, String type) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Only the first post with a matching id is updated, because of the break below.
        for (PostListEntity post : mDateList) {
            if (id.equals(post.getId())) {
                post.setType(type);
                List<String> operationList = post.getOperationList();
                // A new list is built each time, so labels from the post's old list are never
                // carried over, and the order of add calls sets the order shown in the "more"
                // dialog.
                operationList = new ArrayList<>();
                operationList.add("复制");
                operationList.add("举报");
                // Every post gets "复制" and "举报". The post's owner also gets "删除", and an admin
                // ("true") also gets "屏蔽" and "分类". For example, an admin viewing their own post
                // gets five entries before any market entries.
                if (post.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                    operationList.add("删除");
                }
                if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                    operationList.add("屏蔽");
                    operationList.add("分类");
                }

                // Market entries are added only for the owner's own post of type "2". With market
                // status "0" the owner gets "已成交", plus "参与竞价" first when marketTop is exactly
                // "0". Any other status gives only "重新上架".
                if (post.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(post.getType())) {
                    if (post.getMarketStatus().equals("0")) {
                        if (!TextUtils.isEmpty(post.getMarketTop()) && "0".equals(post.getMarketTop())) {
                            operationList.add("参与竞价");
                        }
                        operationList.add("已成交");
                    } else {
                        operationList.add("重新上架");
                    }
                }
                post.setOperationList(operationList);
                break;
            }
        }
        // Runs even when no post matched, so the ListView rebinds all visible rows.
        notifyDataSetChanged();
    }

    /**
     * Same as switchCircleype, except that it stores a new market status on the matching post
     * before the operation list is rebuilt. The rebuilt list therefore uses the new status, for
     * example "1" gives "重新上架" instead of "已成交".
     */
    public void switchMatketStatus(String id, String marketStatus) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (PostListEntity post : mDateList) {
            if (id.equals(post.getId())) {
                post.setMarketStatus(marketStatus);
                List<String> operationList = post.getOperationList();
                operationList = new ArrayList<>();
                operationList.add("复制");
                operationList.add("举报");
                if (post.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                    operationList.add("删除");
                }
                if ("true".equals(UserSession.getCurrentUser().getIsAdmin())) {
                    operationList.add("屏蔽");
                    operationList.add("分类");
                }

                if (post.getUserId().equals(UserSession.getCurrentUser().getUserId()) && "2".equals(post.getType())) {
                    if (post.getMarketStatus().equals("0")) {
                        if (!TextUtils.isEmpty(post.getMarketTop()) && "0".equals(post.getMarketTop())) {
                            operationList.add("参与竞价");
                        }
                        operationList.add("已成交");
                    } else {
                        operationList.add("重新上架");
                    }
                }
                post.setOperationList(operationList);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDateList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDateList.get(position);
    }

    /**
     * Every row reports id 0, so the ListView cannot tell rows apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the ListView has no recycled view. Otherwise the cached
        // ViewHolder is read from the tag, so every field set below must be reset on each bind or
        // values from an earlier post would show.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.social_fragment_post_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position indexes straight into the shared list, so the list must not shrink without a
        // notifyDataSetChanged call.
        final PostListEntity post = mDateList.get(position);
        holder.schoolText.setText(post.getUnit());
        // Only type "2" posts get the market tag. Other types hide it explicitly, because a
        // recycled row may still show a tag from an earlier post.
        if ("2".equals(post.getType())) {
            setMarketTag(holder, post);
        } else {
            holder.marketTagText.setVisibility(View.GONE);
        }

        holder.timeText.setText(DateTimeUtil.getRelativeDate(post.getFreshOrder(), post.getServersTime(), ""));
        setStyle(holder.commentText, post.getCommentNum(), "评论");
        // The top label is always hidden in this list.
        holder.topText.setVisibility(View.GONE);
        // The icon chosen here for isLike "1" and for any other value matches the icon the like
        // click handler sets, so a rebind keeps the icon the user last saw.
        if (post.getIsLike().equals("1")) {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
        } else {
            holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
        }

        // When CircleServerConfig.baseUrl is set, the avatar uses explicit options with the
        // default avatar as every placeholder. The name line below also switches between userName
        // and nickName on the same condition.
        if (!TextUtils.isEmpty(CircleServerConfig.baseUrl)) {
            ImageUrlBuilder.displayImage(0,
                    ImageUrlBuilder.buildPictureUrl(post.getAvatar()),
                    holder.avatar,
                    ImageUrlBuilder.buildOptions(1000,
                            R.mipmap.ybg_tx_default_man,
                            R.mipmap.ybg_tx_default_man,
                            R.mipmap.ybg_tx_default_man, true));
        } else {
            ImageUrlBuilder.displayImage(0,
                    ImageUrlBuilder.buildPictureUrl(post.getAvatar()),
                    holder.avatar,
                    ImageUrlBuilder.buildDefaultOptions(true));
        }
        // A new listener is set on each bind so that it captures the post now bound to this row,
        // not the one the recycled view last showed.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("targetId", post.getUserId());
                intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
                intent.putExtra("targetUserType", post.getUserType());
                ((ActivityStarter) mContext).startActivityWithIntent(intent);
            }
        });

        // userType "2" and "3" pick a badge image. Any other value sets resource 0, which clears
        // an image left over from a recycled row.
        if ("2".equals(post.getUserType())) {
            holder.badgeIcon.setImageResource(R.mipmap.logo_techer);
        } else if ("3".equals(post.getUserType())) {
            holder.badgeIcon.setImageResource(R.mipmap.logo_organization);

        } else {
            holder.badgeIcon.setImageResource(0);
        }

        // Hides the content view for posts with no text, and shows it again for posts that have
        // some, since the view may be recycled.
        if (TextUtils.isEmpty(post.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
        }
        holder.contentText.setText(post.getContent());
        holder.nameText.setText(TextUtils.isEmpty(CircleServerConfig.baseUrl) ? post.getNickName() : post.getUserName());
        holder.contentText.setText(post.getContent());
        // Resets to 100 lines before setContextNum, so a measurement taken for an unmeasured post
        // counts the full text, not a height left folded by a recycled row.
        holder.contentText.setMaxLines(100);
        setContextNum(holder.contentText, holder.upText, holder.upContainer, post);

        // The photo grid appears only when pictures is non-empty. For old data ("1") the browser
        // opens originalPictures, and otherwise the thumbnail list doubles as the full-size list.
        if (!TextUtils.isEmpty(post.getPictures())) {
            holder.photoContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(post.getIsOldData())) {
                if (post.getIsOldData().equals("1")) {
                    setPhotoViews(holder.photoContainer, post.getPictures(), post.getOriginalPictures(), post.getIsOldData());
                } else {
                    setPhotoViews(holder.photoContainer, post.getPictures(), post.getPictures(), post.getIsOldData());
                }
            } else {
                setPhotoViews(holder.photoContainer, post.getPictures(), post.getPictures(), post.getIsOldData());
            }
        } else {
            holder.photoContainer.setVisibility(View.GONE);
        }

        // Runs last so the like count and the "more" handler use the values already on the post.
        setLikeAndMore(holder, post);
        return convertView;
    }

    /**
     * Looks up each child view once per inflated row. The instance is stored as the row's tag and
     * read back when the row is recycled.
     */
    public class ViewHolder {
        private ImageView avatar;
        private ImageView badgeIcon;
        private EmojiconTextView nameText;
        private TextView schoolText;
        private TextView topText;
        private TextView timeText;
        private EmojiconTextView contentText;
        private LinearLayout photoContainer;
        private TextView commentText;
        private TextView likeText;
        private TextView shareText;
        private ImageView moreIcon;
        private TextView upText;
        private LinearLayout upContainer;
        private TextView marketTagText;

        public ViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.social_fragment_post_item_iv_avatar);
            badgeIcon = (ImageView) view.findViewById(R.id.social_fragment_postItem_iv_biaozhi);
            nameText = (EmojiconTextView) view.findViewById(R.id.social_fragment_post_item_tv_name);
            schoolText = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_school);
            topText = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_top);
            timeText = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_time);
            contentText = (EmojiconTextView) view.findViewById(R.id.post_list_item_tv_substance);
            photoContainer = (LinearLayout) view.findViewById(R.id.post_list_item_ll_photo_container);
            commentText = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_comment);
            likeText = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_like);
            shareText = (TextView) view.findViewById(R.id.social_fragment_post_item_tv_share);
            moreIcon = (ImageView) view.findViewById(R.id.social_fragment_post_item_tv_more);
            upText = (TextView) view.findViewById(R.id.social_post_item_up);
            upContainer = (LinearLayout) view.findViewById(R.id.social_post_item_up1);
            marketTagText = (TextView) view.findViewById(R.id.market_tag) ;//供求标签
        }
    }

    /**
     * 供求标签
     * @param holder
     * @param data
     */
    private void setMarketTag(ViewHolder holder, PostListEntity data) {
        // The tag's background must be a GradientDrawable. The cast runs outside the try below, so
        // any other drawable type throws here.
        GradientDrawable drawable = (GradientDrawable) holder.marketTagText.getBackground() ;

        // Only the first matching rule sets the tag. marketTop above 0 gives "头条". Otherwise
        // status "0" gives "想卖" for market type "0", "想买" for "1", and no tag for anything else.
        // Any other status gives "已成交". Each branch sets visibility itself, because the row may be
        // recycled with the tag hidden.
        try{
            // A null or non-numeric marketTop makes parseInt throw, so the catch below hides the
            // tag. For example, "abc" hides it, while "0" falls through to the status checks.
            if (Integer.parseInt(data.getMarketTop()) > 0){
                holder.marketTagText.setVisibility(View.VISIBLE);
                holder.marketTagText.setText("头条");
                drawable.setColor(mContext.getResources().getColor(R.color.color_market_top));
            }else if ("0".equals(data.getMarketStatus())){
                if ("0".equals(data.getMarketType())){
                    holder.marketTagText.setVisibility(View.VISIBLE);
                    holder.marketTagText.setText("想卖");
                    drawable.setColor(mContext.getResources().getColor(R.color.color_market_sell));
                }else if ("1".equals(data.getMarketType())){
                    holder.marketTagText.setVisibility(View.VISIBLE);
                    holder.marketTagText.setText("想买");
                    drawable.setColor(mContext.getResources().getColor(R.color.color_market_buy));
                }else{
                    holder.marketTagText.setVisibility(View.GONE);
                }
            }else{
                holder.marketTagText.setVisibility(View.VISIBLE);
                holder.marketTagText.setText("已成交");
                drawable.setColor(mContext.getResources().getColor(R.color.color_market_deal));
            }
        }catch (Exception e){
            e.printStackTrace();
            holder.marketTagText.setVisibility(View.GONE);
        }

        // Runs after any branch, including the catch, so the recolored background always keeps the
        // same corner radius before it is set back on the view.
        drawable.setCornerRadius(2);
        holder.marketTagText.setBackgroundDrawable(drawable);
    }

    /**
     * Shows the like count with the same zero-means-label rule as the comment count, then sets the
     * like handler and the "more" dialog handler for this post.
     */
    private void setLikeAndMore(final ViewHolder holder, final PostListEntity post) {
        setStyle(holder.likeText, post.getLikeNum(), "点赞");
        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like count that cannot be parsed is treated as 0, so the click still updates
                // the row.
                int likeNum;
                try {
                    likeNum = Integer.parseInt(post.getLikeNum());
                } catch (Exception e) {
                    likeNum = 0;
                    e.printStackTrace();
                }
                // The loading indicator is shown, then the row is updated locally right after the
                // request is issued, not from a response, and the same post object is changed so
                // later rebinds show the new values.
                mFragment.showLoading(false);
                if ("1".equals(post.getIsLike())) {
                    mPresenter.setLike(post.getId(), "0");
                    post.setLikeNum(++likeNum + "");
                    post.setIsLike("0");
                    holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like_select, 0, 0, 0);
                } else {
                    mPresenter.setLike(post.getId(), "1");
                    post.setLikeNum(--likeNum + "");
                    post.setIsLike("1");
                    holder.likeText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.social_like, 0, 0, 0);
                }

                // Redraws the count text from the value just stored, so crossing zero switches
                // between the number and the "点赞" label.
                setStyle(holder.likeText, post.getLikeNum(), "点赞");
            }
        });
        holder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists post.getOperationList(), and the chosen label is compared
                // against string resources for copy, delete, pin, report, hide and classify, and
                // against literal text for the three market entries. The labels placed in the list
                // must equal these values for a branch to run.
                new SocialDialog(mContext, new SocialDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String item) {
                        // Copy acts at once with a toast. Delete, pin, hide, relist, deal and
                        // classify all ask for confirmation first and show a cancelable loading
                        // indicator only after the user confirms.
                        if (mContext.getResources().getString(R.string.scoial_copy).equals(item)) {
                            UiHelper.copyToClipboard(mContext, post.getContent());
                            YBGToastUtil.showPositive(mContext, "已复制");
                        } else if (mContext.getResources().getString(R.string.scoial_delete).equals(item)) {
                            new SureCancelDialog(mContext, "是否删除帖子", new SureListener() {
                                @Override
                                public void onSure() {
                                    mFragment.showCancelableLoading();
                                    mPresenter.deletePost(post.getId());
                                }
                            }).show();
                        } else if (mContext.getResources().getString(R.string.scoial_top).equals(item)) {
                            // hotTop "0" asks to pin and sends "up". Any other value asks to unpin
                            // and sends "down", both under the "hot_top" key.
                            if ("0".equals(post.getHotTop())) {
                                new SureCancelDialog(mContext, "是否置顶帖子", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        mFragment.showCancelableLoading();
                                        mPresenter.stickPost(post.getId(), "hot_top", "up");
                                    }
                                }).show();
                            } else {
                                new SureCancelDialog(mContext, "是否取消置顶帖子", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        mFragment.showCancelableLoading();
                                        mPresenter.stickPost(post.getId(), "hot_top", "down");
                                    }
                                }).show();
                            }
                        } else if (mContext.getResources().getString(R.string.scoial_report).equals(item)) {
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("id", post.getId());
                            mContext.startActivity(intent);
                        } else if (mContext.getResources().getString(R.string.scoial_hide).equals(item)) {
                            new SureCancelDialog(mContext, "是否屏蔽帖子", new SureListener() {
                                @Override
                                public void onSure() {
                                    mFragment.showCancelableLoading();
                                    mPresenter.hidePost(post.getId());
                                }
                            }).show();
                        } else if ("重新上架".equals(item)) {
                            // Relist and deal use CancelSureDialog instead of SureCancelDialog,
                            // and on confirm pass the post id to mPresenter.onFavorSuccess and
                            // onCollectSuccess respectively.
                            new CancelSureDialog(mContext, "是否设置状态为重新上架", new SureListener() {
                                @Override
                                public void onSure() {
                                    mFragment.showCancelableLoading();
                                    mPresenter.onFavorSuccess(post.getId());
                                }
                            }).show();
                        } else if ("已成交".equals(item)) {
                            new CancelSureDialog(mContext, "是否设置状态为已成交", new SureListener() {
                                @Override
                                public void onSure() {
                                    mFragment.showCancelableLoading();
                                    mPresenter.onCollectSuccess(post.getId());
                                }
                            }).show();
                        } else if ("参与竞价".equals(item)) {
                            // Bidding calls the presenter directly, with no confirmation and no
                            // loading indicator.
                            mPresenter.onReportSuccess(post.getId());
                        } else if (mContext.getResources().getString(R.string.social_classify).equals(item)) {
                            // Type "1" asks to switch to "2", and any other type asks to switch to
                            // "1". The new type goes to mPresenter.onCommentAdded together with
                            // the post id.
                            if (post.getType().equals("1")) {
                                new SureCancelDialog(mContext, "是否把帖子切换为集市", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        mFragment.showCancelableLoading();
                                        mPresenter.onCommentAdded(post.getId(), "2");
                                    }
                                }).show();
                            } else {
                                new SureCancelDialog(mContext, "是否把帖子切换为校圈", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        mFragment.showCancelableLoading();
                                        mPresenter.onCommentAdded(post.getId(), "1");
                                    }
                                }).show();
                            }
                        }
                    }
                }, post.getOperationList()).show();
            }
        });
    }

    /**
     * A count of zero or less shows the label at 14sp, and a positive count shows the number at
     * 15sp. For example, "0" shows "评论" and "12" shows "12". A null or non-numeric value is shown
     * as it is, without changing the text size.
     */
    private void setStyle(TextView textView, String num, String item) {
        try {
            int number = Integer.parseInt(num);
            if (number <= 0) {
                textView.setTextSize(14);
                textView.setText(item);
            } else {
                textView.setTextSize(15);
                textView.setText(num);
            }
        } catch (Exception e) {
            textView.setText(num);
            e.printStackTrace();
        }
    }

    /**
     * The post stores its fold state in contentNum: -1 not yet measured, 1 folded to 4 lines, 2
     * expanded by the user, 3 short enough to need no toggle. Storing it on the post means a
     * recycled row restores the state without measuring again.
     */
    private void setContextNum(final EmojiconTextView contentText, final TextView upText, final LinearLayout upContainer, final PostListEntity post) {
        // An unmeasured post is measured once, just before its next draw, when the line count is
        // known. For example, 6 lines gives state 1 and a 4-line view with "查看全部", while 3 lines
        // gives state 3.
        if (-1 == post.getContentNum()) {
            contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (contentText.getLineCount() > 4) {
                        post.setContentNum(1);
                        upContainer.setVisibility(View.VISIBLE);
                        contentText.setMaxLines(4);
                        upText.setText("查看全部");
                    } else {
                        post.setContentNum(3);
                        upContainer.setVisibility(View.GONE);
                        contentText.setMaxLines(100);
                    }
                    // The listener removes itself so the measurement runs only once. Returning
                    // false skips this frame, so the next frame is drawn with the new line limit
                    // and does not flash the full text.
                    contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else if (3 == post.getContentNum()) {
            // State 3 leaves the line limit at the 100 set in getView.
            upContainer.setVisibility(View.GONE);
        } else if (1 == post.getContentNum()) {
            upContainer.setVisibility(View.VISIBLE);
            contentText.setMaxLines(4);
            upText.setText("查看全部");
        } else if (2 == post.getContentNum()) {
            upContainer.setVisibility(View.VISIBLE);
            upText.setText("收起");
            contentText.setMaxLines(100);
        }
        // The toggle handler is replaced on every bind so that it changes the post now shown in
        // this row.
        upText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle decides from the stored fold state: a click on an expanded post (2)
                // collapses it, and any other click expands it.
                if (2 == post.getContentNum()) {
                    post.setContentNum(1);
                    contentText.setMaxLines(4);
                    upText.setText("查看全部");
                } else {
                    post.setContentNum(2);
                    contentText.setMaxLines(100);
                    upText.setText("收起");
                }
            }
        });
    }

    /**
     * 设置图片
     */
    //<editor-fold desc="设置图片">
    private void setPhotoViews(ViewGroup photoContainer, String photos, String originPhotos, final String isOldData) {
        // Lays out up to 9 photos in three horizontal rows inside photoContainer. Tapping any
        // photo opens BrowsePhotosActivity on the full-size list at that photo's index.
        if (null == photoContainer || TextUtils.isEmpty(photos)) {
            photoContainer.setVisibility(View.GONE);
            return;
        }
        // A comma-separated string becomes a list, and a string with no comma becomes a single
        // entry. Thumbnail and full-size lists are split the same way, so the index i of a
        // thumbnail should match the same index in the full-size list.
        List<String> photoUrlList = new ArrayList<>();
        final List<String> originPhotoUrlList = new ArrayList<>();
        if (photos.contains(","))
            Collections.addAll(photoUrlList, photos.split(","));
        else
            photoUrlList.add(photos);
        if (originPhotos.contains(","))
            Collections.addAll(originPhotoUrlList, originPhotos.split(","));
        else
            originPhotoUrlList.add(originPhotos);

        if (photoUrlList.size() > 0) {

            LinearLayout.LayoutParams layoutParams;
            // A single photo is a 200dp square. Several photos use squares sized so that three fit
            // across the screen after 30dp of padding and two 10dp margins. For example, on a
            // 1080px screen at density 3: (1080 − 90 − 60) / 3 = 310px. If the screen width is
            // reported as -1, the size falls back to 75dp.
            if (photoUrlList.size() == 1) {
                layoutParams = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(mContext, 200), DensityUtil2.dpToPx(mContext, 200));
            } else {
                int defaultWidth = DensityUtil2.dpToPx(mContext, 75);
                int margin = DensityUtil2.dpToPx(mContext, 10);
                int screenWidth = ScreenUtils.getScreenWidth(mContext);
                if (screenWidth != -1) {
                    int with = screenWidth - DensityUtil2.dpToPx(mContext, 30) - margin * 2;
                    defaultWidth = with / 3;
                }
                layoutParams = new LinearLayout.LayoutParams(defaultWidth, defaultWidth);
                layoutParams.setMargins(0, 0, margin, margin);
            }
            // All three rows are always added to the container, and rows that get no photos stay
            // empty.
            LinearLayout firstPhotoContainer = new LinearLayout(mContext);
            firstPhotoContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout secondPhotoContainer = new LinearLayout(mContext);
            secondPhotoContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout thirdPhotoContainer = new LinearLayout(mContext);
            thirdPhotoContainer.setOrientation(LinearLayout.HORIZONTAL);
            // Photos past the ninth are not shown, but the browser still receives the whole
            // full-size list.
            for (int i = 0; i < photoUrlList.size() && i < 9; i++) {
                TouchDarkImageView imageView = new TouchDarkImageView(mContext);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayOptions displayOptions = ImageUrlBuilder.buildOptions(0, R.color.divider_grey, R.color.divider_grey, R.color.divider_grey, true);

                ImageUrlBuilder.displayImage(0,
                        ImageUrlBuilder.buildPictureUrl(photoUrlList.get(i)),
                        imageView,
                        displayOptions);
                // Up to 3 photos fill one row. With 4 or 6, even indexes go to the first row and
                // odd indexes to the second, so 4 makes a 2×2 grid and 6 makes 0,2,4 over 1,3,5.
                // With 5, the first three go on top and two below. With more than 6, the photos
                // fill rows of three in order.
                if(photoUrlList.size() <= 3){
                    firstPhotoContainer.addView(imageView);
                }else if(photoUrlList.size() == 4 || photoUrlList.size() == 6){
                    if (i % 2 == 0) {
                        firstPhotoContainer.addView(imageView);
                    } else {
                        secondPhotoContainer.addView(imageView);
                    }
                }else if(photoUrlList.size() == 5){
                    if (i < 3) {
                        firstPhotoContainer.addView(imageView);
                    } else {
                        secondPhotoContainer.addView(imageView);
                    }
                }else if(photoUrlList.size() > 6){
                    if (i < 3) {
                        firstPhotoContainer.addView(imageView);
                    }else if(i < 6){
                        secondPhotoContainer.addView(imageView);
                    }else{
                        thirdPhotoContainer.addView(imageView);
                    }
                }

                // A final copy of the loop index, so each click handler opens the browser at its
                // own photo.
                final int position = i;
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BrowsePhotosActivity.class);
                        List<String> photoList = new ArrayList<String>();
                        // Full-size URLs are built at click time, with the sized-URL flag true
                        // only when isOldData is "1".
                        for (String url : originPhotoUrlList) {
                            if (!TextUtils.isEmpty(isOldData) && isOldData.equals("1")) {
                                photoList.add(ImageUrlBuilder.buildPictureUrlSized(url, true));
                            } else {
                                photoList.add(ImageUrlBuilder.buildPictureUrlSized(url, false));
                            }
                        }
                        intent.putStringArrayListExtra("photoUrlList", (ArrayList<String>) photoList);
                        intent.putExtra("startPosition", position);
                        intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.browse_photos_page_show_anim,
                                0);
                    }
                });
            }
            // Old photo views are removed first because the container belongs to a recycled row
            // that may still hold an earlier post's grid.
            photoContainer.removeAllViews();
            photoContainer.addView(firstPhotoContainer);
            photoContainer.addView(secondPhotoContainer);
            photoContainer.addView(thirdPhotoContainer);
            photoContainer.setVisibility(View.VISIBLE);
        }
    }
    //</editor-fold>

}
