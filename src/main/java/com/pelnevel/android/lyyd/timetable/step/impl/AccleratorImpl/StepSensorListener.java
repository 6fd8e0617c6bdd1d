/*
 * Detects steps from accelerometer events by averaging the three axes into one value and watching
 * that value swing between local maxima and minima. A step is reported when the gap between the
 * latest maximum and minimum exceeds stepThreshold and stays within a range of the previous gap.
 * All state sits in instance arrays that are updated under the object's lock.
 */
package com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

@Deprecated
public class StepSensorListener implements SensorEventListener{
    private StepDetectedListener listener;

    private float stepThreshold = 10;
    private float[] recentAverages = new float[6];
    private float[] axisScales = new float[2];
    private float[] lastSigns = new float[6];
    private float[][] peakHistory = {new float[6], new float[6]};
    private float[] lastDiffs = new float[6];
    private int lastPeakIndex = -1;
    private float sensorCenter = 480*0.5f;

    public void setListener(StepDetectedListener listener){
        this.listener = listener;
    }

    public StepSensorListener(){
        axisScales[0] = -(0.05098581f * sensorCenter);
        axisScales[1] = -(sensorCenter * 0.016666668f);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        synchronized (this) {
            final int j = (sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? 1 : 0;
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float vSum = 0;
                for (int i=0 ; i<3 ; i++) {
                    // Only axisScales[1] is read, since j is 1 whenever this runs. With
                    // sensorCenter 240 that scale is about -4, so readings (0, 0, 9.8) average to
                    // (720 - 39.2) / 3 = 226.9.
                    final float v = sensorCenter + (event.values[i]) * axisScales[j];
                    vSum += v;
                }
                int k = 0;
                float v = vSum / 3;

                float direction = (v > recentAverages[k] ? 1 : (v < recentAverages[k] ? -1 : 0));
                // A sign change means the previous average was an extreme. Rising now after
                // falling makes it a minimum, stored in peakHistory[0]; falling after rising makes
                // it a maximum, stored in peakHistory[1].
                if (direction == -lastSigns[k]) {
                    int extType = (direction > 0 ? 0 : 1); // 局部最大值或者最小值
                    peakHistory[extType][k] = recentAverages[k];
                    float diff = Math.abs(peakHistory[extType][k] - peakHistory[1-extType][k]);
                    if (diff > stepThreshold && (k==0 || k==lastPeakIndex)) {
                        // An extreme of the opposite kind to the last counted one fails and resets
                        // lastPeakIndex to -1, which lets the following extreme count.
                        boolean isAlternating = (lastPeakIndex != 1 - extType);
                        // Together these require the new gap to lie between two-thirds and three
                        // times the previous one, for example between 10 and 45 after a gap of 15.
                        // The very first extreme always fails because lastDiffs starts at 0.
                        boolean isContrast = (diff > lastDiffs[k]*2/3);
                        boolean isReliate = (lastDiffs[k] > diff/3);

                        if (isAlternating && isContrast && isReliate) {
                            if(listener != null)
                                listener.onStepDetected();
                            lastPeakIndex = extType;
                        }
                        else{
                            lastPeakIndex = -1;
                        }
                    }
                    // Stored at every extreme, even one below the threshold, so small swings shift
                    // the range the next gap is checked against.
                    lastDiffs[k] = diff;
                }
                lastSigns[k] = direction;
                recentAverages[k] = v;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
