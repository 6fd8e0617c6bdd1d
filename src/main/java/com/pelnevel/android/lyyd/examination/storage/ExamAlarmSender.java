/*
 * Turns the cached upcoming-exam list into one-time alarms and removes them again, using the
 * AlarmUtil methods it inherits. Each exam becomes an Intent for the given action. The Intent
 * carries the exam's alarm id as "xlh" and its subject as "coursename", and the alarm id is also
 * passed as the request code.
 */
package com.pelnevel.android.lyyd.examination.storage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AlarmUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ExamAlarmSender extends AlarmUtil {

    /**
     * Reads the list stored now and passes each exam's rebuilt Intent to cancelAlarm with its
     * stored id. It must run before that list is overwritten.
     */
    public static void broadcastExamAlarms(Context context,String receiverAction){
        ArrayList<ComingExamEntity> examList = ExamListCache.loadExamList();
        for (int i = 0; i < examList.size(); i++) {
            try {
                Intent intent=new Intent(receiverAction);
                intent.putExtra("xlh",examList.get(i).getLocalAlarmId());
                intent.putExtra("coursename",examList.get(i).getKMMC());
                cancelAlarm(context,intent,examList.get(i).getLocalAlarmId());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void scheduleExamAlarms(Context context,String receiverAction,ArrayList<ComingExamEntity> examList){
        if(context==null || TextUtils.isEmpty(receiverAction)){
            return;
        }
        // Each exam has its own try block, so one bad TXSJ skips only that exam. The parsed time,
        // e.g. 2011-05-27 08:30 read in the device time zone, is passed as epoch milliseconds for
        // the trigger.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = 0; i < examList.size(); i++) {
            try {
                Date date= sdf.parse(examList.get(i).getTXSJ());
                Intent intent=new Intent(receiverAction);
                intent.putExtra("xlh",examList.get(i).getLocalAlarmId());
                intent.putExtra("coursename",examList.get(i).getKMMC());
                setOneTimeAlarm(context,intent, examList.get(i).getLocalAlarmId(), date.getTime());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
