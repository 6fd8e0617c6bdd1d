/*
 * Keeps step counts in the step table of the local ybg3.db database, one row per user and day, and
 * sends pending rows to the server. insertStep and updateStepCount write step_isUpload as "0", and
 * queryUnuploadedSteps collects the current session user's rows that are still at 0. uploadSteps
 * posts those rows as JSON, and markUploaded sets the flag to "1" by step_id once the server
 * accepts them. Every timestamp is local device time in yyyy-MM-dd HH:mm:ss, and every column is
 * written as a string.
 */
package com.pelnevel.android.lyyd.timetable.step.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.step.StepApiUrls;
import com.pelnevel.android.lyyd.timetable.step.entity.StepDataEntity;
import com.pelnevel.android.lyyd.timetable.step.entity.UploadStepEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StepDataDao extends NetRequestSender {
    /**
     * Maps each row to an UploadStepEntity that keeps only its count and last-modified time, adds
     * the same client and device details to every entry, then posts the whole list in one request.
     * The database is not touched here; the handler's caller decides whether to call markUploaded.
     * An empty list still sends a request with an empty array, and a null list throws
     * NullPointerException in the loop.
     */
    public void uploadSteps(List<StepDataEntity> steps, ObjectResponseHandler<String> responseHandler) {

        List<UploadStepEntity> uploadSteps = new ArrayList<>();
        for(StepDataEntity entity : steps) {

            UploadStepEntity uploadEntity = new UploadStepEntity();
            uploadEntity.setSteps(entity.getStep_count());
            uploadEntity.setStepstime(entity.getStep_lastmodified());
            uploadEntity.setClientVersion(DeviceUtils.getShortVersionName());
            uploadEntity.setDeviceType("1");
            uploadEntity.setDeviceModel(DeviceUtils.getModel());
            uploadEntity.setDeviceVersion(DeviceUtils.getSystemVersion());
            uploadSteps.add(uploadEntity);

        }

        // The server receives a single JSON object whose stepCount key holds the array; for
        // example, three pending rows give one object with a three-element stepCount array.
        HashMap<String, List<UploadStepEntity>> params = new HashMap<>();

        params.put("stepCount", uploadSteps);

        String postBody = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(StepApiUrls.stepUploadUrl, postBody), responseHandler);
    }

    /*
     * 更新指定用户、日期的步数，并标记为未上传
     */
    public boolean updateStepCount(StepDataEntity ybgMsg) {
        // Returns true when at least one row matched the user and date, so duplicate rows for one
        // day all get the new count. Nothing is inserted when no row matches, so false means
        // either invalid input or no row for that day yet.
        boolean flag = false;
        if (null == ybgMsg || TextUtils.isEmpty(ybgMsg.getCurUserid()) || TextUtils.isEmpty(ybgMsg.getStep_date())) {
            LogUtil.d(getClass(), "method updateChatMsgToLocalDB()：msg = null. or ybgMsg.getCurUserid()=null or ybgMsg.getSendMessageId()==null");
            return false;
        }

        ContentValues contentValues = new ContentValues();
        // A null count is stored as an empty string, not as SQL NULL.
        contentValues.put("step_count", ybgMsg.getStep_count() == null ? "" : ybgMsg.getStep_count());
        contentValues.put("step_lastmodified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        // Resetting the flag to 0 makes a changed count go out on the next upload, even if an
        // earlier count for the same day was already sent.
        contentValues.put("step_isUpload", "0");

        int count = DBUtil.update("ybg3.db", "step", contentValues, "step_curuserid=? and step_date=?", new String[]{ybgMsg.getCurUserid(), ybgMsg.getStep_date()});
        flag = 0 == count ? false : true;

        return flag;
    }

    /**
     * Matches by step_id alone, so the entity must come from a query method that filled step_id;
     * an entity built for insertStep has no id and returns false. The count is left as it is; only
     * the timestamp and flag change.
     */
    public boolean markUploaded(StepDataEntity ybgMsg) {
        boolean flag = false;
        if (null == ybgMsg || TextUtils.isEmpty(ybgMsg.getStep_id())) {
            LogUtil.d(getClass(), "method updateChatMsgToLocalDB()：msg = null. or ybgMsg.getCurUserid()=null or ybgMsg.getSendMessageId()==null");
            return false;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("step_lastmodified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        contentValues.put("step_isUpload", "1");

        int count = DBUtil.update("ybg3.db", "step", contentValues, "step_id=?", new String[]{ybgMsg.getStep_id()});
        flag = 0 == count ? false : true;

        return flag;
    }

    /**
     * Requires a date but not a user id; a null user id is stored as an empty string. No existing
     * row is checked, so calling this twice for one user and day leaves two rows, and both
     * updateStepCount and queryTodaySteps will see them.
     */
    public void insertStep(StepDataEntity entity) {
        if(null == entity || TextUtils.isEmpty(entity.getStep_date())) {
            LogUtil.d(getClass(), "method insertChatMsg()：msg = null.");
            return;
        }
        List<ContentValues> contentValues = new ArrayList<>();
        ContentValues tempContentValues = new ContentValues();
        tempContentValues.put("step_curuserid", entity.getCurUserid() == null ? "" : entity.getCurUserid());
        tempContentValues.put("step_count", entity.getStep_count() == null ? "" : entity.getStep_count());
        tempContentValues.put("step_date", entity.getStep_date() == null ? "" : entity.getStep_date());
        tempContentValues.put("step_lastmodified", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        tempContentValues.put("step_isUpload", "0");
        contentValues.add(tempContentValues);
        DBUtil.insert("ybg3.db", "step", contentValues);
    }

    /**
     * 查询没有上传过的数据
     */
    public List<StepDataEntity> queryUnuploadedSteps() {
        Cursor cursor = DBUtil.query("ybg3.db",
                "step", null, "step_curuserid=? and step_isUpload=0", new String[]{SessionUtil.getUserKeySuffix()}, "step_lastmodified", null);
        List<StepDataEntity> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                StepDataEntity record = new StepDataEntity();
                String step_id = cursor.getString(cursor.getColumnIndex("step_id"));
                record.setStep_id(step_id == null ? "" : step_id);
                String step_curuserid = cursor.getString(cursor.getColumnIndex("step_curuserid"));
                record.setCurUserid(step_curuserid == null ? "" : step_curuserid);
                String step_count = cursor.getString(cursor.getColumnIndex("step_count"));
                record.setStep_count(step_count == null ? "" : step_count);
                String step_date = cursor.getString(cursor.getColumnIndex("step_date"));
                record.setStep_date(step_date == null ? "" : step_date);
                String step_lastmodified = cursor.getString(cursor.getColumnIndex("step_lastmodified"));
                record.setStep_lastmodified(step_lastmodified == null ? "" : step_lastmodified);
                String step_isUpload = cursor.getString(cursor.getColumnIndex("step_isUpload"));
                record.setStep_isUpload(step_isUpload == null ? "" : step_isUpload);
                list.add(record);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

    public List<StepDataEntity> queryTodaySteps() {
        // Today comes from the device clock as yyyy-MM-dd and must match the format stored in
        // step_date, otherwise no row is found. The list can hold more than one row because
        // insertStep does not prevent duplicates.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Cursor cursor = DBUtil.query("ybg3.db",
                "step", null, "step_curuserid=? and step_date=?", new String[]{SessionUtil.getUserKeySuffix(), today}, null, null);
        List<StepDataEntity> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                StepDataEntity record = new StepDataEntity();
                String step_id = cursor.getString(cursor.getColumnIndex("step_id"));
                record.setStep_id(step_id == null ? "" : step_id);
                String step_curuserid = cursor.getString(cursor.getColumnIndex("step_curuserid"));
                record.setCurUserid(step_curuserid == null ? "" : step_curuserid);
                String step_count = cursor.getString(cursor.getColumnIndex("step_count"));
                record.setStep_count(step_count == null ? "" : step_count);
                String step_date = cursor.getString(cursor.getColumnIndex("step_date"));
                record.setStep_date(step_date == null ? "" : step_date);
                String step_lastmodified = cursor.getString(cursor.getColumnIndex("step_lastmodified"));
                record.setStep_lastmodified(step_lastmodified == null ? "" : step_lastmodified);
                String step_isUpload = cursor.getString(cursor.getColumnIndex("step_isUpload"));
                record.setStep_isUpload(step_isUpload == null ? "" : step_isUpload);
                list.add(record);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }
}
