/*
 * Acts as a pass-through launch page: when its intent is checked it writes a fixed school
 * configuration into SchoolPrefs, and when its view is initialised it opens the main activity
 * named in AppConfigs and finishes itself. checkIntent always returns true, so no intent is turned
 * away here.
 */
package com.pelnevel.android.lyyd.report.config.dispatch;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.SchoolPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.config.AppConfigs;

/** 跳转页
 */

public class DispatchActivity extends BaseActivity {
    @Override
    public boolean checkIntent(Intent intent) {
        saveSchoolConfig();
        return true;
    }

    /**
     * 保存学校配置信息
     */
    private void saveSchoolConfig(){
        // Empty text is turned into null before it becomes the login URL, so the stored entity
        // carries null rather than an empty string.
        String flowUrl = "";
        if(TextUtils.isEmpty(flowUrl)){
            flowUrl = null;
        }
        SchoolEntity schoolEntity = new SchoolEntity();
        schoolEntity.setSchoolUrl(ServerUrls.localServerOr("http://203.0.113.10:8080"));
        schoolEntity.setSchoolId("SDLG");
        schoolEntity.setLoginUrl(flowUrl);
        schoolEntity.setSchoolName("");
        schoolEntity.setStatus(0);

        Log.e("输出学校配置信息", JsonUtils.objectToJsonString(schoolEntity));
        SchoolPrefs.setSchoolEntity(schoolEntity);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        // Finishing right after starting the next activity keeps this page out of the back stack.
        openNextPage();
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageName() {
        return null;
    }

    private void openNextPage() {
        openActivity(AppConfigs.mainActivity);
    }
}
