/*
 * Wraps a single msg string, with no other state or behaviour.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class OpenRole implements IEntity {

    public String msg;

}
