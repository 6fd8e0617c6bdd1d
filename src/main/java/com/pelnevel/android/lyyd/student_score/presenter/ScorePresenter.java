/*
 * Feeds the score list screen through a ScoreApiImpl created in the constructor. loadTerms fetches
 * the school-year list, loadScoreInfo the scores for one term, loadTime the server time, and
 * markRead flags one course. Every reply comes back through an anonymous handler that calls the
 * matching ScoreListView method with the data on success or null on failure.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.api.ScoreApi;
import com.pelnevel.android.lyyd.student_score.api.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.entity.ScoreInfo;
import com.pelnevel.android.lyyd.student_score.entity.TimeInfo;
import com.pelnevel.android.lyyd.student_score.view.ScoreListView;

import java.util.ArrayList;

public class ScorePresenter {
    private ScoreApi model;
    private ScoreListView view;

    public ScorePresenter(ScoreListView view) {
        this.view = view;
        model = new ScoreApiImpl();
    }

    public void loadTerms() {
        model.loadSchoolYears(new ListResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ArrayList<String> strings, Object o) {
                view.showTermList(strings,0);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                // The code "-7010" yields status -1 and any other failure yields 0. No failure
                // message is shown as a title on this path.
                if ("-7010".equals(s)){
                    view.showTermList(null,-1);
                }else{
                    view.showTermList(null,0);
                }
            }
        });
    }

    public void loadScoreInfo(String term){
        model.loadGradeList(term, new ObjectResponseHandler<ScoreInfo>(ScoreInfo.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, ScoreInfo scoreInfo, Object o) {
                view.showScoreList(scoreInfo,0);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                // Same rule as loadTerms: -1 only for "-7010", otherwise 0, and s1 is not shown.
                if ("-7010".equals(s)){
                    view.showScoreList(null,-1);
                }else{
                    view.showScoreList(null,0);
                }
            }
        });
    }

    public void loadTime(){
        model.loadServerTime(new ObjectResponseHandler<TimeInfo>(TimeInfo.class) {
            @Override
            public void onFinish(Object o) {
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, TimeInfo timeInfo, Object o) {
                view.showUpdateTime(timeInfo);
            }

            // With no status code, the view learns of the failure only from the null TimeInfo, and
            // then from s1 as the title.
            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.showUpdateTime(null);
                view.setTitle(s1);
            }
        });
    }

    public void markRead(String xn, String xq, String kc) {
        model.markRead(xn, xq, kc, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object o) {
                // Hides the loading indicator through the static UiHelper rather than through the
                // view, unlike the other handlers in this class.
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                // Passes the fourth response string s3 on success and null on failure, so
                // reloadScores has to handle null.
                view.reloadScores(s3);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.reloadScores(null);
                view.setTitle(s1);
            }
        });
    }
}
