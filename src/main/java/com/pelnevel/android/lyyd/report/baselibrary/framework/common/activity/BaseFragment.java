/*
 * Base fragment that inflates its layout once, runs the init hooks, sets up a toolbar, routes
 * empty, content, error and loading states through a state-view renderer, and reports page
 * statistics. onCreateView caches the inflated view in contentView. Only on that first inflation
 * does it create the renderer and then call initView, initToolbar and initData in that order, so
 * subclasses can rely on the renderer existing inside initView. The show methods that take a style
 * first check that the style's class matches the renderer's declared type argument, then delegate
 * to showEmptyWith and its siblings. It also wraps activity starts, toasts, loading dialogs,
 * permission results and router navigation for subclasses.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.DefaultStateViewRenderer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageStyle;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.StateViewRenderer;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsFacade;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission.PermissionDispatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements ArgumentChecker, PageNameProvider, EasyPermissions.PermissionCallbacks {

    /**
     * Host activity captured in onAttach; toolbar setup, statistics, toasts and animated starts
     * all use it, so they need the fragment to be attached.
     */
    protected Activity activity;
    /**
     * Inflated root view, kept across onCreateView calls so the layout and the init hooks run only
     * once per fragment instance; null until the first successful inflation.
     */
    protected View contentView;
    /**
     * Renderer for the four page states, built by createStateController on first inflation; while
     * it is null every show method quietly does nothing.
     */
    private StateViewRenderer stateController;
    protected Toolbar toolbar;
    /**
     * Receives granted results for the request codes handled in onPermissionsGranted; when it is
     * null those results are only logged.
     */
    private PermissionCallback permissionCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the arguments fail validation, nothing is inflated and none of the init hooks run;
        // the Fragment default view is returned instead.
        if (!checkArguments(getArguments())) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // A layout id of zero or less skips inflation, so on a first call the method returns a
        // null contentView.
        if (getLayoutId() > 0) {
            View view =null;
            // Inflate only when no view is cached; on a later call, such as after the view is
            // destroyed and recreated, the same contentView is handed back.
            if(contentView==null){
                view = inflater.inflate(getLayoutId(), container, false);
            }

            if (this.contentView == null) {
                this.contentView = view;
                // The renderer is created before initView so subclasses can show state views from
                // initView; the toolbar is set up after initView and before initData.
                this.stateController = createStateController();
                initView();
                initToolbar();
                initData();
            }
        }
        return this.contentView;
    }

    protected abstract int getLayoutId();

    /**
     * Override to supply another renderer; the first type argument of its direct superclass
     * decides which PageStyle class the styled show methods accept.
     */
    protected StateViewRenderer createStateController() {
        return new DefaultStateViewRenderer();
    }

    /**
     * 展示空布局
     */
    public void showEmptyView(MultiStateView stateView) {
        this.showEmptyView(stateView, null);
    }

    /**
     * 展示内容布局
     */
    public void bindStateView(MultiStateView contentView) {
        this.showContentView(contentView, null);
    }

    /**
     * 展示错误布局
     */
    public void showErrorView(MultiStateView errorView) {
        this.showErrorView(errorView, null);
    }

    /**
     * Same as showEmptyView with a style, under the name StateMultiView gives it.
     */
    public <T extends PageStyle> void bindStateView(MultiStateView stateView, T pageStyle) {
        showEmptyView(stateView, pageStyle);
    }

    /**
     * Same as showErrorView with a style, under the name StateMultiView gives it.
     */
    public <T extends PageStyle> void attachStateView(MultiStateView errorView, T pageStyle) {
        showErrorView(errorView, pageStyle);
    }

    /**
     * Called from the error view's click listener, but only after checkNetwork succeeds; empty by
     * default, override it to reload the page.
     */
    public void onRetry() {

    }

    public void hideStateView() {

    }

    /**
     * 展示加载布局
     */
    public void showLoadingView(MultiStateView loadingView) {
        this.showLoadingView(loadingView, null);
    }

    /**
     * 获取对象父类声明的第一个范型参数类型。
     */
    private Class resolveTypeArgument(Object object) {
        // For a renderer class declared as extending Base<FooStyle>, returns FooStyle.class.
        // Returns null for a null object, for a superclass that is not parameterized, or for a
        // first type argument that is not a plain Class, such as a type variable; in those cases
        // the failing cast's exception is caught.
        if (object == null) return null;
        try {
            // getGenericSuperclass looks only at the direct superclass, so a renderer that
            // subclasses a parameterized class without repeating the type argument resolves to
            // null.
            ParameterizedType type = (ParameterizedType) object.getClass().getGenericSuperclass();
            if (type == null) return null;
            Type[] types = type.getActualTypeArguments();
            if (types != null && types.length > 0) {
                return (Class) types[0];
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public <T extends PageStyle> void showEmptyView(MultiStateView stateView, T pageStyle) {
        // A style is used only when its exact class, compared by canonical name, equals the
        // renderer's resolved type. A subclass of that type, or a renderer whose type can't be
        // resolved, fails the check; the call is then only logged and the view is left as it was.
        if (pageStyle != null) {
            Class resultClass = resolveTypeArgument(stateController);
            if (resultClass != null && pageStyle.getClass().getCanonicalName().equals(resultClass.getCanonicalName())) {
                showEmptyWith(stateView, stateController, pageStyle);
            } else {
                LogUtil.d(getClass(), "stateController：showEmptyView wrong arguments " + pageStyle.getClass().getSimpleName() + (resultClass != null ? resultClass.getSimpleName() : "未知类型"));
            }
        } else {
            // A null style skips the type check and reaches the renderer as null.
            showEmptyWith(stateView, stateController, null);
        }
    }

    public <T extends PageStyle> void showContentView(MultiStateView contentView, T pageStyle) {
        // Same style check as showEmptyView, then delegates to showContentWith.
        if (pageStyle != null) {
            Class resultClass = resolveTypeArgument(stateController);
            if (resultClass != null && pageStyle.getClass().getCanonicalName().equals(resultClass.getCanonicalName())) {
                showContentWith(contentView, stateController, pageStyle);
            } else {
                LogUtil.d(getClass(), "stateController：showContentView wrong arguments " + pageStyle.getClass().getSimpleName() + (resultClass != null ? resultClass.getSimpleName() : "未知类型"));
            }
        } else {
            showContentWith(contentView, stateController, null);
        }

    }

    public <T extends PageStyle> void showErrorView(MultiStateView errorView, T pageStyle) {
        // Same style check; on success showErrorWith also installs the retry listener.
        if (pageStyle != null) {
            Class resultClass = resolveTypeArgument(stateController);
            if (resultClass != null && pageStyle.getClass().getCanonicalName().equals(resultClass.getCanonicalName())) {
                showErrorWith(errorView, stateController, pageStyle);
            } else {
                LogUtil.d(getClass(), "stateController：showErrorView wrong arguments " + pageStyle.getClass().getSimpleName() + (resultClass != null ? resultClass.getSimpleName() : "未知类型"));
            }
        } else {
            showErrorWith(errorView, stateController, null);
        }

    }

    public <T extends PageStyle> void showLoadingView(MultiStateView loadingView, T pageStyle) {
        // Same style check, then delegates to showLoadingWith.
        if (pageStyle != null) {
            Class resultClass = resolveTypeArgument(stateController);
            if (resultClass != null && pageStyle.getClass().getCanonicalName().equals(resultClass.getCanonicalName())) {
                showLoadingWith(loadingView, stateController, pageStyle);
            } else {
                LogUtil.d(getClass(), "stateController：showLoadingView wrong arguments " + pageStyle.getClass().getSimpleName() + (resultClass != null ? resultClass.getSimpleName() : "未知类型"));
            }
        } else {
            showLoadingWith(loadingView, stateController, null);
        }
    }

    /**
     * 展示空布局
     */
    public <T extends PageStyle> void showEmptyWith(MultiStateView stateView, StateViewRenderer<T> stateController, T pageStyle) {
        // Does nothing when no renderer is given, for example before onCreateView has created it.
        if (stateController != null) {
            stateController.showEmptyView(stateView, pageStyle);
        }
    }

    /**
     * 展示内容布局
     */
    public <T extends PageStyle> void showContentWith(MultiStateView contentView, StateViewRenderer<T> stateController, T pageStyle) {
        if (stateController != null) {
            stateController.showContentView(contentView, pageStyle);
        }
    }

    /**
     * 展示错误布局
     */
    public <T extends PageStyle> void showErrorWith(MultiStateView errorView, StateViewRenderer<T> stateController, T pageStyle) {
        if (stateController != null) {
            stateController.showErrorView(errorView, pageStyle);
            // Each call installs a fresh listener. A tap re-checks connectivity, shows a toast
            // when offline, and calls onRetry only when connected.
            stateController.setErrorClickListener(errorView, new View.OnClickListener() {//统一处理点击重试
                @Override
                public void onClick(View v) {
                    if (checkNetwork()) {
                        onRetry();
                    }
                }
            });
        }
    }

    /**
     * 展示加载布局
     */
    public <T extends PageStyle> void showLoadingWith(MultiStateView loadingView, StateViewRenderer<T> stateController, T pageStyle) {
        if (stateController != null) {
            stateController.showLoadingView(loadingView, pageStyle);
        }
    }

    /**
     * Override to return your own toolbar; returning null makes initToolbar look the toolbar up in
     * contentView through ToolbarHelper.
     */
    public Toolbar createToolbar() {
        return null;
    }


    /**
     * Menu resource inflated straight into the toolbar when positive; 0 means no menu.
     */
    public int getMenuId() {
        return 0;
    }

    @TargetApi(21)
    protected void initToolbar() {
        toolbar = createToolbar();
        if (toolbar != null) {
            // showNavigation is false, so the helper sets no back icon; the menu goes onto the
            // toolbar directly, which is why the fragment's own options menu is turned off.
            ToolbarHelper toolbarHelper = new ToolbarHelper(activity, contentView, toolbar, false);
            this.setToolbarHelper(toolbarHelper);
            this.setHasOptionsMenu(false);
            if (getMenuId() > 0) {
                toolbar.inflateMenu(getMenuId());
            }
        } else {
            // Without a supplied toolbar, the helper finds the toolbar views by id in contentView
            // and sizes the status bar spacer.
            ToolbarHelper toolbarHelper = new ToolbarHelper(activity, contentView, false);
            toolbar = toolbarHelper.getToolbar();
            this.setToolbarHelper(toolbarHelper);
            if (getMenuId() > 0) {
                toolbar.inflateMenu(getMenuId());
            }
        }
        if (toolbar != null) {
            // The navigation button finishes the host activity rather than popping the fragment.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * Hook called once from initToolbar with the helper built there; empty by default, override it
     * to keep the helper for setting the title or buttons.
     */
    public void setToolbarHelper(ToolbarHelper toolbarHelper) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments are not counted as viewed pages; onHiddenChanged starts and pauses the
        // statistic when visibility changes.
        if (!isHidden()) {
            StatisticsFacade.startPageStatistic(activity, getPageName());
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume, so each started page statistic is paused under the same page name.
        if (!isHidden()) {
            StatisticsFacade.pausePageStatistic(activity, getPageName());
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses only when resumed, because a paused fragment already paused its statistic in
        // onPause; showing the fragment starts the statistic without checking isResumed.
        if (hidden) {
            if (isResumed())
                StatisticsFacade.pausePageStatistic(activity, getPageName());
        } else
            StatisticsFacade.startPageStatistic(activity, getPageName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still open so it does not outlive the fragment.
        UiHelper.dismissLoading();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        // Unchecked cast: the caller's target type decides T, so a mismatch fails with
        // ClassCastException at the call site. contentView must exist, so call this only after
        // onCreateView has inflated the layout.
        return (T) contentView.findViewById(resId);
    }

    public boolean checkNetwork() {
        // When offline, returns false and shows the network-or-service error toast, so callers can
        // simply skip their work.
        if (DeviceUtils.isNetworkConnected(activity)) {
            return true;
        } else {
            YBGToastUtil.showNegativeTimed(activity,getString(R.string.network_or_service_error), 0);
            return false;
        }
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(activity, clazz));
    }

    public void startActivityWithIntent(Intent intent) {
        startActivity(intent);
    }


    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void startActivityWithAnim(Intent intent) {
        startActivity(intent);
        // overridePendingTransition must directly follow startActivity to apply the push-in and
        // fade-out animations to this start.
        activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);

    }

    /**
     * Unlike openActivityForResult, this also applies the push-in animation.
     */
    public void startActivityForResultWithIntent(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_push_in_from_right, R.anim.activity_fade_out_and_scale_from_nomal_to_little);
    }

    public void onLoadingChanged(boolean show) {
        // Forwards only to a live BaseActivity host; otherwise the change is dropped.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onLoadingChanged(show);
        }

    }

    public void showToast(String msg) {
        YBGToastUtil.showPositive(this.getActivity(), msg);
    }

    public void setTitle(String msg) {
        YBGToastUtil.showNegative(this.getActivity(), msg);
    }

    public void showMessage(String msg, int time) {
        YBGToastUtil.showNegativeTimed(this.getActivity(), msg, time);
    }

    public void showLoading() {
        // Skipped when the fragment is detached or the host is finishing, since a loading dialog
        // needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) return;
        UiHelper.showCancelableLoading(this.getActivity());
    }

    public void showLoadingCancelable(boolean cancelable) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        UiHelper.showLoading(this.getActivity(), cancelable);
    }

    public void dismissLoading() {
        // Skipped on a finishing host; onDestroy dismisses the dialog without that guard.
        if (getActivity() == null || getActivity().isFinishing()) return;
        UiHelper.dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the Fragment default handling, hands the results to PermissionDispatcher with this
        // fragment as the callbacks receiver.
        PermissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        LogUtil.log(getClass(), "onPermissionsGranted:" + i + ":" + list.size());
        // Request codes 100, 121 to 124 and 1817 are forwarded to permissionCallback; any other
        // code is only logged.
        switch (i) {
            case 100:
            case 121:
            case 122:
            case 123:
            case 124:
                if (permissionCallback != null) {
                    permissionCallback.onPermissionsGranted(i, list);
                }
                break;
            case 1817:
                if (permissionCallback != null) {
                    permissionCallback.onPermissionsGranted(i, list);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Denials are only logged; permissionCallback is not told about them.
        LogUtil.log(getClass(), "onPermissionsDenied:" + i + ":" + list.size());
    }

    /**
     * app路由跳转
     */
    public void navigate(Context context, String path, Bundle bundle) {
        // Routes by path through ARouterUtil, passing the bundle along.
        ARouterUtil.navigate(context, path, bundle);
    }

    public void navigateForResult(Activity context, String path, Bundle bundle, int requestCode) {
        ARouterUtil.navigateForResult(context, path, bundle, requestCode);
    }

}
