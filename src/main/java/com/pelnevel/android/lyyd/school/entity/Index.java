/*
 * Plain holder for a banner string and a list of modules, each module carrying ICON, URL and NAME
 * strings.
 */
package com.pelnevel.android.lyyd.school.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class Index implements IEntity {
    public String banner;

    public List<ModuleBean> module;

    public static class ModuleBean implements IEntity{
        public String ICON;
        public String URL;
        public String NAME;
    }

}
