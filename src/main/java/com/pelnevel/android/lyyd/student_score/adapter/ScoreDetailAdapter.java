/*
 * Builds the single scrolling list of a course's score detail screen from one CourseScoreInfo, one
 * ScoreDetail and a list of comments. Positions run in a fixed order: the personal score card,
 * then a header and the top-rank rows, then a header and the score-range rows, and last a header
 * followed by either the comment rows or one empty placeholder. The constructor computes the
 * boundary fields mType1, mType2 and mType4 from the three list sizes, and notifyDataSetChanged
 * computes them again. getItemViewType and getView both read these fields to map a position to a
 * section and a list index. Like taps go back to the presenter, and the "more" link starts the
 * comment list screen through the hosting ScoreDetailActivity.
 */
package com.pelnevel.android.lyyd.student_score.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emojicon.EmojiconTextView;
import com.pelnevel.android.lyyd.student_score.ResourceIds;
import com.pelnevel.android.lyyd.student_score.entity.CommentInfo;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetail;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetailDistribution;
import com.pelnevel.android.lyyd.student_score.entity.ScoreDetailRank;
import com.pelnevel.android.lyyd.student_score.presenter.ScoreDetailPresenter;
import com.pelnevel.android.lyyd.student_score.view.ScoreCommentListActivity;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreDetailAdapter extends BaseAdapter {
    private List<ScoreDetailDistribution> mDistributionList = new ArrayList<>();// 成绩区间列表
    private List<ScoreDetailRank> mRankList = new ArrayList<>();//成绩top3列表
    private List<CommentInfo> mCommentList = new ArrayList<>();//评论列表
    private LayoutInflater inflater;
    /**
     * Stays null if the constructor got none; the score card and the comment header read it
     * without a check, so those rows need it.
     */
    private ScoreDetail mScoreDetail;
    private CourseScoreInfo mScoreInfo;
    /**
     * Last position of the rank rows, 1 + rank count: with 3 ranks they fill positions 2..4 and
     * the range header sits at 5.
     */
    private int mType1;
    /**
     * Last position of the range rows, 2 + range count + rank count: with 3 ranks and 5 ranges
     * they fill 6..10 and the comment header sits at 11.
     */
    private int mType2;
    /**
     * Last position of the comment rows, 3 + range + rank + comment count: with 2 comments that is
     * 13, so comments fill 12..13. With no comments it drops below the first comment position, so
     * no position falls in the comment range.
     */
    private int mType4;
    private Context mContext;
    /**
     * Passed unchanged, together with the course's KCDM, to the comment list screen and to like
     * submissions.
     */
    private String mXn;
    private String mXq;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Receives the like toggles made on rank rows.
     */
    private ScoreDetailPresenter mPresenter;

    public ScoreDetailAdapter(Context context, CourseScoreInfo scoreInfo, ScoreDetailPresenter presenter,
                              ScoreDetail scoreDetail,
                              List<CommentInfo> commentLists, String xn, String xq) {
        // A null scoreInfo or scoreDetail leaves that field null, and a null scoreDetail also
        // keeps both section lists empty. commentLists is read for its size at once, so it must
        // not be null.
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        mXn = xn;
        mXq = xq;
        mPresenter = presenter;
        if (scoreInfo != null) {
            mScoreInfo = scoreInfo;
        }
        if (scoreDetail != null) {
            mScoreDetail = scoreDetail;
            // The returned lists are kept as they are, without copying, so later edits to them
            // count once notifyDataSetChanged recomputes the boundaries.
            mDistributionList = mScoreDetail.getCJQJ();
            mRankList = mScoreDetail.getTOP();
        }
        mCommentList = commentLists;
        mType1 = 1 + 1 + mRankList.size() - 1;
        mType2 = 1 + 1 + 1 + mDistributionList.size() + mRankList.size() - 1;
        mType4 = 1 + 1 + 1 + 1 + mDistributionList.size() + mRankList.size() + mCommentList.size() - 1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed before the base notify so the list sees a count and view types that match the
        // current list sizes.
        mType1 = 1 + 1 + mRankList.size() - 1;
        mType2 = 1 + 1 + 1 + mDistributionList.size() + mRankList.size() - 1;
        mType4 = 1 + 1 + 1 + 1 + mDistributionList.size() + mRankList.size() + mCommentList.size() - 1;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty comment list still takes one row, the type 5 placeholder. With 3 ranks, 5
        // ranges and 0 comments the count is 1+1+5+1+3+1+1 = 13.
        int comments = mCommentList.size() == 0 ? 1 : mCommentList.size();
        return 1 + 1 + mDistributionList.size() + 1 + mRankList.size() + 1 + comments;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item objects or ids; getView reads the lists directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the return values 0 to 6 of getItemViewType; types 4 and 6 share one layout.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // Type map: 0 score card, 1 rank row, 2 range row, 3 section header, 4 and 6 comment rows,
        // 5 empty-comments placeholder.
        if (position == 0) {
            return 0;
        }
        if (position >= 2 && position <= mType1) {
            return 1;
        }
        if (position > mType1 + 1 && position <= mType2) {
            return 2;
        }
        if (position > mType2 + 1 && position <= mType4) {
            // A comment row is type 4 when the XH of the entry at index mType4 - position equals
            // the current user's id, otherwise it is 6; getView binds both the same way.
            if (mCommentList.get(mType4 - position).getXH().equals(UserSession.getCurrentUser().getUserId())) {
                return 4;
            }
            return 6;
        }
        // Reached only after the comment header and only with no comments, so the single trailing
        // row becomes the placeholder.
        if (position > mType2 + 1 && mCommentList.size() == 0) {
            return 5;
        }
        // What is left are the three headers: positions 1, mType1 + 1 and mType2 + 1.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewItem = null;
        // One holder of each kind is made per call. Only the one for this row's type gets filled,
        // either from a newly inflated view or by taking the recycled view's tag.
        PersonalScoreViewHolder personalScoreViewHolder = new PersonalScoreViewHolder();
        RankViewHolder rankViewHolder = new RankViewHolder();
        DistributionViewHolder distributionViewHolder = new DistributionViewHolder();
        HeaderViewHolder headerViewHolder = new HeaderViewHolder();
        CommentViewHolder commentViewHolder = new CommentViewHolder();
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // A recycled convertView comes from the same view type, so its tag is the holder
                // class made for that type.
                if (convertView == null) {
                    convertView = inflater.inflate(ResourceIds.layout.student_score_detail_item_1, parent, false);
                    personalScoreViewHolder.scoreGrid = convertView.findViewById(ResourceIds.id.score3_gv_sl);
                    personalScoreViewHolder.courseNameView = convertView.findViewById(ResourceIds.id.score3_detail_score_name);
                    personalScoreViewHolder.totalScoreView = convertView.findViewById(ResourceIds.id.score3_detail_all_score);
                    personalScoreViewHolder.avgScoreView = convertView.findViewById(ResourceIds.id.score3_detail_whole_avg_score);
                    personalScoreViewHolder.maxScoreView = convertView.findViewById(ResourceIds.id.score3_detail_whole_max_score);
                    personalScoreViewHolder.failRateView = convertView.findViewById(ResourceIds.id.score3_detail_whole_fail_rate);
                    personalScoreViewHolder.myRankView = convertView.findViewById(ResourceIds.id.score3_detail_whole_my_rank);
                    convertView.setTag(personalScoreViewHolder);
                } else {
                    personalScoreViewHolder = (PersonalScoreViewHolder) convertView.getTag();
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = inflater.inflate(ResourceIds.layout.student_score_detail_rank_item, parent, false);
                    rankViewHolder.nameView = convertView.findViewById(ResourceIds.id.score3_detail_rank_name);
                    rankViewHolder.rankView = convertView.findViewById(ResourceIds.id.score3_detail_rank);
                    rankViewHolder.crownView = convertView.findViewById(ResourceIds.id.score3_detail_rank_name_iv);
                    rankViewHolder.pointView = convertView.findViewById(ResourceIds.id.score3_detail_rank_point);
                    rankViewHolder.likeIconView = convertView.findViewById(ResourceIds.id.score3_detail_rank_like_is);
                    rankViewHolder.likeCountView = convertView.findViewById(ResourceIds.id.score3_detail_rank_like_num);
                    rankViewHolder.likeLayout = convertView.findViewById(ResourceIds.id.score3_detail_rank_like);
                    convertView.setTag(rankViewHolder);
                } else {
                    rankViewHolder = (RankViewHolder) convertView.getTag();
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = inflater.inflate(ResourceIds.layout.student_score_detail_distribution_item, parent, false);
                    distributionViewHolder.rangeView = convertView.findViewById(ResourceIds.id.score3_detail_distribution_name);
                    distributionViewHolder.countView = convertView.findViewById(ResourceIds.id.score3_detail_distribution_point);
                    distributionViewHolder.progressBar = convertView.findViewById(ResourceIds.id.score3_detail_distribution_progressbar);
                    convertView.setTag(distributionViewHolder);
                } else {
                    distributionViewHolder = (DistributionViewHolder) convertView.getTag();
                }
                break;
            case 4:
            case 6:
                if (convertView == null) {
                    convertView = inflater.inflate(ResourceIds.layout.student_score_detail_comment_item, parent, false);
                    commentViewHolder.avatarView = convertView.findViewById(ResourceIds.id.score3_detail_comment_image);
                    commentViewHolder.nameView = convertView.findViewById(ResourceIds.id.score3_detail_comment_name);
                    commentViewHolder.timeView = convertView.findViewById(ResourceIds.id.score3_detail_comment_time);
                    commentViewHolder.contentView = convertView.findViewById(ResourceIds.id.score3_detail_comment_nr);
                    convertView.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                }
                break;
            case 3:
                if (convertView == null) {
                    convertView = inflater.inflate(ResourceIds.layout.student_score_detail_item_2, parent, false);
                    headerViewHolder.titleView = convertView.findViewById(ResourceIds.id.score3_detail_item_2_name);
                    headerViewHolder.moreView = convertView.findViewById(ResourceIds.id.score3_detail_item_2_more);
                    convertView.setTag(headerViewHolder);
                } else {
                    headerViewHolder = (HeaderViewHolder) convertView.getTag();
                }
                break;
            case 5:
                if (convertView == null) {
                    // The placeholder layout has no changing content, so it gets no holder.
                    convertView = inflater.inflate(ResourceIds.layout.student_score_detail_item_3, parent, false);
                }
                break;
            default:
                break;
        }

        if (type == 0) {
            viewItem = convertView;
            setPersonalScoreViews(personalScoreViewHolder);
            setScoreViews(personalScoreViewHolder);
        } else if (type == 1) {
            viewItem = convertView;
            // size - (mType1 - position) - 1 reduces to position - 2, so the row after the first
            // header shows rank 0.
            ScoreDetailRank rank = mRankList.get(mRankList.size() - (mType1 - position) - 1);
            setRankViews(rankViewHolder, rank);
        } else if (type == 2) {
            viewItem = convertView;
            // Reduces to position - rank count - 3; with 3 ranks, position 6 shows range 0.
            ScoreDetailDistribution distribution = mDistributionList.get(mDistributionList.size() - (mType2 - position) - 1);
            seDistribuViews(distributionViewHolder, distribution);
        } else if (type == 4 || type == 6) {
            viewItem = convertView;
            // Reduces to position - rank count - range count - 4; with 3 ranks and 5 ranges,
            // position 12 shows comment 0.
            CommentInfo commentInfo = mCommentList.get(mCommentList.size() - (mType4 - position) - 1);
            seCommentViews(commentViewHolder, commentInfo);
        } else if (type == 3) {
            viewItem = convertView;
            // The three headers are told apart by position. Only the comment header shows the
            // "more" link, so the other two hide it because a recycled header view may still have
            // it visible.
            if (position == 1) {
                headerViewHolder.titleView.setText("成绩排名TOP3(本班级)");
                headerViewHolder.moreView.setVisibility(View.GONE);
            } else if (position == mType1 + 1) {
                headerViewHolder.titleView.setText("该科成绩分布(本班级)");
                headerViewHolder.moreView.setVisibility(View.GONE);
            } else if (position == mType2 + 1) {
                headerViewHolder.titleView.setText("留言栏");
                // The number shown is mScoreDetail's PLSL, not the size of the loaded comment
                // list.
                headerViewHolder.moreView.setText("查看全部" + mScoreDetail.getPLSL() + "条留言");
                headerViewHolder.moreView.setVisibility(View.VISIBLE);
                headerViewHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventLogFile.onEvent(mContext, "grade_detail_click_more");
                        EventLogFile.writeEventLog("grade_detail_click_more");
                        // Opens the full comment list for this course and term. The cast requires
                        // the context to be a ScoreDetailActivity, and request code 8915 is passed
                        // along.
                        Intent intent = new Intent(mContext, ScoreCommentListActivity.class);
                        intent.putExtra("xn", mXn);
                        intent.putExtra("xq", mXq);
                        intent.putExtra("kcdm", mScoreInfo.getKCDM());
                        ((ScoreDetailActivity) mContext).startActivityForResultWithIntent(intent, 8915);
                    }
                });
            }
        } else if (type == 5) {
            viewItem = convertView;
        }

        return viewItem;
    }

    public class PersonalScoreViewHolder {
        GridViewInScrollView scoreGrid;
        TextView courseNameView;
        TextView totalScoreView;
        TextView avgScoreView;
        TextView maxScoreView;
        TextView failRateView;
        TextView myRankView;
    }

    /**
     * Each optional field below adds one point/name row only when it is non-empty, in this fixed
     * order. A course with only credit and final score therefore shows two grid cells.
     */
    private void setPersonalScoreViews(final PersonalScoreViewHolder personalScoreViewHolder) {
        personalScoreViewHolder.courseNameView.setText(mScoreInfo.getKCMC());
        if (TextUtils.isEmpty(mScoreInfo.getXSCJ())) {
            personalScoreViewHolder.totalScoreView.setText("-");
        } else {
            personalScoreViewHolder.totalScoreView.setText(mScoreInfo.getXSCJ());
        }
        List<Map<String, String>> dataRowList = new ArrayList<>();

        if (!TextUtils.isEmpty(mScoreInfo.getXF())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getXF());
            rowScoreInfo.put("name", "学分");
            dataRowList.add(rowScoreInfo);
        }
        if (!TextUtils.isEmpty(mScoreInfo.getJD())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getJD());
            // The label for JD depends on the current user's school id; any school other than
            // "nbu" gets the second label.
            if ("nbu".equals(UserSession.getCurrentUser().getSchoolId())) {
                rowScoreInfo.put("name", "积点");
            } else {
                rowScoreInfo.put("name", "绩点");
            }
            dataRowList.add(rowScoreInfo);
        }
        if (!TextUtils.isEmpty(mScoreInfo.getPSCJ())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getPSCJ());
            rowScoreInfo.put("name", "平时成绩");
            dataRowList.add(rowScoreInfo);
        }
        if (!TextUtils.isEmpty(mScoreInfo.getQZCJ())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getQZCJ());
            rowScoreInfo.put("name", "期中成绩");
            dataRowList.add(rowScoreInfo);
        }
        if (!TextUtils.isEmpty(mScoreInfo.getQMCJ())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getQMCJ());
            rowScoreInfo.put("name", "期末成绩");
            dataRowList.add(rowScoreInfo);
        }
        if (!TextUtils.isEmpty(mScoreInfo.getBKCJ())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getBKCJ());
            rowScoreInfo.put("name", "补考成绩");
            dataRowList.add(rowScoreInfo);
        }
        if (!TextUtils.isEmpty(mScoreInfo.getCXCJ())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getCXCJ());
            rowScoreInfo.put("name", "重修成绩");
            dataRowList.add(rowScoreInfo);
        }
        if (!TextUtils.isEmpty(mScoreInfo.getYSCJ())) {
            Map<String, String> rowScoreInfo = new HashMap<>();
            rowScoreInfo.put("point", mScoreInfo.getYSCJ());
            rowScoreInfo.put("name", "原始成绩");
            dataRowList.add(rowScoreInfo);
        }
        // With no rows the grid keeps whatever adapter it already had.
        if (dataRowList.size() > 0) {
            ScoreDetailScoreAdapter adapter = new ScoreDetailScoreAdapter(mContext, dataRowList);
            personalScoreViewHolder.scoreGrid.setAdapter(adapter);
        }
    }

    private void setScoreViews(final PersonalScoreViewHolder personalScoreViewHolder) {
        //平均分
        if (!TextUtils.isEmpty(mScoreDetail.getAVGSCORE())) {
            // Each of the four statistics falls back to "-" when empty. The average and the fail
            // rate also go through helpers that return "-" themselves when parsing fails.
            personalScoreViewHolder.avgScoreView.setText(handleAverageScire(mScoreDetail.getAVGSCORE()));
        } else {
            personalScoreViewHolder.avgScoreView.setText("-");
        }
        //最高分
        if (!TextUtils.isEmpty(mScoreDetail.getMAXSCORE())) {
            personalScoreViewHolder.maxScoreView.setText(mScoreDetail.getMAXSCORE());
        } else {
            personalScoreViewHolder.maxScoreView.setText("-");
        }
        //挂科率
        if (!TextUtils.isEmpty(mScoreDetail.getGKL())) {
            personalScoreViewHolder.failRateView.setText(handleGKL(mScoreDetail.getGKL()));
        } else {
            personalScoreViewHolder.failRateView.setText("-");
        }
        //我班级排名
        if (!TextUtils.isEmpty(mScoreDetail.getBJPM())) {
            personalScoreViewHolder.myRankView.setText(mScoreDetail.getBJPM());
        } else {
            personalScoreViewHolder.myRankView.setText("-");
        }
    }

    /**
     * 给挂科率添加百分比符号
     */
    private String handleGKL(String gkl) {
        // Drops the last character and parses the rest. A value below 1 is scaled to a percentage
        // with two decimals, e.g. "0.125%" → 0.125 → "12.50%". A value of 1 or more, such as
        // "35%", is returned unchanged, and anything unparsable becomes "-".
        String temp = "";
        double res = 0;
        try {
            temp = gkl.substring(0, gkl.length() - 1);
            res = Double.parseDouble(temp);
            if (res < 1) {
                res *= 100;
                gkl = String.format("%.2f", res) + "%";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
        return gkl;
    }

    /**
     * 给成绩列表的平均分 保留两位小数
     */
    private String handleAverageScire(String ave) {
        // "78.456" becomes "78.46"; anything Double.parseDouble rejects becomes "-".
        double res = 0;
        try {
            res = Double.parseDouble(ave);
            ave = String.format("%.2f", res);
        } catch (Exception e) {
            e.printStackTrace();
            return "-";
        }
        return ave;
    }

    /**
     * 给top3成绩追加一个分
     */
    private String handleTopRankScore(String score) {
        // Empty input gives an empty string, so the colour span in setRankViews then covers
        // nothing.
        if (TextUtils.isEmpty(score)) {
            return "";
        }
        try {
            // 整数
            if (TextUtils.isDigitsOnly(score)) {
                // Whole numbers keep their digits, e.g. "95" → "95 分". Other numbers go through
                // Double, so "92.50" becomes "92.5 分". Text that fails to parse is returned
                // without the suffix.
                score = score + " 分";
            }
            // 小数
            else {
                double sc = Double.parseDouble(score);
                score = sc + " 分";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return score;
    }

    public class RankViewHolder {
        TextView nameView;
        TextView rankView;
        ImageView crownView;
        TextView pointView;
        ImageView likeIconView;
        TextView likeCountView;
        RelativeLayout likeLayout;
    }

    private void setRankViews(final RankViewHolder rankViewHolder, final ScoreDetailRank rank) {

        // Only ranks "1" to "3" get a badge text and colour; any other value leaves the badge
        // untouched.
        if ("1".equals(rank.getBJPM())) {
            rankViewHolder.rankView.setText(rank.getBJPM());
            rankViewHolder.rankView.setBackgroundResource(ResourceIds.drawable.shape_rect_corner_red_bg);
        } else if ("2".equals(rank.getBJPM())) {
            rankViewHolder.rankView.setText(rank.getBJPM());
            rankViewHolder.rankView.setBackgroundResource(ResourceIds.drawable.shape_rect_corner_yellow_bg);
        } else if ("3".equals(rank.getBJPM())) {
            rankViewHolder.rankView.setText(rank.getBJPM());
            rankViewHolder.rankView.setBackgroundResource(ResourceIds.drawable.shape_rect_corner_blue_bg);
        }
        rankViewHolder.nameView.setText(rank.getXM());
        // A name of "***" hides the name text and shows the crown image in its place.
        if ("***".equals(rank.getXM())) {
            rankViewHolder.nameView.setVisibility(View.GONE);
            rankViewHolder.crownView.setVisibility(View.VISIBLE);
        } else {
            rankViewHolder.nameView.setText(rank.getXM());
            rankViewHolder.nameView.setVisibility(View.VISIBLE);
            rankViewHolder.crownView.setVisibility(View.GONE);
        }
        SpannableStringBuilder xscjStyle = new SpannableStringBuilder(handleTopRankScore(rank.getXSCJ()));
        // The span covers as many characters as the raw score has. For "95" only the "95" of "95
        // 分" is coloured, and the suffix keeps the default colour.
        int numberLength = TextUtils.isEmpty(rank.getXSCJ()) ? 0 : rank.getXSCJ().length();
        ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(ResourceIds.color.ybg_blue));
        xscjStyle.setSpan(redSpan, 0, numberLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankViewHolder.pointView.setText(xscjStyle);
        rankViewHolder.likeCountView.setText(rank.getLIKENUM());
        // An ISLIKE of "0" shows the unliked icon and the common_color_3 count. Any other value,
        // including null, shows the liked icon and blue count.
        if ("0".equals(rank.getISLIKE())) {
            rankViewHolder.likeIconView.setBackgroundResource(ResourceIds.mipmap.student_score_no_like);
            rankViewHolder.likeCountView.setTextColor(mContext.getResources().getColor(ResourceIds.color.common_color_3));
        } else {
            rankViewHolder.likeIconView.setBackgroundResource(ResourceIds.mipmap.student_score_like);
            rankViewHolder.likeCountView.setTextColor(mContext.getResources().getColor(ResourceIds.color.ybg_blue));
        }
        rankViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isLike = "";
                // Sends the opposite of the current ISLIKE: "0" gives "1" and anything else gives
                // "0". The row's data is not changed here; the presenter receives the year, term,
                // course KCDM and the ranked student's XH.
                if ("0".equals(rank.getISLIKE())) {
                    EventLogFile.onEvent(mContext, "grade_detail_click_cancel_good");
                    isLike = "1";
                } else {
                    EventLogFile.onEvent(mContext, "grade_detail_click_good");
                    isLike = "0";
                }
                UiHelper.showCancelableLoading(mContext);
                mPresenter.submitLike(mXn, mXq, mScoreInfo.getKCDM(), rank.getXH(), isLike);
            }
        });
    }

    public class DistributionViewHolder {
        TextView rangeView;
        TextView countView;
        ProgressBar progressBar;
    }

    private void seDistribuViews(final DistributionViewHolder distributionViewHolder, final ScoreDetailDistribution info) {
        // NUM fills both the count text and the bar's progress, and SUMNUM sets the bar's maximum.
        // With NUM "6" and SUMNUM "40" the bar is 15% full. An unparsable NUM gives progress 0,
        // and an unparsable SUMNUM falls back to a maximum of 100.
        distributionViewHolder.rangeView.setText(info.getQJ());
        distributionViewHolder.countView.setText(info.getNUM());
        int progress = 0;
        try {
            progress = Integer.parseInt(info.getNUM());
        } catch (Exception e) {
            e.printStackTrace();
        }
        distributionViewHolder.progressBar.setProgress(progress);
        int max = 100;
        try {
            max = Integer.parseInt(mScoreDetail.getSUMNUM());
        } catch (Exception e) {
            e.printStackTrace();
        }
        distributionViewHolder.progressBar.setMax(max);
    }

    public class HeaderViewHolder {
        TextView titleView;
        TextView moreView;
    }

    public class CommentViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        EmojiconTextView contentView;
    }

    private void seCommentViews(final CommentViewHolder commentViewHolder, final CommentInfo info) {
        // The avatar URL is built from AVATAR and shown with the default display options.
        ImageUrlBuilder.displayImage(0, ImageUrlBuilder.buildPictureUrl(info.getAVATAR()), commentViewHolder.avatarView, ImageUrlBuilder.buildDefaultOptions(true));
        commentViewHolder.nameView.setText(info.getXM());
        commentViewHolder.contentView.setText(info.getPLNR());
        // The time text comes from DateTimeUtil.getTimeAgo; any exception it throws leaves the
        // time blank.
        try {
            commentViewHolder.timeView.setText(DateTimeUtil.getTimeAgo(info.getPLSJ(), ""));
        } catch (Exception e) {
            commentViewHolder.timeView.setText("");
        }
    }
}
