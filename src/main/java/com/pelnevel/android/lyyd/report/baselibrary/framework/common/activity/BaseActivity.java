/*
 * Sets up the shared lifecycle for the app's screens: onCreate registers the activity with the
 * application, sets the optional layout, status bar, state-view renderer and toolbar, calls the
 * subclass hooks initView and initData, and may then open a help-guide web page. Subclasses shape
 * this through hooks such as getLayoutId, hasCustomLayout, createToolbar, getMenuResId and
 * isLightStatusBar. The empty, content, error and loading states of a MultiStateView all pass
 * through one StateViewRenderer, which checks the type of any PageStyle passed in. Runtime
 * permission requests share one pending PermissionCallback field, and the EasyPermissions result
 * callbacks later forward to it by request code.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.DefaultStateViewRenderer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageStyle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewRenderer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DelayedTaskUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsFacade;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionDispatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.guidepage.GuidePageTipsDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base class for the app's screens. It is handed to PermissionDispatcher as the receiver of
 * permission results, and its onPermissionsGranted and onPermissionsDenied methods act on the
 * outcome.
 */
public abstract class BaseActivity extends AppCompatActivity implements LoadingVisibilityListener, IntentChecker, PageNameProvider, EasyPermissions.PermissionCallbacks {


    /**
     * Set to this activity in onCreate, after onRestoreData has run, so the field is still null
     * inside onRestoreData.
     */
    protected Context context;
    /**
     * Registered with the application in onCreate and unregistered in onDestroy.
     */
    private BaselibarayApplication application;
    protected Toolbar toolbar;
    /**
     * The window's android.R.id.content frame, passed to ToolbarHelper when the toolbar is built.
     */
    private View contentView;
    /**
     * Holds only the callback from the latest permission request that had to ask the system; a
     * newer request overwrites it, and onPermissionsGranted reads it.
     */
    private PermissionCallback permissionCallback;
    /**
     * Filled by createStateController in onCreate. It stays null if checkIntent rejects the
     * intent, and then every render method does nothing.
     */
    private StateViewRenderer stateController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state reaches onRestoreData only when the activity is being recreated, and before
        // application and context are assigned.
        if (savedInstanceState != null)
            onRestoreData(savedInstanceState);
        application = BaselibarayApplication.getApplication();
        context = this;

        contentView = findViewById(android.R.id.content);
        // Registration happens before the intent check, so a rejected activity is still
        // registered; onDestroy unregisters it either way.
        application.registerActivity(this);

        // When checkIntent returns false, the rest of setup is skipped: no layout, status bar
        // style, renderer, toolbar, initView, initData or guide.
        if (checkIntent(getIntent()) == false)
            return;


        int layoutId = getLayoutId();
        // A layout id of 0 or less, or hasCustomLayout returning true, leaves setContentView to
        // the subclass.
        if (layoutId > 0 && !hasCustomLayout(layoutId))
            setContentView(layoutId);
        setStatusBarStyle(isLightStatusBar());
        stateController = createStateController();
        // initView runs before initToolbar, so views it prepares already exist when createToolbar
        // and onToolbarInit run; initData comes after both.
        initView();
        initToolbar();
        initData();
        Log.i("当前栈顶activity", this.getClass().getName());
        // Runs on every creation, including recreation, because it only reads the intent extras.
        showAppGuide();

    }

    //根据 need_app_guide 参数显示帮助手册
    public void showAppGuide() {
        boolean needAppGuide = getIntent().getBooleanExtra("need_app_guide", false);
        // The guide opens only when the intent carries need_app_guide set to true and a non-empty
        // url_app_guide.
        if (needAppGuide) {
            String title = getIntent().getStringExtra("title_app_guide");
            final String url = getIntent().getStringExtra("url_app_guide");
            if (TextUtils.isEmpty(url))
                return;
            Class targetClass = null;
            try {
                // The web activity is looked up by class name at run time. If the class is not on
                // the classpath, the exception is printed and nothing is launched.
                targetClass = Class.forName("com.pelnevel.android.report.mobile_campus.module.app.view.WebViewActivity");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if(targetClass == null)
                return;
            final Class finalTargetClass = targetClass;
            // After a 1000 ms delay, the page opens for result with request code 1 and a bottom-up
            // slide animation; context holds this activity, hence the casts.
            DelayedTaskUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, finalTargetClass);
                    intent.putExtra("navigationBarTitle", "帮助手册");
                    intent.putExtra("url", url);
                    intent.putExtra("download", true);
                    intent.putExtra("isGuidePage", true);
                    ((BaseActivity) context).startActivityForResult(intent, 1);
                    ((BaseActivity) context).overridePendingTransition(R.anim.push_top_from_bottom,R.anim.common_anim_none);
                }
            }, 1000);
        }

    }

    /**
     * 获取状态View展示的控制下
     */
    protected StateViewRenderer createStateController() {
        // Default renderer. Subclasses override this to supply one typed for their own PageStyle,
        // which the PageStyle checks below compare against.
        return new DefaultStateViewRenderer();
    }

    /**
     * Each one-argument shortcut passes a null PageStyle, which skips the type check and hands
     * null to the renderer; this one shows the empty state.
     */
    public void showEmptyView(MultiStateView multiStateView) {
        bindStateView(multiStateView,null);
    }

    public void bindStateView(MultiStateView multiStateView) {
        // Shows the content state through showContentView.
        showContentView(multiStateView,null);
    }

    public void showErrorView(MultiStateView multiStateView) {
        // Shows the error state through attachStateView, which also attaches the error click
        // listener.
        attachStateView(multiStateView,null);
    }

    public void showLoadingView(MultiStateView multiStateView) {
        showLoadingView(multiStateView,null);
    }

    /**
     * Reads the first type argument of the direct generic superclass of o's class; for a renderer
     * declared as extending Base<MyStyle>, it returns MyStyle.class. It returns null for a null
     * input, or when the superclass is not parameterized (the failed cast is caught), as with a
     * subclass of that renderer. It also returns null when the argument is not a plain class.
     */
    private Class getTypeArgumentClass(Object o) {
        if (o == null)
            return null;
        Class clazz = null;
        try {
            ParameterizedType genericType = (ParameterizedType) o.getClass().getGenericSuperclass();
            if (genericType == null)
                return null;
            Type[] types = (genericType).getActualTypeArguments();
            if (types != null && types.length > 0) {
                clazz = (Class) types[0];
                return clazz;
            } else
                return null;
        } catch (Exception e) {
        }
        return clazz;
    }

    public <T extends PageStyle> void bindStateView(MultiStateView multiStateView, T pageStyle) {
        // A non-null pageStyle renders the empty state only when its exact class has the same
        // canonical name as the renderer's type argument. A subclass of that style, or a renderer
        // whose type cannot be read, only logs and leaves the view unchanged.
        if (pageStyle != null) {
            Class tClass = getTypeArgumentClass(stateController);
            if (tClass != null && pageStyle.getClass().getCanonicalName().equals(tClass.getCanonicalName()))
                renderEmptyState(multiStateView, stateController, pageStyle);
            else
                LogUtil.d(getClass(), "stateController：showEmptyView wrong arguments " + pageStyle.getClass().getSimpleName()
                        + (tClass != null ? tClass.getSimpleName() : "未知类型"));
        } else
            renderEmptyState(multiStateView, stateController, null);
    }

    public <T extends PageStyle> void showContentView(MultiStateView multiStateView, T pageStyle) {
        // Same type check as bindStateView, ending in renderContentState.
        if (pageStyle != null) {
            Class tClass = getTypeArgumentClass(stateController);
            if (tClass != null && pageStyle.getClass().getCanonicalName().equals(tClass.getCanonicalName()))
                renderContentState(multiStateView, stateController, pageStyle);
            else
                LogUtil.d(getClass(), "stateController：showContentView wrong arguments " + pageStyle.getClass().getSimpleName()
                        + (tClass != null ? tClass.getSimpleName() : "未知类型"));
        } else
            renderContentState(multiStateView, stateController, null);
    }

    public <T extends PageStyle> void attachStateView(MultiStateView multiStateView, T pageStyle) {
        // Same type check as bindStateView, ending in renderErrorState.
        if (pageStyle != null) {
            Class tClass = getTypeArgumentClass(stateController);
            if (tClass != null && pageStyle.getClass().getCanonicalName().equals(tClass.getCanonicalName()))
                renderErrorState(multiStateView, stateController, pageStyle);
            else
                LogUtil.d(getClass(), "stateController：showErrorView wrong arguments " + pageStyle.getClass().getSimpleName()
                        + (tClass != null ? tClass.getSimpleName() : "未知类型"));
        } else
            renderErrorState(multiStateView, stateController, null);
    }

    public <T extends PageStyle> void showLoadingView(MultiStateView multiStateView, T pageStyle) {
        // Same type check as bindStateView, ending in renderLoadingState.
        if (pageStyle != null) {
            Class tClass = getTypeArgumentClass(stateController);
            if (tClass != null && pageStyle.getClass().getCanonicalName().equals(tClass.getCanonicalName()))
                renderLoadingState(multiStateView, stateController, pageStyle);
            else
                LogUtil.d(getClass(), "stateController：showLoadingView wrong arguments " + pageStyle.getClass().getSimpleName()
                        + (tClass != null ? tClass.getSimpleName() : "未知类型"));
        } else
            renderLoadingState(multiStateView, stateController, null);
    }

    /**
     * 暂无数据(为空)布局页面渲染
     */
    public <T extends PageStyle> void renderEmptyState(MultiStateView multiStateView, StateViewRenderer<T> stateViewRenderer, T pageStyle) {
        // A null renderer, as after an early return from onCreate, makes this a no-op.
        if (stateViewRenderer != null) {
            stateViewRenderer.showEmptyView(multiStateView, pageStyle);
        }
    }


    /**
     * 默认布局页面渲染
     */
    public <T extends PageStyle> void renderContentState(MultiStateView multiStateView, StateViewRenderer<T> stateViewRenderer, T pageStyle) {
        if (stateViewRenderer != null) {
            stateViewRenderer.showContentView(multiStateView, pageStyle);
        }
    }

    /**
     * 加载错误布局
     */
    public <T extends PageStyle> void renderErrorState(MultiStateView multiStateView, StateViewRenderer<T> stateViewRenderer, T pageStyle) {
        if (stateViewRenderer != null) {
            stateViewRenderer.showErrorView(multiStateView, pageStyle);
            // After the error layout is shown, a click on it runs the network check; when the
            // device is offline, isNetworkAvailable shows the network error toast.
            stateViewRenderer.setErrorClickListener(multiStateView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNetworkAvailable())
                        toastNetworkError();
                }
            });
        }
    }

    /**
     * 正在加载布局
     */
    public <T extends PageStyle> void renderLoadingState(MultiStateView multiStateView, StateViewRenderer<T> stateViewRenderer, T pageStyle) {
        if (stateViewRenderer != null) {
            stateViewRenderer.showLoadingView(multiStateView, pageStyle);
        }
    }

    private void initToolbar() {
        // A toolbar from createToolbar is wrapped by ToolbarHelper; otherwise ToolbarHelper is
        // built from the content view alone and may supply its own toolbar. Either way,
        // onToolbarInit gets the helper first, and the toolbar becomes the support action bar only
        // when it is non-null.
        toolbar = createToolbar();
        if (toolbar != null) {
            ToolbarHelper toolbarHelper = new ToolbarHelper(context, contentView, toolbar, true);
            onToolbarInit(toolbarHelper);
            setSupportActionBar(toolbar);
        } else {
            ToolbarHelper toolbarHelper = new ToolbarHelper(context, contentView, true);
            toolbar = toolbarHelper.getToolbar();
            onToolbarInit(toolbarHelper);
            if (toolbar != null)
                setSupportActionBar(toolbar);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first drops any items already in the menu. Items are inflated only when a menu
        // resource id above 0 and a toolbar both exist, and returning true keeps the menu
        // displayed even when empty.
        menu.clear();
        if (getMenuResId() > 0 && toolbar != null)
            getMenuInflater().inflate(getMenuResId(), menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with pausePageStatistic in onPause; both calls read getPageName at the time they
        // run.
        StatisticsFacade.startPageStatistic(this, getPageName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsFacade.pausePageStatistic(this, getPageName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the shared UiHelper loading dialog, then removes this activity from the
        // application registry it joined in onCreate.
        UiHelper.dismissLoading();
        application.unregisterActivity(this);
    }


    @Override
    public void finish() {
        super.finish();
        // Every finish, including the home button and onLoadingChanged(true), plays this exit
        // animation.
        overridePendingTransition(R.anim.activity_fade_in_and_scale_from_little_to_normal, R.anim.activity_pop_out_to_right);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item closes the screen through finish.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public String getTextString(TextView textView) {
        // Returns "" for a null view; otherwise returns the trimmed text.
        if (textView == null)
            return "";
        return textView.getText().toString().trim();
    }

    public void toastNetworkError() {
        if (!DeviceUtils.isNetworkConnected(context)) {
            YBGToastUtil.showNegative(context, getString(R.string.network_or_service_error));
        }
    }

    public boolean isNetworkAvailable() {
        // Returns true when connected. Otherwise it shows the network error toast for
        // Toast.LENGTH_SHORT and returns false, so callers need no toast of their own.
        if (DeviceUtils.isNetworkConnected(context))
            return true;
        YBGToastUtil.showPositiveTimed(context, getString(R.string.network_or_service_error), Toast.LENGTH_SHORT);
        return false;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityWithIntent(Intent intent) {
        startActivity(intent);
    }

    public void openActivityForResult(Intent intent, int reqCode) {
        startActivityForResult(intent, reqCode);
    }

    /**
     * The WithAnim variants and startActivityForResultWithIntent play a push-in-from-right enter
     * animation; openActivity, startActivityWithIntent and openActivityForResult keep the system
     * default.
     */
    public void openActivityWithAnim(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void startActivityForResultWithIntent(Intent intent, int reqCode) {
        startActivityForResult(intent, reqCode);
        overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    @Override
    public void onLoadingChanged(boolean isFinish) {
        // true goes through this class's finish with its exit animation; false calls super.finish,
        // which skips that animation.
        if (isFinish) {
            finish();
        } else {
            super.finish();
        }
    }

    public void showToast(String msg) {
        YBGToastUtil.showPositive(this, msg);
    }

    public void showNegativeToast(String msg) {
        YBGToastUtil.showNegative(this, msg);
    }

    public void showMessageToast(String msg, int timeSecond) {
        YBGToastUtil.showNegativeTimed(this, msg, timeSecond);
    }

    public void showMessage(String msg, int timeSecond) {
        YBGToastUtil.showPositiveTimed(this, msg, timeSecond);
    }

    /**
     * Shows a negative toast with the given text, as BaseFragment does; it does not change any title.
     */
    public void setTitle(String msg) {
        YBGToastUtil.showNegative(this, msg);
    }

    public void showCancelableLoading() {
        UiHelper.showCancelableLoading(this);
    }

    public void showLoading(boolean flag) {
        UiHelper.showLoading(this, flag);
    }

    public void dismissLoading() {
        UiHelper.dismissLoading();
    }

    public void setStatusBarTransparent() {
        // Uses the same window flags as the light branch of setStatusBarStyle, but sets status bar
        // color 0, which is fully transparent, so content shows under dark icons. Below API 23
        // nothing changes.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置透明
            window.setStatusBarColor(0);
        }
    }


    public void setStatusBarStyle(boolean is_light) {
        // Only a light style on API 23 or higher changes the window: the layout extends behind a
        // white status bar with dark icons. A false value or an older version leaves the window
        // untouched.
        if (is_light) {
            if (Build.VERSION.SDK_INT >= 23) {
                Window window = getWindow();
                //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.WHITE);
            }
        }
    }

    public void requestLocationPermission(PermissionCallback permissionCallback) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // If every permission is already granted, the callback fires at once with request code 121
        // and the full list; a null callback is skipped. Otherwise the callback is stored and the
        // system is asked, and the answer arrives through onRequestPermissionsResult.
        if (PermissionDispatcher.hasPermissions(this, permissions)) {
            if (permissionCallback != null)
                permissionCallback.onPermissionsGranted(121, Arrays.asList(permissions));
        } else {
            this.permissionCallback = permissionCallback;
            PermissionDispatcher.requestPermissions(this, 121, permissions);
        }
    }


    @TargetApi(16)
    public void requestStoragePermission(PermissionCallback permissionCallback) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Same flow as the location request, with request code 124.
        if (PermissionDispatcher.hasPermissions(this, permissions)) {
            if (permissionCallback != null)
                permissionCallback.onPermissionsGranted(124, Arrays.asList(permissions));
        } else {
            this.permissionCallback = permissionCallback;
            PermissionDispatcher.requestPermissions(this, 124, permissions);
        }


    }


    @TargetApi(16)
    public void requestCameraAndStoragePermission(PermissionCallback permissionCallback) {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionDispatcher.hasPermissions(this, permissions)) {
            if (permissionCallback != null)
                permissionCallback.onPermissionsGranted(125, Arrays.asList(permissions));
        } else {
            this.permissionCallback = permissionCallback;
            // Unlike the location and storage requests, this asks only for the permissions still
            // missing, via getPermissionsToRequest, with code 125.
            PermissionDispatcher.requestPermissions(this, 125, PermissionDispatcher.getPermissionsToRequest(this, permissions));
        }


    }

    public void requestCameraPermission(PermissionCallback permissionCallback) {
        // Single camera permission, using request code 123 on both paths.
        if (PermissionDispatcher.hasPermissions(this, Manifest.permission.CAMERA)) {
            if (permissionCallback != null)
                permissionCallback.onPermissionsGranted(123, Arrays.asList(Manifest.permission.CAMERA));
        } else {
            this.permissionCallback = permissionCallback;
            PermissionDispatcher.requestPermissions(this, 123, new String[]{Manifest.permission.CAMERA});
        }
    }

    public void requestPhoneStatePermission(PermissionCallback permissionCallback) {
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};
        if (PermissionDispatcher.hasPermissions(this, permissions)) {
            if (permissionCallback != null)
                permissionCallback.onPermissionsGranted(1817, Arrays.asList(permissions));
        } else {
            this.permissionCallback = permissionCallback;
            // Location plus phone state, code 1817; only the missing permissions are requested.
            PermissionDispatcher.requestPermissions(this, 1817, PermissionDispatcher.getPermissionsToRequest(this, permissions));
        }
    }


    public void requestCalendarPermission(PermissionCallback permissionCallback) {
        String[] permissions = PermissionCallback.CALENDAR;
        // Checked through PermissionUtils rather than PermissionDispatcher. On the granted path,
        // an exception thrown by the callback is caught and turned into a toast.
        if (hasPermissions(permissions)) {
            if (permissionCallback != null)
                try {
                    permissionCallback.onPermissionsGranted(127, Arrays.asList(permissions));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showIfTopActivity(context, "日历权限未打开，同步系统日历失败");
                }
        } else if (context.getApplicationInfo().targetSdkVersion < 23) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限请求")
                    .setRationale("同步系统日历需要日历权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        } else {
            this.permissionCallback = permissionCallback;
            PermissionDispatcher.requestPermissions(this, 127, PermissionDispatcher.getPermissionsToRequest(this, permissions));
        }
    }

    public boolean hasPermissions(String[] perms) {
        return PermissionUtils.checkPermissions(context, perms);
    }


    @Override
    @CallSuper
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 52 on any request other than 16061 shows the guide tips dialog 500 ms
        // later. Subclass overrides must call super to keep this.
        if(requestCode != 16061 && resultCode == 52){
            DelayedTaskUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuidePageTipsDialog d = new GuidePageTipsDialog(context);
                    d.show();
                }
            }, 500);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionDispatcher with this activity as receiver, which leads to
        // onPermissionsGranted or onPermissionsDenied.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.log(getClass(), "onPermissionsGranted: " + requestCode + " : " + perms.size());
        // Only these request codes reach the stored callback; any other code is only logged.
        if (requestCode == 100 || requestCode == 127 || requestCode == 1817 || requestCode == 121 || requestCode == 122
                || requestCode == 123 || requestCode == 124 || requestCode == 125) {
            if (permissionCallback != null)
                permissionCallback.onPermissionsGranted(requestCode, perms);
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.log(getClass(), "onPermissionsDenied:" + requestCode + ":" + perms.size());
        String s;
        // Calendar code 127 gets a calendar-specific rationale; every other code gets a generic
        // one.
        switch (requestCode) {
            case 127:
                s = "同步系统日历需要日历权限";
                break;
            default:
                s = "缺少关键权限";
        }
        // The settings dialog appears only when some permission was permanently denied; the stored
        // callback is never told of a denial.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限请求")
                    .setRationale(s + "，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        }
    }

    /**
     * 跳转到模块页面(页面之间解耦使用)
     *
     * @param context    上下文
     * @param pageName   页面名称
     * @param moduleData 模块数据
     */
    public void openPage(Context context, String pageName, Bundle moduleData) {
        // Routes by page name through ARouterUtil instead of a class reference, starting from the
        // given context rather than this activity.
        ARouterUtil.navigate(context, pageName, moduleData);
    }

    /**
     * 跳转到模块页面(页面之间解耦使用)
     *
     * @param activity    跳转请求页面
     * @param pageName   页面名称
     * @param moduleData 模块数据
     * @param requestCode    请求编码
     */
    public void openPageForResult(Activity activity, String pageName, Bundle moduleData, int requestCode) {
        ARouterUtil.navigateForResult(activity, pageName, moduleData,requestCode);
    }

    /**
     * Hook called from onCreate only when saved state is non-null, before context is set.
     */
    protected void onRestoreData(Bundle bundle) {

    }

    /**
     * Receives the ToolbarHelper built in initToolbar, before any toolbar becomes the support
     * action bar.
     */
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        //自定义Toolbar的工具集
    }

    public Toolbar createToolbar() {
        // Returning null lets ToolbarHelper try to build a toolbar from the content view.
        return null;
    }

    public int getMenuResId() {
        // A value of 0 or less means no menu is inflated.
        return 0;
    }

    /**
     * A value above 0 is set as content in onCreate, unless hasCustomLayout returns true for it.
     */
    protected abstract int getLayoutId();

    public boolean hasCustomLayout(int layoutId) {
        // Returning true makes onCreate skip setContentView for the given id.
        return false;
    }

    public void hideStateView() {
    }

    public boolean isLightStatusBar() {
        // The default true makes onCreate apply the white status bar on API 23 and higher.
        return true;
    }


}
