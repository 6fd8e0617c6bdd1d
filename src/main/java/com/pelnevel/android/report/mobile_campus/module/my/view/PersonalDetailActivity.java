/*
 * Shows the signed-in user's profile: an avatar at the top, then read-only key/value rows built at
 * runtime inside infoContainer from a user-info request, followed by a change-password row and a
 * bound-phone row. Tapping the avatar starts a chain of permission request, album pick or camera
 * capture, crop, and upload. Each step is linked to the next through onActivityResult by request
 * code. A successful upload writes the new avatar id into UserSession and redraws the avatar.
 * Returning from the bind-phone page with request code 6 reloads the user info, which clears and
 * rebuilds every row.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog.AvatarOptionsDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.dialog.AvatarOptionsListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.FileUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.report.mobile_campus.R;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.module.launch.entity.AvatarEntity;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.PhoneBindPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.AvatarPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.UserInfoPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.GetChangePasswUrl;
import com.pelnevel.android.report.mobile_campus.module.my.entity.PhoneStatus;
import com.pelnevel.android.report.mobile_campus.module.my.getuserinfo.entity.MobileCampusUserInfo;
import com.pelnevel.android.report.mobile_campus.module.my.widget.ModifyTipsDialog;

import java.io.File;
import java.util.List;

public class PersonalDetailActivity extends BaseActivityEx {
    private ImageView avatarView;
    //头像文字view
    private TextView avatarTextView;
    /**
     * Holds every profile row, divider, password row and phone row. It is emptied at the start of
     * each successful user-info load, so repeated loads replace the rows rather than append to
     * them.
     */
    public LinearLayout infoContainer;
    private CancelSureDialog noticeDialog;
    private RelativeLayout avatarLayout;
    /**
     * One temporary file shared by the whole avatar chain: the camera writes its photo here, the
     * crop writes its output here, and the upload reads from here.
     */
    private String avatarPath = com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.paths.StoragePaths.submitAvatarTmpPath;
    //头像
    private AvatarPresenter avatarPresenter;
    private UserInfoPresenter userInfoPresenter;
    private PhoneBindPresenter phonePresenter;
    private View bindPhoneView;
    /**
     * Created once in initView and reused whenever the change-password reply has type "1".
     * onDestroy dismisses it if it is still showing.
     */
    private ModifyTipsDialog modifyTipsDialog;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_activity_personal_detail;
    }

    /**
     * Views and presenters are assigned before loadAvatar and loadUserInfo run, because those two
     * methods write to avatarView and use userInfoPresenter.
     */
    @Override
    public void initView() {
        avatarView = (ImageView) findView(R.id.personal_info_iv_avatar);
        avatarTextView = (TextView) findView(R.id.personal_info_tv_avatar);
        infoContainer = (LinearLayout) findView(R.id.layoutContainer);
        avatarLayout = (RelativeLayout) findView(R.id.layout);
        avatarPresenter = new AvatarPresenter();
        userInfoPresenter = new UserInfoPresenter();
        phonePresenter = new PhoneBindPresenter();
        modifyTipsDialog = new ModifyTipsDialog(context);
        modifyTipsDialog.setCancelTextColor(R.color.mobile_campus_schedule_color1);
        loadAvatar();
        initNoticeDialog();
        loadUserInfo();
    }

    private void initNoticeDialog() {
        // The sure action is an empty listener, so pressing it runs no code of this class.
        noticeDialog = new CancelSureDialog(context, new SureListener() {
            @Override
            public void onSure() {
            }
        });
        TextView tv = new TextView(context);
        tv.setText("学校未开通修改密码功能\n请前往网址修改或联系学校管理员");
        tv.setTextSize(15);
        tv.setTextColor(getResources().getColor(R.color.common_color_3));
        noticeDialog.addContentView(tv);
    }

    @Override
    public void initData() {
        // The whole avatar area is the tap target, not just the image. It opens the album/camera
        // choice.
        avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarOptions();
            }
        });
    }

    /**
     * Each option first requests its permission and launches only from the granted callback. The
     * album option uses request code 59731 and the camera option uses 59730, and onActivityResult
     * sends both on to the crop step.
     */
    private void showAvatarOptions() {
        new AvatarOptionsDialog(context, new AvatarOptionsListener() {
            @Override
            public void onPickFromAlbum() {
                requestStoragePermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                        Intent intent = CameraIntentFactory.getAlbumIntent();
                        startActivityForResult(intent, 59731);
                    }
                });
            }

            @Override
            public void onTakePhoto() {
                requestCameraPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> deniedPermissions) {
                        // The capture intent is told to write to avatarPath. For this reason the
                        // result handler reads the photo from that file rather than from the
                        // returned Intent.
                        Intent intent = CameraIntentFactory.getCaptureIntent(context, avatarPath);
                        startActivityForResult(intent, 59730);
                    }
                });
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of the camera or the cropper, falls
        // through without starting the next step, so the avatar chain simply stops there.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 从相册选取后裁剪
                case 59731:
                    // The album returns a content Uri. It is resolved to a file path and wrapped
                    // again as a file Uri for the crop intent. The crop output goes to avatarPath,
                    // and width and height are both avatar_large_size, so the result is square.
                    Uri imageUri = data.getData();
                    String path = FileUtil.getPathFromUri(context, imageUri);
                    Intent intent = CameraIntentFactory.getCropIntent(context, Uri.fromFile(new File(path)),
                            avatarPath,
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    startActivityForResult(intent, 59732);
                    break;
                // 拍照后裁剪
                case 59730:
                    // The camera already wrote to avatarPath, so that same file is handed to the
                    // cropper through FileUtil.getShareUri and is also the crop's output target.
                    // The cropped image overwrites the original photo.
                    Intent intent2 = CameraIntentFactory.getCropIntent(context,
                            FileUtil.getShareUri(context, new File(avatarPath)),
                            avatarPath,
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size),
                            getResources().getDimensionPixelOffset(R.dimen.avatar_large_size));
                    startActivityForResult(intent2, 59732);
                    break;
                // 裁剪完成后上传
                case 59732:
                    if(avatarPath == null) {
                        return;
                    }
                    // Upload runs with an empty token and the shared temp path once cropping
                    // (request code 59732) succeeds.
                    showLoading(false);
                    uploadAvatar("", avatarPath);
                    break;
                // Code 6 is the request code loadBindPhone uses to open the bind-phone page.
                // Reloading rebuilds all rows, including a fresh phone-status row.
                case 6:
                    loadUserInfo();
                    break;
            }
        }

        // Super is called after the switch and for every request code, so the base activity still
        // sees each result, including the ones handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The avatarPath parameter shadows the field of the same name; the only caller passes the
     * field's value. The callback must be set on the presenter before uploadAvatar is called on
     * it.
     */
    private void uploadAvatar(String token, String avatarPath) {
        avatarPresenter.setCallback(new ApiListCallback<AvatarEntity>(AvatarEntity.class) {
            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(String requestTag, String state, String data, AvatarEntity avatarEntity, Object tag) {
                // The session is changed only when the reply carries a non-empty uuid. A null
                // entity or an empty uuid leaves the old avatar in place and shows no message.
                if(avatarEntity != null && !TextUtils.isEmpty(avatarEntity.getUuid())) {
                    UserEntity entity = UserSession.getCurrentUser();
                    // The uuid is stored as the avatar id and saved back to the session, so
                    // loadAvatar below takes its image branch. RESULT_OK is returned to whatever
                    // started this activity.
                    entity.setAvatar(avatarEntity.getUuid());
                    UserSession.setCurrentUser(entity);
                    loadAvatar();
                    setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onFailure(String s, String msg, String s2, Object o) {
                // Failures surface only as a toast with the server's message. The temp file and
                // the session are left unchanged.
                PersonalDetailActivity.this.showToast(msg);
            }

            // This runs when the request finishes and closes the loading dialog opened in
            // onStart.
            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }
        }).uploadAvatar(this, token, avatarPath);
    }

    /**
     * Picks one of three displays from the session user. If the avatar id is empty and a name
     * exists, the text view shows the name's first character; for example, "Anna" shows "A". If
     * both are empty, the default drawable is shown. If an avatar id exists, an image is loaded
     * from the URL built by AppImageUtil, with the default drawable used for loading, empty and
     * error states.
     */
    private void loadAvatar() {
        if(TextUtils.isEmpty(UserSession.getCurrentUser().getAvatar())) {
            String name = UserSession.getCurrentUser().getUserName();
            if(!TextUtils.isEmpty(name)) {
                avatarView.setVisibility(View.GONE);
                avatarTextView.setVisibility(View.VISIBLE);
                avatarTextView.setText(String.valueOf(name.charAt(0)));
            } else {
                avatarView.setVisibility(View.VISIBLE);
                avatarTextView.setVisibility(View.GONE);
                avatarView.setImageResource(R.drawable.default_avatar);
            }
        } else {
            avatarView.setVisibility(View.VISIBLE);
            avatarTextView.setVisibility(View.GONE);
            ImageUrlBuilder.displayFadeImage(0,
                    AppImageUtil.getImageUrl(UserSession.getCurrentUser().getAvatar()),
                    avatarView,
                    ImageUrlBuilder.buildOptions(1000, R.drawable.default_avatar, R.drawable.default_avatar, R.drawable.default_avatar, true), 2000);
        }
    }

    /**
     * The photo block stays in whatever visibility the layout gives it unless picurl is non-empty.
     * In that case the block is shown and the image is loaded into imgIDE with ic_empty as its
     * placeholder.
     */
    private void loadIdePhoto(String picurl) {

        if (!TextUtils.isEmpty(picurl)) {

            findViewById(R.id.layoutIDE).setVisibility(View.VISIBLE);
            ImageView imgIDE = (ImageView) findViewById(R.id.imgIDE);
            TextView tv = (TextView) findViewById(R.id.tv);


            if (TextUtils.isEmpty(picurl)) {
                imgIDE.setVisibility(View.GONE);
                tv.setText("--");
                tv.setVisibility(View.VISIBLE);

            } else {
                ImageUrlBuilder.displayFadeImage(0, picurl, imgIDE, ImageUrlBuilder.buildOptions(0, R.drawable.ic_empty, R.drawable.ic_empty, R.drawable.ic_empty, true), 2000);
            }


        }

    }


    /**
     * Each call installs a new callback and then sends the request with school id, user id and
     * user type from the session. Which rows appear depends on the session user type: "1" builds
     * student rows, "2" builds teacher rows, and any other value leaves the container empty.
     */
    private void loadUserInfo() {
        userInfoPresenter.setUserInfoCallback(new ApiListCallback<MobileCampusUserInfo>(MobileCampusUserInfo.class) {
            @Override
            public void onSuccess(String requestTag, String state, String data, MobileCampusUserInfo mobileCampusUserInfo, Object tag) {
                infoContainer.removeAllViews();
                    switch (UserSession.getCurrentUser().getUserType()) {
                        case "1":
                            addStudentInfo(mobileCampusUserInfo);
                            break;
                        case "2":
                            addTeacherInfo(mobileCampusUserInfo);
                            break;
                    }
            }
        }).loadUserInfo(UserSession.getCurrentUser().getSchoolId(), UserSession.getCurrentUser().getUserId(),
                UserSession.getCurrentUser().getUserType(), "");
    }
    /**
     * 教师信息
     */
    public void addTeacherInfo(MobileCampusUserInfo mcui) {
        // One params object with a 12dp top margin is used for every row that starts a new visual
        // group, and is also passed on to the password row.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.topMargin = DensityUtil2.dpToPx(context, 12f);
        //照片
        loadIdePhoto(mcui.getIdePhoto());
        //姓名
        View createInfoRow = createInfoRow("姓名", mcui.getUserName());
        // createInfoRow returns null for an empty value. Each check therefore skips both the row
        // and its divider, so a missing field leaves no gap or doubled line.
        if(createInfoRow != null) {
            infoContainer.addView(createInfoRow);
        }
        //职位
        createInfoRow = createInfoRow("职位", TextUtils.isEmpty(mcui.getPosition()) ? "教师" : mcui.getPosition());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //出生日期
        createInfoRow = createInfoRow("出生日期", mcui.getBirthDate());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //民族
        createInfoRow = createInfoRow("民族", mcui.getNation());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //最高学位
        createInfoRow = createInfoRow("最高学位", mcui.getMaxDegree());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //参加工作日期
        createInfoRow = createInfoRow("参加工作日期", mcui.getWorkDate());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //来校日期
        createInfoRow = createInfoRow("来校日期", mcui.getSourceDate());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //手机
        createInfoRow = createInfoRow("手机", mcui.getMobileNo());
        // The mobile row gets no divider but takes the top margin instead, starting a new group
        // after the date rows.
        if(createInfoRow != null) {
            infoContainer.addView(createInfoRow, llp);
        }
        //短号
        createInfoRow = createInfoRow("短号", mcui.getMobileShortNo());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //邮箱
        createInfoRow = createInfoRow("邮箱", mcui.getEmail());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow);
        }
        //办公地址
        createInfoRow = createInfoRow("办公地址", UserSession.getCurrentUser()
                .getBusinessAddress());
        if(createInfoRow != null) {
            addDivider();
            infoContainer.addView(createInfoRow, llp);
        }

        //修改密码
        addChangePasswordItem(llp);
    }

    /**
     * Both the student and teacher paths end here. The password row is added with the group
     * margin, and only then is the phone-status request sent. Because that reply arrives later,
     * the phone row lands after the password row, at the bottom of the list.
     */
    private void addChangePasswordItem(LinearLayout.LayoutParams llp) {
        View changePasswordView = createChangePasswordRow();
        changePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestChangePassword();
            }
        });
        infoContainer.addView(changePasswordView, llp);

        loadBindPhone();
    }

    /**
     * 获取绑定电话状态
     */
    private void loadBindPhone() {
        // The bound number is read from the session once, when the request is made. The final
        // local lets both the row text and the bind-page bundle use that same value.
        final String phone = UserSession.getCurrentUser().getBindMobile();
        phonePresenter.setPhoneStatusCallback(new ObjectResponseHandler<PhoneStatus>(PhoneStatus.class) {

            @Override
            public void onSuccess(String requestTag, String state, String data, PhoneStatus entity, Object tag) {
                final PhoneStatus status = entity;
                // The row is inflated with a null parent, so the root's XML layout params are
                // dropped and addView gives it the container's default params.
                ViewGroup phoneMsgView = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.mobile_campus_my_item_personalinfo_bindphone_item, null);
                TextView phoneTv = (TextView) phoneMsgView.findViewById(R.id.tvPhone);
                LinearLayout llPhoneContainer = (LinearLayout) phoneMsgView.findViewById(R.id.ll_phone_container);
                phoneTv.setText(TextUtils.isEmpty(phone) ? "" : phone);
                llPhoneContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The phone-status flags from the reply and the current number go to the
                        // bind-phone route. Request code 6 makes onActivityResult reload
                        // everything after a successful return.
                        Bundle bundle = new Bundle();
                        bundle.putString("bindPhoneState", status.bindPhone);
                        bundle.putBoolean("needSmsVertify", status.message);
                        bundle.putBoolean("hasBindPhone", status.hasPhone);
                        bundle.putString("currentBindPhone", phone);
                        openPageForResult((Activity) context, RouteConstants.BIND_PHONE, bundle, 6);
                    }
                });
                infoContainer.addView(phoneMsgView);
            }
            // The loading dialog opened here is closed in onFinish below.
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }

            // A failed status query adds no phone row and shows nothing.
            @Override
            public void onFailure(String s, String msg, String s2, Object o) {
            }
        }).queryPhoneStatus(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType());
    }


    /**
     * 学生信息
     */
    public void addStudentInfo(MobileCampusUserInfo mcui) {
        //姓名
        View createInfoRow = createInfoRow("姓名", mcui.getUserName());
        if(createInfoRow != null) {
            infoContainer.addView(createInfoRow);
        }
        //入学年份
        createInfoRow = createInfoRow("入学年份", mcui.getGrade());
        if(createInfoRow != null) {
            infoContainer.addView(createInfoRow);
        }
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.topMargin = DensityUtil2.dpToPx(context, 12f);
        //学院
        createInfoRow = createInfoRow("学院", mcui.getDepartment());
        if(createInfoRow != null) {
            infoContainer.addView(createInfoRow, llp);
        }
        //专业
        createInfoRow = createInfoRow("专业", mcui.getProfessionName());
        if(createInfoRow != null) {
            infoContainer.addView(createInfoRow);
        }
        //班级
        createInfoRow = createInfoRow("班级", mcui.getClassName());
        if(createInfoRow != null) {
            infoContainer.addView(createInfoRow);
        }

        //修改密码
        addChangePasswordItem(llp);
    }

    /**
     * 获取修改密码url
     */
    private void requestChangePassword() {
        userInfoPresenter.setChangePasswordUrlCallback(new ApiListCallback<GetChangePasswUrl>(GetChangePasswUrl.class) {
            @Override
            public void onSuccess(String requestTag, String state, String data,
                                  GetChangePasswUrl getChangePasswUrl, Object tag) {
                switch (getChangePasswUrl.type) {
                    case "0":
                        openPage(context, RouteConstants.CHANGE_PASSWORD, null);
                        break;
                    case "1" :
                        modifyTipsDialog.setCancelButtonVisible(true);
                        modifyTipsDialog.setSureText("确定");
                        modifyTipsDialog.setCallback((SureListener)null);
                        modifyTipsDialog.show();
                        break;
                    case "2":
                        Bundle bundle = new Bundle();
                        bundle.putString("navigationBarTitle", "");
                        bundle.putString("url", getChangePasswUrl.lyyd3_change_password_fromSchool);
                        bundle.putBoolean("isVerify", true);
                        openPage(context, RouteConstants.WEB_VIEW, bundle);
                }
            }
        }).loadChangePasswordUrl();
    }

    /**
     * The 1dp line is inset 12dp on the left inside a FrameLayout. The inset strip shows the
     * frame's own background colour rather than the container's.
     */
    private void addDivider() {
        View divider = new View(context);
        FrameLayout dividerLayout = new FrameLayout(context);
        dividerLayout.setBackgroundColor(this.getResources().getColor(R.color.ybg_white));
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                DensityUtil2.dpToPx(context, 1));
        flp.leftMargin = DensityUtil2.dpToPx(context, 12f);
        divider.setLayoutParams(flp);
        divider.setBackgroundColor(Color.parseColor("#dfe4ea"));
        dividerLayout.addView(divider);
        infoContainer.addView(dividerLayout);
    }

    /**
     * 修改密码
     */
    public View createChangePasswordRow() {
        //不可编辑的string
        View stringNoteditable = LayoutInflater.from(context)
                .inflate(R.layout.mobile_campus_my_item_personalinfo_stringnoteditable,
                        null);
        TextView key = (TextView) stringNoteditable
                .findViewById(R.id.personal_info_tv_key);
        key.setText("修改密码");

        TextView value = (TextView) stringNoteditable
                .findViewById(R.id.personal_info_tv_value);
        value.setText("点击可修改密码");
        value.setTextColor(Color.parseColor("#999999"));
        value.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right1), null);
        value.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 12f));
        return stringNoteditable;
    }

    /**
     * Returns null when value is null or empty, so every caller has to null-check before adding
     * the result. key must not be null, because key.equals is called on it. Only the row whose key
     * is "姓名" gets the different value colour.
     */
    public View createInfoRow(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        //不可编辑的string
        View stringNoteditable = LayoutInflater.from(context)
                .inflate(R.layout.mobile_campus_my_item_personalinfo_stringnoteditable,
                        null);
        TextView keyTV = (TextView) stringNoteditable
                .findViewById(R.id.personal_info_tv_key);
        keyTV.setText(TextUtils.isEmpty(key) ? "" : key);

        TextView valueTV = (TextView) stringNoteditable
                .findViewById(R.id.personal_info_tv_value);
        // The empty check here cannot change anything, since an empty value already returned null
        // above.
        valueTV.setText(TextUtils.isEmpty(value) ? "" : value);

        if (key.equals("姓名")) {
            valueTV.setTextColor(Color.parseColor("#1b68b7"));
        }

        return stringNoteditable;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The row is refreshed from the session on every resume, but only when bindPhoneView has
        // been set.
        if (bindPhoneView != null) {

            TextView value = (TextView) bindPhoneView
                    .findViewById(R.id.personal_info_tv_value);
            TextView key = (TextView) bindPhoneView
                    .findViewById(R.id.personal_info_tv_key);
            // With no bound number, the label gets a leading asterisk and both texts switch to the
            // alert colour with a right arrow. With a number, the number is shown in the normal
            // colour and the arrow is removed.
            if (TextUtils.isEmpty(UserSession.getCurrentUser().getBindMobile())) {
                key.setText("*绑定手机");
                value.setText("暂未绑定手机号码");
                key.setTextColor(getResources().getColor(R.color.common_color_18));
                value.setTextColor(getResources().getColor(R.color.common_color_18));

                value.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                        R.drawable.arrow_right1), null);
                value.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 12f));
            } else {
                key.setText("绑定手机");
                value.setText(UserSession.getCurrentUser().getBindMobile());
                key.setTextColor(getResources().getColor(R.color.common_color_1));
                value.setTextColor(getResources().getColor(R.color.common_color_1));
                value.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // The title comes from the my_info string resource.
        toolbarHelper.setTitle(context.getResources().getString(R.string.my_info));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The avatar presenter's callback is cleared once the activity is destroyed. The tips
        // dialog is dismissed if it is still open, which avoids leaking its window past the
        // activity.
        avatarPresenter.clearCallback();
        if(modifyTipsDialog != null && modifyTipsDialog.isShowing()) {
            modifyTipsDialog.dismiss();
        }
    }
}
