/*
 * Passes each index selection on to the listener given at construction, or drops it when that
 * listener is null; subclasses add other events.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter.listener;

public abstract class ForwardingIndexListener implements IndexListener{

    private IndexListener delegate;

    public ForwardingIndexListener(IndexListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onIndexSelected(int index) {
        if (delegate != null){
            delegate.onIndexSelected(index);
        }
    }
}
