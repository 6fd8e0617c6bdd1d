package com.pelnevel.android.lyyd.oa.todo.view;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.todo.adapter.TodoFastreplyAdapter;
import com.pelnevel.android.lyyd.oa.todo.presenter.TodoPresenter;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

/**
 * 快捷回复
 */
public class TodoFastreplyActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_activity_todo_fastreply;
    }

    private TodoFastreplyAdapter adapter;
    private ListView listView;
    private TextView submitButton;
    private TodoPresenter presenter;
    private MultiStateView multiStateView;

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findView(R.id.common_lv_multi_state_view);
        listView = (ListView) findView(R.id.common_lv);
        submitButton = (TextView) findView(R.id.tvSubmit);
        // Single-choice mode makes getCheckedItemPosition return the one picked row that submit
        // reads.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        adapter = new TodoFastreplyAdapter();
        listView.setAdapter(adapter);
        listView.setDivider(null);
        presenter = new TodoPresenter();
        loadReplies();
    }

    /**
     * Registers the load callback and starts loading the replies;
     * toastNetworkError calls it again to retry.
     */
    private void loadReplies() {
        presenter.setRemarkCallback(new SimpleCallback<String>(String.class) {
            @Override
            public void onSuccess(String requestCode, String requestChannel, String requestMsg, ArrayList<String> DATA, Object b) {
                // The row count after setDatas picks the page: any replies show the list and
                // submit button, and none shows the empty page with submit hidden.
                adapter.setDatas(DATA);
                if (adapter.getCount() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                    bindStateView(multiStateView);
                } else {
                    submitButton.setVisibility(View.GONE);
                    showEmptyView(multiStateView);
                }
            }

            @Override
            public void onStart(Object b) {
                super.onStart(b);
                showLoadingView(multiStateView);
            }

            @Override
            public void onFailure(String error_code, String error_channel, String error_msg, Object b) {
                showToast(error_channel);
                // Replies loaded by an earlier success stay visible after a failed reload; an
                // error page appears only when the list is empty.
                if (adapter.getCount() > 0) {
                    submitButton.setVisibility(View.VISIBLE);
                    bindStateView(multiStateView);
                } else {
                    submitButton.setVisibility(View.GONE);
                    // Only the error code "-3010", compared as a string, selects the network-error
                    // page; every other code gets the generic error page.
                    if (error_code.equals(String.valueOf(-3010))) {
                        attachStateView(multiStateView, CampusPage.ERROR_NETWORK);
                    } else {
                        showErrorView(multiStateView);
                    }
                }
            }
        }).loadRemark();
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty checked-positions array means no row has been chosen yet. Otherwise the
                // single checked row's text becomes the "fastReply" extra.
                if (listView.getCheckedItemPositions().size() == 0) {
                    showToast("请选择快捷回复");
                } else {
                    String item = adapter.getItem(listView.getCheckedItemPosition());
                    Intent data = new Intent();
                    data.putExtra("fastReply", item);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(R.string.mobile_campus_oa_todo_fast_reply));
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * After the base handling, calls loadReplies again, which registers a fresh callback and
     * restarts the load with its loading page.
     */
    @Override
    public void toastNetworkError() {
        super.toastNetworkError();
        loadReplies();
    }

    @Override
    protected void onDestroy() {
        // The callbacks hold references to this activity's adapter and views, so the presenter is
        // asked to clear them before the base teardown; the presenter is null only if initView
        // never ran.
        if (presenter != null) {
            presenter.clearCallbacks();
        }
        super.onDestroy();
    }
}
