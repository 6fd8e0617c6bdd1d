/*
 * Detail page for one feedback record: its text, photo grid, time and any replies. The record
 * either arrives as a parcel in the "data" extra and is shown at once, or is fetched by the XLH
 * value of the "appInfo" extra. While fetching, the multi-state view moves through loading, then
 * content or empty. Once shown, the record is kept in feedbackRecord so photo taps can open the
 * browser over its image list.
 */
package com.pelnevel.android.lyyd.feedback.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.feedback.adapter.FeedbackDetailPhotoAdapter;
import com.pelnevel.android.lyyd.feedback.model.FeedbackRequest;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackRecord;
import com.pelnevel.android.lyyd.feedback.entity.ReplyBean;
import com.pelnevel.android.lyyd.feedback.widget.FeedbackCommentLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.PhotoBrowser;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.BrowsePhotosActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

public class FeedbackDetailActivity extends BaseActivity {

    private FeedbackDetailPhotoAdapter photoAdapter;

    private MultiStateView stateView;
    private TextView contentText;
    private GridViewInScrollView photoGrid;
    private TextView timeText;
    private ScrollView scrollView;
    private FeedbackRequest detailApi;
    private LinearLayout commentLayout;

    /**
     * Set from the "data" extra in checkIntent or from the loaded result. initView reads it, so it
     * relies on checkIntent having stored the extras first.
     */
    private FeedbackRecord feedbackRecord;
    /**
     * Used only when no record was parceled in, to get the id for the detail request.
     */
    private AppInfo appInfo;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return FeedbackResources.LayoutRes.mobile_campus_feedback_activity_detail;
    }

    @Override
    public void initView() {
        photoAdapter = new FeedbackDetailPhotoAdapter();

        stateView = findView(FeedbackResources.IdRes2.common_lv_multi_state_view);
        contentText = findView(FeedbackResources.IdRes2.feedback_record_detail_title);
        photoGrid = findView(FeedbackResources.IdRes2.feedback_record_detail_photo);
        timeText = findView(FeedbackResources.IdRes2.feedback_record_detail_time);
        scrollView = findView(FeedbackResources.IdRes2.scrollView);
        commentLayout = findView(FeedbackResources.IdRes2.layoutComment);
        photoGrid.setAdapter(photoAdapter);
        if (feedbackRecord != null) {
            // 直接展示
            showRecord(feedbackRecord);
        } else {
            // 通过xlh加载详情
            String id = appInfo.getXLH();
            // The request object is created only on this path; a record that was passed in needs
            // no network call.
            detailApi = new FeedbackRequest();
            loadDetail(id);
        }
    }

    private void loadDetail(String id) {
        detailApi.setRecordCallback(new SimpleDataCallback<FeedbackRecord>(FeedbackRecord.class) {
            @Override
            public void onSuccess(String requestTag, String msg, String yhdm, FeedbackRecord record, Object extra) {
                // Switches the state view to content, and stores the record so the photo click
                // handler can read its imgUrls.
                bindStateView(stateView);
                feedbackRecord = record;
                showRecord(record);
            }

            @Override
            public void onFailure(String requestTag, String errorCode, String yhdm, Object extra) {
                showToast(errorCode);
                // A failed load toasts the error code and leaves the page in the empty state.
                bindStateView(stateView, CampusPage.EMPTY);
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                showLoadingView(stateView);
            }
        }).fetchRecord(id);
    }

    private void showRecord(FeedbackRecord feedbackRecord) {
        contentText.setText(feedbackRecord.content);
        photoAdapter.setDatas(feedbackRecord.imgUrls);
        // time and createTime are passed as raw long values to the shared minute formatter.
        timeText.setText(DateTimeUtil.formatMinute.format(feedbackRecord.time));
        // The 300 ms delay gives the grid and reply views time to lay out, so the page opens
        // scrolled to the top.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        }, 300);

        // Each reply becomes its own FeedbackCommentLayout, appended in list order. The reply
        // container is made visible only when there is at least one reply.
        if (feedbackRecord.replyList != null && feedbackRecord.replyList.size() > 0) {
            for (ReplyBean comment : feedbackRecord.replyList) {
                FeedbackCommentLayout commentLayout = new FeedbackCommentLayout(context);
                commentLayout.setData(comment.content, DateTimeUtil.formatMinute.format(comment.createTime));
                this.commentLayout.addView(commentLayout);
            }
            this.commentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("反馈详情");
    }

    @Override
    public void initData() {
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 查看大图
                ArrayList<String> photos = new ArrayList<>();
                // Photos come from the stored record's imgUrls, the same list given to the grid
                // adapter, so position picks the tapped image.
                photos.addAll(feedbackRecord.imgUrls);
                PhotoBrowser.browsePhotos((Activity) context, photos, position, BrowsePhotosActivity.ExtraOperation.NONE);
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        feedbackRecord = intent.getParcelableExtra("data");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        return true;
    }
}
