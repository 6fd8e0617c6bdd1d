/*
 * Binds a list of post entities to feed rows in a ListView, and shows a single placeholder row
 * when the list is empty. getView fills each recycled row through a ViewHolder, then hands
 * long-text folding to setContextNum, the picture grid to setPhotoViews, and the like and menu
 * actions to setLikeAndMore, with setStyle formatting the counters. Server actions go through a
 * NewsPresenter built from the context. The context is cast to NewNewsActivity, ActivityStarter
 * and Activity in different places, so it must be all three. Fold state and like state are written
 * back into the shared entities, so a recycled row redraws the same way.
 */
package com.pelnevel.android.lyyd.social.social.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.presenter.NewsPresenter;
import com.pelnevel.android.lyyd.social.social.view.NewNewsActivity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsAdapter extends BaseAdapter {

    /**
     * The caller's list is stored by reference, not copied, so every read below sees the caller's
     * current contents.
     */
    private List<PostListEntity> mDateList;//数据
    private Context mContext;
    private NewsPresenter mPresenter;
    private LayoutInflater inflater;
    /**
     * Stays null until setOnClickCommentListener is called; until then, comment taps do nothing.
     */
    private OnCommentClickListener onClickCommentListener;
    public NewsAdapter(Context mContext, List<PostListEntity> mDateList){
        this.mDateList = mDateList;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        // The cast throws ClassCastException unless the context is a NewNewsActivity, so the
        // adapter can only be built from that screen.
        mPresenter = new NewsPresenter((NewNewsActivity)mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the lone placeholder row of an empty list, and type 0 marks a real post
        // row.
        if(mDateList.size() > 0){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the placeholder view and post rows in separate recycle pools, so a post
        // row is never handed the placeholder layout as its convertView.
        return 2;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row, so the placeholder gets drawn.
        if(mDateList.size() > 0){
            return mDateList.size();
        }else{
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return mDateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return  0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The placeholder is inflated fresh on each call and the recycled view is ignored; it
        // carries no data.
        if(getItemViewType(i) == 1){
            return inflater.inflate(SocialResources.LayoutRes.social_no_pager, viewGroup,false);
        }
        ViewHolder holder;
        // A new row looks up its child views once and caches them in the tag. Recycled rows reuse
        // that cache, and every field below is reset because a recycled row still shows an earlier
        // post.
        if(view == null){
            holder = new ViewHolder();
            view = inflater.inflate(SocialResources.LayoutRes.social_fragment_post_item, viewGroup,false);
            holder.ivAvatar = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_iv_avatar);
            holder.ivBadge = view.findViewById(SocialResources.IdRes2.social_fragment_postItem_iv_biaozhi);
            holder.tvName = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_name);
            holder.tvSchool = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_school);
            holder.tvTop = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_top);
            holder.tvTime = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_time);
            holder.tvContent = view.findViewById(SocialResources.IdRes2.post_list_item_tv_substance);
            holder.llPhotos = view.findViewById(SocialResources.IdRes2.post_list_item_ll_photo_container);
            holder.tvComment = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_comment);
            holder.tvLike = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_like);
            holder.tvShare = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_share);
            holder.ivMore = view.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_more);
            holder.tvExpand = view.findViewById(SocialResources.IdRes2.social_post_item_up);
            holder.llExpand = view.findViewById(SocialResources.IdRes2.social_post_item_up1);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();

        }
        final PostListEntity post = mDateList.get(i);
        holder.tvSchool.setText(post.getUnit());
        // Builds the time label from the post's order value, using the post's server time as the
        // reference point.
        holder.tvTime.setText(DateTimeUtil.getRelativeDate(post.getFreshOrder(),post.getServersTime(),""));

        // The index is copied into a final local so the comment listener can report which row was
        // tapped.
        final int position = i;
        setStyle(holder.tvComment,post.getCommentNum(),"评论");
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickCommentListener != null){
                    onClickCommentListener.onCommentClick(post,position);
                }
            }
        });
        //判断置顶 0为没有置顶
        if (!post.getFreshTop().equals("0")) {
            // Any value other than "0" shows the sticky label. INVISIBLE keeps its space in the
            // layout when the label is hidden.
            holder.tvTop.setVisibility(View.VISIBLE);
        }else{
            holder.tvTop.setVisibility(View.INVISIBLE);
        }
        //判断用户身份
        if ("2".equals(post.getUserType())) {
            //教师
            holder.ivBadge.setImageResource(SocialResources.DrawableRes3.logo_techer);
        }else if ("3".equals(post.getUserType())) {
            //机构
            holder.ivBadge.setImageResource(SocialResources.DrawableRes3.logo_organization);
        }else {
            //学生
            holder.ivBadge.setImageResource(0);
        }
            //设置头像
            if (!TextUtils.isEmpty(CircleServerConfig.baseUrl)) {
                // With a base URL configured, the default avatar drawable fills all three image
                // slots of the options. Otherwise the builder's default options are used.
                ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(post.getAvatar()),
                        holder.ivAvatar, ImageUrlBuilder.buildOptions(1000, SocialResources.DrawableRes3.ybg_tx_default_man, SocialResources.DrawableRes3.ybg_tx_default_man, SocialResources.DrawableRes3.ybg_tx_default_man, true));
            } else {
                ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(post.getAvatar()),
                        holder.ivAvatar, ImageUrlBuilder.buildDefaultOptions(true));
            }

        //点击头像
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's profile. The school id passed is the current user's, not the
                // author's. The context must implement ActivityStarter or this cast fails.
                EventLogFile.onEvent(mContext, "freshthings_click_photo");
                Intent intent = new Intent(mContext, UserDetailActivity.class);
                intent.putExtra("targetId", post.getUserId());
                intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
                intent.putExtra("targetUserType",post.getUserType());
                ((ActivityStarter)mContext).startActivityWithIntent(intent);
            }
        });

        //文本信息
        if (!TextUtils.isEmpty(post.getContent())) {
            // An empty text hides the view entirely (GONE), so a picture-only post has no blank
            // gap above its grid.
            holder.tvContent.setVisibility(View.VISIBLE);
        }else{
            holder.tvContent.setVisibility(View.GONE);
        }
        holder.tvContent.setText(post.getContent());//设置内容

        //显示用户名或昵称
        if (!TextUtils.isEmpty(CircleServerConfig.baseUrl)) {
            // The base-URL setting also decides whether the real user name or the nickname is
            // shown.
            holder.tvName.setText(post.getUserName());
        }else{
            holder.tvName.setText(post.getNickName());
        }

        //设置内容
        holder.tvContent.setText(post.getContent());

        //判断有无点赞
        if (post.getIsLike().equals("1")) {
            // "1" pairs with social_like and every other value with social_like_select. The like
            // click handler keeps this same pairing when it flips the flag.
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like,0,0,0);
        }else{
            holder.tvLike.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_select,0,0,0);
        }

        //判断有多少行
        holder.tvContent.setMaxLines(100);
        // Max lines is reset to 100 first, so a recycled row folded to four lines doesn't skew the
        // measurement or stay folded for a short post.
        setContextNum(holder.tvContent,holder.tvExpand,holder.llExpand, post);
        //判断有无配图
        if (!TextUtils.isEmpty(post.getPictures())) {
            holder.llPhotos.setVisibility(View.VISIBLE);
            // Only an old-data flag of "1" uses the separate original-picture list for the
            // full-screen viewer; any other or empty flag reuses the display list.
            if (!TextUtils.isEmpty(post.getIsOldData())){
                if (post.getIsOldData().equals("1")){
                    setPhotoViews(holder.llPhotos,post.getPictures(),post.getOriginalPictures(),post.getIsOldData());
                }else {
                    setPhotoViews(holder.llPhotos,post.getPictures(),post.getPictures(),post.getIsOldData());
                }
            }else {
                setPhotoViews(holder.llPhotos,post.getPictures(),post.getPictures(),post.getIsOldData());
            }
        }else{
            holder.llPhotos.setVisibility(View.GONE);
        }
        // Like and menu handlers are rebound on every call, so a recycled row never acts on the
        // post it showed before.
        setLikeAndMore(holder, post);

        return view;
    }

    /**
     * 判断字数 设置查看全部
     *
     * @param tv_context
     * @param tv_more
     * @param ll
     * @param entity
     */
    private void setContextNum(final EmojiconTextView tv_context, final TextView tv_more, final LinearLayout ll, final PostListEntity entity) {
        // The fold state lives on the entity. -1 means not measured yet, 1 means folded to four
        // lines, 2 means expanded with a collapse label, and 3 means short enough that no toggle
        // is needed. Only -1 measures; the other states reapply a stored result, so recycled rows
        // don't measure again.
        if (-1 == entity.getContentNum()) {
            tv_context.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The line count is read in the pre-draw pass, after layout, when the text has
                    // wrapped at full height. For example, a seven-line post stores 1 and folds to
                    // four lines, while a three-line post stores 3.
                    if (tv_context.getLineCount() > 4) {
                        entity.setContentNum(1);
                        ll.setVisibility(View.VISIBLE);
                        tv_context.setMaxLines(4);
                        tv_more.setText("查看全部");
                    } else {
                        entity.setContentNum(3);
                        ll.setVisibility(View.GONE);
                        tv_context.setMaxLines(100);
                    }
                    // The listener removes itself so it runs once per bind. Returning false
                    // cancels this frame, so the next frame draws with the new max lines and the
                    // full text never flashes.
                    tv_context.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
        } else if (entity.getContentNum() == 3) {
            ll.setVisibility(View.GONE);
        } else if (entity.getContentNum() == 1) {
            ll.setVisibility(View.VISIBLE);
            tv_context.setMaxLines(4);
            tv_more.setText("查看全部");
        } else if (entity.getContentNum() == 2) {
            ll.setVisibility(View.VISIBLE);
            tv_more.setText("收起");
            tv_context.setMaxLines(100);
        }
        // The toggle listener is set for every state, but in state 3 its container is hidden, so
        // it can't be tapped.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored fold state decides: expanded (2) folds back and stores 1, otherwise
                // the text expands and stores 2.
                if (entity.getContentNum() == 2) {
                    entity.setContentNum(1);
                    tv_context.setMaxLines(4);
                    tv_more.setText("查看全部");
                } else {
                    entity.setContentNum(2);
                    tv_context.setMaxLines(100);
                    tv_more.setText("收起");
                }
            }
        });
    }

    /**
     * 设置点赞和更多
     * @param holder
     * @param post
     */
    private  void setLikeAndMore(ViewHolder holder, final PostListEntity post){
        setStyle(holder.tvLike,post.getLikeNum(),"点赞");

        final ViewHolder h = holder;
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing or unparsable count starts from 0 instead of failing the click.
                int likeNum = 0;
                try {
                    likeNum = Integer.parseInt(post.getLikeNum());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((NewNewsActivity)mContext).showLoading(false);
                // Example: a count of "5" with flag "1" sends "0" to the presenter and stores "6"
                // and "0". Any other flag sends "1" and stores "4" and "1". The count and icon
                // change at once, without waiting for the presenter's result.
                if ("1".equals(post.getIsLike())) {
                    EventLogFile.onEvent(mContext, "freshthings_click_nice");
                    mPresenter.setLike(post.getId(),"0");
                    post.setLikeNum("" + (likeNum + 1));
                    post.setIsLike("0");
                    h.tvLike.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_select,0,0,0);
                }else{
                    mPresenter.setLike(post.getId(),"1");
                    post.setLikeNum("" + (likeNum - 1));
                    post.setIsLike("1");
                    h.tvLike.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like,0,0,0);
                }
                // The counter is reformatted from the stored count, so a result of zero or below
                // shows the label instead of a number.
                setStyle(h.tvLike,post.getLikeNum(),"点赞");
            }
        });
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists the post's own operation list. The picked entry is matched by
                // its displayed text against string resources, so each branch fires only when that
                // resource's text was offered.
                new SocialDialog(mContext,new SocialDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String answer) {
                        if(mContext.getResources().getString(SocialResources.StringRes2.scoial_copy).equals(answer)){
                            UiHelper.copyToClipboard(mContext,post.getContent());
                            YBGToastUtil.showPositive(mContext,"已复制");
                        }else if(mContext.getResources().getString(SocialResources.StringRes2.scoial_delete).equals(answer)){
                            // Destructive or state-changing actions wait for the user to confirm.
                            // A loading indicator is shown before the presenter is called.
                            new SureCancelDialog(mContext, "是否删除帖子", new SureListener() {
                                @Override
                                public void onSure() {
                                    ((NewNewsActivity)mContext).showCancelableLoading();
                                    mPresenter.deletePost(post.getId());
                                }
                            }).show();
                        }else if (mContext.getResources().getString(SocialResources.StringRes2.scoial_top).equals(answer)) {
                            //置顶 ||取消置顶
                            if ("0".equals(post.getFreshTop())) {
                                // A sticky flag of "0" requests "up"; any other value requests
                                // "down", so the same menu entry toggles pinning.
                                new SureCancelDialog(mContext, "是否置顶帖子", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        ((NewNewsActivity)mContext).showCancelableLoading();
                                        mPresenter.stickPost(post.getId(), "fresh_top", "up");
                                    }
                                }).show();
                            }else{
                                new SureCancelDialog(mContext, "是否取消置顶帖子", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        ((NewNewsActivity)mContext).showCancelableLoading();
                                        mPresenter.stickPost(post.getId(), "fresh_top", "down");
                                    }
                                }).show();
                            }
                        } else if (mContext.getResources().getString(SocialResources.StringRes2.scoial_report).equals(answer)) {
                            // Reporting opens its own screen with only the post id and asks the
                            // user for no confirmation.
                            Intent intent = new Intent(mContext, ReportActivity.class);
                            intent.putExtra("id", post.getId());
                            mContext.startActivity(intent);
                        } else if (mContext.getResources().getString(SocialResources.StringRes2.scoial_hide).equals(answer)) {
                            new SureCancelDialog(mContext, "是否屏蔽帖子", new SureListener() {
                                @Override
                                public void onSure() {
                                    ((NewNewsActivity)mContext).showCancelableLoading();
                                    mPresenter.hidePost(post.getId());
                                }
                            }).show();
                        }else if(mContext.getResources().getString(SocialResources.StringRes2.social_classify).equals(answer)){
                            // Type "1" is moved to "2" and every other type to "1", so this entry
                            // switches between the two categories.
                            if (post.getType().equals("1")) {
                                new SureCancelDialog(mContext, "是否把帖子切换为集市", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        ((NewNewsActivity)mContext).showCancelableLoading();
                                        mPresenter.classifyPost(post.getId(), "2");
                                    }
                                }).show();
                            }else{
                                new SureCancelDialog(mContext, "是否把帖子切换为校圈", new SureListener() {
                                    @Override
                                    public void onSure() {
                                        ((NewNewsActivity)mContext).showCancelableLoading();
                                        mPresenter.classifyPost(post.getId(), "1");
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
     * Formats a counter view. Zero or below shows the given label at size 14, a positive count
     * shows the number at size 15, and text that doesn't parse is shown as-is with no size change.
     * For example, "0" shows the label and "12" shows "12".
     */
    private void setStyle(TextView tv,String likeNumStr,String contString){
        try {
            if(Integer.parseInt(likeNumStr) <= 0){
                tv.setTextSize(14);
                tv.setText(contString);
            }else{
                tv.setTextSize(15);
                tv.setText(likeNumStr);
            }
        } catch (Exception e) {
            tv.setText(likeNumStr);
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the picture grid inside vGroup from comma-separated URL strings. Thumbnails come
     * from pictures, while the full-screen viewer gets originalPictures, sized according to
     * oldDataFlag.
     */
    private void setPhotoViews(final ViewGroup vGroup, final String pictures, final String originalPictures,final String oldDataFlag) {
        if (vGroup == null || TextUtils.isEmpty(pictures)) {
            vGroup.setVisibility(View.GONE);
            return;
        }
        List<String> urlList = new ArrayList<>();
        final List<String> originalUrlList = new ArrayList<>();
        // A string without a comma becomes a one-item list. split drops trailing empty pieces, so
        // "a,b," gives two URLs.
        if (pictures.contains(","))
            Collections.addAll(urlList, pictures.split(","));
        else
            urlList.add(pictures);
        if (originalPictures.contains(","))
            Collections.addAll(originalUrlList, originalPictures.split(","));
        else
            originalUrlList.add(originalPictures);

        if (urlList.size() > 0) {
            LinearLayout.LayoutParams lp = null;
            int margin_1 = 0;
            // A single picture is drawn as a 200dp square with no margin. Several pictures use
            // three equal columns.
            if (urlList.size() == 1) {
                lp = new LinearLayout.LayoutParams(DensityUtil2.dpToPx(mContext, 200), DensityUtil2.dpToPx(mContext, 200));
            } else {
                margin_1 = DensityUtil2.dpToPx(mContext, 5);
                int tempWidth = DensityUtil2.dpToPx(mContext, 75);
                final int screenWidth = ScreenUtils.getScreenWidth(mContext);
                // Each cell is a third of the screen width, after 30dp of padding and two 5dp
                // gaps. At width 1080px and density 3, that is (1080 - 90 - 30) / 3 = 320px. If
                // the screen width isn't known (-1), 75dp is used.
                if (screenWidth != -1)
                    tempWidth = (screenWidth - DensityUtil2.dpToPx(mContext, 30) - margin_1 * 2) / 3;
                lp = new LinearLayout.LayoutParams(tempWidth, tempWidth);
                lp.setMargins(0, 0, margin_1, margin_1);
            }

            // Three horizontal rows make the grid. Rows left empty take no visible space.
            LinearLayout headLayout = new LinearLayout(mContext);
            headLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout centerLayout = new LinearLayout(mContext);
            centerLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout footLayout = new LinearLayout(mContext);
            footLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < urlList.size(); i++) {
                // At most nine pictures are shown; further URLs are ignored.
                if (i == 9)
                    break;
                TouchDarkImageView photo = new TouchDarkImageView(mContext);
                photo.setLayoutParams(lp);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayOptions options = ImageUrlBuilder.buildOptions(0, SocialResources.ColorRes2.divider_grey,
                        SocialResources.ColorRes2.divider_grey, SocialResources.ColorRes2.divider_grey, true);
                ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(urlList.get(i)),
                        photo, options);
                // Placement by count: up to 3 share the first row. 4 or 6 alternate even indices
                // to the first row and odd to the second, so 4 makes a 2x2 grid. 5 puts three in
                // the first row and two in the second. 7 to 9 fill rows of three in order.
                if (urlList.size() <= 3)
                    headLayout.addView(photo);
                else if (urlList.size() == 4 || urlList.size() == 6) {
                    if (i % 2 == 0)
                        headLayout.addView(photo);
                    else
                        centerLayout.addView(photo);
                } else if (urlList.size() == 5) {
                    if (i < 3) {
                        headLayout.addView(photo);
                    } else {
                        centerLayout.addView(photo);
                    }
                } else if (urlList.size() > 6) {
                    if (i < 3) {
                        headLayout.addView(photo);
                    } else if (i < 6) {
                        centerLayout.addView(photo);
                    } else {
                        footLayout.addView(photo);
                    }
                }
                // The viewer opens at the picture's index in the URL list, not at its place in the
                // grid.
                final int startPosition = i;
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventLogFile.onEvent(mContext, "freshthings_click_picture");
                        Intent intent = new Intent(mContext, BrowsePhotosActivity.class);
                        ArrayList<String> originalPhotoUrlList = new ArrayList<>();
                        for (String originalUrl : originalUrlList) {
                            // Full-size URLs are built only when clicked. A flag of exactly "1"
                            // takes the old-data form of the sized URL.
                            originalPhotoUrlList.add(ImageUrlBuilder.buildPictureUrlSized(originalUrl, !TextUtils.isEmpty(oldDataFlag) && oldDataFlag.equals("1")));
                        }
                        intent.putStringArrayListExtra("photoUrlList", originalPhotoUrlList);
                        intent.putExtra("startPosition", startPosition);
                        intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(SocialResources.AnimRes.browse_photos_page_show_anim, 0);
                    }
                });

            }
            // A recycled row still holds the grid of an earlier post, so old children are cleared
            // before the three new rows are attached.
            vGroup.removeAllViews();
            vGroup.addView(headLayout);
            vGroup.addView(centerLayout);
            vGroup.addView(footLayout);

            vGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches a row's child views in its tag, so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        private ImageView ivAvatar;//头像
        private ImageView ivBadge;//标志
        private EmojiconTextView tvName;//昵称
        private TextView tvSchool;//学校
        private TextView tvTop;//置顶
        private TextView tvTime;//时间
        private EmojiconTextView tvContent;//内容
        private LinearLayout llPhotos;//图片
        private TextView tvComment;//评论
        private TextView tvLike;//点赞
        private TextView tvShare;//分享
        private ImageView ivMore;//更多
        private TextView tvExpand; // 查看更多文字
        private LinearLayout llExpand; // 查看更多带圆圈的横线
    }

    /**
     * Sets the listener told of comment taps with the post and its row index; passing null turns
     * those taps off.
     */
    public void setOnClickCommentListener(OnCommentClickListener onCommentClickListener){
        this.onClickCommentListener = onCommentClickListener;
    }

    /**
     * Implemented by the screen to react to comment taps. It receives the entity itself, so it can
     * change the post shown in the list.
     */
    public interface OnCommentClickListener{
        void onCommentClick(PostListEntity entity,int position);
    }

}
