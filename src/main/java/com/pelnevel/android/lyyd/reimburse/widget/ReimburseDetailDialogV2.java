package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 报销凭证详情对话框：固定列之后列出 PARAM_LIST 中的参数
 */
public class ReimburseDetailDialogV2 extends AbstractBaseDialog {
    private TextView titleView;
    private LinearLayout containerLayout;

    public ReimburseDetailDialogV2(Context context) {
        super(context);
        titleView = (TextView) findViewById(R.id.tvDialogTitle);
        containerLayout = (LinearLayout) findViewById(R.id.ll_dialog_container);
        findViewById(R.id.tvDialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_dialog_detail, null);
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

    private void addRow(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        View row = getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_project_detail_item, containerLayout, false);
        ((TextView) row.findViewById(R.id.tv_key)).setText(key);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        containerLayout.addView(row);
    }
}
