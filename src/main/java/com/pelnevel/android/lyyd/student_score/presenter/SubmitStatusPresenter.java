/*
 * Submits a comment text for one course in a given xn and xq through a ScoreApiImpl created in the
 * constructor, and reports the outcome to the ScoreSemesterView through onReload.
 */
package com.pelnevel.android.lyyd.student_score.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_score.api.ScoreApiImpl;
import com.pelnevel.android.lyyd.student_score.view.ScoreSemesterView;

public class SubmitStatusPresenter {
    private ScoreSemesterView view;
    private ScoreApiImpl model;

    public SubmitStatusPresenter(ScoreSemesterView view){
        this.view = view;
        model = new ScoreApiImpl();
    }
    /**
     * Every call starts a new request with its own handler, and the arguments are forwarded
     * unchanged to sendComment.
     */
    public void sendComment(String xn, String xq, String kcdm, String plnr) {
        model.sendComment(xn, xq, kcdm, plnr, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onFinish(Object o) {
                // The loading indicator is hidden in onFinish, separately from the result passed
                // to onReload.
                view.dismissLoading();
            }

            @Override
            public void onSuccess(String s, String s1, String s2, String s3, Object o) {
                // Success passes s2 to onReload; failure passes null, which keeps the page open,
                // and then shows s1 as the title.
                view.onReload(s2);
            }

            @Override
            public void onFailure(String s, String s1, String s2, Object o) {
                view.onReload(null);
                view.setTitle(s1);
            }
        });
    }
}
