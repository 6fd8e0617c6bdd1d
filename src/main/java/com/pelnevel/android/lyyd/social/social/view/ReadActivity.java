/*
 * Shows a paged list of reading articles loaded through NewsPresenter2, with pull-to-refresh for
 * page 1 and pull-up for the next page. Results arrive in showNews, which replaces or extends
 * newsList and decides whether more pages may be requested and whether the no-more footer shows.
 * It also switches the state view between content, empty and network error. Tapping an article
 * raises its local view count and opens ReadDetailActivity.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.SwipeRefresh.PullToRefreshLayout;
import com.pelnevel.android.lyyd.social.R;
import com.pelnevel.android.lyyd.social.social.adapter.ReadAdapter;
import com.pelnevel.android.lyyd.social.social.entity.NewInfo;
import com.pelnevel.android.lyyd.social.social.presenter.NewsPresenter2;
import com.pelnevel.android.lyyd.social.social.view2.NewsView;

import java.util.ArrayList;
import java.util.List;

public class ReadActivity extends BaseActivityEx implements NewsView {
    private PullToRefreshLayout refreshLayout;///下拉刷新控件
    private ListView listView;
    private MultiStateView stateView;
    private ReadAdapter adapter;
    private NewsPresenter2 readPresenter;

    /**
     * Last page shown; only showNews updates it, so a failed load-more does not advance it.
     */
    private int currentPage = 1;
    /**
     * Also the end-of-data test: a page shorter than this means there are no more pages.
     */
    private int pageSize = 10;
    private List<NewInfo> newsList = new ArrayList<NewInfo>();
    private View footerView;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return "reading";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_refresh_lv_rl_toolbar;
    }

    @Override
    public void initView() {
        readPresenter = new NewsPresenter2(this);
        listView = findView(R.id.common_refresh_lv);
        refreshLayout = findView(R.id.common_refresh_layout);
        stateView = findView(R.id.common_multi_state_view);
        refreshLayout.setPullUpToLoadEnable(true);
        //listView添加分割线
        View dividerView = getLayoutInflater().inflate(R.layout.divider_horizontal_grey_normal, null);
        // The divider is added as a header, which shifts list positions one ahead of newsList
        // indices.
        listView.addHeaderView(dividerView);
        listView.setDivider(null);
        footerView = createNoMoreFooter();
        // The footer is attached once here and afterwards only shown or hidden.
        listView.addFooterView(footerView);

        showLoadingView(stateView);
        readPresenter.loadNewsList(1, pageSize, stateView);
    }

    @Override
    public void initData() {
        refreshLayout.setOnPullToRefreshListener(new PullToRefreshLayout.OnPullToRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                readPresenter.loadNewsList(currentPage, pageSize, stateView);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last shown one without changing currentPage;
                // showNews sets it when the data arrives.
                readPresenter.loadNewsList(currentPage + 1, pageSize, stateView);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header divider and positions past the data belong to the
                // footer, so both are ignored; list position n maps to newsList index n-1.
                if (position == 0 || position > newsList.size())
                    return;
                EventLogFile.onEvent(context, "reading_click_article");
                EventLogFile.writeEventLog("reading_click_article");
                //点击量+1
                NewInfo info = newsList.get(position - 1);
                // The view count is stored as a string, so it is parsed, raised by one and written
                // back, turning "41" into "42". The adapter is notified after the detail screen
                // starts so the list shows the new count.
                info.setVIEWNUM((Integer.parseInt(info.getVIEWNUM()) + 1) + "");

                Intent intent = new Intent(context, ReadDetailActivity.class);
                intent.putExtra("url", info.getURL());
                intent.putExtra("id", info.getXLH());
                startActivityWithIntent(intent);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showNews(List<NewInfo> list, int currentPage) {
        // A null list means the load failed; existing items stay, and the error page appears only
        // when nothing is displayed.
        if (list != null) {
            this.currentPage = currentPage;
            if (this.currentPage == 1)
                newsList.clear();
            // A short first page holds everything, so there is no footer and no load-more. A short
            // later page shows the footer and stops load-more. A full page may have more after it,
            // so load-more stays on. For example, page 3 returning 4 of 10 items shows the footer.
            if (currentPage == 1 && list.size() < pageSize) {
                footerView.setVisibility(View.GONE);
                refreshLayout.setPullUpToLoadEnable(false);
            } else if (currentPage != 1 && list.size() < pageSize) {
                footerView.setVisibility(View.VISIBLE);
                refreshLayout.setPullUpToLoadEnable(false);
            } else {
                footerView.setVisibility(View.GONE);
                refreshLayout.setPullUpToLoadEnable(true);
            }
            newsList.addAll(list);
            // The adapter is created on the first non-empty result and wraps newsList itself, so
            // later changes only need a notify.
            if (newsList.size() > 0) {
                if (adapter == null) {
                    adapter = new ReadAdapter(context, newsList);
                    listView.setAdapter(adapter);
                } else
                    adapter.notifyDataSetChanged();
                bindStateView(stateView);
            } else
                showEmptyView(stateView);
        } else {
            if (adapter == null || adapter.getCount() <= 0)
                attachStateView(stateView, Page.NETWORK_ERROR);
        }
        // Both the refresh and the load-more indicators stop, whatever the outcome.
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void hideStateView() {
        super.hideStateView();
        // Same error handling as a null list in showNews.
        if (adapter == null || adapter.getCount() <= 0)
            attachStateView(stateView, Page.NETWORK_ERROR);
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(context.getResources().getString(R.string.scoial_read));
    }

    @Override
    public void toastNetworkError() {
        // Shows the loading view again and reloads from page 1.
        showLoadingView(stateView);
        readPresenter.loadNewsList(1, pageSize, stateView);
    }

    // 列表底部“没有更多”提示
    private View createNoMoreFooter() {
        TextView textView = new TextView(context);
        textView.setText("没有更多了哦");
        textView.setGravity(Gravity.CENTER);
        int padding = DensityUtil2.dpToPx(context, 8.0F);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
