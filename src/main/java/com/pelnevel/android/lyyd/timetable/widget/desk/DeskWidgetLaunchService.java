/*
 * Relays widget button clicks: each start rebuilds the intent as a broadcast with the same action
 * and the "page", "today" and "pos" extras, for receivers such as DayCourseWidgetProvider whose
 * onReceive checks those actions; the service stops itself after a quiet period.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 转发首页课表部件的点击广播，并在一段时间后自行停止的服务。
 */
public class DeskWidgetLaunchService extends Service{
    /**
     * In milliseconds, so the service stops 20 seconds after its most recent start.
     */
    private static int stopDelayMillis = 20000;
    private Handler handler;
    private StopServiceTask stopTask;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    private class StopServiceTask implements Runnable {
        @Override
        public void run() {
            stopSelf();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 开启服务进行广播事件分发。
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            String action = intent.getAction();
            Intent newIntent = new Intent(action);
            // Missing extras fall back to defaults: 0 for page and pos, and -1 for today.
            newIntent.putExtra("page",intent.getIntExtra("page",0));
            newIntent.putExtra("today",intent.getIntExtra("today",-1));
            newIntent.putExtra("pos",intent.getIntExtra("pos",0));
            sendBroadcast(newIntent);
        }
        // Cancelling the pending stop before posting a new one restarts the countdown on every
        // click.
        if(stopTask != null){
            handler.removeCallbacks(stopTask);
        }
        stopTask = new StopServiceTask();
        handler.postDelayed(stopTask,stopDelayMillis);
        return super.onStartCommand(intent, flags, startId);
    }
}
