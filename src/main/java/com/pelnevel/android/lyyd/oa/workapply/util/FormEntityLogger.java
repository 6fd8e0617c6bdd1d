/*
 * Writes debug log lines about FormEntity form fields. One method warns when a field is marked
 * read-only, showing its screen name and value. The other dumps the whole entity as JSON under a
 * tag that begins with a caller-given prefix.
 */
package com.pelnevel.android.lyyd.oa.workapply.util;

import android.text.TextUtils;
import android.util.Log;

import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

public class FormEntityLogger {
    public static void logReadOnlyField(FormEntity formEntity) {
        // Only the exact string "true" counts; "TRUE" or null are treated as editable, and a null
        // field cannot throw because equals is called on the literal.
        if ("true".equals(formEntity.fieldReadOnly)) {
            // A null or empty value prints as "---", so the warning never ends in a blank.
            String logString = String.format("注意注意，这是一个只读项%s，它的内容是%s",
                    formEntity.fieldScreenName,
                    TextUtils.isEmpty(formEntity.fieldValue) ?
                            "---" : formEntity.fieldValue);
            Log.w("只读项#####", logString);
        }
    }

    /**
     * The tag is "方法" plus prefix, so log output can be filtered per call site.
     */
    public static void logFormEntity(String prefix, FormEntity formEntity) {
        try {
            Log.i("方法" + prefix, String.format("打印表单实体数据%s——%s", formEntity.fieldScreenName, JsonUtils.objectToJsonString(formEntity)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("方法" + prefix, String.format("打印表单实体数据异常——%s", JsonUtils.objectToJsonString(formEntity)));
        }
    }
}
