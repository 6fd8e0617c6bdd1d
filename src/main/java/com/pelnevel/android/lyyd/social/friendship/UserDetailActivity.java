/*
 * Profile screen for another user. initView reads the target id, type and school from the intent,
 * binds the views and creates two presenters. It then shows the loading state and asks
 * UserInfoPresenter for the profile and recent photos, which arrive in showUserInfo and
 * showSocialPhotos. On the first profile for another user, showUserInfo asks
 * FriendshipActionPresenter for the relationship. setRelationship then sets up the follow button
 * and reloads the profile; firstLoad stops that reload from looping. Follow, unfollow and
 * note-name actions show a loading indicator that the matching set… callback dismisses. On finish,
 * the last relation status and note name go back to the caller when a position extra was supplied.
 */
package com.pelnevel.android.lyyd.social.friendship;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.FeatureSwitches;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo.entity.UserInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.ImageLoadingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ScreenUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TouchDarkImageView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.friendship.c.EditNoteNameDialog;
import com.pelnevel.android.lyyd.social.friendship.c.InputConfirmListener;
import com.pelnevel.android.lyyd.social.friendship.c.TipsDialog2;
import com.pelnevel.android.lyyd.social.friendship.entity.RelationObj;
import com.pelnevel.android.lyyd.social.friendship.presenter.FriendshipActionPresenter;
import com.pelnevel.android.lyyd.social.friendship.presenter.UserInfoPresenter;
import com.pelnevel.android.lyyd.social.social.CircleServerConfig;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends BaseActivityEx implements FriendActionView, UserDetailView {
    /**
     * Overwritten in initView by the intent's "position" extra, which is -2 when absent; -2 means
     * returnResult sets no result.
     */
    private int position = -1;

    private String targetId; // 目标用户Id
    private String targetUserType; // 目标用户类型
    private String targetSchoolId; // 目标用户学校Id

    private ImageView avatarView, bigAvatarView, myAvatarView, backgroundView;
    private DampView scrollView;
    private TextView nicknameView, realNameView, schoolView, majorView, classView;
    private TextView firstLabelView, secondLabelView;
    private ImageView moreButton;
    private LinearLayout socialContainer;
    private LinearLayout socialHeader, talkButton;

    private LinearLayout schoolRowLayout, majorRowLayout, classRowLayout, nameRowLayout;

    private MultiStateView stateView;
    private UserInfoPresenter detailPresenter;

    private FriendshipActionPresenter actionPresenter;
    private LinearLayout addFriendButton;
    private ImageView addIconView;
    private TextView addTextView;
    private LinearLayout buttonLayout;

    private LinearLayout remarkRow;
    private TextView remarkView;

    private LinearLayout socialContainerLayout;
    private TextView socialTitleView;

    /**
     * True only until the first showUserInfo. The relationship is fetched just on that pass,
     * because setRelationship reloads the user info and would otherwise trigger the fetch again
     * without end.
     */
    private boolean firstLoad = true;

    /**
     * Null until showUserInfo receives a profile; the click handlers and openUserPosts read it, so
     * they rely on a profile having been shown.
     */
    private UserInfo userInfo; // 当前用户信息
    /**
     * Last status received in setRelationship; it stays empty until then, and returnResult maps it
     * to result extras.
     */
    private String relationStatus = "";

    /**
     * 获取布局Id
     */
    @Override
    protected int getLayoutId() {
        return SocialResources.LayoutRes.my_user_detail;
    }

    /**
     * 初始化ToolBar(标题栏)
     *
     * @param toolbarHelper 标题栏
     */
    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("");
        // Alpha 0 makes the toolbar background fully transparent while keeping the white back
        // icon.
        toolbarHelper.getToolbar().getBackground().setAlpha(0);
        toolbarHelper.setNavigationIcon(SocialResources.DrawableRes3.nav_back_btn_white);
    }

    /**
     * 初始化布局控件变量
     */
    @Override
    public void initView() {
        targetId = getIntent().getStringExtra("targetId");
        targetUserType = getIntent().getStringExtra("targetUserType");
        targetSchoolId = getIntent().getStringExtra("targetSchoolId");
        // A missing extra gives -2, not the field's initial -1, so returnResult can tell that no
        // position was passed.
        position = getIntent().getIntExtra("position", -2);
        avatarView = (ImageView) findView(SocialResources.IdRes2.my_user_person);
        bigAvatarView = (ImageView) findView(SocialResources.IdRes2.my_user_big_person);
        myAvatarView = (ImageView) findView(SocialResources.IdRes2.my_user_my_person);
        backgroundView = (ImageView) findView(SocialResources.IdRes2.my_user_my_backguoud);
        scrollView = (DampView) findView(SocialResources.IdRes2.my_user_detail_sl);
        nicknameView = (TextView) findView(SocialResources.IdRes2.my_user_detail_info_name);
        realNameView = (TextView) findView(SocialResources.IdRes2.my_user_detail_info_ture_name);
        schoolView = (TextView) findView(SocialResources.IdRes2.my_user_detail_info_school);
        majorView = (TextView) findView(SocialResources.IdRes2.my_user_detail_info_major);
        classView = (TextView) findView(SocialResources.IdRes2.my_user_detail_info_class);
        moreButton = (ImageView) findView(SocialResources.IdRes2.my_user_detail_scoial_more);
        socialContainer = (LinearLayout) findView(SocialResources.IdRes2.my_user_detail_scoial_container);
        stateView = (MultiStateView) findView(SocialResources.IdRes2.common_multi_state_view);
        socialContainerLayout = (LinearLayout) findView(SocialResources.IdRes2.my_user_detail_scoial_container_layout);
        socialTitleView = (TextView) findView(SocialResources.IdRes2.my_user_detail_scoial_container_title);
        socialHeader = (LinearLayout) findView(SocialResources.IdRes2.my_user_datail_scoial_head);
        remarkView = (TextView) findView(SocialResources.IdRes2.my_user_detail_info_remark);
        remarkRow = (LinearLayout) findView(SocialResources.IdRes2.my_user_detail_info_remark_l);
        buttonLayout = (LinearLayout) findView(SocialResources.IdRes2.my_user_detail_button);
        addFriendButton = (LinearLayout) findView(SocialResources.IdRes2.my_user_detail_add);
        addIconView = (ImageView) findView(SocialResources.IdRes2.my_user_detail_add_iv);
        addTextView = (TextView) findView(SocialResources.IdRes2.my_user_detail_add_tv);
        talkButton = (LinearLayout) findView(SocialResources.IdRes2.my_user_detail_talk);
        firstLabelView = (TextView) findView(SocialResources.IdRes2.my_user_detail_text1);
        secondLabelView = (TextView) findView(SocialResources.IdRes2.my_user_detail_text2);
        classRowLayout = (LinearLayout) findView(SocialResources.IdRes2.my_user_linear1);
        majorRowLayout = (LinearLayout) findView(SocialResources.IdRes2.my_user_linear2);
        schoolRowLayout = (LinearLayout) findView(SocialResources.IdRes2.my_user_linear3);
        nameRowLayout = (LinearLayout) findView(SocialResources.IdRes2.my_user_detail_info_linearLayout);
        setStatusBarTransparent();
        scrollView.setImageView(bigAvatarView, myAvatarView, backgroundView, avatarView);
        detailPresenter = new UserInfoPresenter(this);
        actionPresenter = new FriendshipActionPresenter(this);
        // The loading state stays up until showUserInfo swaps in the content or the error view.
        // The two requests below are independent, and photos may arrive before or after the
        // profile.
        showLoadingView(stateView);
        detailPresenter.loadUserInfo(targetSchoolId, targetId, targetUserType);
        detailPresenter.loadRecentPics(targetId, targetUserType, targetSchoolId);
    }

    /**
     * 设置点击事件
     */
    @Override
    public void initData() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        talkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        socialHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserPosts();
            }
        });

        // The dialog is pre-filled with the current note name. Empty input only shows a toast and
        // leaves the dialog open. Otherwise the new name is sent through addFriendWithNote, and
        // the outcome reaches setUpdateNoteName.
        remarkRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditNoteNameDialog dialog = new EditNoteNameDialog(context, userInfo.getNoteName(), new InputConfirmListener() {
                    @Override
                    public void onInputConfirm(String inputText, AbstractBaseDialog dialog) {
                        if (TextUtils.isEmpty(inputText)) {
                            YBGToastUtil.showNegative(context, "备注名不能为空");
                        } else {
                            addFriendWithNote(userInfo, inputText);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });

        // Opens the photo browser on a single-item list holding the avatar URL, starting at index
        // 0 with no extra operation.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BrowsePhotosActivity.class);
                ArrayList<String> photoUrlList = new ArrayList<>();
                photoUrlList.add(ImageUrlBuilder.buildPictureUrlAuto(userInfo.getAvatar()));
                intent.putStringArrayListExtra("photoUrlList", photoUrlList);// 图片列表
                intent.putExtra("startPosition", 0);// 当前显示那一页
                intent.putExtra("extraOperation", BrowsePhotosActivity.ExtraOperation.NONE);// 功能
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(SocialResources.AnimRes.browse_photos_page_show_anim, 0);
            }
        });
    }

    /**
     * Opens the user's post list (MyPostActivity) and passes the loaded
     * user's id, name, type and school; it needs userInfo to be non-null.
     */
    private void openUserPosts() {
        // Both the social header and each photo cell land here, so all of them open the same post
        // list.
        Intent intent = new Intent(context, MyPostActivity.class);
        intent.putExtra("user_id", userInfo.getUserId());
        intent.putExtra("user_name", userInfo.getUserName());
        intent.putExtra("user_type", userInfo.getUserType());
        intent.putExtra("school_id", userInfo.getSchoolId());
        startActivityWithIntent(intent);
    }

    /**
     * 显示用户信息
     */
    @Override
    public void showUserInfo(UserInfo userInfo) {
        // A null profile switches the screen to the error view and leaves every field as it was.
        if (userInfo != null) {
            this.userInfo = userInfo;
            // 判断用户身份
            if ("1".equals(this.userInfo.getUserType())) { // 学生
                // 学校
                if (!TextUtils.isEmpty(userInfo.getCollegeName())) {
                    schoolRowLayout.setVisibility(View.VISIBLE);
                    schoolView.setText(userInfo.getCollegeName());
                } else {
                    schoolRowLayout.setVisibility(View.GONE);
                }
                // 班级
                if (!TextUtils.isEmpty(userInfo.getClassName())) {
                    classRowLayout.setVisibility(View.VISIBLE);
                    classView.setText(userInfo.getClassName());
                } else {
                    classRowLayout.setVisibility(View.GONE);
                }
                // 专业
                if (!TextUtils.isEmpty(userInfo.getMajorName())) {
                    majorRowLayout.setVisibility(View.VISIBLE);
                    majorView.setText(userInfo.getMajorName());
                } else {
                    majorRowLayout.setVisibility(View.GONE);
                }
            } else if ("2".equals(this.userInfo.getUserType())) { // 老师
                // 设置标签名称
                firstLabelView.setText("学校");
                // Teachers reuse the school and class rows under new labels. The superior
                // department fills the school row, the department fills the class row, and the
                // major row is always hidden.
                secondLabelView.setText("部门");
                majorRowLayout.setVisibility(View.GONE);
                // 学校
                if (!TextUtils.isEmpty(userInfo.getSuperiorDepartment())) {
                    schoolRowLayout.setVisibility(View.VISIBLE);
                    schoolView.setText(userInfo.getSuperiorDepartment());
                } else {
                    schoolRowLayout.setVisibility(View.GONE);
                }
                // 部门
                if (!TextUtils.isEmpty(userInfo.getDepartment())) {
                    classRowLayout.setVisibility(View.VISIBLE);
                    classView.setText(userInfo.getDepartment());
                } else {
                    classRowLayout.setVisibility(View.GONE);
                }
            } else { // 其他
                // Any type other than "1" or "2" reuses only the school row, relabelled, to show
                // getScopt; the class and major rows are hidden.
                firstLabelView.setText("营运内容");
                classRowLayout.setVisibility(View.GONE);
                majorRowLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(userInfo.getScopt())) {
                    schoolRowLayout.setVisibility(View.VISIBLE);
                    schoolView.setText(userInfo.getScopt());
                } else {
                    schoolRowLayout.setVisibility(View.GONE);
                }
            }
            // 设置姓名
            if (!TextUtils.isEmpty(userInfo.getUserName())) {
                nameRowLayout.setVisibility(View.VISIBLE);
                realNameView.setText(userInfo.getUserName());
            } else {
                nameRowLayout.setVisibility(View.GONE);
            }
            // 昵称
            nicknameView.setText(TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getShortName() : userInfo.getNickName());
            // 备注名
            if (!TextUtils.isEmpty(userInfo.getNoteName())) {
                // An empty note name leaves remarkView as it is, so the value that setRelationship
                // wrote earlier stays visible.
                remarkView.setText(userInfo.getNoteName());
            }
            // 性别
            if ("男".equals(userInfo.getSex())) {
                // Only an exact "男" gets the boy icon; any other value, including null or empty,
                // gets the girl icon.
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, SocialResources.DrawableRes3.my_user_boy, 0);
            } else {
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, SocialResources.DrawableRes3.my_user_girl, 0);
            }
            //头像
            ImageUrlBuilder.displayImageWithCallback(0, ImageUrlBuilder.buildPictureUrl(userInfo.getAvatar()),
                    avatarView, TextUtils.isEmpty(CircleServerConfig.baseUrl) ? ImageUrlBuilder.buildDefaultOptions(true) :
                            ImageUrlBuilder.buildOptions(1000, SocialResources.DrawableRes3.ybg_tx_default_man, SocialResources.DrawableRes3.ybg_tx_default_man
                                    , SocialResources.DrawableRes3.ybg_tx_default_man, true),
                    new ImageLoadingListener() {
                        // The avatar load also drives the blurred header behind it. Start and
                        // failure blur the default colour bitmap into bigAvatarView, completion
                        // blurs the downloaded avatar, and cancellation leaves the header as it
                        // is. Load options are the defaults when CircleServerConfig.baseUrl is
                        // empty; otherwise the default-man drawable is used for the loading, empty
                        // and failure images.
                        @Override
                        public void onLoadingStarted(String requestUrl, View view) {
                            try {
                                BlurBackgroundHelper.applyBlurredBackground(bigAvatarView, myAvatarView, null, context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingFailed(String requestUrl, View view, String reason) {
                            try {
                                BlurBackgroundHelper.applyBlurredBackground(bigAvatarView, myAvatarView, null, context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String requestUrl, View view) {
                        }

                        @Override
                        public void onLoadingComplete(String requestUrl, View view, Bitmap bitmap) {
                            try {
                                BlurBackgroundHelper.applyBlurredBackground(bigAvatarView, myAvatarView, bitmap, context);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // 如果是当前登录用户，隐藏交互按钮
            if (userInfo.getUserId().equals(UserSession.getCurrentUser().getUserId())) {
                // When the shown user is the logged-in user, the follow button, the action bar and
                // the note-name row are all hidden, and no relationship is requested.
                addFriendButton.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                remarkRow.setVisibility(View.GONE);
            } else {
                // For other users both buttons are made visible. With the feature switch off, the
                // action bar is hidden again but addFriendButton stays visible.
                addFriendButton.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                if (FeatureSwitches.socialUserDetailEnabled) {
                    if (firstLoad) {
                        // Runs only on the first profile. setRelationship calls loadUserInfo
                        // again, and that second showUserInfo skips this line because firstLoad is
                        // already false.
                        actionPresenter.getRelationship(userInfo, targetId, targetUserType, targetSchoolId);
                    }
                } else {
                    buttonLayout.setVisibility(View.GONE);
                }
            }
            // Cleared on every successful pass, including one's own profile, so later reloads
            // never fetch the relationship.
            firstLoad = false;
            bindStateView(stateView);
        } else {
            showErrorView(stateView);
        }
    }

    /**
     * 重新加载用户信息
     */
    @Override
    public void toastNetworkError() {
        // Repeats the opening sequence from initView: loading state first, then both requests
        // again.
        showLoadingView(stateView);
        detailPresenter.loadUserInfo(targetSchoolId, targetId, targetUserType);
        detailPresenter.loadRecentPics(targetId, targetUserType, targetSchoolId);
    }

    /**
     * 显示用户发表的照片列表
     */
    @Override
    public void showSocialPhotos(List<String> imgs) {
        // A null list is ignored. An empty list also changes nothing, because showPhotoGrid
        // returns early, so any earlier photos stay.
        if (imgs != null) {
            showPhotoGrid(socialContainer, imgs);
        }
    }

    private void unfollowUser(UserInfo userInfo) {
        // This removes the follow (deleteFriend); it is called after the
        // unfollow confirmation.
        actionPresenter.deleteFriend(userInfo, userInfo.getUserId(), userInfo.getUserType(), UserSession.getCurrentUser().getSchoolId());
        UiHelper.showLoading(context, false);
    }

    /**
     * The display name sent with the request is the short name for user type "3" and the nickname
     * for every other type. The result arrives in setAddFriend, which dismisses the loading
     * indicator.
     */
    private void sendFriendRequest(UserInfo userInfo) {
        actionPresenter.addFriend(userInfo, userInfo.getUserId(), userInfo.getUserType(), UserSession.getCurrentUser().getSchoolId(),
                "3".equals(userInfo.getUserType()) ? userInfo.getShortName() : userInfo.getNickName());
        UiHelper.showLoading(context, false);
    }

    /**
     * Builds one horizontal row of square thumbnails and replaces whatever parentView held before.
     * An empty or null list leaves parentView untouched.
     */
    private void showPhotoGrid(ViewGroup parentView, List<String> imgList) {
        if (imgList != null && imgList.size() > 0) {
            LinearLayout linearLayout;
            ImageView photoImageView;
            LinearLayout.LayoutParams layoutParams = null;
            socialContainerLayout.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY));
            // The available width is the screen width minus 30dp on each side and minus the
            // title's measured width. Example: a 1080px screen at 3x density with a 180px title
            // gives 1080 - 90 - 180 - 90 = 720px.
            int width = ScreenUtils.getScreenWidth(context) - DensityUtil2.dpToPx(context, 30) - socialTitleView.getMeasuredWidth() - DensityUtil2.dpToPx(context, 30);

            if (imgList.size() > 0) {
                int with = DensityUtil2.dpToPx(context, 75);
                int margin = DensityUtil2.dpToPx(context, 8);
                if (width == -1) {
                    layoutParams = new LinearLayout.LayoutParams(with, with);
                } else {
                    // Three cells share the width minus two 8dp gaps. Continuing the example, the
                    // margin is 24px, so each cell is (720 - 48) / 3 = 224px square. When the
                    // width equals -1, a fixed 75dp cell is used instead.
                    with = (width - margin * 2) / 3;
                    layoutParams = new LinearLayout.LayoutParams(with, with);
                }
                // Every cell gets the same right margin, including the last one. The same
                // LayoutParams object is shared by all cells.
                layoutParams.setMargins(0, 0, margin, 0);
            }
            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < imgList.size(); i++) {
                photoImageView = new TouchDarkImageView(context);
                photoImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserPosts();
                    }
                });
                photoImageView.setLayoutParams(layoutParams);
                photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                DisplayOptions options = ImageUrlBuilder.buildOptions(0, SocialResources.ColorRes2.divider_grey, SocialResources.ColorRes2.divider_grey, SocialResources.ColorRes2.divider_grey, true);
                ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(imgList.get(i)), photoImageView, options);
                // Only the first three images are added, one per cell of the row.
                if (i < 3) {
                    linearLayout.addView(photoImageView);
                }
            }
            // Clearing first means a repeated call, for example after a reload, replaces the row
            // instead of adding a second one.
            parentView.removeAllViews();
            parentView.addView(linearLayout);
            parentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置添加好友
     */
    @Override
    public void setAddFriend(final UserInfo info, String statusCode) {
        // On success the relationship is re-queried so the button refreshes. Straight after, the
        // note-name dialog opens pre-filled with the nickname; confirming it sends an
        // updateNoteName request. A null info or status only shows the error toast. The loading
        // indicator is dismissed either way.
        if (info != null && statusCode != null) {
            actionPresenter.getRelationship(info, targetId, targetUserType, targetSchoolId);
            EditNoteNameDialog dialog = new EditNoteNameDialog(context, info.getNickName(), new InputConfirmListener() {
                @Override
                public void onInputConfirm(String inputText, AbstractBaseDialog dialog) {
                    if (TextUtils.isEmpty(inputText)) {
                        YBGToastUtil.showNegative(context, "备注名不能为空");
                    } else {
                        addFriendWithNote(info, inputText);
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } else {
            YBGToastUtil.showNegative(context, context.getString(SocialResources.StringRes2.network_or_service_error));
        }
        UiHelper.dismissLoading();
    }

    /**
     * Despite the name, this sends only a note-name update for the user; the result comes back
     * through setUpdateNoteName.
     */
    private void addFriendWithNote(UserInfo userInfo, String newNoteName) {
        actionPresenter.updateNoteName(userInfo, userInfo.getUserId(), userInfo.getUserType(),
                UserSession.getCurrentUser().getSchoolId(), newNoteName);
        UiHelper.showLoading(context, false);
    }

    /**
     * 设置取消好友
     */
    @Override
    public void setDeleteFriend(UserInfo info, String statusCode) {
        // A successful unfollow is shown by re-querying the relationship, and setRelationship then
        // redraws the button.
        if (info != null && statusCode != null) {
            actionPresenter.getRelationship(info, targetId, targetUserType, targetSchoolId);
        } else {
            YBGToastUtil.showNegative(context, context.getString(SocialResources.StringRes2.network_or_service_error));
        }
        UiHelper.dismissLoading();
    }

    /**
     * 设置备注名
     */
    @Override
    public void setUpdateNoteName(UserInfo info, String statusCode) {
        // The text and success toast change only when the returned note name is non-empty; a
        // success with an empty name just dismisses the loading indicator.
        if (info != null && statusCode != null) {
            if (!TextUtils.isEmpty(info.getNoteName())) {
                remarkView.setText(info.getNoteName());
                YBGToastUtil.showPositive(context, "备注成功");
            }
        } else {
            YBGToastUtil.showNegative(context, context.getString(SocialResources.StringRes2.network_or_service_error));
        }
        UiHelper.dismissLoading();
    }

    /**
     * 设置好友关注状态
     */
    @Override
    public void setRelationship(final UserInfo info, RelationObj relationObj) {
        // Statuses "3" and "1" both show the note-name row and wire the button to an unfollow
        // confirmation; they differ only in icon and label. Every other status hides the row and
        // wires the button to sendFriendRequest. remarkView is filled from relationObj even when
        // its row is hidden.
        relationStatus = relationObj.getStatus();
        remarkView.setText(relationObj.getNoteName());
        if ("3".equals(relationObj.getStatus())) { // 互相关注
            remarkRow.setVisibility(View.VISIBLE);
            addIconView.setImageResource(SocialResources.DrawableRes3.my_user_both);
            addTextView.setText(context.getResources().getString(SocialResources.StringRes2.both_following));
            addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipsDialog2 dialog2 = new TipsDialog2(context, context.getString(SocialResources.StringRes2.unfollow_confirm_tips), new SureListener() {
                        @Override
                        public void onSure() {
                            unfollowUser(info);
                        }
                    });
                    dialog2.show();
                }
            });
        } else if ("1".equals(relationObj.getStatus())) {
            remarkRow.setVisibility(View.VISIBLE);
            addIconView.setImageResource(SocialResources.DrawableRes3.my_user_fan);
            addTextView.setText(context.getResources().getString(SocialResources.StringRes2.following));
            addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipsDialog2 dialog2 = new TipsDialog2(context, context.getString(SocialResources.StringRes2.unfollow_confirm_tips), new SureListener() {
                        @Override
                        public void onSure() {
                            unfollowUser(info);
                        }
                    });
                    dialog2.show();
                }
            });
        } else {
            remarkRow.setVisibility(View.GONE);
            addTextView.setText(context.getResources().getString(SocialResources.StringRes2.follow));
            addIconView.setImageResource(SocialResources.DrawableRes3.my_user_add);
            addFriendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendFriendRequest(info);
                }
            });
        }
        bindStateView(stateView);
        // Reloads the profile so the note name and fields refresh; because firstLoad is false by
        // now, that reload does not request the relationship again.
        detailPresenter.loadUserInfo(targetSchoolId, targetId, targetUserType);
    }

    /**
     * 关闭前返回关注状态给上一个页面
     */
    private void returnResult() {
        // Maps relationStatus to result extras: "-1" and "2" send only the status, while "1" and
        // "3" also send userInfo's note name. Any other value, including the initial empty string,
        // sends just the position.
        if (position != -2) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            if ("-1".equals(relationStatus)) {
                intent.putExtra("opertion_follow", "-1");
            } else if ("1".equals(relationStatus)) {
                intent.putExtra("opertion_beizhu", userInfo.getNoteName());
                intent.putExtra("opertion_follow", "1");
            } else if ("2".equals(relationStatus)) {
                intent.putExtra("opertion_follow", "2");
            } else if ("3".equals(relationStatus)) {
                intent.putExtra("opertion_follow", "3");
                intent.putExtra("opertion_beizhu", userInfo.getNoteName());
            }
            setResult(RESULT_OK, intent);
        }
    }


    @Override
    public void finish() {
        // The result must be set before super.finish() so that the caller receives it.
        returnResult();
        super.finish();
    }

    /**
     * 获取页面名称
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Every launching intent is accepted; missing extras simply come through as null, or -2
        // for position.
        return true;
    }
}
