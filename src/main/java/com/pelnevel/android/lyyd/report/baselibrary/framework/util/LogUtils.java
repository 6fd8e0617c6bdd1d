/*
 * Appends error reports to text files named by day, in a directory the caller passes in, and keeps
 * that directory down to a few files. logError builds a block with the caller's class, line and
 * method, the message, a minute-precision time, and the given org and user strings. It then hands
 * the block to saveLogToFile. saveLogToFile and deleteOldestLog lock on the class, so concurrent
 * reports do not interleave their pruning and appends.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 日志工具类.
 */

public class LogUtils {

    /**
     * 记录错误日志到LogSavePath目录下的文件(文件较小), 不适合写大文件.
     * 注:请保证调用的时候用户有读写sdcard的权限
     */
    public static void logError(String orgInfo, String userInfo, String message, String LogSavePath) {


        // Index 4 picks a fixed depth in the current stack. Adding or removing a wrapper call
        // between the reporting code and logError changes which frame gets recorded.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        String className = ste.getClassName();
        className.endsWith("SelectDefBindingContainer");
        String errorInfo = "<<<<<<<Error Classpath:" + className + "  \r\n";
        errorInfo += "<<<<<<<Error Line:" + ste.getLineNumber() + "  \r\n";
        errorInfo += "<<<<<<<Error MethodName:" + ste.getMethodName() + "  \r\n";
        String currentTime = DateTimeUtil.getCurTime(DateTimeUtil.formatMinute) + "  \r\n";

        String errMessage = "<<<<<<<LogCodeLocation" + " :  \r\n" + errorInfo;
        String errDetail = "<<<<<<<LogErrorMsg" + " :" + message + "  \r\n";
        errDetail += "       LogTime :" + currentTime;
        errDetail += "       LogSchool :" + orgInfo + "  \r\n";
        errDetail += "       LogUser :" + userInfo + "  \r\n";
        saveLogToFile(errMessage + errDetail + "  \r\n", LogSavePath);
    }

    /**
     * 保存信息记录到文件.
     */
    private static void saveLogToFile(String content, String LogSavePath) {
        synchronized (LogUtils.class) {
            String fileName = DateTimeUtil.getCurTime(DateTimeUtil.formatDay) + ".txt";
            // LogSavePath is joined with the file name directly, so it must end with a separator.
            List<File> fileNames = FileUtil.listFilesInDir(LogSavePath);
            // More than three files clears them all. With exactly three and no file for today yet,
            // the oldest is removed before today's is created, so normally at most three remain.
            if (fileNames.size() > 3) {
                FileUtil.deleteFiles(fileNames);
            }
            for (File name : fileNames) {
                if (fileName.equals(name.getName())) {
                    FileUtil.appendStringToFile(LogSavePath + fileName, content);
                    return;
                }
            }
            if (fileNames.size() == 3) {
                deleteOldestLog(fileNames);
            }
            FileUtil.appendStringToFile(LogSavePath + fileName, content);
        }
    }

    /**
     * 删除最早的log日志
     */
    private static void deleteOldestLog(List<File> fileNames) {
        synchronized (LogUtils.class) {
            List<Long> DaysInLong = new ArrayList<>();
            String item;
            String temp;
            for (File name : fileNames) {
                item = name.getName();
                // Strips the four-character ".txt" suffix. The rest must parse with formatDay.
                temp = item.substring(0, item.length() - 4);
                try {
                    DaysInLong.add(DateTimeUtil.formatDay.parse(temp).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    LogUtil.error(LogUtils.class, "deleteOldestDay()" + e.toString());
                }
            }
            // Called only when there are exactly three files, so the smallest of the first three
            // timestamps picks the oldest file to delete.
            long min = DaysInLong.get(0) < DaysInLong.get(1) ? DaysInLong.get(0) : DaysInLong.get(1);
            min = min < DaysInLong.get(2) ? min : DaysInLong.get(2);
            fileNames.get(DaysInLong.indexOf(min)).delete();//删除日期最早的文件
        }
    }




}
