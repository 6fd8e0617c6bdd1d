/*
 * Checks network reachability by sending a GET to a fixed public URL on an AsyncTask and turns the
 * outcome into an error callback. getBaiduUtil builds a task, installs a StatusCallback and
 * executes it. doInBackground runs checkConnection off the main thread, and onPostExecute passes
 * the integer code through notifyResult to that StatusCallback, which calls
 * TypedCallback.onHttpError with tag passed back unchanged.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.getBaiduUtil;

import android.os.AsyncTask;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.xutils.ex.HttpException;

public enum BaiduUtil {
    INSTANCE;
    private BaiduUtil() {}

    /**
     * Each call builds its own task because an AsyncTask instance can be executed only once.
     */
    public void getBaiduUtil(final Object tag, final TypedCallback callback) {
        BaiduConnectionTask task = new BaiduConnectionTask();
        task.setCallback(new BaiduConnectionTask.StatusCallback() {
            @Override
            public void onResult(int resultCode) {
                if (callback != null) {
                    // Codes 400 to 599 are reported as -7010, and -17 is reported as -3010. Any
                    // other value is also reported as -7010, with a different message. Nothing is
                    // reported when callback is null.
                    if (resultCode >= 400 && resultCode <= 599) {
                        callback.onHttpError(-7010, "网络好像有点问题，过一会再试吧",
                                "网络好像有点问题，过一会再试吧", tag);
                    } else if (resultCode == -17) {
                        LogUtil.log(BaiduUtil.class, "网络异常超时");
                        //网络异常超时
                        callback.onHttpError(-3010, "网络好像有点问题，过一会再试吧",
                                "网络好像有点问题，过一会再试吧", tag);
                    } else {
                        LogUtil.log(BaiduUtil.class, "服务器超时");
                        //服务器超时
                        callback.onHttpError(-7010, "服务器超时", "服务器超时", tag);
                    }
                }

            }


        });
        task.execute();
    }



    static class BaiduConnectionTask extends AsyncTask<Void, Void, Integer> {
        public interface StatusCallback {
            void onResult(int resultCode);
        }

        /**
         * Must be set before execute; if it is still null when the task finishes, the result is
         * dropped.
         */
        private StatusCallback callback;

        @Override
        protected Integer doInBackground(Void... params) {
            return checkConnection(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            notifyResult(result);
        }

        public void setCallback(StatusCallback callback) {
            this.callback = callback;
        }

        // Returns the HTTP status code, -17 on a socket timeout, or 404 on any other failure
        protected Integer checkConnection(Void... params)  {
            int resultCode;
            try {
                URL url = new URL("https://www.baidu.com/");

                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // Only the connect phase is limited to 5000 ms; the read timeout is left at the
                // connection's default.
                urlc.setConnectTimeout(5000);
                urlc.setRequestMethod("GET");
                // A server answer of 503, for example, is returned as is and then reported as
                // -7010.
                resultCode = urlc.getResponseCode();
                return resultCode;
            } catch (Exception e) {
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException)e;
                    int code = httpException.getCode();
                    return code;
                } else {
                    if (e instanceof SocketTimeoutException) {
                        return -17;
                    }
                }
            }
            // Reached when the exception is neither kind above, such as an unknown host while
            // offline. The resulting 404 falls in the 400 to 599 range and is reported as -7010.
            return 404;
        }

        protected void notifyResult(Integer i) {
            super.onPostExecute(i);

            if (callback != null) {
                callback.onResult(i);
            }
        }
    }
}
