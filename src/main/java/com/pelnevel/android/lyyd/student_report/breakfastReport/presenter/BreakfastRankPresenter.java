/*
 * Connects the breakfast ranking screens to the praise repository. The screen passes itself in,
 * the constructor creates the repository, and praise or cancelPraise forward the page's broder and
 * phb values unchanged. In each request, both success overloads call view.showError(null), so the
 * view gets the same call whether or not a TypeInfo was parsed. Progress updates are ignored.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.breakfastReport.praise.BreakfastPraiseRepository;
import com.pelnevel.android.lyyd.student_report.breakfastReport.praise.BreakfastPraiseRepositoryImpl;
import com.pelnevel.android.lyyd.student_report.breakfastReport.view.contract.BreakfastReportView;

public class BreakfastRankPresenter {

    private BreakfastReportView view ;
    private BreakfastPraiseRepository repository ;

    /**
     * The repository is always the network implementation; no other one can be supplied through
     * this constructor.
     */
    public BreakfastRankPresenter(BreakfastReportView view ) {
        this.view = view;
        repository = new BreakfastPraiseRepositoryImpl();
    }

    public void praise(String broder,String phb) {
        // TypeInfo.class is given to the handler as the expected result type of the response.
        repository.praise(broder, phb, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onProgress(long current, long total, boolean isUploading, Object progress) {

            }

            // This overload carries the parsed TypeInfo, which is not used; the overload below
            // covers responses without an object.
            @Override
            public void onSuccess(String code, String msg, String totalcount, TypeInfo object, Object invokeParam) {
                view.showError(null);
            }

            @Override
            public void onSuccess(String code, String msg, String totalcount, Object invokeParam) {
                view.showError(null);
            }
        });
    }

    public void cancelPraise(String broder,String phb) {
        // Mirrors praise, with only the repository call differing.
        repository.cancelPraise(broder,phb,new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onProgress(long current, long total, boolean isUploading, Object progress) {

            }

            @Override
            public void onSuccess(String code, String msg, String totalcount, TypeInfo object, Object invokeParam) {
                view.showError(null);
            }

            @Override
            public void onSuccess(String code, String msg, String totalcount, Object invokeParam) {
                view.showError(null);

            }
        });
    }

}
