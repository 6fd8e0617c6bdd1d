/*
 * Runs as an Android service that counts accelerometer steps into the static stepCount. onCreate
 * registers a StepSensorListener whose callback increments the counter. Each start command zeroes
 * the count, and onDestroy unregisters the listener and zeroes it again. Binding returns a
 * LocalBinder that exposes no methods.
 */
package com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

@Deprecated
public class AccleratorService extends Service{
    private StepSensorListener stepSensorListener;
    private SensorManager sensorManager;
    private LocalBinder binder = new LocalBinder();

    /**
     * Static so other code can read the count without binding; it is reset on every start command
     * and on destroy.
     */
    public static int stepCount = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder{
    }

    @Override
    public void onCreate() {
        startListening();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every startService call resets the count, even while the service is already running;
        // START_STICKY lets the system restart the service after it is killed.
        stepCount = 0;
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopListening();
        stepCount = 0;
    }

    public void stopListening(){
        if(stepSensorListener != null && sensorManager != null){
            stepSensorListener.setListener(null);
            sensorManager.unregisterListener(stepSensorListener);
        }
    }

    public void startListening(){
        stepSensorListener = new StepSensorListener();
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(stepSensorListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        stepSensorListener.setListener(new StepDetectedListener() {
            @Override
            public void onStepDetected() {
                stepCount++;
            }
        });
    }

}
