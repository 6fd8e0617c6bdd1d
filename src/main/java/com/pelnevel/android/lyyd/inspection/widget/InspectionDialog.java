/*
 * A dialog that shows a list of Ldmc entries on a wheel. When the finish text is tapped, it passes
 * the LDMC text of the selected entry to a ChooseListener and then closes. setLdmcList must be
 * called to fill the wheel, and each call builds a new adapter that replaces the previous one.
 */
package com.pelnevel.android.lyyd.inspection.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择寝室
 */
public class InspectionDialog extends AbstractBaseDialog {
    
    private TextView chooseText;
    private TextView finishText;
    private WheelView wheelView;
    private LdmcAdapter adapter;
    private ChooseListener chooseListener;

    public InspectionDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        applyWidth(1f);
        setBottomGravity();
        setAnimation(InspectionResource.style.ExpressionPopupAnim);

        chooseText = (TextView) findViewById(InspectionResource.id.tvChoose);
        finishText = (TextView) findViewById(InspectionResource.id.tvFinish);
        wheelView = (WheelView) findViewById(InspectionResource.id.wlChoose);
        
        finishText.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Nothing is reported when no list was set or the list is empty, but the dialog
                // still closes; adapter stays null until setLdmcList runs, and that case is
                // treated as an empty list.
                if (null != chooseListener && null != adapter && adapter.getItemCount() > 0) {
                    // The wheel's current index picks the entry, so the reported text is whichever
                    // row is selected at the moment of the tap.
                    chooseListener.onChoose(adapter.getItemText(wheelView.getCurrentItem()).toString());
                }
                dismiss();
            }
        });
    }
    
    /**
     * 选择监听器
     */
    public interface ChooseListener {
        public void onChoose(String ldmc);
    }
    
    public void setChooseListener(ChooseListener listener) {
        this.chooseListener = listener;
    }
    
    /**
     * Passing null is allowed: the adapter then reports zero items, so a finish tap only closes
     * the dialog.
     */
    public void setLdmcList(ArrayList<Ldmc> dataList) {
        adapter = new LdmcAdapter(context, dataList);
        wheelView.setViewAdapter(adapter);
        // Seven rows are visible at a time, whatever the list length.
        wheelView.setVisibleItems(7);
        wheelView.setWheelBackground(InspectionResource.color.ybg_white);
    }

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(InspectionResource.layout.inspection_dialog_choose_dormitory, null);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list change what
     * getItemCount and getItemText return.
     */
    static class LdmcAdapter extends AbstractWheelTextAdapter {

        private List<Ldmc> items;

        protected LdmcAdapter(Context context, ArrayList<Ldmc> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Index must lie within 0 and getItemCount minus 1.
            return items.get(index).LDMC;
        }

    }
}
