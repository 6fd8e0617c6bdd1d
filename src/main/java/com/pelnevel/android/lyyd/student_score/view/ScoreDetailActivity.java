/*
 * Shows one course's score details, then a short comment list, using extras passed in by the
 * caller. The detail is loaded first; only after it succeeds does showScoreDetail store it and
 * request the comments. The first comment result builds ScoreDetailAdapter over the shared
 * comments list, and later results refill that list and notify the adapter. Like results, swipe
 * deletions and replies posted from ScoreCommentPostActivity all update the stored scoreDetail or
 * reload the comments with the same arguments. All of these paths rely on scoreDetail and adapter
 * having been set by the earlier load steps.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.share.ShareHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuListView;
import com.pelnevel.android.lyyd.student_score.ResourceIds;
import com.pelnevel.android.lyyd.student_score.adapter.ScoreDetailAdapter;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.LikeInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetailRank;
import com.pelnevel.android.lyyd.student_score.presenter.ScoreDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 单科成绩详情界面
 */
public class ScoreDetailActivity extends BaseActivity implements ScoreDetailView {
    /**
     * Null until the first non-null comment list arrives; showLikeResult calls
     * notifyDataSetChanged on it without a null check.
     */
    private ScoreDetailAdapter adapter;
    private ScoreDetailPresenter presenter;
    private MultiStateView stateView;
    private SwipeMenuListView listView;
    private String year;

    private View footerView;
    private CourseScoreInfo courseScoreInfo;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced, which lets the adapter see new data.
     */
    private List<CommentInfo> comments = new ArrayList<>();
    private String term;
    /**
     * Set only when showScoreDetail receives a non-null detail; the like handler, the swipe-delete
     * index math and onActivityResult all read it.
     */
    private ScoreDetail scoreDetail;

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.student_score_detail;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(ResourceIds.id.common_multi_state_view);
        listView = (SwipeMenuListView) findView(ResourceIds.id.common_refresh_lv);

        SwipeMenuCreator creator = createMenuCreator();

        // set creator
        listView.setMenuCreator(creator);

        // listen item click event
        listView.setOnMenuItemClickListener(new MenuItemClickListener());
        presenter = new ScoreDetailPresenter(this);
        // getKCDM is called right away, so the "scoreInfo" extra must be present or initView
        // throws.
        courseScoreInfo = (CourseScoreInfo) getIntent().getSerializableExtra("scoreInfo");
        year = getIntent().getStringExtra("xn");
        term = getIntent().getStringExtra("xq");

        // The loading view stays up until showScoreDetail binds content or attaches an error page.
        showLoadingView(stateView);
        // 获取单科成绩详情
        presenter.loadScoreDetail(year, term, courseScoreInfo.getKCDM());

        // The footer is added here, before the adapter is set in showDetailCommentList; older
        // ListView versions reject addFooterView after setAdapter.
        footerView = LayoutInflater.from(context).inflate(ResourceIds.layout.student_score_detail_foot, null);

        listView.addFooterView(footerView);
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbar) {
        toolbar.getToolbar().setBackgroundColor(context.getResources().getColor(ResourceIds.color.ybg_blue));
        toolbar.setTitle("单科成绩详情").setTextColor(Color.parseColor("#ffffff"));
        toolbar.getToolbar().setNavigationIcon(ResourceIds.mipmap.nav_back_btn_white);
        toolbar.hideDivider();
    }

    @Override
    public void toastNetworkError() {
        // With a connection, this retries the same detail load behind the loading view; without
        // one, it shows the network-error page.
        if (DeviceUtils.isNetworkConnected(BaseApplication.application)) {
            showLoadingView(stateView);
            presenter.loadScoreDetail(year, term, courseScoreInfo.getKCDM());
        } else {
            attachStateView(stateView, Page.NETWORK_ERROR);
        }
    }

    @Override
    public void initData() {
        // 跳转至回复界面
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer opens the reply screen with the same year, term and course code.
                EventLogFile.onEvent(context, "grade_detail_click_reply");

                Intent intent = new Intent(context, ScoreCommentPostActivity.class);
                intent.putExtra("xn", year);
                intent.putExtra("xq", term);
                intent.putExtra("kcdm", courseScoreInfo.getKCDM());
                // Request code 8914 is matched in onActivityResult to reload comments and bump the
                // count.
                startActivityForResultWithIntent(intent, 8914);
            }
        });
    }

    @Override
    public void showScoreDetail(ScoreDetail scoreDetail, int commandNum) {
        // A successful detail shows the content and then loads comments with the arguments 1 and
        // 3. Every comment reload in this class uses these same arguments.
        if (scoreDetail != null) {
            this.scoreDetail = scoreDetail;
            bindStateView(stateView);
            presenter.loadComments(year, term, courseScoreInfo.getKCDM(), 1, 3);
        } else {
            // A null detail with code -1 shows the error page carrying "-1"; any other code shows
            // the network-error page.
            if (commandNum == -1) {
                attachStateView(stateView, Page.ERROR.extra(String.valueOf(commandNum)));
            } else {
                attachStateView(stateView, Page.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void showDetailCommentList(List<CommentInfo> commentInfos, int opt) {
        // A null list always shows the error page with opt as its extra, whatever the value of
        // opt.
        if (commentInfos != null) {
            try {
                comments.clear();
                comments.addAll(commentInfos);

                if (adapter == null) {
                    // Built once with the course info, presenter, stored detail and the shared
                    // comments list; later results only call notifyDataSetChanged.
                    adapter = new ScoreDetailAdapter(context, courseScoreInfo, presenter, scoreDetail,
                            comments, year, term);
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logByTag(7, e.toString());
            }

        } else {
            if (opt == -1) {
                attachStateView(stateView, Page.ERROR.extra(String.valueOf(opt)));
            } else {
                attachStateView(stateView, Page.ERROR.extra(String.valueOf(opt)));
            }
        }
    }

    @Override
    public void showLikeResult(LikeInfo like) {
        // STATUS "-1" only shows the failure toast. Any other status updates the ranked entry
        // whose XH matches TARGETUSERID. If no entry matches, the method returns without
        // refreshing. "11" and "10" set ISLIKE to "1", "01" and "00" set it to "0", and other
        // values update only LIKENUM.
        if (!"-1".equals(like.getSTATUS())) {
            // 找到被点赞用户对应的数据
            ScoreDetailRank detailRank = null;
            for (ScoreDetailRank d : scoreDetail.getTOP()) {
                if (d.getXH().equals(like.getTARGETUSERID())) {
                    detailRank = d;
                    break;
                }
            }
            if (detailRank == null) {
                return;
            }
            // 刷新数据
            detailRank.setLIKENUM(like.getLIKENUM());
            if ("11".equals(like.getSTATUS())) {
                detailRank.setISLIKE("1");
            }

            if ("10".equals(like.getSTATUS())) {
                detailRank.setISLIKE("1");

                // In this dialog the cancel side is labelled "马上安利" and opens the share window,
                // while the sure side is labelled "残忍拒绝" and only logs the refusal.
                final SureCancelDialog dialog = new SureCancelDialog(context, "", new CancelListener() {
                    @Override
                    public void onSure() {
                        // 拒绝推荐
                        EventLogFile.onEvent(context, "grade_click_recommand_refuse");
                        EventLogFile.writeEventLog("grade_click_recommand_refuse");
                    }

                    @Override
                    public void onCancel() {
                        // 分享推荐应用
                        EventLogFile.onEvent(context, "grade_click_recommand_yes");
                        EventLogFile.writeEventLog("grade_click_recommand_yes");
                        ShareHelper.showShareWindow(context, "真心实用！推荐大家使用奕报告", "推荐你一个不错的应用，随时查看自己在校学习生活消费等各项数据", PathConstants.websiteUrl + "/old/mp",
                                PathConstants.ossBaseUrl + "/attachment/share_icon.png", null,
                                "AppRecommend");
                    }
                });

                RelativeLayout linearlayout = (RelativeLayout) LayoutInflater.from(context).inflate(ResourceIds.layout.student_score_share, null, false);


                // The close icon inside the inflated content dismisses the dialog directly.
                ImageView share3Cancel = (ImageView) linearlayout.findViewById(ResourceIds.id.score3_share_cancel);
                dialog.setCancelText("马上安利");
                dialog.init();
                dialog.setCancelTextAppearance(ResourceIds.style.LargeText_White);
                dialog.setCancelBackground(ResourceIds.color.ybg_blue);
                dialog.setSureTextAppearance(ResourceIds.style.LargeText_Grey);
                dialog.setSureText("残忍拒绝");
                dialog.addContentView(linearlayout);
                dialog.show();

                share3Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            if ("01".equals(like.getSTATUS())) {
                detailRank.setISLIKE("0");
            }
            if ("00".equals(like.getSTATUS())) {
                detailRank.setISLIKE("0");
            }
            // The adapter is notified so the changed LIKENUM and ISLIKE show on screen.
            adapter.notifyDataSetChanged();
        } else {
            YBGToastUtil.showNegative(context, "点赞失败");
        }
    }

    @Override
    public void onCommentDeleted(String code, String message) {
        // Only the string "true" triggers the content view and a comment reload; any other code
        // leaves the screen unchanged.
        if ("true".equals(code)) {
            // 显示内容布局
            bindStateView(stateView);
            // 刷新评论列表
            presenter.loadComments(year, term, courseScoreInfo.getKCDM(), 1, 3);
        }
    }

    /**
     * 创建侧滑菜单
     *
     * @return 侧滑菜单的创建器
     */
    public SwipeMenuCreator createMenuCreator() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows whose view type is 4 get a 90 dp red delete item; all other rows have
                // an empty menu and offer nothing to swipe.
                if (menu.getViewType() == 4) {
                    SwipeMenuItem item = new SwipeMenuItem(context);
                    item.setBackground(ResourceIds.color.ybg_red);
                    item.setWidth(DensityUtil2.dpToPx(context, 90));
                    item.setTitle(context.getString(ResourceIds.string.delete));
                    item.setTitleSize(18);
                    item.setTitleColor(Color.WHITE);
                    menu.addMenuItem(item);
                }
            }
        };
        return creator;
    }

    // 侧滑菜单项点击
    public class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
        @Override
        public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            // 计算被点击评论在列表中的位置
            int size = 4 + scoreDetail.getCJQJ().size() + comments.size() + scoreDetail.getTOP().size() - 1;
            CommentInfo commentInfo = comments.get(comments.size() - (size - position) - 1);
            presenter.deleteComment(commentInfo.getXLH());
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; super.onActivityResult is called in every case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8914:
                    if (data != null && data.getBooleanExtra("change", false)) {
                        // 刷新评论列表
                        presenter.loadComments(year, term, courseScoreInfo.getKCDM(), 1, 3);

                        // 更新评论数量
                        scoreDetail.setPLSL("" + (Integer.parseInt(scoreDetail.getPLSL()) + 1));
                    }
                    break;
                case 8915:
                    if (data != null && data.getBooleanExtra("change", false)) {
                        // 刷新评论列表
                        presenter.loadComments(year, term, courseScoreInfo.getKCDM(), 1, 3);

                        // 更新评论数量
                        scoreDetail.setPLSL(data.getStringExtra("comment_num"));
                    }
                    break;
                default:
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public String getPageName() {
        return " grade_detail";
    }
}
