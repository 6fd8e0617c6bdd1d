/*
 * Shows the user's check-in records and, when allowed, a header for checking in by location.
 * initView asks for the check-in permission; its callback stores the time window, shows or hides
 * the header and then triggers loadRecords. Pull-to-refresh resets pageIndex and reloads, while a
 * tap on the header gets a location from the AMap SDK and passes its address to signIn. A
 * successful check-in removes the header and puts the returned record at the top of the list.
 */
package com.pelnevel.android.lyyd.school.view;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.helper.LocationHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.adapter.LocationRecordAdapter;
import com.pelnevel.android.lyyd.school.entity.LocationPermission;
import com.pelnevel.android.lyyd.school.entity.LocationRecord;
import com.pelnevel.android.lyyd.school.location.LocationPrefs;
import com.pelnevel.android.lyyd.school.request.PunchCardRequest;
import com.pelnevel.android.lyyd.school.util.SchoolLocationHelper;
import com.pelnevel.android.lyyd.school.widget.LocationHeaderView;

import java.util.ArrayList;

public class SchoolLocationActivity extends BaseActivityEx {

    private MultiStateView stateView;
    private PunchCardRequest presenter;
    private ListView listView;
    private LocationHeaderView headerView;
    private LocationRecordAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * Only decides whether loadRecords clears the adapter first: 1 replaces the list, higher
     * values append.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.mobile_campus_school_activity_location;
    }

    @Override
    public void initView() {
        listView = (ListView) findView(ResourceIds.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(ResourceIds.id.common_refresh_layout);
        stateView = (MultiStateView) findView(ResourceIds.id.common_multi_state_view);
        // Pull-up loading starts off and is switched off again on every refresh.
        refreshLayout.setPullUpToLoadEnable(false);
        listView.setDivider(null);
        adapter = new LocationRecordAdapter();
        // Created here but attached only by the permission callback.
        headerView = new LocationHeaderView(context);
        listView.setAdapter(adapter);
        presenter = new PunchCardRequest();
        // Records load only after the permission answer, since that answer decides whether the
        // header is shown.
        loadOpenPermission();
    }

    /**
     * Fetches check-in permission. Status "0" saves the time window and
     * loads records; anything else shows the empty view.
     */
    private void loadOpenPermission() {
        presenter.getOpenPermission(new SimpleDataCallback<LocationPermission>(LocationPermission.class) {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String emptHit, LocationPermission data, Object tag) {
                if ("0".equals(errorCode)) {
                    if ("0".equals(data.ZT)) {
                        bindStateView(stateView);
                        LocationPrefs.saveStartTime(data.setTime);
                        LocationPrefs.saveEndTime(data.endTime);
                        // The header is shown only when punchCardStatus is false,
                        // SchoolLocationHelper reports the saved window as open, and the user type
                        // is not "2"; in every other case it is removed.
                        if (!data.punchCardStatus && SchoolLocationHelper.isInTimeWindow(data.setTime, data.endTime) && !"2".equals(UserSession.getCurrentUser().getUserType())) {
                            listView.addHeaderView(headerView);
                        } else {
                            listView.removeHeaderView(headerView);
                        }
                        loadRecords();
                    } else {
                        showEmptyView(stateView);
                    }

                } else {
                    showEmptyView(stateView);
                }
            }

            @Override
            public void onSuccess(String errorCode, String errorMsg, String emptyHint, Object tag) {
                super.onSuccess(errorCode, errorMsg, emptyHint, tag);
                showEmptyView(stateView);
            }
        });
    }

    private void loadRecords() {
        presenter.getPunchCardRecord(new ListResponseHandler<LocationRecord>(LocationRecord.class) {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String emptyHint, ArrayList<LocationRecord> dataArray, Object tag) {
                // An error code or a null list leaves the adapter untouched; onFinish then decides
                // about the empty view.
                if ("0".equals(errorCode) && dataArray != null) {
                    if (pageIndex == 1) {
                        adapter.clearData();
                    }
                    adapter.addData(dataArray);
                }
            }

            @Override
            public void onFinish(Object tag) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Empty view only when there is neither a header nor any record, so an eligible
                // user with no history still sees the check-in header.
                if (listView.getHeaderViewsCount() == 0 && adapter.getData().size() == 0) {
                    showEmptyView(stateView);
                }
            }

            @Override
            public void onSuccess(String errorCode, String errorMsg, String emptyHint, Object tag) {
                // Overload without a list only shows the server message.
                ToastUtil.showIfTopActivity(context, errorMsg);
            }
        });
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next loadRecords replace the list instead of appending.
                pageIndex = 1;
                refreshLayout.setPullUpToLoadEnable(false);
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                loadRecords();
            }
        });
        headerView.setOnLocationListener(new LocationHeaderView.OnLocationListener() {
            @Override
            public void onLocationClick(View caller) {
                // The SDK type is set before requesting so the fix comes from AMap; the helper is
                // stopped again in onDestroy.
                LocationHelper.startWithType(context, ILBSSdkFactory.LSBTYPE.AMAP);
                LocationHelper.requestLocation(new LocationCallback() {
                    @Override
                    public void onLocationReceived(LocationEntity locationEntity) {
                        String str = locationEntity.getAddr();
                        LogUtil.log(SchoolLocationActivity.class, "手动签到定位成功！" + str);
                        // The resolved address text is the only location data sent with the
                        // check-in.
                        signIn(locationEntity.getAddr());
                    }

                    @Override
                    public void onLocationFailed() {
                        LogUtil.log(SchoolLocationActivity.class, "手动签到定位失败！");
                        ToastUtil.showIfTopActivity(context, "定位失败!");
                    }
                });
            }
        });
    }

    /**
     * Sends a check-in with the given address; a returned record is shown without reloading the
     * list.
     */
    private void signIn(String faultAddress) {
        presenter.addPunchCardRecord(faultAddress, new SimpleDataCallback<LocationRecord>(LocationRecord.class) {
            @Override
            public void onSuccess(String errorCode, String errorMsg, String emptyHit, LocationRecord data, Object tag) {
                if ("0".equals(errorCode)) {
                    // Removing the header on the success code takes the check-in button away.
                    listView.removeHeaderView(headerView);
                }
                if (data != null) {
                    // Inserted at index 0 so the new record is on top; notifyDataSetChanged is
                    // needed because the list is changed directly, not through addData.
                    adapter.getData().add(0, data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(String errorCode, String errorMsg, String emptyHint, Object tag) {
                super.onSuccess(errorCode, errorMsg, emptyHint, tag);
                ToastUtil.showIfTopActivity(context, errorMsg);
                loadRecords();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location helper started by a header tap.
        LocationHelper.stop();
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("我的签到");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
