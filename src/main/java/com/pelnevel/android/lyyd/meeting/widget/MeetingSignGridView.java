/*
 * Shows a title and a grid of SignUser entries, in one of three modes chosen by the int constants.
 * setShowType must be called before setData or setOnClickItemListener, because it is the only
 * place that creates the adapter and attaches it to the grid. Each call to setShowType builds a
 * new adapter, so data and the item listener must be set again after it. setTvTitle is separate
 * and reads the current mode to choose its text.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingSignAdapter;
import com.pelnevel.android.lyyd.meeting.entity.SignUser;

import java.util.List;

public class MeetingSignGridView extends FrameLayout {
    /**
     * 会议发布者，已签到情况
     */
    public static final int SIGN_CREATOR = 0;

    /**
     * 会议发布者，未签到情况
     */
    public static final int UN_SIGN_CREATOR = 1;

    /**
     * 普通参与者，签到情况
     */
    public static final int SIGN_NORMAL = 2;

    private GridView gridView;

    private TextView tvTitle;

    private MeetingSignAdapter adapter;

    /**
     * Starts as SIGN_NORMAL in init, but no adapter exists until setShowType runs.
     */
    private int showType;

    public MeetingSignGridView(@NonNull Context context) {
        super(context);
        init();
    }

    public MeetingSignGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MeetingSignGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_view_sign_grid, this, true);
        tvTitle = findViewById(MeetingResources.Id.tvTitle);
        gridView = (GridView) findViewById(MeetingResources.Id.gridView);
        showType = SIGN_NORMAL;
    }


    /**
     * Replaces the adapter, so data or listeners set on the previous one no longer reach the grid.
     */
    public void setShowType(int showType) {
        this.showType = showType;
        settingAdpater();
        gridView.setAdapter(adapter);
    }

    /**
     * The count is only formatted into the text, for example 5 in SIGN_CREATOR mode gives
     * "已签到情况（5人）". SIGN_CREATOR and SIGN_NORMAL share the signed text, while UN_SIGN_CREATOR and
     * any unknown value get the unsigned text.
     */
    public void setTvTitle(int count) {
        switch (showType) {
            case SIGN_CREATOR:
                tvTitle.setText("已签到情况（" + count + "人）");
                break;
            case UN_SIGN_CREATOR:
                tvTitle.setText("未签到情况（" + count + "人）");
                break;
            case SIGN_NORMAL:
                tvTitle.setText("已签到情况（" + count + "人）");
                break;
            default:
                tvTitle.setText("未签到情况（" + count + "人）");
                break;
        }
    }

    /**
     * adapter is null until setShowType has run once.
     */
    public void setData(List<SignUser> datas) {
        adapter.setData(datas);
    }

    /**
     * The adapter argument does not equal the mode constant: SIGN_CREATOR (0) maps to 1 and
     * UN_SIGN_CREATOR (1) maps to 0, while SIGN_NORMAL stays 2. An unknown mode leaves the adapter
     * unchanged, so setShowType then reattaches the previous one, or null.
     */
    private void settingAdpater() {
        switch (showType) {
            case SIGN_CREATOR:
                adapter = new MeetingSignAdapter(1);
                break;
            case UN_SIGN_CREATOR:
                adapter = new MeetingSignAdapter(0);
                break;
            case SIGN_NORMAL:
                adapter = new MeetingSignAdapter(2);
                break;
            default:
                break;
        }
    }

    /**
     * Before setShowType there is no adapter, and the listener is ignored without an error.
     */
    public void setOnClickItemListener(MeetingSignAdapter.OnClickItemListener onClickItemListener) {
        if(adapter != null) {
            adapter.setOnItemClickListener(onClickItemListener);
        }
    }
}
