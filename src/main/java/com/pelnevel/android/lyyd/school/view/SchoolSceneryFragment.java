/*
 * Shows one tab of campus photos, chosen by the type string, in a two-column staggered grid. The
 * type goes from newInstance through the arguments to checkArguments, then to the adapter and to
 * every fetchPics request. initView builds the adapter and presenter, and initData wires the like
 * and open-photo clicks and starts the first load. Presenter callbacks then switch the state view
 * between loading, empty, error and content.
 */
package com.pelnevel.android.lyyd.school.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.pelnevel.android.lyyd.base.base.BaseFragmentEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.adapter.SceneryAdapter;
import com.pelnevel.android.lyyd.school.entity.TypeForPic;
import com.pelnevel.android.lyyd.school.presenter.PicUploadPresenter;

import java.util.ArrayList;

/**
 * Desc: 校园风光的一个选项卡（newest 最新 / hottest 最热 / my 我的）
 */
public class SchoolSceneryFragment extends BaseFragmentEx {
    private String type;
    private MultiStateView stateView;
    private RecyclerView recyclerView;
    private SceneryAdapter adapter;
    private PicUploadPresenter presenter;

    public static SchoolSceneryFragment newInstance(String type) {
        SchoolSceneryFragment fragment = new SchoolSceneryFragment();
        Bundle args = new Bundle();
        // The key "type" must match the one checkArguments reads, or checkArguments returns false.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean checkArguments(Bundle bundle) {
        // A null bundle, or a missing or empty type, gives false; newInstance("") fails this
        // check.
        type = bundle == null ? null : bundle.getString("type");
        return !TextUtils.isEmpty(type);
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.mobile_campus_school_fragment_scenery;
    }

    @Override
    public void initView() {
        stateView = findView(ResourceIds.id.common_multi_state_view);
        recyclerView = findView(ResourceIds.id.rv_scenery);
        adapter = new SceneryAdapter(type);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        presenter = new PicUploadPresenter();
    }

    @Override
    public void initData() {
        adapter.setOnLikeClickListener(new SceneryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                like(position);
            }
        });
        adapter.setOnItemClickListener(new SceneryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes every loaded photo URL in adapter order, so the browser opens at the
                // tapped position and can page through the rest. For example, tapping the third of
                // five items opens index 2 of a five-URL list.
                ArrayList<String> urls = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    urls.add(adapter.getItem(i).PIC_URL);
                }
                PhotoBrowser.browsePhotos(activity, urls, position, BrowsePhotosActivity.ExtraOperation.NONE);
            }
        });
        loadPics();
    }

    /**
     * 重新加载；视图尚未创建时跳过，创建时会自行加载
     */
    @Override
    public void onRetry() {
        if (adapter != null) {
            loadPics();
        }
    }

    private void loadPics() {
        // Each load installs a fresh list callback on the shared presenter before fetching,
        // replacing the one set by the previous load.
        presenter.setPicCallback(new ListResponseHandler<TypeForPic>(TypeForPic.class) {
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // The loading view appears only when the list is empty, so a retry keeps the
                // current photos visible while loading.
                if (adapter.getItemCount() == 0) {
                    showLoadingView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String body, ArrayList<TypeForPic> data, Object tag) {
                // The adapter takes the new list before the state is chosen, so an empty result
                // also clears the old photos.
                adapter.setItems(data);
                if (data.isEmpty()) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);
                }
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                // This overload carries no list. With nothing loaded it shows the error state;
                // otherwise the message goes to a toast and the old photos stay.
                if (adapter.getItemCount() == 0) {
                    showErrorView(stateView);
                } else {
                    YBGToastUtil.showNegative(activity, msg);
                }
            }
        }).fetchPics(type);
    }

    /**
     * 点赞成功后本地更新点赞数，不再重新加载
     */
    private void like(final int position) {
        final TypeForPic item = adapter.getItem(position);
        presenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String msg, String body, String data, Object tag) {
                // Updates the item locally, for example LIKE_COUNT 7 becomes 8, and then redraws
                // only that row.
                item.ISLIKE = 1;
                item.LIKE_COUNT++;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                // The item is left unchanged and only the message is shown.
                YBGToastUtil.showNegative(activity, msg);
            }
        }).fetchStrings(item.PICID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initView, so it is null if the fragment is destroyed before its
        // view is built.
        if (presenter != null) {
            presenter.clearCallbacks();
        }
    }

    @Override
    public String getPageName() {
        return null;
    }
}
