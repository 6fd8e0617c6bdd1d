/*
 * Shows the user's profile page: an avatar or name initial, the department path, a teacher's
 * position, and rows for settings, download page, file manager, feedback and logout. initView
 * reads the current user from UserSession once into the user field and binds it to the layout.
 * onResume and refreshAvatar then render from that cached field, and onActivityResult redraws the
 * avatar when the profile screen returns with request code 100. initData attaches the click
 * handlers. Logout opens a dialog whose two choices both call the server logout through
 * LoginPresenter and, on success, clear the local session, then either route to login or exit the
 * app. The views found in initView are used by initData, onResume and refreshAvatar, so those
 * steps assume initView has already run.
 */
package com.pelnevel.android.report.mobile_campus.module.my.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BindBaseFragment;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.stat.EventStatReporter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.LogoutOrExitDialog;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.LogoutOrExitListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.databinding.MyPageBinding;
import com.pelnevel.android.report.mobile_campus.commond.AppImageUtil;
import com.pelnevel.android.report.mobile_campus.module.launch.presenter.LoginPresenter;

/**
 * Fragment that is built through data binding and gets its row views by id lookup, with routing
 * done through the base class's navigate helpers.
 */
public class MyPageFragment extends BindBaseFragment {
    private ImageView avatarView;
    private TextView userNameView;
    private TextView parentDepartmentView;
    private RelativeLayout detailLayout;
    private TextView settingView;
    private TextView downloadView;
    private TextView fileManagerView;
    private TextView feedbackView;
    private TextView addView;
    private TextView logoutView;
    /**
     * Snapshot of the session user taken in initView; later rendering reads this field rather than
     * asking UserSession again, except for the user type check in onResume.
     */
    private UserEntity user;
    private MyPageBinding binding;
    private LogoutOrExitDialog logoutDialog;
    /**
     * Appended directly to the school's base URL to build the download page address, so the base
     * URL is expected to have no trailing slash.
     */
    private final String promotionPath = "/webconsole/ydxy/promotion";

    /**
     * Always supplies an empty argument bundle; checkArguments accepts any bundle, so no arguments
     * are required.
     */
    public static MyPageFragment newInstance() {
        MyPageFragment fragment = new MyPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected View createContentView(ViewGroup container, boolean attachToRoot) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity)
                , AppResources.LayoutRes.mobile_campus_fragment_my_page, container, attachToRoot);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        settingView = (TextView) findView(AppResources.IdRes2.tvSetting);
        downloadView = (TextView) findView(AppResources.IdRes2.tvDownload);
        fileManagerView = (TextView) findView(AppResources.IdRes2.tvFileManager);
        avatarView = (ImageView) findView(AppResources.IdRes2.imgUser);
        userNameView = (TextView) findView(AppResources.IdRes2.textUser);
        parentDepartmentView = (TextView) findView(AppResources.IdRes2.tvParentDepartment);
        detailLayout = (RelativeLayout) findView(AppResources.IdRes2.layoutDetail);
        feedbackView = (TextView) findView(AppResources.IdRes2.tvFeedback);
        addView = (TextView) findView(AppResources.IdRes2.tvAdd);
        logoutView = (TextView) findView(AppResources.IdRes2.logout_btn);

        user = UserSession.getCurrentUser();
        // Hands the user to the layout's data binding, so bound text fields fill in without
        // explicit setText calls here.
        binding.setUser(user);

        // Each row's left icon is tinted with the primary color so all entries share one accent
        // regardless of the source drawable's color.
        setIconTint(addView, AppResources.DrawableRes2.mobile_campus_newadd, AppResources.colors.mobile_campus_primary_color);
        setIconTint(feedbackView, AppResources.DrawableRes2.mobile_campus_opinion, AppResources.colors.mobile_campus_primary_color);
        setIconTint(settingView, AppResources.DrawableRes2.mobile_campus_setting, AppResources.colors.mobile_campus_primary_color);
        setIconTint(downloadView, AppResources.DrawableRes2.mobile_campus_download, AppResources.colors.mobile_campus_primary_color);
        setIconTint(fileManagerView, AppResources.DrawableRes2.mobile_campus_filemanager, AppResources.colors.mobile_campus_primary_color);
        refreshAvatar();
        // Logout visibility is decided once, when the view is set up; onResume does not recompute
        // it.
        if (SessionUtil.isLoggedIn()) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the drawable with DrawableCompat so setTint also works on API levels without native
     * drawable tinting, then sets it as the left compound drawable at its intrinsic size.
     */
    private void setIconTint(TextView view, int drawableId, int tintColorId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        Drawable drawableCompat = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawableCompat, getResources().getColor(tintColorId));
        view.setCompoundDrawablesWithIntrinsicBounds(drawableCompat, null, null, null);
    }

    /**
     * Chooses one of three displays from the cached user: a loaded image when an avatar value
     * exists, the first character of the user name when only a name exists, or the default avatar
     * resource when both are empty. For example, with no avatar and the name "Li Wei", the image
     * is hidden and the text view shows "L".
     */
    private void refreshAvatar() {
        if (TextUtils.isEmpty(user.getAvatar())) {
            String name = user.getUserName();
            if (TextUtils.isEmpty(name)) {
                userNameView.setVisibility(View.GONE);
                avatarView.setVisibility(View.VISIBLE);
                avatarView.setImageResource(AppResources.DrawableRes2.default_avatar);
            } else {
                avatarView.setVisibility(View.GONE);
                userNameView.setVisibility(View.VISIBLE);
                // charAt(0) is safe because the branch is reached only with a non-empty name; it
                // takes the first UTF-16 unit, not a full code point.
                userNameView.setText(name.charAt(0)+"");
            }
        } else {
            avatarView.setVisibility(View.VISIBLE);
            userNameView.setVisibility(View.GONE);
            String url = user.getAvatar();
            url = AppImageUtil.getImageUrl(url);
            // The stored avatar value goes through AppImageUtil.getImageUrl before loading; no
            // load callback is passed.
            ImageUrlBuilder.displayImageWithCallback(0, url, avatarView, ImageUrlBuilder.buildDefaultOptions(true), null);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        boolean isLogin = SessionUtil.isLoggedIn();
        if (isLogin) {
            parentDepartmentView.setVisibility(View.VISIBLE);
            // Joins the parent department and department with a slash, dropping the slash when the
            // department is empty: "Science" and "Physics" give "Science/Physics", while "Science"
            // and "" give "Science".
            parentDepartmentView.setText(user.getParentDepartment() +
                    ((TextUtils.isEmpty(user.getDepartment())) ? "" : "/" + user.getDepartment()));
            String userType = UserSession.getCurrentUser().getUserType();
            // The user type is read fresh from the session here; type "2" shows the position row,
            // falling back to the label 教师 when the position is empty.
            if ("2".equals(userType)) { // 教师
                binding.positionView.setVisibility(View.VISIBLE);
                binding.positionView.setText(TextUtils.isEmpty(user.getPosition()) ? "教师" : user.getPosition());
            } else {
                binding.positionView.setVisibility(View.GONE);
            }
        } else {
            parentDepartmentView.setVisibility(View.GONE);
            binding.positionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // For a logged-in user, opens the profile screen with request code 100, which
        // onActivityResult matches to redraw the avatar; otherwise routes to the login-required
        // page.
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SessionUtil.isLoggedIn()) { // 已登录
                    navigateForResult(activity, RouteConstants.USER_INFO, new Bundle(), 100);
                } else { // 未登录
                    navigate(activity, RouteConstants.LOGIN_REQUIRED, null);
                }
            }
        });
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventStatReporter.INSTANCE.reportEvent("Setting", "");
                navigate(activity, RouteConstants.SETTING, null);
            }
        });
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stat event is reported on every tap, but navigation happens only when a
                // school entity with a non-empty URL is stored; otherwise the tap has no visible
                // effect.
                EventStatReporter.INSTANCE.reportEvent("XZDZ", "");
                SchoolEntity entity = SchoolPrefs.getSchoolEntity();
                if (null != entity && !TextUtils.isEmpty(entity.getSchoolUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("navigationBarTitle", "下载地址");
                    bundle.putString("url", entity.getSchoolUrl() + promotionPath);
                    navigate(activity, RouteConstants.WEB_PAGE, bundle);
                }
            }
        });
        fileManagerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(activity, RouteConstants.FILE_MANAGER, null);
            }
        });
        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback event is logged locally and reported before the login check, so
                // taps from logged-out users are counted too.
                EventLogFile.onEvent(activity, "problem_number");
                EventLogFile.writeEventLog("problem_number");
                EventStatReporter.INSTANCE.reportEvent("YJFK", "");
                if (SessionUtil.isLoggedIn()) {
                    navigate(activity, RouteConstants.FEEDBACK, null);
                } else {
                    navigate(activity, RouteConstants.LOGIN_REQUIRED, null);
                }
            }
        });
        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除本地上报事件
                EventLogFile.clear();

                // The local event log is already cleared by the time the dialog appears, so
                // cancelling the dialog does not restore it.
                showLogoutDialog();
            }
        });
    }

    /**
     * 展示登出对话框
     */
    private void showLogoutDialog() {
        // Kept in a field so onDestroy can dismiss it; each logout tap builds a new dialog and
        // replaces the reference.
        logoutDialog = new LogoutOrExitDialog(activity, new LogoutOrExitListener() {
            @Override
            public void onSwitchAccount() {
                // Switching account sends the current user's id and type to the server; only the
                // onSuccess(Object) overload clears the local session and opens the login page,
                // while the other overloads just log or ignore the response.
                logout(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType(), new SimpleDataCallback<String>(String.class) {

                    @Override
                    public void onSuccess(Object tag) {
                        super.onSuccess(tag);
                        BaseApplication application = (BaseApplication) BaseApplication.getApplication();

                        // 清空UserSession里面的当前登录信息
                        application.logout("", false);

                        // 跳转登录页面
                        navigate(activity, RouteConstants.LOGIN, null);
                    }

                    @Override
                    public void onSuccess(String rspCode, String rspMsg, String rspContent, Object tag) {
                        super.onSuccess(rspCode, rspMsg, rspContent, tag);
                        LogUtil.d(SettingActivity.class, rspMsg);
                    }

                    @Override
                    public void onSuccess(String rspCode, String rspMsg, String rspContent, String firstChar, Object tag) {

                    }
                });
            }

            @Override
            public void onExitApp() {
                logout(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType(), new SimpleDataCallback<String>(String.class) {

                    @Override
                    public void onSuccess(Object tag) {
                        super.onSuccess(tag);
                        // After the local session is cleared, exitApp runs 300 ms later through a
                        // Handler bound to the calling thread's Looper, rather than immediately
                        // inside the callback.
                        BaseApplication application = (BaseApplication) BaseApplication.getApplication();

                        // 清空UserSession里面的当前登录信息
                        application.logout("", false);

                        // 结束所有Activity，并退出登录
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseApplication) BaseApplication.getApplication()).exitApp();
                            }
                        }, 300L);
                    }

                    @Override
                    public void onSuccess(String rspCode, String rspMsg, String rspContent, Object tag) {
                        super.onSuccess(rspCode, rspMsg, rspContent, tag);
                        LogUtil.d(SettingActivity.class, rspMsg);
                    }

                    @Override
                    public void onSuccess(String rspCode, String rspMsg, String rspContent, String firstChar, Object tag) {

                    }
                });
            }
        });
        logoutDialog.show();
    }

    /**
     * 退出账号（服务器端）
     */
    private void logout(String userId, String userType, ObjectResponseHandler<String> callback) {
        // A new presenter is created for each call, and the callback is registered on it before
        // the logout request is started.
        new LoginPresenter().setLoginCallback(callback).logout(userId, userType);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean checkArguments(Bundle args) {
        return true;
    }

    /**
     * Sets the title, hides the extra toolbar view, and colors the toolbar background, title text
     * and, on API 23 and above, the status bar with this page's title colors.
     */
    @Override
    public void setToolbarHelper(ToolbarHelper mToolbarHelper) {
        super.setToolbarHelper(mToolbarHelper);
        mToolbarHelper.setTitle(getString(AppResources.StringIds.mobile_campus_my_title));
        mToolbarHelper.getRootView().findViewById(AppResources.IdRes2.toolBarView).setVisibility(View.GONE);
        mToolbarHelper.getToolbar().setBackgroundColor(getResources().getColor(AppResources.colors.mobile_campus_title_color));
        ((TextView)mToolbarHelper.getToolbar().findViewById(AppResources.IdRes2.toolBar_title)).setTextColor(getResources().getColor(AppResources.colors.mobile_campus_title_text_color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().setStatusBarColor(getResources().getColor(AppResources.colors.mobile_campus_title_color));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog before the fragment is destroyed keeps its window from outliving
        // the host activity.
        if (null != logoutDialog) {
            logoutDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the profile screen opened with request code 100 triggers
        // the avatar redraw; other results are passed to the base class and otherwise ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) { // 更新个人信息返回
            refreshAvatar();
        }
    }
}
