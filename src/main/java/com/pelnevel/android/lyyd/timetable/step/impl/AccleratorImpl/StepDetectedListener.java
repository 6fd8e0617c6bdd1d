/*
 * Callback that StepSensorListener invokes once for each step it detects.
 */
package com.pelnevel.android.lyyd.timetable.step.impl.AccleratorImpl;

@Deprecated
public interface StepDetectedListener {
    void onStepDetected();
}
