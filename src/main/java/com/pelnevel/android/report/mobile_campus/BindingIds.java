package com.pelnevel.android.report.mobile_campus;

/**
 * Ids of the binding variables used in the layouts.
 */
public class BindingIds {
    public static final int user = 2;
}
