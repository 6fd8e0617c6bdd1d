/*
 * Shows one message's detail screen from extras read in checkIntent. When the CONTENT extra is
 * present, initView fills the title, content, sender and date directly. When it is empty, a
 * StringRequest fetches the content by xlh and channelCode, and its callback switches the
 * MultiStateView between loading, content and empty states.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.commond.ApiListCallback;
import com.pelnevel.android.report.mobile_campus.module.main.loader.StringRequest;

public class EmcMessageDetailActivity extends BaseActivityEx {

    private MultiStateView loadingView;
    private TextView timeView;
    private TextView sendByView;
    private TextView titleView;
    private TextView messageContentView;

    private StringRequest presenter;

    /**
     * Each of these comes from the intent in checkIntent, which returns true for every intent, so
     * any of them may be null. TextUtils.isEmpty treats null and "" alike.
     */
    private String messageId , channelCode, title, content, sendTime, sendBy;

    @Override
    protected int getLayoutId() {
        return AppResources.LayoutRes.mobile_campus_activity_emc_message_detail;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        messageId = intent.getStringExtra("xlh");
        channelCode = intent.getStringExtra("channelCode");
        title = intent.getStringExtra("title");
        content=intent.getStringExtra("CONTENT");
        sendTime = intent.getStringExtra("SENDTIME");
        sendBy=intent.getStringExtra("SENDBY");
        return true;
    }

    @Override
    public void initView() {
        loadingView = (MultiStateView) findViewById(AppResources.IdRes2.common_multi_state_view);
        timeView = (TextView) findViewById(AppResources.IdRes2.tvTime);
        sendByView = (TextView) findViewById(AppResources.IdRes2.tvSendBy);
        titleView = (TextView) findViewById(AppResources.IdRes2.tvTitle);
        messageContentView = (TextView) findViewById(AppResources.IdRes2.tvContent);
        // presenter is created only on this branch, so loadMessageContent must not run when
        // content was supplied.
        if (TextUtils.isEmpty(content)){
            // no content passed in, load it from the server
            presenter= new StringRequest();
            loadMessageContent();
        }else {
            bindStateView(loadingView);
            titleView.setText(title);
            messageContentView.setText(content);
            // A missing sender hides its row. A missing date leaves timeView as the layout
            // declares it, because it is only ever made visible here, never hidden.
            if (TextUtils.isEmpty(sendBy)){
                sendByView.setVisibility(View.GONE);
            }else {
                sendByView.setText("发布人员：" + sendBy);
                sendByView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(sendTime)){
                timeView.setVisibility(View.VISIBLE);
                timeView.setText("发布日期：" + sendTime);
            }
        }
    }

    private void loadMessageContent(){
        // onStart shows the loading state, and onSuccess or onFailure later replaces it. In
        // onStart and onFailure, the base class's handling runs before the view change.
        presenter.setCallback(new ApiListCallback<String>(String.class) {
            @Override
            public void onSuccess(String msgCode, String message, String userTip, String frameData, Object extra) {
                bindStateView(loadingView);
                // The text comes from frameData, and the title row is hidden because the request
                // loads only content.
                messageContentView.setText(frameData);
                titleView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String msgCode, String message, String userTip, Object extra) {
                super.onFailure(msgCode, message, userTip, extra);
                // The empty state and a toast are shown, and nothing retries the request.
                showEmptyView(loadingView);
                showToast("获取消息详情出错 , 请稍后再试");
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                showLoadingView(loadingView);
            }
        }).loadMessageContent( messageId , channelCode );
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("消息详情");
    }

}
