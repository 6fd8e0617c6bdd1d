/*
 * Lists the books currently on loan, as the first page of the borrowing screen. The list arrives
 * in the arguments under "data", is read in onCreate and handed to the adapter in initView; later
 * loads pass a new list through updateData. Both paths show the empty state when the adapter has
 * no rows and the normal state otherwise. Tapping a row opens that book's detail with request code
 * 110.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ARouterUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.adapter.MobileCampusReadingHomeAdapter;
import com.pelnevel.android.report.mobile_campus.reading.entity.HomePageData;

import java.util.ArrayList;

/**
 * @name MobileCampusReadingFragment.java
 */

public class MobileCampusReadingFragment extends BaseFragmentEx {

    /**
     * Time in milliseconds of the last row tap, used to drop taps that follow within 500 ms.
     */
    long lastClickTime;

    private MultiStateView multiStateView;
    private PullToRefreshLayout refreshLayout;
    private ListView listView;

    private MobileCampusReadingHomeAdapter adapter;

    private ArrayList<HomePageData.CurrentBorrowBean> borrowList;

    public static MobileCampusReadingFragment newInstance(ArrayList<HomePageData.CurrentBorrowBean> data) {
        MobileCampusReadingFragment fragment = new MobileCampusReadingFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            borrowList = getArguments().getParcelableArrayList("data");
        }
    }

    @Override
    public void initView() {
        listView = findView(ReadingResources.IdRes2.common_single_lv_sub);
        refreshLayout = findView(ReadingResources.IdRes2.id_stickynavlayout_innerscrollview);
        multiStateView = findView(ReadingResources.IdRes2.common_multi_state_view);

        // Pull-to-refresh and load-more are both switched off; new data comes in through
        // updateData instead.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);

        adapter = new MobileCampusReadingHomeAdapter();
        listView.setAdapter(adapter);

        adapter.setData(borrowList);

        if (adapter.getCount() == 0) {
            showEmptyView(multiStateView);
        } else {
            bindStateView(multiStateView);
        }
    }


    /**
     * Called by the hosting activity on a reload. It uses the adapter created in initView, so the
     * view must already be set up.
     */
    public void updateData(ArrayList<HomePageData.CurrentBorrowBean> list) {
        adapter.setData(list);

        if (adapter.getCount() == 0) {
            showEmptyView(multiStateView);
        } else {
            bindStateView(multiStateView);
        }
    }


    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long cur = System.currentTimeMillis();
                // lastClickTime is updated on every tap, even a dropped one. So taps at 0, 300 and
                // 700 ms open only the first: 300 is 300 ms after 0, and 700 is 400 ms after 300.
                // The first tap always passes because lastClickTime starts at 0.
                if (cur - lastClickTime > 500) {// 屏蔽快速点击
                    HomePageData.CurrentBorrowBean data = (HomePageData.CurrentBorrowBean) listView.getItemAtPosition(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    // Passes the tapped row to the detail screen under "data", with the reading
                    // animations. 110 is the request code the borrowing activity reloads on.
                    ARouterUtil.navigateForResultWithAnim(
                            activity,
                            RouteConstants.READING_DETAIL,
                            bundle,
                            ReadingResources.ReadingAnims.mobile_campus_reading_enter_anim,
                            ReadingResources.ReadingAnims.mobile_campus_reading_exit_anim,
                            110
                    );
                }
                lastClickTime = cur;
            }
        });

        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends any refresh or loading state at once, since this list has nothing of its
                // own to fetch. Load-more reports that there is no more data.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
            }

            @Override
            public void onLoadMore() {
                refreshLayout.setHasNoMoreData(true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return ReadingResources.LayoutRes.mobile_campus_reading_fragment;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // Any arguments are accepted; onCreate handles a missing bundle by leaving borrowList
        // null.
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
