/*
 * Callbacks that ScoreListActivity implements: the term list and one term's scores arrive with
 * error codes, the update time arrives alone, and reloadScores requests scores again.
 */
package com.pelnevel.android.lyyd.student_score.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;

import java.util.List;

public interface ScoreListView extends StateMultiView {
    void showTermList(List<String> list, int errCode);

    void showScoreList(ScoreInfo scoreInfo, int errCode);

    void showUpdateTime(TimeInfo timeInfo);

    void reloadScores(String xn);
}
