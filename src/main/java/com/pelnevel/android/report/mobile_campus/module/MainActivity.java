package com.pelnevel.android.report.mobile_campus.module;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.config.ConfigUtil;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.contact.view.ContactFragment;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DebugChecker;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.school.util.SchoolLocationHelper;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiCallback;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushExtraBean;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushRefreshReceiver;
import com.pelnevel.android.report.mobile_campus.commond.jpush.JPushRouteUtil;
import com.pelnevel.android.report.mobile_campus.commond.widget.BadgeLayout;
import com.pelnevel.android.report.mobile_campus.commond.widget.BouncedPicturesDialog;
import com.pelnevel.android.report.mobile_campus.module.app.presenter.AppListener;
import com.pelnevel.android.report.mobile_campus.module.app.entity.UnreadNum;
import com.pelnevel.android.report.mobile_campus.module.app.view.WorkFragment;
import com.pelnevel.android.report.mobile_campus.module.main.loader.MainDataLoader;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;
import com.pelnevel.android.report.mobile_campus.module.main.view.MainFragmentV3;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.PhoneBindPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.presenter.VersionPresenter;
import com.pelnevel.android.report.mobile_campus.module.my.entity.NewestVersioin;
import com.pelnevel.android.report.mobile_campus.module.my.entity.PhoneStatus;
import com.pelnevel.android.report.mobile_campus.module.my.view.MyPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main tab host. Each of the four tab fragments is created once in initView and then shown or
 * hidden by switchFragment, so tab state survives switching. Fragment fields are assumed non-null
 * from initView onward; initData and onNewIntent dereference them without checks.
 */
public class MainActivity extends BaseActivityEx {
    private BadgeLayout badgeLayout;
    private MainFragmentV3 mainFragment;
    private WorkFragment workFragment;
    private ContactFragment contactFragment;
    private MyPageFragment myPageFragment;

    private AppListener unreadPresenter = new AppListener();
    private MainDataLoader bannerPresenter;

    private BouncedPicturesDialog bouncedDialog;
    private PhoneBindPresenter phonePresenter;
    private LocalBroadcastManager localBroadcastManager;
    private JPushRefreshReceiver refreshReceiver;
    private JPushExtraBean jpushExtra;
    private VersionPresenter configPresenter;
    private ConfirmDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_main;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {
        badgeLayout = (BadgeLayout) this.findView(AppResources.IdRes2.badgeLayout);

        //初始化各模块的Fragment
        workFragment = WorkFragment.newInstance();
        mainFragment = MainFragmentV3.newInstance();
        myPageFragment = MyPageFragment.newInstance();
        contactFragment = ContactFragment.newInstance();


        //弹出框
        bouncedDialog = new BouncedPicturesDialog(context);

        //判断是否绑定了手机号
        phonePresenter = new PhoneBindPresenter();

        bannerPresenter = new MainDataLoader();
        configPresenter = new VersionPresenter();

        if (SessionUtil.isLoggedIn()) {
            //选中第1个Tab
            switchFragment(mainFragment);

            //初始化未读消息数
            refreshUnreadNum();

            //注册极光推送刷新广播
            registerJPushReceiver();

            //解析极光推送内容
            if (jpushExtra != null) {
                // jpushExtra is filled by checkIntent, which must run before initView for a push
                // payload from the launch intent to be routed here. Routing only happens for a
                // logged-in session.
                JPushRouteUtil.INSTANCE.route(context, jpushExtra);
            }

            //显示Banner
            showBannerDialog();

            // This only queries the bind state and may open the bind-phone page.
            checkPhoneBinding();

            //同步学校的定位权限
            SchoolLocationHelper.syncLocationPermission(context);
        } else {
            // Logged-out users land on the work tab with no unread badge, push receiver or banner.
            // onDestroy relies on null fields to skip unregistering in that case.
            switchFragment(workFragment);
            badgeLayout.setTabBackground(AppResources.IdRes2.layoutMain);
        }

        // Both calls run whether or not the user is logged in, and both share configPresenter,
        // each with its own callback setter.
        checkNewVersion();
        loadMapApiKey();
        ((BaseApplication) BaseApplication.getApplication()).initAtMain(null);
    }

    /**
     * 检查手机号码的提交状态
     */
    private void checkPhoneBinding() {
        phonePresenter.setPhoneStatusCallback(new SimpleDataCallback<PhoneStatus>(PhoneStatus.class) {
            @Override
            public void onSuccess(String tag, String message, String status, PhoneStatus data, Object url) {
                // The bind page opens only when the user has no phone and bindPhone is not "0".
                // For bindPhone "2" it opens only if the "bindPhone" config flag is true. Any
                // other non-"0" value always opens it.
                if (data == null) {
                    return;
                }
                if (data.hasPhone || "0".equals(data.bindPhone)) {
                    return;
                }
                boolean isNeedBinding = ConfigUtil.getBooleanConfig("bindPhone");
                if ("2".equals(data.bindPhone) && !isNeedBinding) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("bindPhoneState", data.bindPhone);
                bundle.putBoolean("needSmsVertify", data.message);
                bundle.putBoolean("hasBindPhone", data.hasPhone);
                openPage(context, RouteConstants.BIND_PHONE, bundle);
            }
        }).queryPhoneStatus(UserSession.getCurrentUser().getUserId(), UserSession.getCurrentUser().getUserType());
    }

    /**
     * 加载高德地图apiKey
     */
    private void loadMapApiKey() {
        // The map key is applied only when the response tag is "0". Any other tag or a failure
        // leaves the map SDKs with whatever key they already had, and only logs.
        configPresenter.setValuesCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String tag, String message, String status, String data, Object url) {
                if ("0".equals(tag)) {
                    // The same key goes to the maps, search services and location SDKs so all
                    // three use one account. Setting only some of them would leave the rest
                    // unkeyed.
                    MapsInitializer.setApiKey(data);
                    ServiceSettings.getInstance().setApiKey(data);
                    AMapLocationClient.setApiKey(data);
                } else {
                    LogUtil.error(MainActivity.this.getClass(), "获取高德地图ApiKey失败");
                }
            }

            @Override
            public void onFailure(String tag, String message, String status, Object url) {
                LogUtil.error(MainActivity.this.getClass(), "获取高德地图ApiKey失败");
            }

            @Override
            public void onFinish(Object url) {

            }
        }).loadValues();
    }

    /**
     * 查询新版本信息
     */
    private void checkNewVersion() {
        configPresenter.setNewestVersionCallback(new SimpleDataCallback<NewestVersioin>(NewestVersioin.class) {
            @Override
            public void onSuccess(String action, String message, String tag, final NewestVersioin data, Object url) {
                // An empty or null url means no update is offered. data itself is dereferenced
                // without a null check.
                if (!TextUtils.isEmpty(data.url)) {
                    updateDialog = new ConfirmDialog(context, new SureListener() {
                        @Override
                        public void onSure() {
                            //跳转到系统浏览器打开新版本的下载链接
                            if (UrlUtil.isUrl(data.url)) {
                                Uri uri = Uri.parse(data.url);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            } else {
                                String url = data.url;
                                LogUtil.error(MainActivity.class, "无效更新链接：" + url);
                            }
                        }
                    });
                    updateDialog.updateTitle("发现新版本，是否更新？");
                    updateDialog.addHtmlContent(data.msg);
                    updateDialog.show();
                }
            }

            @Override
            public void onStart(Object url) {
                // Loading starts in onStart and is dismissed in onFinish, so both must stay paired
                // or the spinner is left on screen.
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFailure(String action, String message, String tag, Object url) {
                showToast(message);
            }

            @Override
            public void onFinish(Object url) {
                UiHelper.dismissLoading();
            }
        }).checkVersion(context);
    }

    /**
     * 加载、显示Banner弹出框
     */
    private void showBannerDialog() {
        bannerPresenter.setBannerCallback(new ApiCallback<MainMessageItem.DataBannerBean>(MainMessageItem.DataBannerBean.class) {
            @Override
            public void onSuccess(String tag, String msg, String status, ArrayList<MainMessageItem.DataBannerBean> data, Object url) {
                // The dialog is shown only for a non-empty banner list.
                if (data != null && !data.isEmpty()) {
                    bouncedDialog.showBanners(data);
                    bouncedDialog.show();
                }
            }
        }).loadBanners();
    }

    /**
     * 注册极光推送刷新广播
     */
    private void registerJPushReceiver() {
        //注册“极光推送”内容的刷新广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        refreshReceiver = new JPushRefreshReceiver();
        // The action comes from DebugChecker, so the sender must build its intent with the same
        // call or this receiver never fires.
        IntentFilter filter = new IntentFilter(DebugChecker.getRefreshAction(context));
        localBroadcastManager.registerReceiver(refreshReceiver, filter);
        refreshReceiver.setListener(new JPushRefreshReceiver.RefreshListener() {
            @Override
            public void onRefresh(Context context, Intent intent) {
                //极光推送后刷新未读数
                refreshUnreadNum();
                //极光推送后刷新“消息”
                if (mainFragment != null && mainFragment.isAdded()) {
                    // These request codes are fed into the fragments' own onActivityResult as a
                    // refresh signal. They must match what MainFragmentV3 and WorkFragment check
                    // for. isAdded guards against a fragment never shown yet.
                    mainFragment.onActivityResult(3417, RESULT_OK, null);
                }
                //极光推送后刷新“应用”
                if (workFragment != null && workFragment.isAdded()) {
                    workFragment.onActivityResult(5467, RESULT_OK, null);
                }
            }
        });
    }

    /***
     * 刷新未读数小红点
     */
    private void refreshUnreadNum() {
        unreadPresenter.setUnreadListener(new ApiCallback<UnreadNum>(UnreadNum.class) {
            @Override
            public void onSuccess(String tag, String msg, String status, ArrayList<UnreadNum> data, Object url) {
                if (data == null || data.isEmpty())
                    return;
                //内部应用的未读数
                try {
                    for (UnreadNum it : data) {
                        // The badge turns on at the first entry with a positive count. If no entry
                        // is positive, the badge is left as it was rather than cleared. A
                        // non-numeric READ_NUM aborts the loop and clears the badge, even if an
                        // earlier entry was positive.
                        if (!TextUtils.isEmpty(it.READ_NUM) && Integer.parseInt(it.READ_NUM.trim()) > 0) {
                            badgeLayout.setAppNum(true);
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.error(MainActivity.class, "app/getUnreadNum 数据READ_NUM，数字格式错误");
                    badgeLayout.setAppNum(false);
                }
            }
        }).loadUnreadNum();
    }

    /**
     * 界面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        if (localBroadcastManager != null && refreshReceiver != null) {
            // Fields are nulled so a repeated call cannot unregister twice.
            localBroadcastManager.unregisterReceiver(refreshReceiver);
            localBroadcastManager = null;
            refreshReceiver = null;
        }
        // Showing dialogs are dismissed so they do not outlive the activity window.
        if (bouncedDialog != null && bouncedDialog.isShowing()) {
            bouncedDialog.dismiss();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void initData() {
        workFragment.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Inside the work fragment, tab 0 hides the badge bar and tab 1 shows it; other
                // positions change nothing.
                switch (tab.getPosition()) {
                    case 0:
                        // Forces a redraw of the whole window when returning to tab 0.
                        getWindow().getDecorView().getRootView().invalidate();
                        badgeLayout.showAndHide(false);
                        break;
                    case 1:
                        badgeLayout.showAndHide(true);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        badgeLayout.setOnTabClickListener(new BadgeLayout.OnTabClickListener() {
            @Override
            public boolean onTabClick(View view, int index) {
                boolean result = true;
                if (view.getId() == AppResources.IdRes2.layoutMessage) {
                    switchFragment(mainFragment);
                } else if (view.getId() == AppResources.IdRes2.layoutMain) {
                    // Opening the app tab clears its unread badge.
                    badgeLayout.setAppNum(false);
                    switchFragment(workFragment);
                } else if (view.getId() == AppResources.IdRes2.layoutContact) {
                    EventLogFile.onEvent(context, "address_number");
                    EventLogFile.writeEventLog("address_number");

                    switchFragment(contactFragment);
                } else if (view.getId() == AppResources.IdRes2.layoutMyPage) {
                    switchFragment(myPageFragment);
                } else if (view.getId() != AppResources.IdRes2.layoutClass) {
                    return false;
                }
                return result;
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The cast tolerates a missing extra as null. Returning true never rejects the intent.
        jpushExtra = (JPushExtraBean) intent.getSerializableExtra("jpush_extra");
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //返回键时将应用退到后台
                moveTaskToBack(true);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String springboard = intent.getStringExtra("springboard");
        if (TextUtils.isEmpty(springboard))
            return;
        switch (springboard) {
            case "switchToApp":
                // jpushExtra here is still the value from the launch intent; onNewIntent does not
                // call checkIntent on the new intent.
                mainFragment.triggerCheckClick();
                if (jpushExtra != null) {
                    Bundle params = new Bundle();
                    params.putString("title", jpushExtra.TITLE);
                    params.putString("CONTENT", jpushExtra.CONTENT);
                    ((BaseActivity) context).openPage((BaseActivity) context, RouteConstants.MESSAGE_DETAIL, params);
                }
                break;
            case "jumpToLogin":
                if (SessionUtil.isLoggedIn()) {
                    // If already logged in, this just simulates a tap on the app tab instead of
                    // opening login.
                    badgeLayout.performAppClick();
                } else {
                    openPage(context, RouteConstants.LOGIN, null);
                }
                break;
        }
    }

    /**
     * 切换Fragment显示
     */
    private void switchFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment the manager holds is hidden first, so exactly one is visible after
        // commit. getFragments may be null on older support libraries.
        List<Fragment> al = fm.getFragments();
        if (al != null) {
            for (Fragment fragItem : al) {
                ft.hide(fragItem);
            }
        }

        // Fragments are looked up by class simple name so one recreated by the system after
        // process death is reused instead of added twice. This requires each tab to be a distinct
        // class.
        Fragment existFragment = fm.findFragmentByTag(fragment.getClass().getSimpleName());
        if (existFragment != null) {
            ft.show(existFragment);
        } else {
            ft.add(AppResources.IdRes2.layoutContainer, fragment, fragment.getClass().getSimpleName());
            ft.show(fragment);
        }
        // commit, not commitAllowingStateLoss, so calling this after state is saved throws.
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to all four fragments, whether or not they are added. Each
        // fragment must ignore request codes it does not own.
        super.onActivityResult(requestCode, resultCode, data);
        //定制界面
        if (mainFragment != null) {
            mainFragment.onActivityResult(requestCode, resultCode, data);
        }

        //应用界面
        if (workFragment != null) {
            workFragment.onActivityResult(requestCode, resultCode, data);
        }

        //通讯录界面
        if (contactFragment != null) {
            contactFragment.onActivityResult(requestCode, resultCode, data);
        }

        //我界面
        if (myPageFragment != null) {
            myPageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
