/*
 * Wheel dialog like the date picker, but for departments. setDepartments installs DepartmentList
 * entries, each shown by its BMMC text. On finish, the listener receives the whole selected entry
 * rather than just its label, and then the dialog closes. The adapter and listener are separate
 * fields read only at click time, so they can be set in either order after construction.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.AbstractWheelTextAdapter;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.entity.DepartmentList;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */
public class SuperviseFilterDialog extends AbstractBaseDialog {
    private TextView chooseLabel;
    private WheelView wheelView;
    private TextView finishButton;

    private DepartmentAdapter adapter;
    private OnDepartmentSelectListener listener;

    public interface OnDepartmentSelectListener {
        void onDepartmentSelected(DepartmentList department);
    }

    public SuperviseFilterDialog(Context context) {
        super(context);
        setupViews();
    }

    /**
     * Runs once from the constructor, and the finish handler it installs is the only path by which
     * a selection leaves the dialog.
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
                // Passes the whole DepartmentList entry at the current wheel position; with an empty
                // list nothing is passed. The dialog is dismissed either way.
                if (listener != null && adapter != null && adapter.getItemCount() > 0) {
                    listener.onDepartmentSelected(adapter.getItem(wheelView.getCurrentItem()));
                }
                dismiss();
            }
        });
    }

    public void setOnDepartmentSelectListener(OnDepartmentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Until this is called, finishing passes nothing; the wheel shows seven rows.
     */
    public void setDepartments(ArrayList<DepartmentList> list) {
        // Each call creates a new adapter that keeps a reference to the given list, not a copy; a
        // null list gives a count of zero.
        adapter = new DepartmentAdapter(context, list);
        wheelView.setViewAdapter(adapter);
        wheelView.setVisibleItems(7);
        wheelView.setWheelBackground(SuperviseResource.Color2.ybg_white);
    }

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(SuperviseResource.Layout.mobile_campus_supervise_dialog, null);
    }

    /**
     * Shows each entry's BMMC field on the wheel while keeping the full objects for getItem. Both
     * lookups index the list directly, so positions must be within range and the list must be
     * non-null.
     */
    static class DepartmentAdapter extends AbstractWheelTextAdapter {
        private List<DepartmentList> items;

        protected DepartmentAdapter(Context context, ArrayList<DepartmentList> list) {
            super(context);
            items = list;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        protected CharSequence getItemText(int i) {
            return items.get(i).BMMC;
        }

        public DepartmentList getItem(int i) {
            return items.get(i);
        }
    }
}
