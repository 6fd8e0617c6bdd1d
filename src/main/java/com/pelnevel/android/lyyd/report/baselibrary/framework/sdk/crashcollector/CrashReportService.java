/*
 * Runs a scheduled job on API 21 and later. It checks connectivity, passes the job's parameters to
 * a background AsyncTask, and releases the job from the task's main-thread completion callback.
 * With no connection, onStartJob returns false, which tells the scheduler the work is already
 * over. Otherwise it returns true, and UploadTask must later call jobFinished for the job to end.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;

@RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
public class CrashReportService extends JobService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (!isNetworkAvailable()) {
            return false;
        }
        new UploadTask().execute(params);
        return true;
    }

    /**
     * True only when an active network exists and reports connected. getActiveNetworkInfo yields
     * null when no network is active, and that counts as unavailable.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry a job that it stops early.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class UploadTask extends AsyncTask<JobParameters, Void, String> {
        protected JobParameters jobParameters;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(JobParameters... params) {
            return uploadInBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            finishJob(s);
        }

        /**
         * 记录任务参数
         * @param params  任务参数
         * @return  返回空字符串
         */
        protected String uploadInBackground(JobParameters... params) {
            // Stored so that finishJob, which runs later on the main thread, can hand the same
            // parameters back to jobFinished, with false meaning no reschedule.
            jobParameters = params[0];
            return "";
        }

        /**
         * 结束任务
         * @param s  传递参数
         */
        protected void finishJob(String s) {
            super.onPostExecute(s);

            CrashReportService.this.jobFinished(jobParameters, false);
        }
    }
}
