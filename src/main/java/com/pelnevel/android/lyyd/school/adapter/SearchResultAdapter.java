/*
 * Lists map search results (PoiItem) in a RecyclerView, followed by one footer row that shows the
 * paging state. attachScrollListener notices when scrolling stops with the footer visible; it then
 * moves the footer from idle to loading, sets the loading flag and calls
 * SearchCallback.onLoadMore. The caller returns results through setItems or updateFooterState.
 * Loading is set true here, and only a caller's setLoading(false) lets scrolling trigger another
 * request. Footer states are 1 idle and hidden, 2 loading, 3 error with tap to retry, and 4 all
 * loaded.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.pelnevel.android.lyyd.school.ResourceIds;

import java.util.List;

/**
 * 地图页搜索结果适配器类
 */
public class SearchResultAdapter extends RecyclerView.Adapter {
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;
    private boolean scrolledUp = true;
    private List<PoiItem> items;
    private Context context;
    /**
     * One of the four footer states listed above; starts idle.
     */
    private int footerState = 1;
    /**
     * The footer's outer view. hideFooter, resetFooter and the footer bind code change its
     * visibility directly rather than going through a holder.
     */
    private View footerView;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * While true, scroll-stop events do not ask for another page.
     */
    private boolean loading;

    public int getFooterState() {
        return footerState;
    }

    /**
     * Error takes priority over all-loaded, and with neither flag set the state becomes loading.
     * The first two cases rebind only index items.size(), which is the footer position whenever
     * items is non-empty.
     */
    public void updateFooterState(boolean showError, boolean showAllLoaded) {
        if (showError) {
            footerState = 3;
            notifyItemChanged(items.size());
            return;
        }
        if (showAllLoaded) {
            footerState = 4;
            notifyItemChanged(items.size());
            return;
        }
        footerState = 2;
        notifyDataSetChanged();  // 当footerState为正在加载的时候搜索，要切换为加载中
    }

    private boolean showAction;

    /**
     * Requires that a footer row has already been created, since footerView is used without a null
     * check.
     */
    public void hideFooter() {
        footerView.setVisibility(View.GONE);
    }
    /**
     * Back to idle. The null check matters because setItems calls this before any footer row
     * exists.
     */
    public void resetFooter() {
        footerState = 1;
        if (footerView != null) footerView.setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    private SearchCallback callback;
    public void setCallback(SearchCallback callback) {
        this.callback = callback;
    }
    public SearchCallback getCallback() {
        return callback;
    }

    /**
     * Hooks for the owner: retry from the error footer, tap on a row's action area, tap on the
     * whole row with its position, and load-more.
     */
    public interface SearchCallback {
        void onRetry();
        void onPoiClick(PoiItem poi);
        void onPoiClickAt(PoiItem poi, int position);
        void onLoadMore();
    }

    static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An inner (non-static) class because its constructor compares against the adapter's
     * footerView.
     */
    class FooterHolder extends BaseHolder {
        public TextView hintView;
        public LinearLayout loadingLayout, errorLayout, allLoadedLayout;
        public FooterHolder(View itemView) {
            super(itemView);
            // 默认的footer
            if (footerView == null || itemView != footerView) {
                hintView = (TextView) itemView.findViewById(-1);
            }
            // 自定义的footer
            if (footerView != null && footerView == itemView) {
                loadingLayout = (LinearLayout) itemView.findViewById(ResourceIds.id.ll_footer_loading);
                errorLayout = (LinearLayout) itemView.findViewById(ResourceIds.id.ll_footer_error);
                allLoadedLayout = (LinearLayout) itemView.findViewById(ResourceIds.id.ll_footer_all_loaded);
            }
        }
    }

    static class ItemHolder extends BaseHolder {
        TextView titleView;
        TextView addressView;
        LinearLayout pointPlanLayout;
        public ItemHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ResourceIds.id.tvTitle);
            addressView = (TextView) itemView.findViewById(ResourceIds.id.tvAddress);
            pointPlanLayout = (LinearLayout) itemView.findViewById(ResourceIds.id.point_plan);
        }
    }

    /**
     * showAction decides whether each result row shows its action area.
     */
    public SearchResultAdapter(Context context, boolean showAction) {
        this.context = context;
        this.showAction = showAction;
    }

    public List<PoiItem> getItems() {
        return items;
    }

    /**
     * Stores the list as given, returns the footer to idle, then rebinds everything.
     */
    public void setItems(List<PoiItem> items) {
        this.items = items;
        this.resetFooter();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: 5 results give a count of 6, and position 5 returns
        // TYPE_FOOTER.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Item rows inflate with the parent's context, and footers with the context given to the
     * constructor.
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(ResourceIds.layout.mobile_campus_school_search_item_base, parent, false);
            return new ItemHolder(v);
        }
        // Keeps the most recently created footer view; the idle footer state sets it to GONE while
        // its inner layouts change.
        this.footerView = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.mobile_campus_school_item_first_footer, parent, false);
        return new FooterHolder(footerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindViewHolder(BaseHolder holder, final int position) {
        // 此时的position不需+1
        if (getItemViewType(position) == TYPE_ITEM) {
            ItemHolder iholder = (ItemHolder) holder;
            // Position maps straight into items because the footer comes after every result.
            PoiItem data = items.get(position);
            if (data.getTitle() != null) {
                iholder.titleView.setText(data.getTitle());
            } else {
                iholder.titleView.setText("");
            }
            // The address line joins city, district and snippet with " - ", and appears only when
            // the snippet is non-empty.
            if (!TextUtils.isEmpty(data.getSnippet())) {
                iholder.addressView.setText(data.getCityName() + " - "
                        + data.getAdName() + " - " + data.getSnippet());
            } else {
                iholder.addressView.setText("");
            }
            if (showAction) {
                iholder.pointPlanLayout.setVisibility(View.VISIBLE);
            } else {
                iholder.pointPlanLayout.setVisibility(View.GONE);
            }

            // Listeners are attached only if a callback is set at bind time. They capture the
            // bind-time position and look up the item when clicked.
            if (callback != null) {
                iholder.pointPlanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.onPoiClick(items.get(position));
                    }
                });
                iholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onPoiClickAt(items.get(position), position);
                    }
                });
            }
        } else {
            FooterHolder fholder = (FooterHolder) holder;
            switch (footerState) {
                case 1:
                    // Idle: the whole footer is hidden while its loading layout is already set
                    // visible, so moving to state 2 only has to show footerView.
                    footerView.setVisibility(View.GONE);
                    fholder.loadingLayout.setVisibility(View.VISIBLE);
                    fholder.errorLayout.setVisibility(View.GONE);
                    fholder.allLoadedLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    footerView.setVisibility(View.VISIBLE);
                    fholder.loadingLayout.setVisibility(View.VISIBLE);
                    fholder.errorLayout.setVisibility(View.GONE);
                    fholder.allLoadedLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    footerView.setVisibility(View.VISIBLE);

                    fholder.loadingLayout.setVisibility(View.GONE);
                    fholder.errorLayout.setVisibility(View.VISIBLE);
                    fholder.allLoadedLayout.setVisibility(View.GONE);

                    // The retry tap is wired only when a callback exists.
                    if (callback != null) {
                        fholder.errorLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                callback.onRetry();
                            }
                        });
                    }
                    break;
                case 4:
                    footerView.setVisibility(View.VISIBLE);

                    fholder.loadingLayout.setVisibility(View.GONE);
                    fholder.errorLayout.setVisibility(View.GONE);
                    fholder.allLoadedLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseHolder) holder, position);
    }

    /**
     * The footer row counts only when at least one result exists: 20 results give 21 rows, while
     * null or empty give 0, so an empty search shows no footer.
     */
    @Override
    public int getItemCount() {
        if (this.items == null || this.items.size() == 0) {
            return 0;
        }
        return this.items.size() + 1;
    }

    /**
     * 给RecyclerView加上滚动监听(加载更多的)
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attachScrollListener(final RecyclerView recyclerView) {

        // Records the vertical drag of each touch. Returning false lets RecyclerView still handle
        // the scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float downY;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:  // If a user places his fingers on the screen
                        downY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP: // If a user lifts his fingers from the screen
                        // downY minus the lift-off Y is positive for an upward swipe: a press at
                        // 800 lifted at 700 gives 100, which sets scrolledUp only if 100 exceeds
                        // the scaled touch slop.
                        if (downY - motionEvent.getY() > ViewConfiguration.get(context).getScaledTouchSlop()) {
                            scrolledUp = true;
                        } else {
                            scrolledUp = false;
                        }
                        break;
                }
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Saves the last visible position on every scroll so the scroll-stop handler can
                // test it.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SearchResultAdapter adapter = SearchResultAdapter.this;
                // Keeps at most one load in progress.
                if (adapter.isLoading()) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // True when the footer row is on screen: with 21 rows, lastVisiblePosition is
                    // 20.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        adapter.hideFooter();  // 隐藏
                        // An idle footer moves to loading. The full rebind this causes makes the
                        // footer visible again with its loading layout, so the hide just above
                        // lasts only in states 3 and 4.
                        if (adapter.getFooterState() == 1) {
                            adapter.updateFooterState(false, false);
                        }

                        // Loading is set before onLoadMore so later scroll-stop events return
                        // early. getCallback must be non-null here.
                        if (adapter.getFooterState() == 2) {
                            adapter.setLoading(true);
                            adapter.getCallback().onLoadMore();
                        }
                    }
                }
            }
        });
    }
}
