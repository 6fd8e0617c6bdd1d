/*
 * Declares the two praise calls that BreakfastRankPresenter depends on. Each call takes the broder
 * and phb values sent by the page and reports back through an ObjectResponseHandler typed to
 * TypeInfo.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport.praise;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;

public interface BreakfastPraiseRepository {

    void praise(String broder, String phb, ObjectResponseHandler<TypeInfo> responseHandler);

    void cancelPraise(String broder, String phb, ObjectResponseHandler<TypeInfo> responseHandler);
}
