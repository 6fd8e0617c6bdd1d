/*
 * Holds one row of the step table as plain strings, including the count and the upload flag, and
 * prints itself as JSON through toString.
 */
package com.pelnevel.android.lyyd.timetable.step.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

public class StepDataEntity implements IEntity{
    /**
     * Filled only by the query methods; markUploaded needs it and returns false when it is empty.
     */
    private String step_id;//主键
    private String curUserid;//用户标识
    private String step_date;//日期
    private String step_lastmodified;//最后更新时间
    /**
     * A string, not a number; the DAO stores an empty string for null, and the upload copies it
     * unchanged.
     */
    private String step_count;//步数
    private String step_isUpload;//是否上传：0未上传，1上传

    public String getStep_id() {
        return step_id;
    }

    public void setStep_id(String step_id) {
        this.step_id = step_id;
    }

    public String getCurUserid() {
        return curUserid;
    }

    public void setCurUserid(String curUserid) {
        this.curUserid = curUserid;
    }

    public String getStep_date() {
        return step_date;
    }

    public void setStep_date(String step_date) {
        this.step_date = step_date;
    }

    public String getStep_lastmodified() {
        return step_lastmodified;
    }

    public void setStep_lastmodified(String step_lastmodified) {
        this.step_lastmodified = step_lastmodified;
    }

    public String getStep_count() {
        return step_count;
    }

    public void setStep_count(String step_count) {
        this.step_count = step_count;
    }

    public String getStep_isUpload() {
        return step_isUpload;
    }

    public void setStep_isUpload(String step_isUpload) {
        this.step_isUpload = step_isUpload;
    }

    /**
     * Serializes every field with JsonUtils, so logging an entity shows the whole row.
     */
    @Override
    public String toString() {
        return JsonUtils.objectToJsonString(this);
    }
}
