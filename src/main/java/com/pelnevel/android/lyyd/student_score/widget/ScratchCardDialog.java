/*
 * Dialog that shows one course name and hides its score and class rank under a ScratchCard. After
 * enough of the card is wiped, it changes the bottom label and marks the course read through the
 * presenter. From then on, tapping the card opens the course detail screen.
 */
package com.pelnevel.android.lyyd.student_score.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ActivityStarter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.student_score.ResourceIds;
import com.pelnevel.android.lyyd.student_score.entity.CourseScoreInfo;
import com.pelnevel.android.lyyd.student_score.presenter.ScorePresenter;
import com.pelnevel.android.lyyd.student_score.view.ScoreDetailActivity;

/**
 * 刮刮卡弹窗
 */

public class ScratchCardDialog extends AbstractBaseDialog {

    private String scoreText = "";

    private ScratchCard scratchCard;

    private View contentView;

    private ImageView backButton;

    private TextView detailButton;

    private LinearLayout cardLayout;

    public ScratchCardDialog(final Context context, final CourseScoreInfo courseScoreInfo,
                             final ScorePresenter presenter, final String year, final String term) {
        super(context);
        // A null info leaves the dialog with no texts or listeners set.
        if (courseScoreInfo == null) {
            return;
        }
        // 课程名称
        TextView nameTextView = (TextView) contentView.findViewById(ResourceIds.Id.score_scratch_card_tv_course_name);
        nameTextView.setText(courseScoreInfo.getKCMC());

        // 分数文本刮开
        scratchCard = (ScratchCard) contentView.findViewById(ResourceIds.Id.score_scratch_card_sc_score);
        // 成绩
        if (TextUtils.isEmpty(courseScoreInfo.getCXCJ())) {
            // Together with the enclosing check, this picks the first non-empty of getCXCJ,
            // getBKCJ and getXSCJ, and falls back to getQZCJ even when that is empty. For example,
            // an empty CXCJ and a BKCJ of 75 gives 75.
            if (TextUtils.isEmpty(courseScoreInfo.getBKCJ())) {
                if (TextUtils.isEmpty(courseScoreInfo.getXSCJ())) {
                    scoreText = courseScoreInfo.getQZCJ();
                } else {
                    scoreText = courseScoreInfo.getXSCJ();
                }
            } else {
                scoreText = courseScoreInfo.getBKCJ();
            }
        } else {
            scoreText = courseScoreInfo.getCXCJ();
        }

        // 班级排名
        String rankRankingTxt = "";
        // The rank line is added only when BJPM is present. An empty second line makes ScratchCard
        // draw the score in its larger default size.
        if (!TextUtils.isEmpty(courseScoreInfo.getBJPM())) {
            rankRankingTxt = "班级排名 " + courseScoreInfo.getBJPM();
        }
        scratchCard.setCoveredText(scoreText, rankRankingTxt);

        // 设置弹窗宽度
        applyWidth(0.9f);

        detailButton = (TextView) contentView.findViewById(ResourceIds.Id.score_scratch_card_tv_button);

        backButton = (ImageView) contentView.findViewById(ResourceIds.Id.score_scratch_card_tv_back_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置刮开后监听
        scratchCard.setOnScratchCardListener(new ScratchCard.OnScratchCardListener() {
            @Override
            public void onScratchComplete() {
                // Called once per card, since completion is never reset, so markRead is sent once.
                detailButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, ResourceIds.Drawable.student_score_right3, 0);
                detailButton.setText("查看详情");
                presenter.markRead(year, term, courseScoreInfo.getKCDM());
            }
        });
        // 设置点击监听
        cardLayout = (LinearLayout) contentView.findViewById(ResourceIds.Id.score_scratch_card_ll);
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until the card is scratched, and also when no score text was
                // found.
                if (!scratchCard.isCardClean()) {
                    return;
                }
                if (TextUtils.isEmpty(scoreText)) {
                    return;
                }
                // 点击直接跳转课程成绩
                Intent intent = new Intent(context, ScoreDetailActivity.class);
                // The context is cast to ActivityStarter below, so this dialog needs a context of
                // that type.
                intent.putExtra("scoreInfo", courseScoreInfo);
                intent.putExtra("xn", year);
                intent.putExtra("xq", term);
                ((ActivityStarter) context).startActivityForResultWithIntent(
                        intent, 8915);
                // Closes the dialog after the detail screen is launched.
                dismiss();
            }
        });
    }

    @Override
    protected View createView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.student_score_scratch_card, null);
        }
        return contentView;
    }

}
