/*
 * Republishes this module's generated resource IDs as constants in two nested holders, one for
 * view IDs and one for layouts. Each field only copies the matching generated R value, so a holder
 * constant and its R counterpart are always equal. Renaming or deleting a resource in XML makes
 * the matching line fail to compile.
 */
package com.pelnevel.android.lyyd.reimburse;

import com.pelnevel.android.lyyd.reimburse.R;

/**
 * 资源ID的集中引用
 */
public class ReimburseResources {
    /**
     * View IDs used in the reimburse list and detail rows. tv_key and tv_value are the two text
     * views that each detail dialog row fills.
     */
    public static class Id {
        public static final int ll_content = R.id.ll_content;
        public static final int tvDate = R.id.tvDate;
        public static final int tvFreeze = R.id.tvFreeze;
        public static final int tvMoney = R.id.tvMoney;
        public static final int tvName = R.id.tvName;
        public static final int tvNum = R.id.tvNum;
        public static final int tvProjectDetail = R.id.tvProjectDetail;
        public static final int tvProjectNum = R.id.tvProjectNum;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvTotal = R.id.tvTotal;
        public static final int tvUse = R.id.tvUse;
        public static final int tv_key = R.id.tv_key;
        public static final int tv_value = R.id.tv_value;
    }

    /**
     * Item layouts. mobile_campus_reimburse_project_detail_item is the key/value row that
     * ReimburseDetailDialog inflates once for each field it shows.
     */
    public static class Layout {
        public static final int mobile_campus_reimburse_item_content_item = R.layout.mobile_campus_reimburse_item_content_item;
        public static final int mobile_campus_reimburse_item_expense = R.layout.mobile_campus_reimburse_item_expense;
        public static final int mobile_campus_reimburse_item_expensev2 = R.layout.mobile_campus_reimburse_item_expensev2;
        public static final int mobile_campus_reimburse_item_program = R.layout.mobile_campus_reimburse_item_program;
        public static final int mobile_campus_reimburse_item_program_v2 = R.layout.mobile_campus_reimburse_item_program_v2;
        public static final int mobile_campus_reimburse_project_detail_item = R.layout.mobile_campus_reimburse_project_detail_item;
    }
}
