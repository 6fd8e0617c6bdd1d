/*
 * Handles exam reminder alarms: each broadcast carries a reminder serial number ("xlh") and a
 * course name, which onReceive matches against the exam list cached by ExamListCache. For the
 * first entry whose local alarm id and course name both match, it builds a title from the reminder
 * type and a body around the course name. It posts a notification only if the entry's reminder
 * time lies after the point thirty minutes ago, then deletes that entry from the cache.
 * sendNotification chooses the notification's target intent by network state.
 */
package com.pelnevel.android.lyyd.examination.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.ExamResources;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.storage.ExamListCache;
import com.pelnevel.android.lyyd.examination.view.ExamListActivity;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.IdGenerator;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Description : 自定义闹钟广播接收器,考试提醒
 */
public class MyExamAlarmReceiver extends CommomAlarmReceiver {

    @Override
    public void onReceive(Context context, Intent inIntent) {
        LogUtil.logByTag(26, "MyExamAlarmReceiver");
        int xlh = inIntent.getIntExtra("xlh", -1);
        String kmmc = inIntent.getStringExtra("coursename");// 科目名称(用于判断是否是同一邀请的提醒)
        // An intent without "xlh" is ignored, and so is any intent while the life manager is off.
        if (!isLifeManagerEnabled() || xlh == -1) {
            return;
        }
        ArrayList<ComingExamEntity> list = ExamListCache.loadExamList();
        for (ComingExamEntity info : list) {
            // 根据提醒信息序列号，如果相同，则发出提醒通知
            if (xlh == info.getLocalAlarmId() && kmmc != null && kmmc.equals(info.getKMMC())) {
                String notice1 = context.getResources().getString(ExamResources.string.examination_my_exam_noticetitle);
                // TXLX is parsed outside the try block, so it must hold an integer string;
                // getNoticeTitle turns it into the title suffix.
                String notice2 = getNoticeTitle(context, Integer.parseInt(info.getTXLX()));
                String title = notice1 + notice2;
                String noticeInfo1 = context.getResources().getString(ExamResources.string.examination_my_exam_noticeinfo1);
                String noticeInfo2 = context.getResources().getString(ExamResources.string.examination_my_exam_noticeinfo2);
                String content = noticeInfo1 + info.getKMMC() + noticeInfo2;
                try {
                    // A TXSJ that does not parse in the minute format throws here; the catch
                    // prints it and skips the notification, and the entry is still removed below.
                    Date triggerDate = DateTimeUtil.formatMinute.parse(info.getTXSJ());
                    if (!TextUtils.isEmpty(info.getTXSJ()) && triggerDate != null && isWithinLastThirtyMinutes(triggerDate)) {
                        sendNotification(context, title, content, content);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The loop breaks right after removing, so iteration never continues over the
                // changed list; the shortened list is written back so a repeated broadcast finds
                // no match.
                list.remove(info);
                ExamListCache.updateExamList(context, list);
                break;
            }
        }
    }

    /**
     * 是否在最近30分钟内
     */
    private boolean isWithinLastThirtyMinutes(Date triggerDate) {
        // Computes now minus thirty minutes and returns true when triggerDate is strictly later.
        // Example: at 10:00 the cutoff is 9:30, so 9:45 or any future time gives true, while
        // exactly 9:30 or 9:20 gives false.
        Calendar lastThirtyMinutesCal = Calendar.getInstance();
        lastThirtyMinutesCal.clear();
        lastThirtyMinutesCal.setTime(new Date(System.currentTimeMillis()));
        lastThirtyMinutesCal.add(Calendar.MINUTE, -30);
        Date lastThirtyMinutesDate = lastThirtyMinutesCal.getTime();
        if (lastThirtyMinutesDate.getTime() < triggerDate.getTime()) {
            return true;
        }
        return false;
    }

    private String getNoticeTitle(Context context, int notice) {
        // Codes 1 to 4 each pick one reminder title resource; any other code yields an empty
        // suffix, leaving only the base notice title.
        switch (notice) {
            case 1:
                return context.getResources().getString(ExamResources.string.examination_my_alarmtime_noticetitleonehour);
            case 2:
                return context.getResources().getString(ExamResources.string.examination_my_alarmtime_noticetitletwohour);
            case 3:
                return context.getResources().getString(ExamResources.string.examination_my_alarmtime_noticetitleoneday);
            case 4:
                return context.getResources().getString(ExamResources.string.examination_my_alarmtime_noticetitlethreeday);
            default:
                return "";
        }
    }

    /**
     * 展示通知
     *
     * @param titleBar 标题
     * @param title    通知栏标题
     * @param content  通知栏内容
     */
    private void sendNotification(Context context, String titleBar, String title, String content) {
        // Offline, the notification opens the app's launch intent; online, it opens
        // ExamListActivity. Each call takes a new id from IdGenerator.next().
        if (!isNetworkAvailable(context)) {
            showNotification(context, createLaunchIntent(context), titleBar, title, content, IdGenerator.next());
        } else {
            showNotification(context, createClassIntent(context, ExamListActivity.class), titleBar, title, content, IdGenerator.next());
        }
    }
}
