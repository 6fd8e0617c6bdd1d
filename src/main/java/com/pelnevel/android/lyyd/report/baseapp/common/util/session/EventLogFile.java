/*
 * Starts statistics collection and keeps a per-account event log file in internal storage. The
 * file path is built from the current UserSession user's school and user ids, so all methods act
 * on whichever account is current when they are called. The first write creates the file with a
 * header, and each later write appends through StatisticsFacade.reportFile. clear deletes that
 * same file.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.session;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.PathConstants;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.StatisticsFacade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 事件日志文件写入类
 */
public class EventLogFile extends StatisticsFacade {
    /**
     * @param isDebug     是否调试模式
     * @param context     上下文
     * @param appKey      应用appKey
     * @param analyticsId 统计应用Id
     */
    public static void writeEvent(boolean isDebug, Context context, String
            appKey, String analyticsId) {
        // Passes the arguments straight on to StatisticsFacade.initCollectAnalysis.
        initCollectAnalysis(isDebug, context, appKey, analyticsId);
    }

    /**
     * 登录后以学校和账号开始统计
     */
    public static void init(String schoolId, String userId) {
        // The school id fills the appKey slot and the user id fills the analyticsId slot;
        // init("s1", "u9") starts collection with appKey "s1" and analyticsId "u9".
        writeEvent(PathConstants.debugMode, BaseApplication.getApplication(), schoolId, userId);
    }

    /**
     * 删除当前账号的事件日志文件
     */
    public static void clear() {
        // Call this before the session switches users; otherwise the next account's file is
        // deleted instead.
        getLogFile().delete();
    }

    public static void writeEventLog(String logString) {
        try {
            // A failure to create the file is printed and swallowed, so callers never see an
            // exception.
            reportFile(ensureLogFile(), logString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File ensureLogFile() throws IOException {
        File logFile = getLogFile();
        File dir = logFile.getParentFile();
        // Creates the ybgEventLog directory on first use, since createNewFile fails without it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The header is written only when the file is first created, so it appears once, at the
        // top.
        if (!logFile.exists()) {
            logFile.createNewFile();
            // The nested ensureLogFile call finds the file already created and returns it at once,
            // so the recursion stops at one level.
            FileOutputStream out = new FileOutputStream(EventLogFile.ensureLogFile());
            // The header has four lines: app version, school id, user id and user type, with no
            // newline after the last.
            out.write((DeviceUtils.getShortVersionName() + "\n" + UserSession
                    .getCurrentUser().getSchoolId() + "\n" + UserSession
                    .getCurrentUser().getUserId() + "\n" + UserSession
                    .getCurrentUser().getUserType()).getBytes());
            out.close();
        }
        return logFile;
    }

    public static File getLogFile() {
        // For school "s1" and user "u9" the path is filesDir/ybgEventLog/s1_u9, which keeps each
        // account's log separate.
        final String eventLogDir = BaseApplication
                .getApplication().getFilesDir() + File.separator + "ybgEventLog";
        return new File(eventLogDir + File.separator + UserSession
                .getCurrentUser().getSchoolId() + "_" + UserSession
                .getCurrentUser().getUserId());
    }

}
