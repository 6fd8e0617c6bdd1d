/*
 * Shows a screen titled "消息" whose content is a MessageListFragment placed into message_container
 * during initView. initView also creates a NotificationLoader and a SchedulePresenter and records
 * today's date as yyyy-MM-dd. onDestroy clears the loader's notification callback.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.widget.FrameLayout;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.loader.NotificationLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class MainNotificationActivity extends BaseActivityEx{
    private FrameLayout calendarContainer;

    private NotificationLoader noticeLoader;

    private SchedulePresenter scheduleHelper;

    private int position = 0;
    private String currentDate = "";
    private String dateTitle = "";

    private int pageNumber = 1;
    private int pageSize = 1;

    private MessageListFragment messageFragment;

    @Override
    public void initView() {
        calendarContainer = (FrameLayout) findView(AppResources.IdRes2.calendar_container);

        noticeLoader = new NotificationLoader();
        scheduleHelper = new SchedulePresenter();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = format.format(new Date());

        showMessageList();
    }

    @Override
    public boolean checkIntent(Intent data) {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbar) {
        super.onToolbarInit(toolbar);

        toolbar.setTitle("消息");
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void showMessageList(){
        messageFragment = new MessageListFragment();
        // replace leaves only this fragment in the container. The transaction is committed
        // asynchronously, so the fragment is not attached yet when initView returns.
        getSupportFragmentManager().beginTransaction().replace(AppResources.IdRes2.message_container,messageFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_main_notification;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, so the loader no longer holds a callback once the activity
        // is gone.
        noticeLoader.setNotificationCallback(null);
    }
}
