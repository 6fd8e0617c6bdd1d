/*
 * Shows a titled key/value sheet in a dialog. The constructor finds the title view and row
 * container and makes the close button dismiss the dialog. A show method then clears the container
 * and appends one inflated row per field. Subclasses fill the same sheet from other data through
 * titleView, containerLayout and showRow.
 */
package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 报销单详情对话框
 */
public class ReimburseDetailDialog extends AbstractBaseDialog {
    protected TextView titleView;
    protected LinearLayout containerLayout;

    public ReimburseDetailDialog(Context context) {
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
     * 填入一条报销记录
     */
    public void showReimbursed(Reimbursed reimbursed) {
        titleView.setText(reimbursed.PROJECT_NAME);
        // Clearing first lets one dialog instance be reused for another record without old rows
        // piling up.
        containerLayout.removeAllViews();
        addRow("业务编号", reimbursed.BUSINESS_NUMBER);
        addRow("报销人", reimbursed.REIMBURSE_PEOPLE);
        // REIMBURSE_DATE is read as epoch milliseconds and formatted in the device's default time
        // zone. The date row and the amount row are never empty strings, so they always appear,
        // even for a zero value.
        addRow("报销日期", new SimpleDateFormat("yyyy-MM-dd").format(new Date(reimbursed.REIMBURSE_DATE)));
        addRow("报销金额", String.valueOf(reimbursed.AMOUNT));
        addRow("报销类型", reimbursed.REIMBURSE_TYPE);
        addRow("业务类型", reimbursed.BUSINESS_TYPE);
        addRow("状态", reimbursed.STATUS);
        addRow("摘要", reimbursed.DESC);
    }

    /**
     * Skips null or empty values, so an absent field leaves no blank row.
     */
    private void addRow(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        showRow(key, value);
    }

    /**
     * 添加一行：左边名称，右边内容
     */
    protected void showRow(String key, String value) {
        // Inflating with the container as parent but attachToRoot false keeps the row's layout
        // params. addView then attaches the row at the end.
        View row = getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_project_detail_item, containerLayout, false);
        ((TextView) row.findViewById(R.id.tv_key)).setText(key);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        containerLayout.addView(row);
    }
}
