/*
 * Shows the reader's borrowing summary at the top of the borrowing page. The constructor inflates
 * the layout and caches its text views. setData fills the status, count and reader number.
 * setStateData reveals and fills the overdue and arrears row.
 */
package com.pelnevel.android.report.mobile_campus.reading.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;

/**
 * 我的借阅顶部：借阅状态、待还数量、读者号；有逾期或欠费时再显示提示行
 */
public class MobileCampusReadingTopView extends LinearLayout {
    private TextView statusView;
    private TextView borrowNumView;
    private TextView userIdView;
    private View stateLayout;
    private TextView overdueView;
    private TextView arrearageView;

    public MobileCampusReadingTopView(Context context) {
        this(context, null);
    }

    public MobileCampusReadingTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(ReadingResources.LayoutRes.mobile_campus_reading_view_top, this, true);
        statusView = (TextView) findViewById(ReadingResources.IdRes2.tvStatus);
        borrowNumView = (TextView) findViewById(ReadingResources.IdRes2.tvBorrowNum);
        userIdView = (TextView) findViewById(ReadingResources.IdRes2.tvUserId);
        stateLayout = findViewById(ReadingResources.IdRes2.layoutState);
        overdueView = (TextView) findViewById(ReadingResources.IdRes2.tvOverdue);
        arrearageView = (TextView) findViewById(ReadingResources.IdRes2.tvArrearage);
    }

    /**
     * The values are wrapped in fixed Chinese text: borrowNum "3" shows as "待还 3 本", and userId
     * "A1" as "读者号：A1".
     */
    public void setData(String status, String borrowNum, String userId) {
        statusView.setText(status);
        borrowNumView.setText("待还 " + borrowNum + " 本");
        userIdView.setText("读者号：" + userId);
    }

    /**
     * Only makes the row visible; nothing in this class hides it again, so a caller that later has
     * no overdue or arrears must handle its visibility.
     */
    public void setStateData(String overdue, String arrearage) {
        stateLayout.setVisibility(VISIBLE);
        // overdue "2" shows as "逾期 2 天" and arrearage "1.5" as "欠费 1.5 元"; the values are used as
        // given, with no number check.
        overdueView.setText("逾期 " + overdue + " 天");
        arrearageView.setText("欠费 " + arrearage + " 元");
    }
}
