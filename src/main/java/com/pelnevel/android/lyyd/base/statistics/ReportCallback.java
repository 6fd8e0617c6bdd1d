/*
 * Declares three reporting hooks, each taking a module id and an access token; reportAction also
 * carries an actions string.
 */
package com.pelnevel.android.lyyd.base.statistics;

public interface ReportCallback {

    void reportVisit(String moduleId, String access_token);

    void reportAction(String moduleId, String access_token, String actions);

    void reportEvent(String moduleId, String access_token);
}
