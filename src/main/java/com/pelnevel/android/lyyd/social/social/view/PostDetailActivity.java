/*
 * Shows one social post with its author header, photos, liker names and a paged comment list, and
 * lets the user like, comment, reply, copy, report, delete, pin, hide or reclassify it. initView
 * reads the intent extras, builds the overflow menu and asks PostPresenter for the post. The post,
 * comments and likes come back through the SocialDetailView callbacks. The first showPosts builds
 * the header once and starts the comment and like loads, and every showComments asks for the post
 * again so the counters stay current. Confirmed actions go to the presenter, whose result
 * callbacks reload data or close the page. finish always returns the post and status flags to the
 * caller.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CenterListDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.adapter.CommentAdapter;
import com.pelnevel.android.lyyd.social.social.entity.CommentInfo;
import com.pelnevel.android.lyyd.social.social.entity.LikeInfo;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.presenter.PostPresenter;
import com.pelnevel.android.lyyd.social.social.view2.SocialDetailView;
import com.pelnevel.android.lyyd.social.social.weiget.CommentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PostDetailActivity extends BaseActivityEx implements SocialDetailView {
	/**
	 * Post id taken from the intent extra "id". It is used only until the post arrives; after
	 * that, requests use post.getId().
	 */
	private String postId;
   /**
    * Stays null until the first post is shown. showPosts treats a null value as "header not built
    * yet", so the header and the first comment and like loads happen only once.
    */
   private View headView;
	private ImageView avatarView;
	private ImageView badgeView;
	private EmojiconTextView nameView;
	private TextView schoolView;
	private TextView timeView;

	private TextView commentNumView;
	private TextView likeNumView;


	private EmojiconTextView likeNameView;
	private EmojiconTextView contentView2;
	private LinearLayout photoContainer;

	private TextView topView;

	/**
	 * Status flags are kept as "0"/"1" strings and passed back to the caller in finish().
	 */
	private String isDeleted="0";
	private String isTop="0";
	private String isClassified="0";
	/**
	 * Intent extra that picks which pin field is read and toggled: 0 uses the hot_top field and 2
	 * uses the fresh_top field. For other values, the pin action does nothing.
	 */
	private int type=0;


	/**
	 * Last comment page shown. Only showComments sets it, from the page the presenter reports, so
	 * a failed load-more leaves it unchanged.
	 */
	private int page = 1;
	/**
	 * Size of each comment page. showComments treats a page with fewer than 10 items as the last
	 * one, which matches this value.
	 */
	private int pageSize = 10;

	private PullToRefreshLayout refreshLayout;
	private MultiStateView stateView;
	private TextView likeButton;
	private TextView commentButton;
	private TextView moreButton;
	private ListView listView;
	private FrameLayout emptyView;


	private TextView emptyText;

	private CommentAdapter commentAdapter;
	/**
	 * This exact list instance is given to CommentAdapter. showComments clears and appends to it
	 * in place and then notifies the adapter, so it must not be replaced by a new list.
	 */
	private List<CommentInfo> comments = new ArrayList<>();
	/**
	 * Labels shown by the overflow dialog. The item handler finds the action by comparing the
	 * chosen label with the same string resources, so every entry must come from those resources.
	 */
	private List<String> menuItems = new ArrayList<>();
	/**
	 * Null until showPosts receives data. Click handlers that need it check for null or can only
	 * be reached after it is set.
	 */
	private PostListEntity post;

	/**
	 * One dialog instance is shared by new comments on the post and by replies to comments. Each
	 * use retargets it before showing it.
	 */
	private CommentDialog commentDialog;

	private PostPresenter presenter;
	private String targetUserId;
	/**
	 * Intent extra that asks for the comment dialog to open once the first comment page has
	 * loaded. It is cleared after that single use.
	 */
	private boolean fromComment = false;

  @Override
  protected int getLayoutId() {
    return SocialResources.LayoutRes.social_news_activity;
  }

  @Override
	public void initView() {
		// Intent extras are read under fixed keys. The key "is_commetn" is spelled exactly as the
		// starting screen must send it.
		postId = (String) getIntent().getSerializableExtra("id");
		targetUserId = (String) getIntent().getSerializableExtra("targetUserId");
		type = getIntent().getIntExtra("type", 0);
		fromComment=getIntent().getBooleanExtra("is_commetn",false);
		presenter = new PostPresenter(this);
		menuItems.add(context.getResources().getString(SocialResources.StringRes2.scoial_copy));
		menuItems.add(context.getResources().getString(SocialResources.StringRes2.scoial_report));
		// The delete entry depends on the targetUserId extra matching the current user, not on the
		// loaded post's author.
		if (UserSession.getCurrentUser()
				.getUserId().equals(targetUserId)) {
			menuItems.add(context.getResources().getString(SocialResources.StringRes2.scoial_delete));
		}
		// Admins get the pin and hide entries plus a classify entry, whatever the value of type.
		if ("true".equals(UserSession.getCurrentUser()
        .getIsAdmin())){

			if(type==0){
				menuItems.add(context.getResources().getString(SocialResources.StringRes2.scoial_top));
				menuItems.add(context.getResources().getString(SocialResources.StringRes2.scoial_hide));
			}else {
				menuItems.add(context.getResources().getString(SocialResources.StringRes2.scoial_top));
				menuItems.add(context.getResources().getString(SocialResources.StringRes2.scoial_hide));
			}
			menuItems.add("分类");

		}

		// The empty-state view is inflated without a parent and added as a list footer. Its text
		// is shown or hidden by showComments depending on whether any comments exist.
		emptyView=(FrameLayout) LayoutInflater.from(context).inflate(SocialResources.LayoutRes.social_comment_empty_view,null,false);
		emptyText=(TextView) emptyView.findViewById(SocialResources.IdRes2.social_empty_tv);
		listView=(ListView) findView(SocialResources.IdRes2.common_refresh_lv);
		// Header and footer views are added here and in initHeadView, before showComments calls
		// setAdapter. Older Android releases require that order for ListView.
		listView.addFooterView(emptyView);
		refreshLayout = (PullToRefreshLayout) findView(SocialResources.IdRes2.common_refresh_layout);
		stateView = (MultiStateView) findView(SocialResources.IdRes2.common_multi_state_view);
		commentButton= (TextView) findView(SocialResources.IdRes2.social_fragment_post_item_tv_commient);
		likeButton= (TextView) findView(SocialResources.IdRes2.social_fragment_post_item_tv_like);
		refreshLayout.setPullUpToLoadEnable(true);
		// A loading state is shown until showPosts or an error callback swaps it out.
		showLoadingView(stateView);
		presenter.loadPosts(stateView,postId);
	}

	@Override
	public void initData() {
		refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-down restarts from page 1. showComments clears the list when the reported
				// page is 1.
				page = 1;
				presenter.loadComments(postId, page, pageSize);
			}

			@Override
			public void onLoadMore() {
				// Asks for the page after the last one shown. page itself advances only when
				// showComments receives the result.
				presenter.loadComments(postId, page + 1, pageSize);
			}
		});
		commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPostCommentDialog();
			}
		});
		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The like count falls back to 0 when the stored value is missing or not a number,
				// so the arithmetic below still runs.
				int num=0;
				try{
					num=Integer.parseInt(post.getLikeNum());
				}catch (Exception e){
					e.printStackTrace();
				}
				if(post!=null){

					// Each tap flips the local isLike flag, adjusts the stored count by one and
					// swaps both like icons. The value sent to setLike is the opposite of the
					// current flag. showLikeResult then reloads the liker names.
					if("1".equals(post.getIsLike())){
						presenter.setLike(post.getId(),"0");
						post.setLikeNum((num+1)+"");
						likeButton.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_select,0,0,0)	;
						likeNumView.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_select2,0,0,0)	;
						post.setIsLike("0");
					}else {
						presenter.setLike(post.getId(),"1");
						post.setLikeNum((num-1)+"");
						post.setIsLike("1");
						likeButton.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like,0,0,0)	;
						likeNumView.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_2,0,0,0)	;
					}

					// The count label is hidden when the count is empty or exactly "0", and
					// otherwise shows the updated number.
					if(!TextUtils.isEmpty(post.getLikeNum())&&!post.getLikeNum().equals("0")){
						likeNumView.setVisibility(View.VISIBLE);
						likeNumView.setText("已有"+post.getLikeNum()+"人点赞");
					}else {
						likeNumView.setVisibility(View.GONE);
					}
				}

			}
		});
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The overflow menu only opens once a post has loaded; before that, a "no data"
				// toast is shown.
				if (post != null) {
					SocialDialog dialog = new SocialDialog(context, new SocialDialog.OnItemSelectedListener() {
						@Override
						public void onItemSelected(String item) {
							// The chosen item is matched against localized resource strings rather
							// than positions, so the order of entries in menuItems does not
							// matter.
							if (context.getResources().getString(SocialResources.StringRes2.scoial_copy).equals(item)) {
								UiHelper.copyToClipboard(context, post.getContent());
								YBGToastUtil.showPositive(context, "已复制");
							} else if (context.getResources().getString(SocialResources.StringRes2.scoial_delete).equals(item)) {
								new SureCancelDialog(context, "是否删除帖子", new SureListener() {
									@Override
									public void onSure() {
										showCancelableLoading();
										presenter.deletePost(post.getId());
									}
								}).show();
							}else if(context.getResources().getString(SocialResources.StringRes2.scoial_top).equals(item)){
								// The pin direction follows the field for the current type. For
								// example, with type 0 and hotTop "0", the request is
								// ("hot_top","up"); with any other hotTop value it is
								// ("hot_top","down"). Results arrive in showStickResult.
								if(type==0){
									if("0".equals(post.getHotTop())){
										new SureCancelDialog(context, "是否置顶帖子", new SureListener() {
											@Override
											public void onSure() {
												showCancelableLoading();
												presenter.stickPost(post.getId(),"hot_top","up");
											}
										}).show();
									}else {
										new SureCancelDialog(context, "是否取消置顶帖子", new SureListener() {
											@Override
											public void onSure() {
												showCancelableLoading();
												presenter.stickPost(post.getId(),"hot_top","down");
											}
										}).show();
									}
				       }else if(type==2){
									if("0".equals(post.getFreshTop())){
										new SureCancelDialog(context, "是否置顶帖子", new SureListener() {
											@Override
											public void onSure() {
												showCancelableLoading();
												presenter.stickPost(post.getId(),"fresh_top","up");
											}
										}).show();
									}else {
										new SureCancelDialog(context, "是否取消置顶帖子", new SureListener() {
											@Override
											public void onSure() {
												showCancelableLoading();
												presenter.stickPost(post.getId(),"fresh_top","down");
											}
										}).show();
									}
				       }
							}else if(context.getResources().getString(SocialResources.StringRes2.scoial_report).equals(item)){
								// The report screen only needs the post id.
								Intent intent=new Intent(context,ReportActivity.class);
                intent.putExtra("id",post.getId());
								startActivityWithAnim(intent);
							}else if(context.getResources().getString(SocialResources.StringRes2.scoial_hide).equals(item)){
								new SureCancelDialog(context, "是否屏蔽帖子", new SureListener() {
									@Override
									public void onSure() {
										showCancelableLoading();
										presenter.hidePost(post.getId());
									}
								}).show();
							}else if(context.getResources().getString(SocialResources.StringRes2.social_classify).equals(item)){
								// The classify action toggles the post between type "1" and type
								// "2". It sends the other value after confirmation, and the result
								// is handled by the presenter.
								if(post.getType().equals("1")){
									new SureCancelDialog(context, "是否把帖子切换为集市", new SureListener() {
										@Override
										public void onSure() {
											showCancelableLoading();
											presenter.classifyPost(post.getId(),"2");
										}
									}).show();
								}else {
									new SureCancelDialog(context, "是否把帖子切换为校圈", new SureListener() {
										@Override
										public void onSure() {
											showCancelableLoading();
											presenter.classifyPost(post.getId(),"1");
										}
									}).show();
								}

							}
						}
					}, menuItems);
					dialog.show();
				} else {
					YBGToastUtil.showNegative(context,getString(SocialResources.StringRes2.has_no_data));
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Row 0 is the header, and positions after the last comment belong to the footer,
				// so list positions are shifted by one against comment indices. For example, with
				// 3 comments, positions 1 to 3 map to indices 0 to 2, and position 4 is ignored.
				if (position == 0 || comments == null || comments.isEmpty() || position > comments.size()) return;
				CommentInfo comment = comments.get(position - 1);
				// Admins get a menu with a hide option. For a comment whose status is "2", the
				// menu is skipped and the action is direct: delete for the admin's own comment,
				// reply for anyone else's.
				if ("true".equals(UserSession.getCurrentUser()
								.getIsAdmin())) {
					if (comment.getUserId().equals(UserSession.getCurrentUser()
									.getUserId())) {
						if ("2".equals(comment.getStatus())) {
							deleteComment(comment);
						} else {
							showCommentMenu(comment,Arrays.asList("屏蔽", "删除评论"));
						}
					} else {
						if ("2".equals(comment.getStatus())) {
							replyComment(comment);
						} else {
							showCommentMenu(comment,Arrays.asList("屏蔽","回复评论"));					   }
					}
				} else {if(comment.getUserId().equals(UserSession.getCurrentUser()
								.getUserId())){
					deleteComment(comment);
				}else {
					replyComment(comment);
				}
				}}});
	}

	/**
	 * The labels passed in must match the switch cases exactly; any other label is ignored.
	 */
	private void showCommentMenu(final CommentInfo comment, List<String> items) {
		CenterListDialog dialog = new CenterListDialog(this, new CenterListDialog.OnItemSelectListener() {
			@Override
			public void onItemSelected(String item) {
				switch (item) {
					case "回复评论":
						replyComment(comment);
						break;
					case "屏蔽":
						hideComment(comment);
						break;
					case "删除评论":
						deleteComment(comment);
						break;
				}
			}
		}, items);
		dialog.show();
	}

	/**
	 * After confirmation, a cancelable loading indicator is shown. The outcome arrives in
	 * showHideCommentResult, which reloads comments and the post.
	 */
	private void hideComment(final CommentInfo comment) {
		new CancelSureDialog(context, "是否屏蔽评论", new SureListener() {
			@Override
			public void onSure() {
				showCancelableLoading();
				presenter.hideComment(comment.getId());
			}
		}).show();
	}

	/**
	 * Uses post.getId(). This is reachable only from comment rows, which exist only after a post
	 * has loaded.
	 */
	private void deleteComment(final CommentInfo comment) {
		new CancelSureDialog(context, "是否删除评论", new SureListener() {
			@Override
			public void onSure() {
				showCancelableLoading();
				presenter.deleteComment(post.getId(), comment.getId());
			}
		}).show();
	}

	private void replyComment(final CommentInfo comment) {
		if (commentDialog == null) {
			// The dialog is created once and reused; later replies only retarget it through
			// updateComment. Whether the nickname or the real name is shown depends on whether
			// CircleServerConfig.baseUrl is empty, the same rule used for the post author and the
			// likers.
			commentDialog = new CommentDialog(context, comment.getUserId(), comment.getUserType(), comment.getUserSchool(), comment.getId(),comment.getCircleId(),TextUtils.isEmpty(CircleServerConfig.baseUrl)?comment.getNickName():comment.getUserName(),new CommentDialog.CommentDialogListener() {
				@Override
				public void onResult(String result) {
					showLoading(false);
					presenter.loadComments(post.getId(), 1, pageSize);}});
		} else {
			commentDialog.updateComment(comment.getUserId(), comment.getUserType(), comment.getUserSchool(), comment.getId(),comment.getCircleId(),TextUtils.isEmpty(CircleServerConfig.baseUrl)?comment.getNickName():comment.getUserName());
		}
		// Shown whether the dialog was just created or only retargeted.
		commentDialog.show();
	}

	@Override
	public void onToolbarInit(ToolbarHelper toolbarHelper) {
		toolbarHelper.setTitle(context.getResources().getString(SocialResources.StringRes2.detail));
		moreButton = toolbarHelper.setTextButton("更多");
		moreButton.setEnabled(true);
		moreButton.setTextColor(context.getResources().getColor(SocialResources.ColorRes2.ybg_blue));
		moreButton.setTextSize(16);
		moreButton.setGravity(Gravity.CENTER);
		moreButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
		moreButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

  /**
   * Builds the header from the loaded post and adds it above the comments. showPosts calls it only
   * once, while headView is null, and it relies on post and likeButton already being set.
   */
  private void initHeadView() {

		headView= LayoutInflater.from(context).inflate(SocialResources.LayoutRes.social_post_detail_head,null);
		avatarView= (ImageView) headView.findViewById(SocialResources.IdRes2.social_fragment_post_item_iv_avatar);
		badgeView= (ImageView) headView.findViewById(SocialResources.IdRes2.social_fragment_postItem_iv_biaozhi);
		nameView= (EmojiconTextView) headView.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_name);
		likeNameView=(EmojiconTextView) headView.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_pingluan_name);
		schoolView=(TextView) headView.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_school);
		timeView=(TextView) headView.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_time);
		contentView2=(EmojiconTextView) headView.findViewById(SocialResources.IdRes2.post_list_item_tv_substance);
		photoContainer=(LinearLayout) headView.findViewById(SocialResources.IdRes2.post_list_item_ll_photo_container);
		commentNumView=(TextView) headView.findViewById(SocialResources.IdRes2.social_commnet_head_comment_num);
		likeNumView=(TextView) headView.findViewById(SocialResources.IdRes2.social_commnet_head_like_num);
		topView=(TextView) headView.findViewById(SocialResources.IdRes2.social_fragment_post_item_tv_top);

		if(TextUtils.isEmpty(post.getContent())){
			contentView2.setVisibility(View.GONE);
		}else {
			contentView2.setVisibility(View.VISIBLE);
		}
		// The initial icons use the same pairing as the like handler: isLike "1" shows the plain
		// icons, and any other value shows the selected ones.
		if(post.getIsLike().equals("1")){
			likeButton.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like,0,0,0)	;
			likeNumView.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_2,0,0,0)	;
		}else {
			likeButton.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_select,0,0,0)	;
			likeNumView.setCompoundDrawablesWithIntrinsicBounds(SocialResources.DrawableRes3.social_like_select2,0,0,0)	;
		}

		// User type "2" and type "3" each get a badge. Resource 0 clears the badge for every other
		// type.
		if("2".equals(post.getUserType())){
				badgeView.setImageResource(SocialResources.DrawableRes3.logo_techer);
		}else if("3".equals(post.getUserType())){
			badgeView.setImageResource(SocialResources.DrawableRes3.logo_organization);
	}else {
			badgeView.setImageResource(0);
	}
		// The pin label uses the field that matches type, so a post pinned only in the other list
		// shows no label here. INVISIBLE keeps its space in the layout.
		if(type==2&&!post.getFreshTop().equals("0")){
				topView.setVisibility(View.VISIBLE);
		}else if(type==0&&!post.getHotTop().equals("0")){
				topView.setVisibility(View.VISIBLE);
		}else {
				topView.setVisibility(View.INVISIBLE);
		}

		/**
		 * 强制使用实名制
		 */
		if(!TextUtils.isEmpty(CircleServerConfig.baseUrl)){
			// With a server base URL set, avatar loading gets explicit options that use the
			// default male avatar for loading, empty and failed images. Otherwise, the library's
			// default options are used.
			ImageUrlBuilder.displayImage(0,
					ImageUrlBuilder.buildPictureUrl(post.getAvatar()), (ImageView) avatarView, ImageUrlBuilder.buildOptions(1000, SocialResources.DrawableRes3.ybg_tx_default_man, SocialResources.DrawableRes3.ybg_tx_default_man, SocialResources.DrawableRes3.ybg_tx_default_man, true));
		}else {
			ImageUrlBuilder.displayImage(0,
					ImageUrlBuilder.buildPictureUrl(post.getAvatar()), (ImageView) avatarView, ImageUrlBuilder.buildDefaultOptions(true));
		}
		// The profile opened from the avatar is given the current user's school id, while liker
		// spans pass each liker's own school.
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UserDetailActivity.class);
				intent.putExtra("targetId", post.getUserId());
				intent.putExtra("targetSchoolId",UserSession.getCurrentUser()
								.getSchoolId());
				intent.putExtra("targetUserType", post.getUserType());
				((ActivityStarter) context).startActivityWithIntent(intent);
			}
		});
		// Uses the nickname when CircleServerConfig.baseUrl is empty, and the real name otherwise.
		// The same rule applies to likers and reply targets.
		nameView.setText(TextUtils.isEmpty(CircleServerConfig.baseUrl) ? post.getNickName() : post.getUserName());
		contentView2.setText(post.getContent());
		schoolView.setText( post.getUnit());
		// Publish time is shown relative to the server time sent with the post, not the device
		// clock.
		timeView.setText(DateTimeUtil.getRelativeDate(post.getPublishTime(),post.getServersTime(),""));
    commentNumView.setText("评论   "+post.getCommentNum());
		if(!TextUtils.isEmpty(post.getLikeNum())){
			likeNumView.setVisibility(View.VISIBLE);
			likeNumView.setText("已有"+post.getLikeNum()+"人点赞");
		}else {
			likeNumView.setVisibility(View.GONE);
		}
		listView.addHeaderView(headView);


		//图片部分
		if (!TextUtils.isEmpty(post.getPictures())) {
		photoContainer.setVisibility(View.VISIBLE);
		
		// For old data flagged "1", the original pictures are used for the full-screen browser. In
		// every other case, the same picture list serves both thumbnails and browsing.
		if(!TextUtils.isEmpty(post.getIsOldData())){
			if(post.getIsOldData().equals("1")){
				showPhotos(photoContainer,post.getPictures(),post.getOriginalPictures(),post.getIsOldData());
			}else {
				showPhotos(photoContainer,post.getPictures(),post.getPictures(),post.getIsOldData());
			}
		}else {
			showPhotos(photoContainer,post.getPictures(),post.getPictures(),post.getIsOldData());
			}
		} else {
			photoContainer.setVisibility(View.GONE);
		}}

	@Override
	public void showPosts(List<PostListEntity> entities) {
		// A null or empty result, or a null first element, turns the whole page into the error
		// state.
		if (entities == null || entities.size() <= 0||entities.get(0)==null) {
      showErrorView(stateView);
			return;
		}
		post = entities.get(0);
		if(headView == null){
			initHeadView();
			presenter.loadComments(post.getId(), 1, pageSize);
			presenter.loadLikes(post.getId());
		}
			commentNumView.setText("评论   "+post.getCommentNum());
			if(!TextUtils.isEmpty(post.getLikeNum())){
				likeNumView.setVisibility(View.VISIBLE);
				likeNumView.setText("已有"+post.getLikeNum()+"人点赞");
			}else {
				likeNumView.setVisibility(View.GONE);
			}
		bindStateView(stateView);
	}

	@Override
	public void showComments(List<CommentInfo> entities, int page) {
		 if (entities != null) {
			this.page = page;
			if (this.page == 1) {
				comments.clear();
			}
			comments.addAll(entities);
			if (commentAdapter == null) {
				// The adapter is created on the first non-null page and receives the shared list
				// and the post id.
				commentAdapter = new CommentAdapter(context, comments, this,post.getId());
				listView.setAdapter(commentAdapter);
			} else {
				commentAdapter.notifyDataSetChanged();
			}
			if (entities != null && entities.size() < 10) {
				refreshLayout.setHasNoMoreData(true);
			} else {
				refreshLayout.setHasNoMoreData(false);
			}
			showLoading(false);
			if (comments != null && comments.size() > 0) {
				emptyText.setVisibility(View.GONE);
			} else {
				emptyText.setVisibility(View.VISIBLE);
			}
			bindStateView(stateView);
			// Each comment load also reloads the post, so the comment counter in the header
			// follows additions and deletions.
			presenter.loadPosts(stateView,post.getId());
			if(fromComment){
				fromComment=false;
				// The 300 ms delay lets the list and state view settle before the comment dialog
				// opens; fromComment is cleared first so this happens once.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showPostCommentDialog();
					}
				}, 300);
			}
				} else {
			showErrorView(stateView);
			}
    refreshLayout.setRefreshing(false);
    refreshLayout.setLoading(false);
	}

	@Override
	public void showLikes(List<LikeInfo> entities) {
		 dismissLoading();
		likeNameView.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableStringBuilder builder = buildLikerText(entities);
		if (!TextUtils.isEmpty(builder)) {
			likeNameView.setText(builder);
			likeNameView.setVisibility(View.VISIBLE);
		} else {
			likeNameView.setVisibility(View.GONE);
		}
	}

	private SpannableStringBuilder buildLikerText(List<LikeInfo> likes) {
		// Joins liker names with " , " and spans each name to open that user's profile. For
		// example, names "A" and "Bo" give "A , Bo", with spans [0,1) and [4,6). No separator is
		// added after the last element of the list.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (final LikeInfo like : likes) {
			final int start = builder.length();
			int end = start + (TextUtils.isEmpty(CircleServerConfig.baseUrl)?like.getNickName():like.getUserName()).length();
			builder.append(TextUtils.isEmpty(CircleServerConfig.baseUrl)?like.getNickName():like.getUserName());
			builder.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(context, UserDetailActivity.class);
					intent.putExtra("targetId", like.getUserId());
					intent.putExtra("targetSchoolId", like.getUserSchool());
					intent.putExtra("targetUserType", like.getUserType());
					((ActivityStarter) context).startActivityWithIntent(intent);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
				// Liker names are drawn in a fixed link color. Only the color is changed, so no
				// underline is applied.
				ds.setColor(Color.parseColor("#507daf"));}}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if(!likes.get(likes.size()-1).equals(like))builder.append(" , ");}
		return builder;
	}

    private void showPhotos(ViewGroup container, String value, final String original, final String isOldData) {
		// Splits the comma-separated thumbnail and original lists and lays out at most 9
		// thumbnails. A tapped thumbnail at index i opens the browser on entry i of the original
		// list, so both lists are expected to line up.
		if (container == null || TextUtils.isEmpty(value)) {
			container.setVisibility(View.GONE);
			return;
		}
		List<String> data = new ArrayList<>();
		final List<String> originalList = new ArrayList<>();
		if (value.contains(",")) {
			Collections.addAll(data, value.split(","));
		} else {
			data.add(value);
		}
		if (original.contains(",")) {
			Collections.addAll(originalList, original.split(","));
		} else {
			originalList.add(original);
		}
		// One photo is shown as a square of screen width minus 30dp, or 200dp when the width is
		// reported as -1. Several photos use (width - 30dp - 2 * 5dp) / 3. For example, at 1080 px
		// and density 3, that is (1080 - 90 - 30) / 3 = 320 px, with a right and bottom margin of
		// 15 px.
		if (data.size() > 0) {
				int width=ScreenUtils.getScreenWidth(context);
			LinearLayout.LayoutParams params;
			if (data.size() == 1) {
					int itemWidth=DensityUtil2.dpToPx(context, 200);
					if(width!=-1){
						itemWidth=width-DensityUtil2.dpToPx(context, 30);
					}
					params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
			} else {
					int itemWidth=DensityUtil2.dpToPx(context, 75);
					int margin= DensityUtil2.dpToPx(context, 5);
					if(width!=-1){
						itemWidth=(width-DensityUtil2.dpToPx(context, 30)-margin*2)/3;
					}
					params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
					// The same LayoutParams object is shared by every thumbnail in the grid.
					params.setMargins(0, 0, margin, margin);}
			LinearLayout l1=new LinearLayout(context);
			l1.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout l2=new LinearLayout(context);
			l2.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout l3=new LinearLayout(context);
			l3.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < data.size() && i < 9; i++) {
				TouchDarkImageView imageView = new TouchDarkImageView(context);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				DisplayOptions options = ImageUrlBuilder.buildOptions(0, SocialResources.ColorRes2.divider_grey, SocialResources.ColorRes2.divider_grey, SocialResources.ColorRes2.divider_grey, true);
				ImageUrlBuilder.displayImage(0,
						ImageUrlBuilder.buildPictureUrl(data.get(i)), imageView, options);
				// Rows are filled as follows: up to 3 photos use one row, 5 photos split 3 and 2,
				// and more than 6 use rows of three. For 4 or 6 photos, even indices go to the
				// first row and odd indices to the second, giving 2+2 or 3+3. For 4 photos, the
				// first row therefore holds indices 0 and 2.
				if (data.size() <= 3) {
					l1.addView(imageView);
				} else if (data.size() == 4 || data.size() == 6) {
					if (i % 2 == 0) {
						l1.addView(imageView);
					} else {
						l2.addView(imageView);
					}
				} else if (data.size() == 5) {
					if (i < 3) {
						l1.addView(imageView);
					} else {
						l2.addView(imageView);
					}
				} else if (data.size() > 6) {
					if (i < 3) {
						l1.addView(imageView);
					} else if (i < 6) {
						l2.addView(imageView);
					} else {
						l3.addView(imageView);
					}
				}
				final int index = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, BrowsePhotosActivity.class);
						ArrayList<String> photoList = new ArrayList<>();
						for (String photo : originalList) {
							// Browser URLs are built from the original list at tap time, with the
							// size flag on only when isOldData is "1".
							photoList.add(ImageUrlBuilder.buildPictureUrlSized(photo, !TextUtils.isEmpty(isOldData) && isOldData.equals("1")));
						}
						intent.putStringArrayListExtra("photoUrlList", photoList);
						intent.putExtra("startPosition", index);
						intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(SocialResources.AnimRes.browse_photos_page_show_anim, 0);
					}
				});}
			// Old thumbnails are removed first, so calling this again replaces the grid. All three
			// rows are always added, even when they are empty.
			container.removeAllViews();
			container.addView(l1);
			container.addView(l2);
			container.addView(l3);
			container.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showStickResult(String response) {
		 if (response != null) {isTop="1";
			if(type==0){
				if("0".equals(post.getHotTop())){
					post.setHotTop("11111");
				}else {
					post.setHotTop("0");
				}
			}else if(type==2){
				if("0".equals(post.getFreshTop())){
					post.setFreshTop("11111");
				}else {
					post.setFreshTop("0");}}
			if(post.getFreshTop().equals("0")&&
					post.getHotTop().equals("0")){
				 topView.setVisibility(View.INVISIBLE);
			}else  {
				topView.setVisibility(View.VISIBLE);
			 }
		 }}

	@Override
	public void showDeleteCommentResult(String response) {
		if (response != null) {
			presenter.loadComments(post.getId(), 1, pageSize);
			presenter.loadPosts(stateView,post.getId());
		}
	}

	@Override
	public void showLikeResult(String mesage) {
		 if ("true".equals(mesage)) {
			 presenter.loadLikes(post.getId());
		 }
	}

	@Override
	public void showHideResult(String mesage) {
		 if (mesage != null) {
			 isDeleted="1";
			 finish();
		 }
	}

	@Override
	public void showHideCommentResult(String response) {
		 if (response != null) {
			presenter.loadComments(post.getId(), 1, pageSize);
			 presenter.loadPosts(stateView,post.getId());
		 }
	}

	@Override
	public void showDeleteResult(String response) {
		 if (response != null) {
			 isDeleted="1";
			 finish();
		 }
	}

	private void showPostCommentDialog() {
    // The usage event is logged even when the post has not loaded yet and no dialog opens.
    EventLogFile.onEvent(context, "circle_click_comment");
		if(post!=null){
		if (commentDialog == null) {
			// A comment on the post itself passes empty strings for the comment id and reply name,
			// and the post id in the circle-id slot. After posting, the dialog's callback reloads
			// page 1.
			commentDialog = new CommentDialog(context, post.getUserId(), post.getUserType(), post.getUserSchool(), "",  post.getId(),"",  new CommentDialog.CommentDialogListener() {
        @Override
        public void onResult(String result) {
          showLoading(false);
          presenter.loadComments(post.getId(), 1, pageSize);}});
		} else {
			commentDialog.updateComment(post.getUserId(), post.getUserType(), post.getUserSchool(), "", post.getId(),"");
		}
		commentDialog.show();}
	}

	@Override
	public boolean checkIntent(Intent intent) {
		return true;
	}

  @Override
  public String getPageName() {
    return null;
  }
  @Override
	public void showEmptyView(MultiStateView container) {
		 super.showEmptyView(container);
		moreButton.setVisibility(View.GONE);
		findView(SocialResources.IdRes2.layoutBottom).setVisibility(View.GONE);
	}

	@Override
	public void bindStateView(MultiStateView container) {
		 super.bindStateView(container);
		moreButton.setVisibility(View.VISIBLE);
		findView(SocialResources.IdRes2.layoutBottom).setVisibility(View.VISIBLE);
	}

	@Override
	public void toastNetworkError() {
		 if(post!=null){
			 showLoadingView(stateView);
			presenter.loadComments(post.getId(), 1, pageSize);
			presenter.loadLikes(post.getId());
		 }else {
			 if(!TextUtils.isEmpty(postId)){
				 showLoadingView(stateView);
				 presenter.loadPosts(stateView,postId);
			 }
		 }
	}

	@Override
	protected void onDestroy() {
		 CommentDialog dialog = commentDialog;
		 if (dialog != null && dialog.isShowing()) {
			 dialog.dismiss();
		 }
		 super.onDestroy();
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("post_entity", post);
		intent.putExtra("is_delete",isDeleted);
		intent.putExtra("is_zhiding",isTop);
		intent.putExtra("is_classify",isClassified);
		intent.putExtras(bundle);
		setResult(100,intent);
		super.finish();
	}
}
