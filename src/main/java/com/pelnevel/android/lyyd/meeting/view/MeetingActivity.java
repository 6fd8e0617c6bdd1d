/*
 * Acts only as an entry point: initView opens the meeting home route and finishes at once, while
 * the layout id is 0 and initData does nothing.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;

public class MeetingActivity extends BaseActivityEx {


    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        openPage(context, RouteConstants.MEETING_HOME, null);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }
}
