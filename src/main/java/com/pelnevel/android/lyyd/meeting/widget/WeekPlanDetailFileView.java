/*
 * Lists a meeting's attachments as rows of WeekPlanDetailFileItemView in a vertical container.
 * Each row shows the file name and, when tapped, passes that name and the attachment's download
 * URL to the registered OnDownloadListener.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;

import java.util.List;

public class WeekPlanDetailFileView extends FrameLayout {

    private TextView tvTitle;

    private LinearLayout layoutContainer;

    public WeekPlanDetailFileView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailFileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Read when a row is tapped, not when it is built, so the listener can be set before or after
     * setData and still works.
     */
    private OnDownloadListener onDownloadListener;
    private void init(){
        LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_view_weekplan_file,this,true);
        tvTitle = (TextView) findViewById(MeetingResources.Id.tvTitle);
        layoutContainer = (LinearLayout) findViewById(MeetingResources.Id.layoutContainer);
    }

    /**
     * Replaces the rows shown before; a null list throws.
     */
    public void setData(List<MeetingObj.ATTACHMENTLISTBean> attachmentLISTBeans) {
        layoutContainer.removeAllViews();
        for(MeetingObj.ATTACHMENTLISTBean attachment : attachmentLISTBeans) {
            // A new row view is inflated for every attachment on every call, and no row is reused.
            WeekPlanDetailFileItemView fileItemView = new WeekPlanDetailFileItemView(getContext());
            fileItemView.setData(attachment.FILENAME);
            fileItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener a tap does nothing.
                    if(onDownloadListener != null) {
                        // Each click handler captures its own loop element, so every row reports
                        // its own file name and URL.
                        onDownloadListener.onDownload(attachment.FILENAME,attachment.DOWNLOAD_URL);
                    }
                }
            });
            layoutContainer.addView(fileItemView);
        }
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public interface OnDownloadListener {
        void onDownload(String fileName,String url);
    }
}
