/*
 * Sends the logged-in user's pending step rows to the server from an IntentService worker thread.
 * Each handled intent checks the session, reads the rows still flagged 0 through StepDataDao and
 * posts them in one request. Those rows are marked uploaded only when the callback that carries a
 * status reports "true". Any other outcome leaves the rows at 0, so they are sent again the next
 * time the service is started.
 */
package com.pelnevel.android.lyyd.timetable.step.impl;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.step.dao.StepDataDao;
import com.pelnevel.android.lyyd.timetable.step.entity.StepDataEntity;

import java.util.List;

public class UploadStepService extends IntentService{

    private StepDataDao stepDao = new StepDataDao();

    public UploadStepService() {
        super("Step-Upload");
    }

    @Override
    public void onCreate() {
        LogUtil.info(getClass(), "步数上传服务已启动");
        super.onCreate();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        LogUtil.info(getClass(), "接收指令——准备上传数据");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a login the pending rows stay untouched and are picked up by a later run.
        if(!SessionUtil.isLoggedIn()) {
            LogUtil.info(getClass(), "上传失败，用户未登录");
            return;
        }

        List<StepDataEntity> steps = stepDao.queryUnuploadedSteps();
        if(steps == null || steps.isEmpty()) {
            LogUtil.info(getClass(), "上传失败，没有需要上传的数据");
            return;
        }

        stepDao.uploadSteps(steps, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String statusCode, String responseHeader, String responseBody, String status, Object request) {
                if(TextUtils.isEmpty(status)) {
                    return;
                }
                // 服务端返回 status 为 true 时标记为已上传
                if("true".equals(status)) {
                    // Marks exactly the rows that were sent, as captured from the query above,
                    // with one update per row by step_id.
                    for(StepDataEntity entity : steps) {

                        stepDao.markUploaded(entity);
                    }
                }
            }

            // These overloads do nothing, so a response delivered through them marks no rows.
            @Override
            public void onSuccess(String statusCode, String responseHeader, String responseBody, Object request) {

            }

            @Override
            public void onSuccess(Object request) {

            }
        });
    }

}
