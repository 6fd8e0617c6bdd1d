/*
 * Displays the rows of one issue detail in a pull-to-refresh list and lets the user delete a row.
 * When the isClick flag is set, the user can also pick a new meeting state for a row from a
 * dialog. The detail arrives through the "data" argument read in onCreate or later through
 * updateDetail. In both cases the adapter is handed detail.rows itself, so edits to that list are
 * what the list shows. Server calls go through one IssuePresenter, and each call first installs a
 * fresh callback that redraws the list or reports the message. Pulling to refresh asks the hosting
 * IssueDetailActivity to reload.
 */
package com.pelnevel.android.lyyd.oa.issue.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueDetail;
import com.pelnevel.android.lyyd.oa.issue.presenter.IssuePresenter;
import com.pelnevel.android.lyyd.oa.issue.widget.IssueListDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class IssueDetailFragment extends Fragment {
    /**
     * Its rows list is the same object the adapter holds, and deleteItem relies on that when it
     * removes by index.
     */
    private IssueDetail.DataBean detail;
    private IssuePresenter issueService;
    private ListView listView;
    private IssueListDialog stateDialog;
    private IssueDetailAdapter adapter;
    private ArrayList<String> stateNames;
    /**
     * Read once in onViewCreated to decide whether state taps open the dialog; changing it later
     * through updateDetail neither adds nor removes that listener.
     */
    private boolean isClick = false;
    private PullToRefreshLayout refreshLayout;

    /**
     * Must run after onViewCreated, since adapter is null before then. setRows already notifies
     * the list, so the second notify repeats the redraw.
     */
    public void updateDetail(boolean isClick, IssueDetail.DataBean detail) {
        this.isClick = isClick;
        this.detail = detail;
        adapter.setRows(this.detail.rows);
        adapter.notifyDataSetChanged();
    }

    /**
     * The detail travels as a Parcelable under "data" and the flag under "isClick", the same keys
     * onCreate reads back.
     */
    public static IssueDetailFragment newInstance(boolean isClick, IssueDetail.DataBean detail) {
        IssueDetailFragment fragment = new IssueDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", detail);
        args.putBoolean("isClick", isClick);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, detail stays null and onViewCreated then fails on detail.rows, so the
        // fragment should be built through newInstance.
        if (getArguments() != null) {
            detail = getArguments().getParcelable("data");
            isClick = getArguments().getBoolean("isClick");
        }
        issueService = new IssuePresenter();
    }

    /**
     * Sends the new state for one row. The caller has already written that state into the row, so
     * the success handler only redraws the list.
     */
    private void updateState(String id, String param) {
        issueService.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String curTime, String resultCode, String errorDesc, String data, Object tag) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String curTime, String message, String errorDesc, Object tag) {
                super.onSuccess(curTime, message, errorDesc, tag);
                ToastUtil.showErrorMsg(getContext(), message);
            }

            // Closes the loading dialog that onStart opened.
            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                UiHelper.showLoading(getContext(), false);
            }
        }).updateIssueStatus(id, param);
    }

    /**
     * position is the adapter index captured when delete was tapped. On a successful reply that
     * index is removed from detail.rows, so the list must not change order in between.
     */
    private void deleteItem(String id, final int position) {
        issueService.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String curTime, String resultCode, String errorDesc, String data, Object tag) {
                detail.rows.remove(position);
                // setRows notifies the adapter, which redraws the list without the removed row.
                adapter.setRows(detail.rows);
            }

            @Override
            public void onSuccess(String curTime, String message, String errorDesc, Object tag) {
                super.onSuccess(curTime, message, errorDesc, tag);
                ToastUtil.showErrorMsg(getContext(), message);
            }
        }).getDocument(id);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_issue_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of these four names is a contract: the dialog's click index and the adapter's
        // JZQK lookup both address this list by position.
        stateNames = new ArrayList<>();
        stateNames.add("上会排队中");
        stateNames.add("上会请准备");
        stateNames.add("上会汇报中");
        stateNames.add("上会结束");
        listView = view.findViewById(OaResources.IdRes2.listView);
        refreshLayout = view.findViewById(OaResources.IdRes2.id_stickynavlayout_innerscrollview);
        // Only pull-down refresh is used, so onLoadMore below is left empty.
        refreshLayout.setPullUpToLoadEnable(false);
        adapter = new IssueDetailAdapter(stateNames);
        listView.setAdapter(adapter);
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            // getContext must be an IssueDetailActivity or the cast throws. finishRefresh runs as
            // soon as loadDetail returns.
            @Override
            public void onRefresh() {
                ((IssueDetailActivity) getContext()).loadDetail();
                finishRefresh();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Needs detail from the arguments. A null rows list is shown as an empty list by the
        // adapter.
        adapter.setRows(detail.rows);
        // Deletion is wired whatever isClick says; the row's WF_ORUNID identifies the row in the
        // request.
        adapter.setOnDeleteListener(new IssueDetailAdapter.OnDeleteListener() {
            @Override
            public void onDelete(IssueDetail.DataBean.RowsBean row, int position) {
                deleteItem(row.WF_ORUNID, position);

            }
        });
        if (isClick) {
            adapter.setOnStateClickListener(new IssueDetailAdapter.OnStateClickListener() {
                @Override
                public void onStateClick(IssueDetail.DataBean.RowsBean row, final int position) {
                    // A new dialog is built on each tap, and the field keeps the latest one so
                    // onDestroyView can dismiss it.
                    stateDialog = new IssueListDialog(getContext());
                    stateDialog.setItems(stateNames);
                    stateDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int param, long id) {
                            // Dialog index and stored code differ: 0 stores "0", 1 stores "2", 2
                            // stores "3", 3 stores "1". For example, picking the second name
                            // (index 1) stores "2", which getView maps back to stateNames.get(1).
                            // Any other index leaves JZQK unchanged and sends it again.
                            switch (param) {
                                case 0:
                                    adapter.getItemAt(position).JZQK = "0";
                                    break;
                                case 1:
                                    adapter.getItemAt(position).JZQK = "2";
                                    break;
                                case 2:
                                    adapter.getItemAt(position).JZQK = "3";
                                    break;
                                case 3:
                                    adapter.getItemAt(position).JZQK = "1";
                                    break;
                            }
                            String type = adapter.getItemAt(position).JZQK;
                            updateState(adapter.getItemAt(position).WF_ORUNID, type);

                        }
                    });
                    stateDialog.show();
                }
            });
        }
    }

    /**
     * Guarded because the layout is only looked up in onViewCreated. It clears both the pull-down
     * and pull-up indicators.
     */
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setLoading(false);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog that is still on screen so it does not outlive the fragment's view.
        if (stateDialog != null && stateDialog.isShowing()) {
            stateDialog.dismiss();
        }
    }

    /**
     * Binds rows to item views and reports delete and state taps to listeners instead of acting on
     * them itself. stateNames is the fragment's list, shared by reference.
     */
    static class IssueDetailAdapter extends BaseAdapter {

        private List<IssueDetail.DataBean.RowsBean> rows;
        private OnDeleteListener deleteListener;
        private OnStateClickListener stateListener;
        private ArrayList<String> stateNames;


        public IssueDetailAdapter(ArrayList<String> stateNames) {
            this.stateNames = stateNames;
        }

        /**
         * Keeps the caller's list rather than a copy, then redraws.
         */
        public void setRows(List<IssueDetail.DataBean.RowsBean> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return rows == null ? 0 : rows.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public IssueDetail.DataBean.RowsBean getItemAt(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            Context context = parent.getContext();
            View layout;
            // A recycled row reuses the ViewHolder saved in its tag. A new row is inflated and has
            // its views looked up once.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                layout = LayoutInflater.from(context).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_detail_item, parent, false);
                viewHolder.title = layout.findViewById(OaResources.IdRes2.tvTitle);
                viewHolder.delete = layout.findViewById(OaResources.IdRes2.tvDelete);
                viewHolder.department = layout.findViewById(OaResources.IdRes2.tvDepartment);
                viewHolder.time = layout.findViewById(OaResources.IdRes2.tvTime);
                viewHolder.people = layout.findViewById(OaResources.IdRes2.tvPeople);
                viewHolder.type = layout.findViewById(OaResources.IdRes2.tvType);
                viewHolder.num = layout.findViewById(OaResources.IdRes2.tvNum);
                layout.setTag(viewHolder);
            } else {
                layout = convertView;
                viewHolder = (ViewHolder) layout.getTag();
            }
            final IssueDetail.DataBean.RowsBean item = getItemAt(position);
            viewHolder.title.setText(item.YTMC);
            viewHolder.department.setText(item.TCBM);
            viewHolder.time.setText(item.SXSJ);
            viewHolder.people.setText(item.LXRY_SHOW);
            viewHolder.num.setText(item.PXH);
            // 按 JZQK 取对应的状态名
            String name = stateNames.get(0);
            // Inverse of the dialog mapping: "1" shows index 3, "2" shows index 1 and "3" shows
            // index 2. Any other code keeps index 0.
            if (item.JZQK.equals("0")) {
                name = stateNames.get(0);
            } else if (item.JZQK.equals("1")) {
                name = stateNames.get(3);
            } else if (item.JZQK.equals("2")) {
                name = stateNames.get(1);
            } else if (item.JZQK.equals("3")) {
                name = stateNames.get(2);
            }
            viewHolder.type.setText(name);
            // Listeners are set on every bind so a recycled view reports this row and position,
            // not the one it showed before.
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(item, position);
                    }
                }
            });
            viewHolder.type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stateListener != null) {
                        stateListener.onStateClick(item, position);
                    }
                }
            });
            return layout;
        }

        class ViewHolder {
            // 标题
            TextView title;
            // 部门
            TextView department;
            // 人员
            TextView people;
            // 上会状态
            TextView type;
            // 删除按钮
            TextView delete;
            // 时间
            TextView time;
            // 序号
            TextView num;
        }

        /**
         * With no listener set, delete taps are ignored.
         */
        public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
            this.deleteListener = onDeleteListener;
        }

        public interface OnDeleteListener {
            void onDelete(IssueDetail.DataBean.RowsBean item, int position);
        }

        /**
         * Left unset when isClick is false, so taps on the state text then do nothing.
         */
        public void setOnStateClickListener(OnStateClickListener stateClickListener) {
            this.stateListener = stateClickListener;
        }

        public interface OnStateClickListener {
            void onStateClick(IssueDetail.DataBean.RowsBean item, int position);
        }
    }
}
