/*
 * Loads upcoming exams through ComingExamNet, refreshes the exam reminder cache from them, and
 * moves ComingExamView to a list, empty, network-error or empty-exam page. It also deletes an exam
 * on the server and builds the swipe menu that holds the delete item. Each non-null successful
 * load goes through scheduleAlarms before the view is touched, so the cache is rewritten even when
 * the view is null. Every view call in the callbacks is guarded by a null check.
 */
package com.pelnevel.android.lyyd.examination.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.net.ComingExamNet;
import com.pelnevel.android.lyyd.examination.net.ComingExamService;
import com.pelnevel.android.lyyd.examination.storage.ExamListCache;
import com.pelnevel.android.lyyd.examination.view.ComingExamView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.ContractHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.Page;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenu;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuCreator;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.swipemenulistview.SwipeMenuItem;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class ComingExamPresenter extends ContractHolder {
    private ComingExamService repository;
    private ComingExamView view;

    public ComingExamPresenter(ComingExamView view) {
        this.view = view;
        repository = new ComingExamNet();
    }

    /**
     * 加载未完成的考试列表数据
     *
     * @param stateView 状态View
     * @param context
     */
    public void loadComingExams(final MultiStateView stateView, final Context context) {
        repository.getComingExamList(new ListResponseHandler<ComingExamEntity>(ComingExamEntity.class) {
            @Override
            public void onSuccess(String code, String error, String msg, ArrayList<ComingExamEntity> result, Object o) {
                // A null result leaves both the cache and the view as they were.
                if (result == null) {
                    return;
                }
                // An empty list shows the empty page and clears the reminder cache through
                // scheduleAlarms.
                if (result.size() == 0) {
                    scheduleAlarms(context, result);
                    // 展示空View，数据为空
                    if (view!=null)
                        view.bindStateView(stateView,Page.EMPTY_EXAM_FINISH.extra(context.getString(ExamResources.string.examination_empty_exam_comming)));
                } else {
                    // 设置设置定时提醒
                    scheduleAlarms(context, result);
                    // 如果数据不为空，那么传递过去显示
                    if (view!=null){
                        view.bindStateView(stateView);
                        view.showComingExams(result);
                    }

                }
            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {
                if (view!=null){
                    view.setTitle(error);
                    // Only code -3010 leads to the network page through attachStateView. Any other
                    // code binds the empty-exam page with the code as its extra.
                    if (code.equals(String.valueOf(-3010))) {
                        view.attachStateView(stateView,Page.NETWORK_ERROR);
                    } else {
                        view.bindStateView(stateView,Page.EMPTY_EXAM_COMING.extra(code));
                    }

                }

            }

            @Override
            public void onFinish(Object o) {
                if (view!=null)
                view.hideProgress();
            }
        });
    }


    /**
     * 删除考试
     *
     * @param position  位置
     * @param kslx 考试类型
     * @param kmmc 科目名称
     */
    public void deleteExam(final int position, String kslx, String kmmc) {
        // The position is not sent to the server. It is captured only to tell the view which row
        // to remove on success; on failure just the error text is shown and the row stays.
        repository.deleteExam(kslx, kmmc, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String code, String error, String msg, String result, Object o) {
                if (view!=null)
                view.onExamDeleted(position);
            }

            @Override
            public void onFailure(String code, String error, String msg, Object o) {
                if (view!=null)
                view.setTitle(error);
            }

            @Override
            public void onFinish(Object o) {
                if (view!=null)
                view.hideProgress();
            }
        });
    }

    /**
     * 设置闹钟提醒
     *
     * @param context
     * @param result  考试数据
     */
    private void scheduleAlarms(Context context, ArrayList<ComingExamEntity> result) {
        // The cache is replaced with a filtered copy, never with the server list itself. An empty
        // input stores an empty list.
        ArrayList<ComingExamEntity> newResult = new ArrayList<ComingExamEntity>();
        for (ComingExamEntity entity : result) {
            // 只保留类型为1或2、且提醒时间晚于当前时间的考试
            if ("1".equals(entity.getLX()) || "2".equals(entity.getLX())) {
                try {
                    // An entry with an empty reminder time is skipped without trying to parse it.
                    if (!TextUtils.isEmpty(entity.getTXSJ())) {
                        // TXSJ must follow DateTimeUtil.formatMinute. A ParseException drops only
                        // that entry, and the loop goes on with the next one.
                        Date d = DateTimeUtil.formatMinute.parse(entity.getTXSJ());
                        // A reminder one hour ahead is kept; one a minute in the past, or exactly
                        // now, is dropped.
                        if (System.currentTimeMillis() < d.getTime()) {
                            newResult.add(entity);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        ExamListCache.updateExamList(context, newResult);
    }


    /**
     * 创建侧滑菜单的Creator
     */
    public SwipeMenuCreator createSwipeMenuCreator(final Context context) {
        // Only rows of view type 1 get a delete item; for other types no item is added to the
        // menu.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // 根据ViewType创建不同的菜单
                if (menu.getViewType() == 1) {
                    // 设置删除的item
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    deleteItem.setBackground(ExamResources.color.ybg_red);
                    // 90 dp is converted to pixels for the device's screen density.
                    deleteItem.setWidth(DensityUtil2.dpToPx(context, 90.0F));
                    deleteItem.setTitle(context.getString(ExamResources.string.delete));
                    deleteItem.setTitleSize(18);
                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                    deleteItem.setTitleColor(-1);
                    menu.addMenuItem(deleteItem);
                }
            }
        };
        return creator;
    }

    private final String[] examKeys = new String[]{"学年", "学期", "科目名称", "开始时间", "结束时间", "考试地点", "座位号"};
}
