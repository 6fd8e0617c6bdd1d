/*
 * Holds the step-count upload endpoints. stepUploadUrl is built once, when the class loads, from
 * the server URL that is current at that moment.
 */
package com.pelnevel.android.lyyd.timetable.step;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class StepApiUrls {
    public static String stepUploadUrl = ServerUrls.getCurrentUrl() + "/mobileapi/api/stepCount/saveStepCount";

    public static String fallbackStepUploadUrl = "http://203.0.113.26:8080/mobileapi/api/stepCount/saveStepCount";
}
