/*
 * Wraps a content list of id and text pairs. loadDocNumWords parses its response into this shape.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class DocNumWord implements IEntity {
    public List<Entity> content;

    public static class Entity implements IEntity{
        public String id;
        public String text;
    }
}
