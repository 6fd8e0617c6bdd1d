/*
 * Shows a student's scores one term at a time, driven by ScorePresenter callbacks. initView asks
 * the presenter for the term list and the update time. showTermList then selects the first term
 * and requests its scores, and showScoreList fills the summary header, one list per semester and a
 * pager of remark fragments. The toolbar title doubles as a term picker whose popup reloads scores
 * and time for the chosen term. The refresh icon spins and stays disabled until showTermList,
 * showScoreList or showUpdateTime re-enables it, and failed loads switch the MultiStateView to an
 * empty or network-error page.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.photo.CameraIntentFactory;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseYearPopup;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NotificationUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ListViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;
import com.pelnevel.android.lyyd.student_score.ResourceIds;
import com.pelnevel.android.lyyd.student_score.adapter.FragmentTabAdapter;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreItemAdapter;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;
import com.pelnevel.android.lyyd.student_score.entity.YearScoreInfo;
import com.pelnevel.android.lyyd.student_score.presenter.ScorePresenter;
import com.pelnevel.android.lyyd.student_score.widget.ScoreNoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements ScoreListView so that ScorePresenter, built with this activity, can deliver terms,
 * scores and the update time back here.
 */
public class ScoreListActivity extends BaseActivity implements ScoreListView {
    private TextView termSelectView;
    private ImageView refreshIcon;
    private LinearLayout semesterContainer;
    private LinearLayout gradeReportLayout;
    private MultiStateView stateView;
    private TextView scorePointText;
    private TextView classRank, majorRank;
    private TextView classRankChange, majorRankChange;
    private TextView lastUpdateText;
    private TextView nextUpdateText;
    private TextView scoreNameText;
    private ViewPager commentPager;
    private ImageView commentImage;
    /**
     * Keyed by the getXN value of each loaded ScoreInfo; put replaces an earlier entry under the
     * same key.
     */
    private Map<String, ScoreInfo> scoreInfoMap = new HashMap<String, ScoreInfo>();
    private ChooseYearPopup termPopup;
    /**
     * Replaced wholesale by showTermList; while it is empty, the refresh icon requests terms
     * instead of scores.
     */
    private List<String> termList = new ArrayList<>();
    /**
     * One-based position of selectedTerm in termList, as the picker popup reports it; the start
     * value 1 matches showTermList choosing element 0.
     */
    private Integer selectedTermIndex = 1;
    private ScoreInfo scoreInfo;
    private ScorePresenter scorePresenter;
    /**
     * Rebuilt from scratch by every refreshSemesterList call, with one adapter per semester entry.
     */
    private List<ScoreItemAdapter> semesterAdapters = new ArrayList<>();
    private FragmentTabAdapter pagerAdapter;
    /**
     * Term string passed to loadScoreInfo and to the grade report; it stays null until
     * showTermList receives a non-empty list.
     */
    private String selectedTerm;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.student_score_list;
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        // The title view both shows the current term and opens the term picker; "-- --" stays
        // until showTermList sets a term.
        this.termSelectView = helper.setTitle("-- --");
        this.refreshIcon = helper.setImageButton(ResourceIds.drawable.student_score_refresh_icon);
        this.termSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.drawable.schedule_down_btn, 0);
        this.termSelectView.setCompoundDrawablePadding(DensityUtil2.dpToPx(this.context, 5.0F));
        this.refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the icon blocks overlapping refreshes; each of the three result
                // callbacks re-enables it and clears the animation, so whichever result arrives
                // first ends the spin.
                ScoreListActivity.this.refreshIcon.setClickable(false);
                ScoreListActivity.this.showCancelableLoading();
                // Relative-to-self pivots at 0.5F spin the icon about its own center; an infinite
                // repeat count keeps it spinning until a result callback clears it.
                RotateAnimation operatingAnim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                operatingAnim.setRepeatCount(Animation.INFINITE);
                operatingAnim.setFillAfter(true);
                operatingAnim.setInterpolator(new LinearInterpolator());
                operatingAnim.setDuration(500L);
                ScoreListActivity.this.refreshIcon.startAnimation(operatingAnim);
                // When terms are already known, only the selected term's scores and the update
                // time are fetched; otherwise the term list is requested, and showTermList then
                // chains the score request.
                if (ScoreListActivity.this.termList.size() > 0) {
                    ScoreListActivity.this.scorePresenter.loadScoreInfo(ScoreListActivity.this.selectedTerm);
                    ScoreListActivity.this.scorePresenter.loadTime();
                } else {
                    ScoreListActivity.this.scorePresenter.loadTerms();
                }

            }
        });
    }

    @Override
    public void initView() {
        this.semesterContainer = (LinearLayout)this.findView(ResourceIds.id.score3_list_ll);
        this.scorePointText = (TextView)this.findView(ResourceIds.id.score3_list_head_score_point);
        this.scoreNameText = (TextView)this.findView(ResourceIds.id.score3_list_head_score_name);
        this.classRank = (TextView)this.findView(ResourceIds.id.score3_list_head_class_rank);
        this.classRankChange = (TextView)this.findView(ResourceIds.id.score3_list_head_class_rank1);
        this.majorRank = (TextView)this.findView(ResourceIds.id.score3_list_head_major_rank);
        this.majorRankChange = (TextView)this.findView(ResourceIds.id.score3_list_head_major_rank1);
        this.lastUpdateText = (TextView)this.findView(ResourceIds.id.score3_list_refeash);
        this.nextUpdateText = (TextView)this.findView(ResourceIds.id.score3_list_refeash2);
        this.gradeReportLayout = (LinearLayout)this.findView(ResourceIds.id.score3_list_head_linear);
        this.stateView = (MultiStateView)this.findView(ResourceIds.id.score3_list_multiState);
        this.commentPager = (ViewPager)this.findView(ResourceIds.id.pagerComment);
        this.commentImage = (ImageView)this.findView(ResourceIds.id.imgComment);
        // The presenter must exist before loadTerms and loadTime are called, because their results
        // come back through this view's callbacks.
        this.scorePresenter = new ScorePresenter(this);
        // The loading page stays up until a result callback either binds content or attaches an
        // empty or error page.
        this.showLoadingView(this.stateView);
        this.scorePresenter.loadTerms();
        this.scorePresenter.loadTime();
        // The adapter is attached once; setCommentFragments later only swaps the fragment list it
        // holds.
        this.pagerAdapter = new FragmentTabAdapter(this.getSupportFragmentManager());
        this.commentPager.setAdapter(this.pagerAdapter);
        this.checkScoreSetting();
    }

    /**
     * Reads the current scoreInfo, so that field must already be assigned, as showScoreList does
     * before calling this.
     */
    private void showScoreHeader() {
        this.scorePointText.setText(this.scoreInfo.getXNJD());
        // The label text is replaced only when the current user's school id equals "nbu"; every
        // other school keeps the label from the layout.
        if ("nbu".equals(UserSession.getCurrentUser().getSchoolId())) {
            this.scoreNameText.setText("学年积点");
        }

        this.classRank.setText(this.scoreInfo.getBJPM());
        this.majorRank.setText(this.scoreInfo.getZYPM());

        try {
            // getBJPMSJ must parse as an int: a negative value gets the rise icon, zero or
            // positive the down icon, and the absolute value is shown. For "-3" the text reads 3
            // with the rise icon; null or "abc" throws, and the catch hides the view with
            // INVISIBLE, so the layout keeps its space.
            int classRankD = Integer.parseInt(this.scoreInfo.getBJPMSJ());
            this.classRankChange.setVisibility(View.VISIBLE);
            if (classRankD < 0) {
                this.classRankChange.setTextColor(Color.parseColor("#95ff58"));
                this.classRankChange.setCompoundDrawablesWithIntrinsicBounds(ResourceIds.drawable.student_score_rise, 0, 0, 0);
            } else {
                this.classRankChange.setTextColor(Color.parseColor("#ff6161"));
                this.classRankChange.setCompoundDrawablesWithIntrinsicBounds(ResourceIds.drawable.student_score_down, 0, 0, 0);
            }
            this.classRankChange.setText(Math.abs(classRankD) + ""); // 拼接成字符串，避免 setText(int) 把数字当作资源 ID
        } catch (Exception ex) {
            this.classRankChange.setVisibility(View.INVISIBLE);
        }

        try {
            // The same rule applies to getZYPMSJ; for example "4" shows 4 with the down icon.
            int majorRankD = Integer.parseInt(this.scoreInfo.getZYPMSJ());
            this.majorRankChange.setVisibility(View.VISIBLE);
            if (majorRankD < 0) {
                this.majorRankChange.setTextColor(Color.parseColor("#95ff58"));
                this.majorRankChange.setCompoundDrawablesWithIntrinsicBounds(ResourceIds.drawable.student_score_rise, 0, 0, 0);
            } else {
                this.majorRankChange.setTextColor(Color.parseColor("#ff6161"));
                this.majorRankChange.setCompoundDrawablesWithIntrinsicBounds(ResourceIds.drawable.student_score_down, 0, 0, 0);
            }

            this.majorRankChange.setText(Math.abs(majorRankD) + "");
        } catch (Exception ex) {
            this.majorRankChange.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * If NotificationUtils reports notifications as disabled, shows a dialog whose confirm button
     * opens the settings intent from CameraIntentFactory; cancel does nothing.
     */
    private void checkScoreSetting() {
        if (this.context != null) {
            if (!NotificationUtils.isNotificationEnabled(this.context)) {
                ScoreNoticeDialog dialog = new ScoreNoticeDialog(this, this.context.getResources().getString(ResourceIds.string.score_settingnotification_tips), new CancelListener() {
                    @Override
                    public void onSure() {
                        Intent intent = CameraIntentFactory.createSettingsIntent();
                        ScoreListActivity.this.startActivityWithAnim(intent);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
            }

        }
    }

    /**
     * Drops the old views and adapters first, so that repeated score loads never stack duplicate
     * lists. Each getXQCJLB entry then gets a header and a ListViewInScrollView backed by its own
     * ScoreItemAdapter.
     */
    private void refreshSemesterList() {
        this.semesterContainer.removeAllViews();
        this.semesterAdapters.clear();

        for(int i = 0; i < this.scoreInfo.getXQCJLB().size(); ++i) {
            YearScoreInfo semesterInfo = (YearScoreInfo)this.scoreInfo.getXQCJLB().get(i);
            // xn and xq are final per iteration, so each header's click listener opens the report
            // for its own semester rather than for the last one.
            final String xn = semesterInfo.getXN();
            final String xq = semesterInfo.getXQ();
            View header = LayoutInflater.from(this.context).inflate(ResourceIds.layout.student_score_item_head, null);
            ((TextView)header.findViewById(ResourceIds.id.score3_item_head_name)).setText(xn + "学年 第" + xq + "学期");
            TextView point = (TextView)header.findViewById(ResourceIds.id.score3_item_head_point);
            // For the "nbu" school id the raw getXQJD text is shown under a different label; other
            // schools pass it through formatPoint first.
            if ("nbu".equals(UserSession.getCurrentUser().getSchoolId())) {
                point.setText("学期积点：" + semesterInfo.getXQJD());
            } else {
                point.setText("学期绩点：" + this.formatPoint(semesterInfo.getXQJD()));
            }

            point.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the grade report through an implicit intent action built from
                    // PathConstants.packageNamePrefix, carrying this semester's xn and xq as
                    // extras.
                    Intent intent = new Intent(PathConstants.packageNamePrefix + "gradeReport");
                    intent.putExtra("xn", xn);
                    intent.putExtra("xq", xq);
                    ScoreListActivity.this.startActivityWithAnim(intent);
                }
            });
            LinearLayout view = (LinearLayout)LayoutInflater.from(this.context).inflate(ResourceIds.layout.student_score_listview, null);
            ListViewInScrollView listView = (ListViewInScrollView)view.findViewById(ResourceIds.id.score3_list_iv_semester);
            ScoreItemAdapter scoreAdapter = new ScoreItemAdapter(this.context, this.scorePresenter, semesterInfo.getCJLB(), semesterInfo.getXN(), semesterInfo.getXQ());
            this.semesterAdapters.add(scoreAdapter);
            // ListView on older Android versions requires addHeaderView to be called before
            // setAdapter, so these two calls must keep this order.
            listView.addHeaderView(header);
            listView.setAdapter(scoreAdapter);
            this.semesterContainer.addView(view);
        }

    }

    /**
     * Normalises a point string for display: ".85" becomes "0.85", "3.2" is unchanged, and null or
     * empty becomes "", so setText never receives null.
     */
    private String formatPoint(String point) {
        if (!TextUtils.isEmpty(point)) {
            if (point.startsWith(".")) {
                point = "0" + point;
            }
        } else {
            point = "";
        }

        return point;
    }

    @Override
    public void initData() {
        // The summary header's report link passes only xn, set to selectedTerm, whereas the
        // per-semester links also pass xq.
        this.gradeReportLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(PathConstants.packageNamePrefix + "gradeReport");
                intent.putExtra("xn", ScoreListActivity.this.selectedTerm);
                ScoreListActivity.this.startActivityWithAnim(intent);
            }
        });
        // Tapping the comment image swaps it for the remark pager; each fragment's close listener
        // swaps them back.
        this.commentImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreListActivity.this.commentPager.setVisibility(View.VISIBLE);
                ScoreListActivity.this.commentImage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void toastNetworkError() {
        this.showLoadingView(this.stateView);
        this.scorePresenter.loadTerms();
        this.scorePresenter.loadTime();
    }

    @Override
    public void showTermList(List<String> termList, int errCode) {
        if (termList != null) {
            this.termList = termList;
            if (this.termList.size() > 0) {
                this.selectedTerm = this.termList.get(0);
                // A fresh listener is set on every call, but the popup it creates is built only
                // once and then reused, so its term count and list are those in place at the first
                // click.
                this.termSelectView.setOnClickListener(new TermPickerClickListener(this.termList.size()));
                this.scorePresenter.loadScoreInfo(this.selectedTerm);
                this.termSelectView.setText(this.selectedTerm);
            } else {
                TermParamsEntity params = GetTimeTableUtil.getTermParams("", "");
                if (params == null || TextUtils.isEmpty(params.getXn())) {
                    this.termSelectView.setText("- -");
                } else {
                    this.termSelectView.setText(params.getXn());
                }

                this.bindStateView(this.stateView, Page.EMPTY_SCORE);
            }
        } else if (errCode == -1) {
            this.attachStateView(this.stateView, Page.EMPTY);
        } else if (!DeviceUtils.isNetworkConnected(this.context)) {
            this.attachStateView(this.stateView, Page.NETWORK_ERROR);
        } else {
            this.attachStateView(this.stateView, Page.EMPTY);
        }

        // The null check covers a callback that arrives before onToolbarInit has assigned
        // refreshIcon.
        if (this.refreshIcon != null) {
            this.refreshIcon.setClickable(true);
            this.refreshIcon.clearAnimation();
        }

    }

    @Override
    public void showScoreList(ScoreInfo scoreInfo, int errCode) {
        if (scoreInfo != null) {
            if (this.scoreInfoMap.containsKey(scoreInfo.getXN())) {
                this.scoreInfoMap.remove(scoreInfo);
            }

            this.scoreInfo = scoreInfo;
            this.scoreInfoMap.put(scoreInfo.getXN(), scoreInfo);
            this.showScoreHeader();
            this.refreshSemesterList();
            this.setCommentFragments(scoreInfo);
            this.bindStateView(this.stateView);
        } else if (errCode == -1) {
            this.attachStateView(this.stateView, Page.EMPTY);
        } else if (!DeviceUtils.isNetworkConnected(this.context)) {
            this.attachStateView(this.stateView, Page.NETWORK_ERROR.extra("404"));
        } else {
            this.attachStateView(this.stateView, Page.EMPTY);
        }

        if (this.refreshIcon != null) {
            this.refreshIcon.setClickable(true);
            this.refreshIcon.clearAnimation();
        }

    }

    /**
     * Creates one ScoreCommentListFragment per remark entry and gives the whole list to
     * pagerAdapter, replacing the previous term's pages.
     */
    private void setCommentFragments(ScoreInfo scoreInfo) {
        ArrayList<Fragment> fragments = new ArrayList();
        Iterator iterator = scoreInfo.getRemarkList().iterator();

        while(iterator.hasNext()) {
            ScoreInfo.RemarkListBean remarkListBean = (ScoreInfo.RemarkListBean)iterator.next();
            ScoreCommentListFragment fragment = ScoreCommentListFragment.newInstance(remarkListBean.REMARK);
            fragment.setOnCloseListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ScoreListActivity.this.commentPager.setVisibility(View.GONE);
                    ScoreListActivity.this.commentImage.setVisibility(View.VISIBLE);
                }
            });
            fragments.add(fragment);
        }

        // The comment image is only ever made visible here; with no remarks it keeps its current
        // visibility and the pager receives an empty list.
        if (fragments.size() > 0) {
            this.commentImage.setVisibility(View.VISIBLE);
        }

        this.pagerAdapter.setFragments(fragments);
    }

    @Override
    public void showUpdateTime(TimeInfo timeInfo) {
        // A null timeInfo leaves both labels unchanged, but the refresh icon is still re-enabled
        // below.
        if (timeInfo != null) {
            this.lastUpdateText.setText("上次统计时间：" + timeInfo.getUPDDATE());
            this.nextUpdateText.setText("距离下次统计更新时间还有：" + timeInfo.getNEXTTIME());
        }

        if (this.refreshIcon != null) {
            this.refreshIcon.setClickable(true);
            this.refreshIcon.clearAnimation();
        }

    }

    @Override
    public void reloadScores(String xn) {
        this.scorePresenter.loadScoreInfo(this.selectedTerm);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public String getPageName() {
        return " grade";
    }

    /**
     * Shows the term picker popup below the toolbar. The popup is built lazily on the first click
     * and kept in termPopup, so later clicks reuse the same instance.
     */
    private class TermPickerClickListener implements OnClickListener {
        /**
         * Always overwritten by the constructor with the size of termList at the moment
         * showTermList ran.
         */
        private int termCount = 2;

        public TermPickerClickListener(int termCount) {
            this.termCount = termCount;
        }

        @Override
        public void onClick(View view) {
            // Records the term-change tap through both EventLogFile calls, once with the context
            // and once as a plain log line.
            EventLogFile.onEvent(ScoreListActivity.this.context, "grade_click_changeyear");
            EventLogFile.writeEventLog("grade_click_changeyear");
            if (ScoreListActivity.this.termPopup == null) {
                ScoreListActivity.this.termPopup = new ChooseYearPopup(ScoreListActivity.this.context, this.termCount, ScoreListActivity.this.selectedTermIndex, ScoreListActivity.this.termList, new ChooseYearPopup.OnYearSelectedListener() {
                    @Override
                    public void onYearSelected(int year) {
                        // Stores the popup's index, updates the title, shows a cancelable loading
                        // indicator and then fetches the chosen term's scores and the update time.
                        ScoreListActivity.this.selectedTermIndex = year;
                        // 弹窗返回的序号从 1 开始
                        ScoreListActivity.this.selectedTerm = ScoreListActivity.this.termList.get(ScoreListActivity.this.selectedTermIndex - 1);
                        ScoreListActivity.this.termSelectView.setText(ScoreListActivity.this.selectedTerm);
                        ScoreListActivity.this.showCancelableLoading();
                        ScoreListActivity.this.scorePresenter.loadScoreInfo(ScoreListActivity.this.selectedTerm);
                        ScoreListActivity.this.scorePresenter.loadTime();
                    }
                });
                // Dismissing the popup restores the down arrow that the show branch below swapped
                // for the up arrow.
                ScoreListActivity.this.termPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ScoreListActivity.this.termSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.drawable.schedule_down_btn, 0);
                    }
                });
            }

            // The isShowing check stops a second tap from re-showing an open popup. Before
            // showing, the popup scrolls to the current index and drops below the toolbar, offset
            // by divider_normal_size pixels.
            if (!ScoreListActivity.this.termPopup.isShowing()) {
                ScoreListActivity.this.termPopup.scrollToYear(ScoreListActivity.this.selectedTermIndex);
                ScoreListActivity.this.termPopup.showAsDropDown(ScoreListActivity.this.toolbar, 0, ScoreListActivity.this.getResources().getDimensionPixelOffset(ResourceIds.dimen.divider_normal_size));
                ScoreListActivity.this.termSelectView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.drawable.schedule_up_btn, 0);
            }

        }
    }
}
