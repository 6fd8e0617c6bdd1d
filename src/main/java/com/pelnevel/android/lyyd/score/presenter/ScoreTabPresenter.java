/*
 * Fetches score-tab data (the semester list, which subjects a term has, and one subject's scores)
 * through ScoreApi and relays each network event to a handler the caller registers. Callers chain
 * the setters, then call a load method. Each load wraps its handler in a fresh anonymous handler
 * that reads the field only when an event fires. So a handler set after the request starts still
 * gets later events, and a null field drops them. In every wrapper, the four-argument onSuccess
 * overload, which carries no entity, is passed on as the registered handler's onFail.
 */
package com.pelnevel.android.lyyd.score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.score.entity.HasSubject;
import com.pelnevel.android.lyyd.score.entity.ScoreTabEntity;
import com.pelnevel.android.lyyd.score.entity.SubScore;
import com.pelnevel.android.lyyd.score.query.ScoreApi;

import java.util.ArrayList;

public class ScoreTabPresenter {
    /**
     * One ScoreApi per presenter; all three load methods send through it.
     */
    private ScoreApi scoreApi=new ScoreApi();
    private ObjectResponseHandler<HasSubject>subjectCallback;
    private ListResponseHandler<SubScore>subScoreCallback;
    private ObjectResponseHandler<ScoreTabEntity>tabCallback;

    /**
     * Returns this so the three setters can be chained before a load call.
     */
    public ScoreTabPresenter setTabCallback(ObjectResponseHandler<ScoreTabEntity> tabCallback) {
        this.tabCallback = tabCallback;
        return this;
    }

    public ScoreTabPresenter setSubjectCallback(ObjectResponseHandler<HasSubject> subjectCallback) {
        this.subjectCallback = subjectCallback;
        return this;
    }


    public ScoreTabPresenter setSubScoreCallback(ListResponseHandler<SubScore> subScoreCallback) {
        this.subScoreCallback = subScoreCallback;
        return this;
    }

    /**
     * 得到具体科目
     * @param subName
     */
    public  void loadSubScores(String subName){
        // Only onStart calls super; the other overrides skip the base bodies and just forward to
        // subScoreCallback.
        scoreApi.loadSubScore(subName, new ListResponseHandler<SubScore>(SubScore.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                // The field is checked when the event fires, not when loading starts, so clearing
                // it before the response arrives silences the event.
                if (subScoreCallback!=null)subScoreCallback.onStart(content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, ArrayList<SubScore> list, Object content) {
                if (subScoreCallback!=null)subScoreCallback.onSuccess(code,msg,totals,list,content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, Object content) {
                // The entity-less success overload reaches the caller as onFail, keeping code, msg
                // and totals.
                if (subScoreCallback!=null)subScoreCallback.onFail(code,msg,totals,content);
            }

            @Override
            public void onSuccess(Object content) {
                if (subScoreCallback!=null)subScoreCallback.onSuccess(content);
            }
        });
    }

    /**
     * 得到科目
     * @param xn
     * @param xq
     */
    public  void loadHasSubject(String xn,String xq){
        // xn and xq go straight into the request; this wrapper adds nothing but the null checks.
        scoreApi.loadHasSubject(xn, xq, new ObjectResponseHandler<HasSubject>(HasSubject.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                if (subjectCallback!=null)subjectCallback.onStart(content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, HasSubject entity, Object content) {
                if (subjectCallback!=null)subjectCallback.onSuccess(code,msg,totals,entity,content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, Object content) {
                if (subjectCallback!=null)subjectCallback.onFail(code,msg,totals,content);
            }

            @Override
            public void onSuccess(Object content) {
                if (subjectCallback!=null)subjectCallback.onSuccess(content);
            }
        });
    }

    /**
     * 得到学期
     */
    public  void loadTab(){
        // Takes no arguments because the semester list is fetched with a GET, and the result
        // reaches tabCallback as a ScoreTabEntity.
        scoreApi.loadSemester(new ObjectResponseHandler<ScoreTabEntity>(ScoreTabEntity.class) {
            @Override
            public void onStart(Object content) {
                super.onStart(content);
                if (tabCallback!=null)tabCallback.onStart(content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, ScoreTabEntity entity, Object content) {
                if (tabCallback!=null)tabCallback.onSuccess(code,msg,totals,entity,content);
            }

            @Override
            public void onSuccess(String code, String msg, String totals, Object content) {
                if (tabCallback!=null)tabCallback.onFail(code,msg,totals,content);
            }

            @Override
            public void onSuccess(Object content) {
                if (tabCallback!=null)tabCallback.onSuccess(content);
            }
        });
    }

}
