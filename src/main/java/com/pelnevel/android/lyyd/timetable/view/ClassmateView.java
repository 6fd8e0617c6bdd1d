/*
 * Callback contract, extending StateMultiView, for a classmate screen: it receives the term as
 * xn/xq, classmate lists through two separate methods, and errors that carry a message plus a tag.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

import java.util.List;

public interface ClassmateView extends StateMultiView {
    void showClassmateTerm(String xn, String xq);

    void showClassmates(List<ClassmateEntity> list);

    void showClassmateError(String msg, String tag);

    void showClassmateList(List<ClassmateEntity> list);
}
