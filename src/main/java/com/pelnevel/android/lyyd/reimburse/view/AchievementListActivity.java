/*
 * Shows a list of achievement records that is fetched once and opens a member dialog when a row is
 * tapped. initView creates the views, dialog, request and adapter, then calls loadAchievements.
 * Its SimpleCallback hands rows to the nested adapter and moves the MultiStateView between
 * loading, content and empty. initData attaches the row click handler and needs initView to have
 * assigned listView, adapter and detailDialog first.
 */
package com.pelnevel.android.lyyd.reimburse.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.api.AchievementListApi;
import com.pelnevel.android.lyyd.reimburse.entity.AchievementList;
import com.pelnevel.android.lyyd.reimburse.widget.AchievementDetailDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AchievementListActivity extends BaseActivityEx {
    private MultiStateView multiStateView;
    private ListView listView;
    private PullToRefreshLayout refreshLayout;
    private AchievementAdapter adapter;
    private AchievementListApi request;
    /**
     * Created once in initView and refilled on every row tap; dismissed in onDestroy if it is
     * still visible.
     */
    private AchievementDetailDialog detailDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_reimburse_activity_program_list;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(R.id.common_multi_state_view);
        listView = (ListView) findView(R.id.common_refresh_lv);
        refreshLayout = (PullToRefreshLayout) findView(R.id.common_refresh_layout);
        // Both pull gestures are off because nothing on this screen reloads or pages the list; the
        // layout is the same one the project list screen uses.
        refreshLayout.setEnabled(false);
        refreshLayout.setPullUpToLoadEnable(false);
        detailDialog = new AchievementDetailDialog(context);
        request = new AchievementListApi();
        adapter = new AchievementAdapter();
        // setPadding takes pixels, so the 12 dp top inset is converted for the device density
        // first.
        listView.setPadding(0, DensityUtil2.dpToPx(context, 12f), 0, 0);
        listView.setDivider(getResources().getDrawable(R.drawable.mobile_campus_reimburse_divider));
        listView.setAdapter(adapter);
        loadAchievements();
    }

    /**
     * Registers the list callback and starts fetching achievements.
     */
    private void loadAchievements() {
        request.setCallback(new SimpleCallback<AchievementList>(AchievementList.class) {

            @Override
            public void onSuccess(String errCode, String voucher, String message, ArrayList<AchievementList> data, Object pageData) {
                // Replaces the adapter's list with the response; a null list leaves getCount at 0,
                // so onFinish shows the empty view.
                adapter.setData(data);
            }

            @Override
            public void onFailure(String errCode, String voucher, String message, Object pageData) {
                super.onFailure(errCode, voucher, message, pageData);
                showEmptyView(multiStateView);
            }

            @Override
            public void onFinish(Object pageData) {
                super.onFinish(pageData);
                // The state depends only on whether the adapter holds rows, not on whether the
                // call succeeded, so a failed first load stays empty.
                if (adapter.getCount() > 0) {
                    bindStateView(multiStateView);
                } else {
                    showEmptyView(multiStateView);
                }
            }

            @Override
            public void onStart(Object pageData) {
                super.onStart(pageData);
                // Loading is shown as the request starts, covering the list until onFinish picks
                // content or empty.
                showLoadingView(multiStateView);
            }
        }).fetchAchievements();
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row's ACHIEVEMENTS_MEMBER is passed to the one shared dialog before
                // it is shown.
                detailDialog.showPeople(adapter.getAchievement(position).ACHIEVEMENTS_MEMBER);
                detailDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still open keeps its window from outliving the destroyed
        // activity.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("我的成果");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * Holds the achievement list and renders one row per entry. It is static, so it keeps no
     * reference to the activity and takes its Context from the parent view in getView.
     */
    static class AchievementAdapter extends BaseAdapter {
        private ArrayList<AchievementList> achievements;

        @Override
        public Object getItem(int i) {
            return getAchievement(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so ids are not stable across setData calls.
            return i;
        }

        public void setData(ArrayList<AchievementList> achievements) {
            this.achievements = achievements;
            // Keeps the given list reference rather than a copy, then asks the ListView to redraw.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which is what drives the empty view before any data
            // arrives.
            return achievements == null ? 0 : achievements.size();
        }

        public AchievementList getAchievement(int position) {
            return achievements.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ViewHolder holder = null;
            // Child views are looked up only when a row is inflated and are cached in its tag;
            // recycled rows read them back from there.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_reimburse_item_achievement, parent, false);
                holder.numberView = (TextView) convertView.findViewById(R.id.tvProjectNum);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvProject);
                holder.peopleView = (TextView) convertView.findViewById(R.id.tvPeople);
                holder.typeView = (TextView) convertView.findViewById(R.id.tvType);
                holder.dateView = (TextView) convertView.findViewById(R.id.tvDate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AchievementList achievement = getAchievement(position);
            holder.numberView.setText(achievement.ACHIEVEMENTS_NUMBER);
            holder.nameView.setText(achievement.ACHIEVEMENTS_NAME);
            holder.typeView.setText(achievement.ACHIEVEMENTS_TYPE);
            holder.dateView.setText(achievement.STATUS);
            // ACHIEVEMENTS_DATA is wrapped in a Date and written as year-month-day in the device's
            // default locale and time zone; this text is what dateView ends up showing.
            String dateTime = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(dateTime);
            String data = sdf.format(new Date(achievement.ACHIEVEMENTS_DATA));
            holder.dateView.setText(data);
            return convertView;
        }

        /**
         * Caches the row's text views so recycled rows skip findViewById.
         */
        static class ViewHolder {
            TextView numberView;
            TextView nameView;
            TextView peopleView;
            TextView typeView;
            TextView dateView;
        }
    }
}
