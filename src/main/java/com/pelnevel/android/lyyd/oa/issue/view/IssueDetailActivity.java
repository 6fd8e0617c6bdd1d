/*
 * Shows one issue fetched by id, with a header view and a pager holding a single detail fragment,
 * and lets the user toggle the issue's report and display statuses or open the push and declare
 * pages. checkIntent reads the id and isClick flag, and initView builds the views, then calls
 * loadDetail. On a successful load the result is kept in detail and bindDetail fills the header,
 * fragment and checkboxes. The checkboxes stay disabled until that first load, and each click
 * sends the new status, flipping the box back when the four-argument header callback fires.
 */
package com.pelnevel.android.lyyd.oa.issue.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.issue.entity.IssueDetail;
import com.pelnevel.android.lyyd.oa.issue.presenter.IssuePresenter;
import com.pelnevel.android.lyyd.oa.issue.widget.IssueDetailView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.stickynavlayout.StickyNavLayout;

import java.util.ArrayList;

public class IssueDetailActivity extends BaseActivityEx{
    private String issueId;
    /**
     * Forwarded to the detail fragment on create and on every update; defaults to false when the
     * extra is missing.
     */
    private boolean isClick = false;

    private StickyNavLayout stickyNavLayout;
    private IssueDetailView detailView;
    private ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;

    private CheckBox reportCheckBox;
    private CheckBox displayCheckBox;
    private TextView pushButton;

    private MultiStateView multiStateView;

    private IssuePresenter issueService;
    private IssueDetailFragment detailFragment;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until a load returns data; the checkbox and push handlers do nothing while it is
     * null.
     */
    private IssueDetail detail;

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("议题会议");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        issueId = intent.getStringExtra("id");
        isClick = intent.getBooleanExtra("isClick",false);
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_issue_activity_detail;
    }

    @Override
    public void initView() {
        multiStateView = (MultiStateView) findViewById(R.id.common_multi_state_view);
        stickyNavLayout = (StickyNavLayout) findViewById(R.id.id_stick);
        detailView = (IssueDetailView) findViewById(R.id.issueDetailView);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        reportCheckBox = (CheckBox) findViewById(R.id.cbPreview);
        displayCheckBox = (CheckBox) findViewById(R.id.cbUpdate);
        pushButton = (TextView) findViewById(R.id.cbPush);

        // Kept disabled so no status can be sent before detail is loaded; re-enabled in the load
        // callback.
        reportCheckBox.setEnabled(false);
        displayCheckBox.setEnabled(false);

        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Zero offset makes the nav bar stick at the very top, and the layout is told to show it
        // and scroll to it.
        stickyNavLayout.setStickOffset(0);
        stickyNavLayout.setShowStickNavAndScrollToNav();

        issueService = new IssuePresenter();

        // This call loads the issue detail. It must run after issueService is created on the line
        // above.
        loadDetail();
    }

    public void loadDetail(){
        issueService.setDetailCallback(new SimpleDataCallback<IssueDetail>(IssueDetail.class){
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // The multi-state view shows loading until one of the callbacks below swaps it.
                showLoadingView(multiStateView);
            }

            @Override
            public void onSuccess(String headerStatus, String headerMsg, String code, Object tag) {
                super.onSuccess(headerStatus, headerMsg, code, tag);
                // The four-argument overload shows headerMsg as an error toast and switches to the
                // empty view.
                showNegativeToast(headerMsg);
                showEmptyView(multiStateView);
            }

            @Override
            public void onSuccess(String state, String msg, String returnType, IssueDetail data, Object tag) {
                // Only non-null data is stored and bound, enabling the checkboxes and showing the
                // content; a null result shows the empty view and leaves any earlier detail in
                // place.
                if (data != null){
                    detail = data;
                    bindDetail(data);
                    reportCheckBox.setEnabled(true);
                    displayCheckBox.setEnabled(true);
                    bindStateView(multiStateView);
                }else {
                    showEmptyView(multiStateView);
                }
            }
        }).getIssueDetail(issueId);
    }

    private void bindDetail(IssueDetail issueDetail) {
        detailView.setData(issueDetail);
        // The first bind creates the one fragment and hands the list to the adapter; later binds
        // update that fragment in place, so the pager never holds more than one page.
        if (detailFragment == null){
            detailFragment = IssueDetailFragment.newInstance(isClick, issueDetail.data);
            fragments.add(detailFragment);
            pagerAdapter.setFragments(fragments);
        }else {
            detailFragment.updateDetail(isClick,issueDetail.data);
            pagerAdapter.notifyDataSetChanged();
        }

        // An empty REPORT_STATUS, or any value other than "0" or "1", leaves the checkbox text and
        // state untouched; "0" shows it unchecked with the enable label and "1" checked with the
        // disable label.
        if (!TextUtils.isEmpty(issueDetail.REPORT_STATUS))
        switch (issueDetail.REPORT_STATUS){
            case "0":
                reportCheckBox.setText("开启填报");
                reportCheckBox.setChecked(false);
                break;
            case "1":
                reportCheckBox.setText("关闭填报");
                reportCheckBox.setChecked(true);
                break;
        }

        // Same mapping as the report status, applied to STATUS and the display checkbox.
        if (!TextUtils.isEmpty(issueDetail.STATUS))
        switch (issueDetail.STATUS){
            case "0":
                displayCheckBox.setText("开启显示");
                displayCheckBox.setChecked(false);
                break;
            case "1":
                displayCheckBox.setText("关闭显示");
                displayCheckBox.setChecked(true);
                break;
        }
    }

    @Override
    public void initData() {

        reportCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null){
                  // By the time onClick runs, the CheckBox has already toggled itself, so
                  // isChecked() gives the new state. The status codes sent are the ones bindDetail
                  // reads for the same checked state.
                  if (reportCheckBox.isChecked()){
                      reportCheckBox.setText("关闭填报");
                      setReportStatus("1",reportCheckBox);
                  }else {
                      reportCheckBox.setText("开启填报");
                      setReportStatus("0",reportCheckBox);
                  }
                }

            }
        });

        displayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null){
                  // Sends the issue's WF_ORUNID with "1" when now checked and "0" when not,
                  // matching the codes bindDetail reads.
                  if (displayCheckBox.isChecked()){
                      displayCheckBox.setText("关闭显示");
                      setDisplayStatus(detail.WF_ORUNID,"1", displayCheckBox);
                  }else {
                      displayCheckBox.setText("开启显示");
                      setDisplayStatus(detail.WF_ORUNID,"0", displayCheckBox);
                  }
                }
            }
        });
        pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null){
                    // Opens the push page with no extras once detail is loaded.
                    openPage(context, RouteConstants.ISSUE_PUSH,null);
                }
            }
        });

        detailView.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the issue's process id and a fixed title to the declare page with request
                // code 5347.
                bundle.putString("processid",detail.WF_ORUNID);
                bundle.putString("title","议题申报");
                openPageForResult((Activity) context,RouteConstants.ISSUE_DECLARE,bundle,5347);
            }
        });

    }

    private void setDisplayStatus(String processId, String status, final CheckBox checkBox) {
        issueService.setStringCallback(new SimpleDataCallback<String>(String.class){
            @Override
            public void onSuccess(String headerStatus, String headerMsg, String code, Object tag) {
                super.onSuccess(headerStatus, headerMsg, code, tag);
                showNegativeToast(headerMsg);
                // On this callback the box is toggled again, returning it to its state before the
                // click; the label set in onClick is not changed here.
                checkBox.setChecked(!checkBox.isChecked());
            }

            @Override
            public void onSuccess(String state, String msg, String returnType, String data, Object tag) {

            }
        }).changeDocStatus(processId,status);
    }

    private void setReportStatus(String status, final CheckBox checkBox) {
            issueService.setStringCallback(new SimpleDataCallback<String>(String.class){
                @Override
                public void onSuccess(String headerStatus, String headerMsg, String code, Object tag) {
                    super.onSuccess(headerStatus, headerMsg, code, tag);
                    showNegativeToast(headerMsg);
                    checkBox.setChecked(!checkBox.isChecked());
                }

                @Override
                public void onSuccess(String status, String msg, String returnType, String data, Object tag) {

                }
            }).updateReportStatus(detail.WF_ORUNID,status);
    }

    @Override
    public String getPageName() {
        return null;
    }



    ////////////////////////////////////////////////////////// pager adapter

    static class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * setFragments stores the list it is given, so the activity's own fragments list and this
         * field are the same object.
         */
        private ArrayList<Fragment> fragments;
        public void setFragments(ArrayList<Fragment> fragments){
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Delegates to the stored list by position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages until setFragments runs, so the pager is empty until the first
            // successful load.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
