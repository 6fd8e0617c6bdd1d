/*
 * Shows an expandable, grouped list of meetings whose children load page by page, and opens a
 * detail screen or the add screen from it. initView finds the views, sets up the adapter and
 * repository, and starts loadList. loadList fills the groups through loadJoinList. When at least
 * one group came back, it chains into loadMore, which fetches past meetings through
 * loadPastMeetings and appends them as children. pageIndex is the page cursor the two loaders
 * share. initData and both loaders use fields that initView sets, so initView has to run first.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.JoinListAdapter;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;

public class MeetingArrangementFragment extends BaseFragmentEx {

    private ExpandableListView expandableListView;
    private JoinListAdapter adapter;
    private MeetingApi repository;
    /**
     * Next page number for loadMore. loadList resets it to 2, so the first loadMore after a full
     * load requests "2", and each non-empty page then moves it on by one (2, 3, 4 and so on).
     */
    private int pageIndex = 2;
    private PullToRefreshLayout refreshLayout;
    private MultiStateView multiStateView;

    @Override
    public boolean checkArguments(Bundle state) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    public static MeetingArrangementFragment newInstance() {
        MeetingArrangementFragment fragment = new MeetingArrangementFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_fragment_arrangement;
    }

    @Override
    public void initView() {
        multiStateView = findView(R.id.common_multi_state_view);
        refreshLayout = findView(R.id.common_refresh_layout);
        expandableListView = findView(R.id.exListView);
        // Pull-down refresh is switched off. Only pull-up loading stays on, and the listener set
        // in initData turns it into a loadMore call.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(true);

        adapter = new JoinListAdapter();
        expandableListView.setAdapter(adapter);
        repository = new MeetingApi();
        loadList();
    }

    private void loadMore() {
        // The cursor advances only when the page actually held items. If no item list arrives,
        // pageIndex is unchanged and the next pull-up asks for the same page again.
        SimpleCallback<JoinList.DATABean> callback = new SimpleCallback<JoinList.DATABean>(JoinList.DATABean.class) {
            @Override
            public void onSuccess(String jsonStr, String tag, String bh, ArrayList<JoinList.DATABean> list, Object extra) {
                if (list != null && list.size() > 0) {
                    adapter.appendChildren(list);
                    pageIndex++;
                } else {
                    // A null or empty page is taken as the end of the data, so pull-up stops until
                    // loadList turns it back on.
                    refreshLayout.setPullUpToLoadEnable(false);
                }
            }

            @Override
            public void onFinish(Object extra) {
                // Both indicators are cleared without looking at the outcome, so a finished
                // request of any kind stops the spinner.
                refreshLayout.setLoading(false);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String jsonStr, String tag, String bh, Object extra) {
                setTitle(tag);
            }

        };

        // The setter returns the repository, so registering the callback and sending the request
        // form one chain. The page number goes out as a string.
        repository.setJoinDataCallback(callback).loadPastMeetings(String.valueOf(pageIndex));
    }

    private void loadList() {
        SimpleCallback<JoinList> callback = new SimpleCallback<JoinList>(JoinList.class) {

            @Override
            public void onSuccess(String jsonStr, String tag, String bh, ArrayList<JoinList> list, Object extra) {
                // Replaces every group with the fresh list and restarts paging. Pull-up is
                // re-enabled in case an earlier empty page had turned it off.
                adapter.setGroups(list);
                pageIndex = 2;
                refreshLayout.setPullUpToLoadEnable(true);
            }

            @Override
            public void onStart(Object extra) {
                showLoadingView(multiStateView);
            }

            @Override
            public void onFinish(Object extra) {
                // What the adapter holds decides the state view. With groups, the content is shown
                // and the first page of past meetings is requested. With none, the empty-meeting
                // page is shown and no paging starts.
                if (adapter.getGroupCount() > 0) {
                    bindStateView(multiStateView);
                    loadMore();
                } else {
                    showEmptyView(multiStateView, CampusPage.EMPTY_MEETING);
                }
            }

            @Override
            public void onSuccess(String jsonStr, String tag, String bh, Object extra) {
                setTitle(tag);
            }

        };
        repository.setJoinListCallback(callback).loadJoinList();
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // 选中会议类型跳转
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ExpandableListAdapter expandableListAdapter = parent.getExpandableListAdapter();
                // The child is cast to DATABean, the item type that loadMore appends. Its XLH and
                // TASK_TYPE go into the bundle for the detail screen.
                JoinList.DATABean dataBean = (JoinList.DATABean) expandableListAdapter.getChild(groupPosition, childPosition);
                String xlh = dataBean.XLH;
                Bundle bundle = new Bundle();
                bundle.putString("xlh", xlh);
                bundle.putString("TASK_TYPE", dataBean.TASK_TYPE);// 会议类型

                // weekPlan items open the week-plan detail with IS_JOIN added to the bundle. Every
                // other task type opens the meeting detail with only xlh and TASK_TYPE.
                if (dataBean.TASK_TYPE.equals("weekPlan")) {
                    //每周安排
                    bundle.putInt("IS_JOIN", dataBean.IS_JOIN);
                    navigate(activity, RouteConstants.WEEK_PLAN_DETAIL, bundle);
                } else {
                    //其他安排
                    navigate(activity, RouteConstants.MEETING_DETAIL, bundle);
                }
                return false;
            }
        });

        findView(R.id.imgAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 判断当前身份是否是教师
                String userType = UserSession.getCurrentUser().getUserType();
                // Only user type "2" reaches the add-meeting route. Any other value, null
                // included, gets the toast instead, because the literal is the receiver of equals.
                if ("2".equals(userType)) {
                    navigate(activity, RouteConstants.ADD_MEETING, null);
                } else {
                    ToastUtil.showIfTopActivity(activity, "仅对教师开放！");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the callbacks this fragment registered on the repository once its views are gone,
        // since those callbacks write into the list, refresh layout and state view.
        repository.clearCallbacks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the whole list every time the fragment resumes, so returning from a detail or
        // add screen shows the current data, and paging starts again from page 2.
        loadList();
    }

}
