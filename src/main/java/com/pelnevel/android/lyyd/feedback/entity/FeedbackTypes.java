/*
 * Plain entity for one feedback category: its numeric id and display name.
 */
package com.pelnevel.android.lyyd.feedback.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class FeedbackTypes implements IEntity {
    public int id;
    public String name;
}
