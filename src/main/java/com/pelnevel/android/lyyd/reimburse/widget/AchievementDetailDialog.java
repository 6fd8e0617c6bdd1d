package com.pelnevel.android.lyyd.reimburse.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 成果成员对话框
 */
public class AchievementDetailDialog extends AbstractBaseDialog {
    private TextView titleView;
    private LinearLayout containerLayout;

    public AchievementDetailDialog(Context context) {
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
     * 列出成果成员，成员之间以逗号或顿号分隔
     */
    public void showPeople(String members) {
        titleView.setText("成果成员");
        containerLayout.removeAllViews();
        if (TextUtils.isEmpty(members)) {
            return;
        }
        int index = 1;
        for (String member : members.split("[,，、;；]")) {
            if (TextUtils.isEmpty(member.trim())) {
                continue;
            }
            View row = getLayoutInflater().inflate(R.layout.mobile_campus_reimburse_project_detail_item, containerLayout, false);
            ((TextView) row.findViewById(R.id.tv_key)).setText(String.valueOf(index++));
            ((TextView) row.findViewById(R.id.tv_value)).setText(member.trim());
            containerLayout.addView(row);
        }
    }
}
