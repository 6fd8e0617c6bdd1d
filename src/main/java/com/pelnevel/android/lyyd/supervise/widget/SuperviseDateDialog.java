/*
 * Dialog that shows a list of date strings on a wheel and hands the chosen one back. setDates
 * installs the list and setOnDateSelectListener registers the receiver. The finish button reads
 * the wheel's current position, reports that entry and closes the dialog.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.AbstractWheelTextAdapter;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期选择弹窗
 */
public class SuperviseDateDialog extends AbstractBaseDialog {
    private TextView chooseLabel;
    private WheelView wheelView;
    private TextView finishButton;

    private DateAdapter adapter;
    private OnDateSelectListener listener;

    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    public SuperviseDateDialog(Context context) {
        super(context);
        setupViews();
    }

    /**
     * Called once from the constructor. The finish handler reads adapter and listener only when
     * clicked, so both can be set afterwards, in either order.
     */
    private void setupViews() {
        applyWidth(1);
        setBottomGravity();
        setAnimation(SuperviseResource.Style.ExpressionPopupAnim);

        chooseLabel = findViewById(SuperviseResource.Id.tvChoose);
        finishButton = findViewById(SuperviseResource.Id.tvFinish);
        wheelView = findViewById(SuperviseResource.Id.wlChoose);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the item under the wheel's current position; with no list or an empty
                // one nothing is reported. The dialog closes whether or not a listener is set.
                if (listener != null && adapter != null && adapter.getItemCount() > 0) {
                    listener.onDateSelected(adapter.getItem(wheelView.getCurrentItem()));
                }
                dismiss();
            }
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new adapter each time and shows seven rows. Until it is called, the finish button
     * reports nothing.
     */
    public void setDates(ArrayList<String> list) {
        // The adapter keeps a reference to the given list, not a copy, so later changes to that
        // list change what getItem returns.
        adapter = new DateAdapter(context, list);
        wheelView.setViewAdapter(adapter);
        wheelView.setVisibleItems(7);
        wheelView.setWheelBackground(SuperviseResource.Color2.ybg_white);
    }

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(SuperviseResource.Layout.mobile_campus_supervise_dialog, null);
    }

    /**
     * Wraps the date list for the wheel. A null list counts as zero items, but getItemText and
     * getItem index the list directly, so they need a non-null list and an index below its size.
     */
    static class DateAdapter extends AbstractWheelTextAdapter {
        private List<String> items;

        protected DateAdapter(Context context, ArrayList<String> list) {
            super(context);
            items = list;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        protected CharSequence getItemText(int i) {
            return items.get(i);
        }

        public String getItem(int i) {
            return items.get(i);
        }
    }
}
