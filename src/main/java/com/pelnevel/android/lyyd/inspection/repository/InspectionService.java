/*
 * Gives the inspection screens one entry point for server calls. Each method hands its arguments
 * and its response handler to a single DormitoryCheckApi call, and results come back only through
 * that handler. One api instance is created in the constructor and shared by every call. The only
 * logic of its own is in the three-argument getRecordDetail, which wraps the caller's handler.
 */
package com.pelnevel.android.lyyd.inspection.repository;

import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;
import com.pelnevel.android.lyyd.inspection.entity.CheckedRecordDetail;
import com.pelnevel.android.lyyd.inspection.entity.DormitoryCheckRecords;
import com.pelnevel.android.lyyd.inspection.entity.HadScore;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.inspection.dormitorycheck.DormitoryCheckApi;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import java.util.ArrayList;

/**
 * inspection 模块的 service，统一调配
 */
public class InspectionService {

    /**
     * One instance per service, built in the constructor and used by every method.
     */
    private DormitoryCheckApi api;

    public InspectionService() {
        api =new DormitoryCheckApi();
    }

    public void getHadScoreList(String type, String date, ListResponseHandler<HadScore> listener) {
        api.getHadScores(type,date,listener);
    }

    public void updateRecordTitle(String xlh, String json, ObjectResponseHandler<String> listener) {
        api.updateRecordName(xlh,json,listener);
    }

    /**
     * Overloaded: this version takes a type and returns RecordsDetail through getRecordsDetail.
     * The two-argument version calls getCheckDetail and returns a CheckedRecordDetail.
     */
    public void getRecordDetail(String type, String xlh, ObjectResponseHandler<RecordsDetail> listener) {
        // Wraps the listener so that a null listener is allowed. Only the two onSuccess overloads,
        // onStart and onFinish are passed on. A failure reaches listener through the four-argument
        // onSuccess, where the wrapper's inherited onFail and onFailure lead.
        api.getRecordsDetail(type, xlh, new ObjectResponseHandler<RecordsDetail>(RecordsDetail.class) {
            @Override
            public void onSuccess(String requestId, String requestSign, String message, RecordsDetail result, Object data) {
                if (listener != null) {
                    listener.onSuccess(requestId, requestSign, message, result, data);
                }
            }

            @Override
            public void onSuccess(String requestId, String requestSign, String message, Object data) {
                if (listener != null) {
                    listener.onSuccess(requestId, requestSign, message, data);
                }
            }

            @Override
            public void onStart(Object data) {
                if (listener != null) {
                    listener.onStart(data);
                }
            }

            @Override
            public void onFinish(Object data) {
                // The wrapper runs its inherited onFinish handling first and then forwards the
                // call to the caller's listener.
                super.onFinish(data);
                if (listener != null) {
                    listener.onFinish(data);
                }
            }
        });
    }

    public void getBuildingList(String sfyq, ListResponseHandler<Ldmc> listener) {
        api.getLdmcList(sfyq,listener);
    }

    public void deleteRecord(String xlh, ObjectResponseHandler<String> listener) {
        api.deleteRecords(xlh,listener);
    }

    /**
     * Not the same call as addRecord: this sends only an xlh to addRecords and returns a
     * DormitoryCheckRecords object.
     */
    public void createRecord(String xlh, ObjectResponseHandler<DormitoryCheckRecords> listener) {
        api.addRecords(xlh, listener);
    }

    public void getRecordList(ListResponseHandler<CheckRecord> listener) {
        api.getCheckRecordsList(listener);
    }

    /**
     * Overload without a type. It goes to getCheckDetail, and its listener receives a
     * CheckedRecordDetail, not a RecordsDetail.
     */
    public void getRecordDetail(String xlh, ObjectResponseHandler<CheckedRecordDetail> listener) {
        api.getCheckDetail(xlh, listener);
    }

    /**
     * Sends the form fields and the files together through addCheckRecords. uploadPhotos sends the
     * files only.
     */
    public void addRecord(String xy, String sfyq, String jcsj, String fjbm, ArrayList<SubmitFileBean> fileBeans, ObjectResponseHandler<String> listener){
        api.addCheckRecords(xy, sfyq, jcsj,fjbm,fileBeans,listener);
    }

    /**
     * Forwards the comment, photo urls, the four scores and the room record id to addScoreRecords;
     * it sends no files.
     */
    public void commentRecord(String py, String tp, String ztqk, String wsqk, String zjcd, String ydaq, String recordDetailXlh, ObjectResponseHandler<String> listener) {
        // All six values are plain Strings passed by position, so swapping two of the score
        // arguments still compiles but sends each value in the wrong field. Keep the order ztqk,
        // wsqk, zjcd, ydaq in step with addScoreRecords.
        api.addScoreRecords(py, tp, ztqk, wsqk, zjcd, ydaq, recordDetailXlh, listener);
    }

    /**
     * The listener receives the server's answer as a String through ObjectResponseHandler.
     */
    public void uploadPhotos(ArrayList<SubmitFileBean> fileBeans, ObjectResponseHandler<String> listener) {
        api.uploadCheckFiles(fileBeans,listener);
    }
}
