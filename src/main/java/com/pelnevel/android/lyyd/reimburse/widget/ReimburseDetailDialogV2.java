/*
 * Fills the shared detail sheet from a proof record. The proof number becomes the title, then the
 * three fixed name/value column pairs and each PARAM_LIST entry are added as rows in that order.
 */
package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

/**
 * 报销凭证详情对话框：固定列之后列出 PARAM_LIST 中的参数
 */
public class ReimburseDetailDialogV2 extends ReimburseDetailDialog {

    public ReimburseDetailDialogV2(Context context) {
        super(context);
    }

    /**
     * 填入一条凭证的参数
     */
    public void showParams(ReimbursedV2 reimbursed) {
        titleView.setText(reimbursed.PROOF_NUMBER);
        containerLayout.removeAllViews();
        addRow(reimbursed.COLUMN_NAME1, reimbursed.COLUMN_VALUE1);
        addRow(reimbursed.COLUMN_NAME2, reimbursed.COLUMN_VALUE2);
        addRow(reimbursed.COLUMN_NAME3, reimbursed.COLUMN_VALUE3);
        if (reimbursed.PARAM_LIST != null) {
            for (ReimbursedV2.PARAMLISTBean param : reimbursed.PARAM_LIST) {
                addRow(param.COLUMN_NAME, param.COLUMN_VALUE);
            }
        }
    }

    /**
     * Unlike the parent's filter, this drops a row only when its name is empty. A named column
     * with an empty or null value still shows.
     */
    private void addRow(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        showRow(key, value);
    }
}
