/*
 * Reuses the reimburse detail sheet to list achievement members, with one numbered row per name
 * split out of a single string.
 */
package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.text.TextUtils;

/**
 * 成果成员对话框
 */
public class AchievementDetailDialog extends ReimburseDetailDialog {

    public AchievementDetailDialog(Context context) {
        super(context);
    }

    /**
     * 列出成果成员，成员之间以逗号或顿号分隔
     */
    public void showPeople(String members) {
        titleView.setText("成果成员");
        containerLayout.removeAllViews();
        if (TextUtils.isEmpty(members)) {
            return;
        }
        int index = 1;
        // Splits on ASCII and full-width commas and semicolons and on the enumeration comma. For
        // example "a, b、、c" gives rows 1 a, 2 b, 3 c, because blank pieces are skipped without
        // using up a number.
        for (String member : members.split("[,，、;；]")) {
            if (TextUtils.isEmpty(member.trim())) {
                continue;
            }
            showRow(String.valueOf(index++), member.trim());
        }
    }
}
