/*
 * Carries the single boolean answer of an update check.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class CheckUpdateEntity implements IEntity {
    /**
     * Defaults to false, so an entity whose flag was never set reports false.
     */
    private boolean updateFlag;

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }
}
