/*
 * Binds post entities to list rows: either one row per post or, when the adapter is switched into
 * an empty mode, a single empty-state row. getView inflates or reuses a holder, then fills in
 * text, badges, the avatar, a photo grid of up to nine images and a fold/expand control. Click
 * handlers log events, start activities, or show the fragment's loading indicator and then send a
 * request through the shared PostListPresenter. The fold state and the like state are written back
 * onto each PostListEntity, so a recycled row shows the same state when it is bound again. Comment
 * taps go to an optional external listener.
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
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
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
import com.pelnevel.android.lyyd.social.SocialResources.AnimRes;
import com.pelnevel.android.lyyd.social.SocialResources.ColorRes2;
import com.pelnevel.android.lyyd.social.SocialResources.DrawableRes3;
import com.pelnevel.android.lyyd.social.SocialResources.IdRes2;
import com.pelnevel.android.lyyd.social.SocialResources.LayoutRes;
import com.pelnevel.android.lyyd.social.SocialResources.StringRes2;
import com.pelnevel.android.lyyd.social.friendship.UserDetailActivity;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.presenter.PostListPresenter;
import com.pelnevel.android.lyyd.social.social.view.PostListFragment;
import com.pelnevel.android.lyyd.social.social.view.PostPublishActivity;
import com.pelnevel.android.lyyd.social.social.view.ReportActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostItemAdapter extends BaseAdapter {

	/**
	 * The caller's list is stored as is. Rows read it by position, and the like handler changes
	 * its entries in place.
	 */
	private List<PostListEntity> mDateList;
	private Context mContext;
	private int mType = 0;
	private LayoutInflater inflater;
	/**
	 * Holds 0 for post rows. Any other value selects an empty-state row: 1 shows the hot-post
	 * prompt with a publish button, and any other value shows the following prompt.
	 */
	private int mViewType = 0;
 	private PostListFragment mFragment;
 	private PostListPresenter mPresenter;
	/**
	 * The presenter is built from the same fragment whose showLoading methods the click handlers
	 * call before each presenter request.
	 */
	public PostItemAdapter(Context context, PostListFragment fragment, List<PostListEntity> dateList, int type) {
		this.mDateList = dateList;
		this.mContext = context;
		this.mType = type;
		this.inflater = LayoutInflater.from(context);
		this.mFragment = fragment;
		mPresenter = new PostListPresenter(mFragment);
	}

	@Override
	public int getCount() {
		// In empty mode the count is fixed at 1 whatever the list holds, so exactly one
		// empty-state row is shown.
		if (mViewType == 0) {
			return mDateList.size();
		} else {
			return 1;
		}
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
		// ListView needs getItemViewType to return a value from 0 to this count minus one, so
		// setViewType should only receive 0, 1 or 2.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports the same type, so all rows are post rows or all rows are the
		// empty-state row.
		return mViewType;
	}

	/**
	 * Takes effect on later calls of getCount, getItemViewType and getView.
	 */
	public void setViewType(int type) {
		mViewType = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Both holders are created on every call. Only the one matching the type is filled or
		// replaced by the recycled tag; the other is discarded.
		PostViewHolder holder = new PostViewHolder();
		EmptyViewHolder emptyHolder = new EmptyViewHolder();
		int type = getItemViewType(position);
		// ListView only hands back a convertView of the same view type, so the tag cast in the
		// reuse branch matches the type.
		if (convertView == null) {
			if (type == 0) {
				convertView = inflater.inflate(LayoutRes.social_fragment_post_item, parent, false);
				holder.avatar = (ImageView) convertView.findViewById(IdRes2.social_fragment_post_item_iv_avatar);
				holder.levelBadge = (ImageView) convertView.findViewById(IdRes2.social_fragment_postItem_iv_biaozhi);
				
				holder.name = (EmojiconTextView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_name);
				holder.school = (TextView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_school);
				holder.topTag = (TextView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_top);
				holder.time = (TextView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_time);
				holder.content = (EmojiconTextView) convertView.findViewById(IdRes2.post_list_item_tv_substance);
				holder.photoContainer = (LinearLayout) convertView.findViewById(IdRes2.post_list_item_ll_photo_container);
				holder.comment = (TextView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_comment);
				holder.like = (TextView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_like);
				holder.share = (TextView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_share);
				holder.more = (ImageView) convertView.findViewById(IdRes2.social_fragment_post_item_tv_more);
				holder.upText = (TextView) convertView.findViewById(IdRes2.social_post_item_up);
				holder.upContainer = (LinearLayout) convertView.findViewById(IdRes2.social_post_item_up1);
				convertView.setTag(holder);

			} else {
				convertView = inflater.inflate(LayoutRes.social_list_empty, parent, false);
				emptyHolder.button =(TextView) convertView.findViewById(IdRes2.empty_view_tv_but);
				emptyHolder.tips = (TextView) convertView.findViewById(IdRes2.empty_view_tv_text_tips);
				emptyHolder.icon = (ImageView) convertView.findViewById(IdRes2.empty_view_iv_empty_photo);
				convertView.setTag(emptyHolder);
			}
		} else {
			if (type == 0) {
				holder = (PostViewHolder) convertView.getTag();
			} else {
				emptyHolder = (EmptyViewHolder) convertView.getTag();

			}
		}
		
		if (type == 0) {
			final PostListEntity entity = mDateList.get(position);
			holder.school.setText(entity.getUnit());
			// The entity's server time is passed as the reference point for the relative date, not
			// the device clock.
			holder.time.setText(DateTimeUtil.getRelativeDate(entity.getPublishTime(), entity.getServersTime(), ""));
			// Shows the comment count, or the label 评论 when the count is zero or less.
			setStyle(holder.comment, entity.getCommentNum(), "评论");
			holder.comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onClickCommentListener!=null){
						onClickCommentListener.onCommentClick(entity);
					}
				}
			});
			// A hotTop of "0" means the post is not pinned. INVISIBLE hides the tag but keeps its
			// space, so the header layout does not shift.
			if (!entity.getHotTop().equals("0")) {
				holder.topTag.setVisibility(View.VISIBLE);
			} else {
				holder.topTag.setVisibility(View.INVISIBLE);

			}
			// isLike "1" picks social_like and any other value picks social_like_select. The like
			// click handler swaps between these same two drawables.
			if (entity.getIsLike().equals("1")) {
				holder.like.setCompoundDrawablesWithIntrinsicBounds(DrawableRes3.social_like, 0, 0, 0);
			} else {
				holder.like.setCompoundDrawablesWithIntrinsicBounds(DrawableRes3.social_like_select, 0, 0, 0);
			}
			//判断是否是老师或机构 1、普通用户2、老师3、机构
			if ("2".equals(entity.getUserType())) {
				//老师
				holder.levelBadge.setImageResource(DrawableRes3.logo_techer);
			} else if ("3".equals(entity.getUserType())) {
				//机构
				holder.levelBadge.setImageResource(DrawableRes3.logo_organization);
			} else {
				//普通用户
				holder.levelBadge.setImageResource(0);
			}

			// When CircleServerConfig.baseUrl is set, the avatar loads with explicit options that
			// pass the default avatar drawable in all three drawable arguments. Otherwise the
			// default options are used.
			if (!TextUtils.isEmpty(CircleServerConfig.baseUrl)) {
				ImageUrlBuilder.displayImage(0,
						ImageUrlBuilder.buildPictureUrl(entity.getAvatar()),holder.avatar,
						ImageUrlBuilder.buildOptions(1000, DrawableRes3.ybg_tx_default_man,DrawableRes3.ybg_tx_default_man,DrawableRes3.ybg_tx_default_man,true));
				
			}else {
				ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(entity.getAvatar()),
						holder.avatar, ImageUrlBuilder.buildDefaultOptions(true));

			}

			// The user page gets the poster's id and user type, but the school id of the current
			// session user. mContext must implement ActivityStarter for the cast to succeed.
			holder.avatar.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EventLogFile.onEvent(mContext, "circle_click_photo");
					
					Intent intent = new Intent(mContext, UserDetailActivity.class);
					intent.putExtra("targetId", entity.getUserId());
					intent.putExtra("targetSchoolId", UserSession.getCurrentUser().getSchoolId());
					intent.putExtra("targetUserType", entity.getUserType());
					((ActivityStarter) mContext).startActivityWithIntent(intent);
				}
			});

			// Visibility depends on whether the content is empty. The text is still set either
			// way, so a recycled row never keeps old content.
			if (TextUtils.isEmpty(entity.getContent())) {
				holder.content.setVisibility(View.GONE);
			} else {
				holder.content.setVisibility(View.VISIBLE);
			}
			holder.content.setText(entity.getContent());

			holder.name.setText(entity.getNickName());
			holder.content.setText(entity.getContent());
			// A recycled row may still carry the 4-line limit from folding. Resetting it here lets
			// setContextNum start from the full text before it applies the stored state.
			holder.content.setMaxLines(100);
			setContextNum(holder.content,holder.upText,holder.upContainer, entity);
			// With isOldData "1", the original-picture string feeds the photo viewer. Otherwise
			// the thumbnail string is used both for the grid and for the viewer.
			if (!TextUtils.isEmpty(entity.getPictures())) {
				holder.photoContainer.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(entity.getIsOldData())){
					if (entity.getIsOldData().equals("1")){
						setPhotoViews(holder.photoContainer, entity.getPictures(), entity.getOriginalPictures(), entity.getIsOldData());
					}else {
						setPhotoViews(holder.photoContainer, entity.getPictures(), entity.getPictures(), entity.getIsOldData());

					}
				}else {
					setPhotoViews(holder.photoContainer, entity.getPictures(), entity.getPictures(), entity.getIsOldData());

				}
			} else {
				holder.photoContainer.setVisibility(View.GONE);
			}
			setLikeAndMore(holder,entity);
		} else {

			// The publish page is opened with post_type "2". mContext must be a BaseActivity for
			// the cast to succeed.
			if (type == 1) {
				emptyHolder.icon.setImageResource(DrawableRes3.social_no_page);
				emptyHolder.tips.setText("居然还没有热门的帖子，快发个帖子抢头条吧");
				emptyHolder.button.setVisibility(View.VISIBLE);
				emptyHolder.button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mContext, PostPublishActivity.class);
						intent.putExtra("post_type","2");
						((BaseActivity)mContext).startActivityWithIntent(intent);
					}
				});
			} else {
				// Every empty mode other than 1 hides the button, so no stale listener from type 1
				// can be tapped.
				emptyHolder.button.setVisibility(View.GONE);
				emptyHolder.icon.setImageResource(DrawableRes3.social_other);
				emptyHolder.tips.setText("居然还没有关注的人，快去找找你的小伙伴吧");

			}
		}
		return convertView;
	}
	//点赞，更多
	private void setLikeAndMore(PostViewHolder holder, PostListEntity entity) {
		// Binds the like count and the more menu. The like handlers capture this holder and this
		// entity, so a tap updates the row that was bound here.
		setStyle(holder.like, entity.getLikeNum(), "点赞");
		holder.like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// num stays 0 when likeNum cannot be parsed, and the adjusted value is then
				// written back as text.
				int num =0;
				try {
					num = Integer.parseInt(entity.getLikeNum());
				} catch (Exception e) {
					e.printStackTrace();
				}
				mFragment.showLoadingCancelable(false);
				// The entity and the icon change right after the presenter call, without waiting
				// for any reply. Because the change is stored on the entity, a later rebind of
				// this entry shows the new state.
				if ("1".equals(entity.getIsLike())) {
					EventLogFile.onEvent(mContext, "circle_click_nice");
					
					mPresenter.setLike(entity.getId(), "0");
					entity.setLikeNum("" + (++num));
					entity.setIsLike("0");
					holder.like.setCompoundDrawablesWithIntrinsicBounds(DrawableRes3.social_like_select, 0, 0, 0);
				} else {

					mPresenter.setLike(entity.getId(), "1");
					entity.setLikeNum("" + (--num));
					entity.setIsLike("1");
					holder.like.setCompoundDrawablesWithIntrinsicBounds(DrawableRes3.social_like, 0, 0, 0);

				}
				setStyle(holder.like, entity.getLikeNum(), "点赞");
			}
		});

		// The dialog lists the entity's own operation list. The chosen item is matched by text
		// against string resources, so entries in that list must equal those resource strings
		// exactly to trigger an action.
		holder.more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new SocialDialog(mContext, new SocialDialog.OnItemSelectedListener() {

					@Override
					public void onItemSelected(String selectedText) {

						// Copies the post content to the clipboard and shows a toast.
						if (mContext.getResources().getString(StringRes2.scoial_copy).equals(selectedText)) {
							String str = entity.getContent();
							UiHelper.copyToClipboard(mContext, str);
							YBGToastUtil.showPositive(mContext, "已复制");
							
						} else if (mContext.getResources().getString(StringRes2.scoial_delete).equals(selectedText)) {
							// Deleting, hiding, pinning and reclassifying all ask for confirmation
							// first. Each shows the fragment's loading indicator before the
							// presenter request.
							new SureCancelDialog(mContext,  "是否删除帖子",new SureListener() {
								
								@Override
								public void onSure() {
									mFragment.showLoading();
									mPresenter.deletePost(entity.getId());
									
								}
							}).show();
							
						}else if (mContext.getResources().getString(StringRes2.scoial_top).equals(selectedText)) {
							// A hotTop of "0" sends "up" to pin the post. Any other value sends
							// "down" to unpin it.
							if ("0".equals(entity.getHotTop())){
								new SureCancelDialog(mContext, "是否置顶帖子",new SureListener() {
									@Override
									public void onSure() {
										mFragment.showLoading();
										mPresenter.stickPost(entity.getId(),"hot_top","up");

									}
								}).show();

							}else {
								new SureCancelDialog(mContext, "是否取消置顶帖子",new SureListener() {
									@Override
									public void onSure() {
										mFragment.showLoading();
										mPresenter.stickPost(entity.getId(),"hot_top","down");

									}
								}).show();
							}

						} else if (mContext.getResources().getString(StringRes2.scoial_report).equals(selectedText)) {
							// The report page receives only the post id and is started with plain
							// startActivity.
							Intent intent = new Intent(mContext, ReportActivity.class);
							intent.putExtra("id",entity.getId());
							mContext.startActivity(intent);


						}else if (mContext.getResources().getString(StringRes2.scoial_hide).equals(selectedText)) {
							new SureCancelDialog(mContext,  "是否屏蔽帖子",new SureListener() {
								
								@Override
								public void onSure() {
									mFragment.showLoading();
									mPresenter.hidePost(entity.getId());
									
								}
							}).show();
							
						}else if(mContext.getResources().getString(StringRes2.social_classify).equals(selectedText)){
							// A type of "1" sends "2" as the new category, and any other type
							// sends "1". The two values swap the post between the categories named
							// in the prompts.
							if (entity.getType().equals("1")){
								new SureCancelDialog(mContext,  "是否把帖子切换为集市",new SureListener() {

									@Override
									public void onSure() {
										mFragment.showLoading();
										mPresenter.onCommentAdded(entity.getId(),"2");

									}
								}).show();
							}else {
								new SureCancelDialog(mContext,  "是否把帖子切换为校圈",new SureListener() {

									@Override
									public void onSure() {
										mFragment.showLoading();
										mPresenter.onCommentAdded(entity.getId(),"1");

									}
								}).show();
							}

						}
				
					}
				}, entity.getOperationList()).show();

			}
		});
	}

	/**
	 * Examples: "0" or "-3" shows the label at size 14; "12" shows "12" at size 15; "abc" or null
	 * fails parsing and shows the raw value, keeping whatever size the view last had.
	 */
	private void setStyle(TextView textView, String num, String string) {
		try {
			if (Integer.parseInt(num) <= 0) {
				textView.setTextSize(14);
				textView.setText(string);
			} else {
				textView.setTextSize(15);
				textView.setText(num);
			}
		} catch (Exception e) {
			textView.setText(num);
			e.printStackTrace();
		}
	}


	/*
   展开和隐藏
    */
	private void setContextNum(final EmojiconTextView content, final TextView upText, final LinearLayout upContainer, final PostListEntity entity) {
		// A contentNum of -1 means this entry has not been measured yet. The line count is only
		// known after layout, so the check waits for a pre-draw callback.
		if (-1 == entity.getContentNum()) {
			content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					// More than four lines folds the text to four and stores 1. Otherwise the
					// toggle is hidden and 3 is stored, so later binds skip measuring.
					if (content.getLineCount() > 4) {
						entity.setContentNum(1);
						upContainer.setVisibility(View.VISIBLE);
						content.setMaxLines(4);
						upText.setText("查看全部");
					} else {
						entity.setContentNum(3);
						upContainer.setVisibility(View.GONE);
						content.setMaxLines(100);
					}
					// The listener removes itself so it runs once. Returning false cancels this
					// frame, so the row redraws with the new line limit instead of first showing
					// the full text.
					content.getViewTreeObserver().removeOnPreDrawListener(this);
					return false;
				}
			});
		} else {
			if (entity.getContentNum() == 3) {//3代表无需折叠，1代表已折叠，2代表已展开
				upContainer.setVisibility(View.GONE);
			} else if (entity.getContentNum() == 1) {
				upContainer.setVisibility(View.VISIBLE);
				content.setMaxLines(4);
				upText.setText("查看全部");
			} else if (entity.getContentNum() == 2) {
				upContainer.setVisibility(View.VISIBLE);
				upText.setText("收起");
				content.setMaxLines(100);
			}
		}
		// The listener is attached on every bind and replaces the one from the row's previous
		// entity.
		upText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Tapping reads the stored fold state. When expanded (2) it folds back and stores
				// 1; otherwise the else branch expands it and stores 2.
				if (entity.getContentNum() == 2) {
					entity.setContentNum(1);
					content.setMaxLines(4);
					upText.setText("查看全部");
				} else {
					entity.setContentNum(2);
					content.setMaxLines(100);
					upText.setText("收起");
				}
			}
		});
	}

	/**
	 * Rebuilds the photo grid inside the container from a comma-separated path string.
	 * originalpath feeds the full-screen viewer, and isOldData picks how viewer URLs are sized.
	 */
	private void setPhotoViews(ViewGroup viewGroup, String path, String originalpath, String isOldData) {
		if (viewGroup == null || TextUtils.isEmpty(path)) {
			viewGroup.setVisibility(View.GONE);
			return;
		}

		List<String> list = new ArrayList<>();
		List<String> list1 = new ArrayList<>();
		// "a.jpg,b.jpg" gives two entries and "a.jpg" gives one. String.split drops trailing empty
		// entries, so "a.jpg," also gives one.
		if (path.contains(","))
			Collections.addAll(list, path.split(","));
		else
			list.add(path);

		// Split separately from the thumbnails. The viewer uses this list, so its length can
		// differ from the grid's.
		if (originalpath.contains(","))
			Collections.addAll(list1, originalpath.split(","));
		else
			list1.add(originalpath);

		if (list.size() > 0) {

			int width;
			int margin;
			LinearLayout.LayoutParams layoutParams;
			// A single image is a 200dp square. Several images use one width so three fit per row:
			// for a 1080px screen at density 3, margin is 15px and width is (1080 − 90 − 30) / 3 =
			// 320px. If the screen width is -1, the 75dp value is kept.
			if (list.size() == 1) {
				width =  DensityUtil2.dpToPx(mContext, 200);
				layoutParams = new LinearLayout.LayoutParams(width , width);

			} else {
				width = DensityUtil2.dpToPx(mContext, 30 * 2 + 15);
				margin = DensityUtil2.dpToPx(mContext, 5);
				int outWidth =ScreenUtils.getScreenWidth(mContext);
				if(outWidth!= -1) {
					width =  (outWidth - DensityUtil2.dpToPx(mContext, 30) - margin * 2) / 3;
				}
				layoutParams = new LinearLayout.LayoutParams(width , width );
				layoutParams.setMargins(0, 0, margin, margin);
			}

			LinearLayout ll = new LinearLayout(mContext);
			ll.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout ll2 = new LinearLayout(mContext);
			ll2.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout ll3 = new LinearLayout(mContext);
			ll3.setOrientation(LinearLayout.HORIZONTAL);

			// At most nine images are shown, which fills the three rows of three.
			for (int i = 0; i < list.size() && i < 9; i++) {
				TouchDarkImageView imageView = new TouchDarkImageView(mContext);
				
				imageView.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				DisplayOptions displayOptions = ImageUrlBuilder.buildOptions(0,
						ColorRes2.divider_grey, ColorRes2.divider_grey, ColorRes2.divider_grey, true);
				ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(list.get(i)),
						imageView, displayOptions);

				// Three or fewer go in one row. Four or six alternate by index parity, so six puts
				// 0, 2, 4 in the first row and 1, 3, 5 in the second. Five splits 3 and 2. Seven
				// to nine split 3, 3 and the rest.
				if (list.size() <= 3) {
					ll.addView(imageView);
				} else {
					if (list.size() == 4 || list.size() == 6) {
						if (i % 2 == 0) {
							ll.addView(imageView);
						} else {
							ll2.addView(imageView);
						}
					} else if (list.size() == 5) {
						if (i < 3)
							ll.addView(imageView);
						else
							ll2.addView(imageView);
					} else if (list.size() > 6) {
						if (i < 3) {
							ll.addView(imageView);
						} else if (i < 6) {
							ll2.addView(imageView);
						} else {
							ll3.addView(imageView);
						}
					}

				}

				// Copied to a final local so the click handler can pass the tapped index as the
				// viewer's start position.
				final int position = i;
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						EventLogFile.onEvent(mContext, "circle_click_picture");
						
						Intent intent = new Intent(mContext, BrowsePhotosActivity.class);
						ArrayList<String> photoList = new ArrayList<>();
						// Every original URL is sized with a flag that is true only when isOldData
						// is "1", and the full list is sent to the viewer.
						for (String url : list1) {
							if (!TextUtils.isEmpty(isOldData) && isOldData.equals("1")) {
								photoList.add(ImageUrlBuilder.buildPictureUrlSized(url, true));
							}else {
								photoList.add(ImageUrlBuilder.buildPictureUrlSized(url, false));
							}
						}
						intent.putStringArrayListExtra("photoUrlList", photoList);
						intent.putExtra("startPosition", position);
						intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(AnimRes.browse_photos_page_show_anim, 0);
					}


				});

			}
			

			// The container comes from a recycled row, so its old rows are cleared first. All
			// three rows are added even when some are empty.
			viewGroup.removeAllViews();
			viewGroup.addView(ll);
			viewGroup.addView(ll2);
			viewGroup.addView(ll3);
			viewGroup.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Caches the views looked up once per inflated post row. It is stored as the row's tag and
	 * read back when the row is reused.
	 */
	public class PostViewHolder {
		
		private ImageView avatar;
		private ImageView levelBadge;
		private EmojiconTextView name;
		private TextView school;
		private TextView topTag;
		private TextView time;
		private EmojiconTextView content;
		private LinearLayout photoContainer;
		private TextView comment;
		private TextView like;
		private TextView share;
		private  ImageView more;
		private TextView upText;
		private LinearLayout upContainer;
	}
	/**
	 * Caches the views of the empty-state row, stored as its tag in the same way.
	 */
	public class EmptyViewHolder {
		private TextView tips;
		private ImageView icon;
		private TextView button;
	}
	/**
	 * May stay null. The comment click checks for null before forwarding.
	 */
	private OnClickCommentListener onClickCommentListener ;

	/**
	 * 设置监听
	 * @param onClickCommentListener
	 */
	public void setOnClickCommentListener(OnClickCommentListener onClickCommentListener){
		// Replaces any earlier listener, and rows bound later use the new one when tapped.
		this.onClickCommentListener = onClickCommentListener;
	}
	/**
	 * 点击评论按钮监听
	 */
	public interface OnClickCommentListener{
		/**
		 * Receives the entity whose comment button was tapped.
		 */
		public void onCommentClick(PostListEntity item);
	}
}
