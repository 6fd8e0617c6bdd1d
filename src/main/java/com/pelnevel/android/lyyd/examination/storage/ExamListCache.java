/*
 * Keeps the upcoming-exam reminder list as JSON in the preferences named cur_user_info and keeps
 * the alarms in step with it. updateExamList cancels the alarms of the stored list, saves the new
 * list with fresh alarm ids, then sets alarms for it. loadExamList reads the stored list back for
 * the cancel pass.
 */
package com.pelnevel.android.lyyd.examination.storage;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.IdGenerator;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.ArrayList;

public class ExamListCache extends PrefsHelper {

    /**
     * 更新考试安排提醒列表
     * @param context
     * @param commingExamList
     */
    public synchronized static void updateExamList(Context context, ArrayList<ComingExamEntity> commingExamList){
        if(context == null || commingExamList == null){
            LogUtil.d(ExamListCache.class, "method updateCommingExamList()：context or commingExamList is null.");
            return;
        }
        // Must come before saveExamList, because the cancel pass loads the old list and its old
        // ids, which the save replaces.
        ExamAlarmSender.broadcastExamAlarms(context,BroadcastActions.examAlarmAction);
        saveExamList(commingExamList);
        // Uses the same objects that saveExamList just gave new ids, so the alarms set here carry
        // the ids that were stored.
        ExamAlarmSender.scheduleExamAlarms(context, BroadcastActions.examAlarmAction,commingExamList);
    }

    public static void saveExamList(ArrayList<ComingExamEntity> commingExamList){
        if(commingExamList == null){
            LogUtil.d(ExamListCache.class, "method updateCommingExamListToSP()： commingExamList is null.");
            return;
        }
        //赋值唯一闹钟ID
        for (int i = 0; i < commingExamList.size(); i++) {
            commingExamList.get(i).setLocalAlarmId(IdGenerator.next());
        }
        try {
            getPrefsEditor("cur_user_info")
                    .putString(userKey("examremindlist"), JsonUtils.objectToJsonString(commingExamList))
                    .commit();
        } catch (Exception e) {
            String errorInfo = e.toString();
            LogUtil.d(ExamListCache.class, "method updateCommingExamListToSP()："+errorInfo);
        }
    }

    /**
     * Never returns null: a missing key, an empty string, a null or empty parse result, or a parse
     * exception each yields an empty list.
     */
    public static ArrayList<ComingExamEntity> loadExamList(){
        String comingExamListJson = getPrefs("cur_user_info")
                .getString(userKey("examremindlist"), "");
        ArrayList<ComingExamEntity> commingExamList = new ArrayList<>();
        if(!TextUtils.isEmpty(comingExamListJson)){
            try {
                ArrayList<ComingExamEntity> list = (ArrayList<ComingExamEntity>) JsonUtils.jsonStringToBeanList(
                        comingExamListJson,
                        ComingExamEntity.class
                );
                if(list != null && list.size() > 0){
                    commingExamList.addAll(list);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return commingExamList;
    }
}
