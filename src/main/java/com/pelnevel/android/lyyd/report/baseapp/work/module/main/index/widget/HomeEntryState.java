/*
 * Holds a load-state code with a list position and entity; HomeWebViewClient reads it from a view
 * tag, writing 1 on retry, 2 on error and 3 on finish, under synchronized access.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.widget;

import com.pelnevel.android.lyyd.report.baseapp.work.module.main.index.entity.GetHomePageListEntity;

public class HomeEntryState
{

    private int state = 0;
    private GetHomePageListEntity entity;
    private int position = -1;

    public HomeEntryState(int state, int position, GetHomePageListEntity entity)
    {
        this.state = state;
        this.position = position;
        this.entity = entity;
    }

    public synchronized int getState()
    {
        return state;
    }

    public synchronized void setState(int state)
    {
        this.state = state;
    }
}
