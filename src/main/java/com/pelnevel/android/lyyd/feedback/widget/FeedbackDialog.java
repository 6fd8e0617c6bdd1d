/*
 * A full-width dialog at the bottom of the screen that lets the user pick a feedback type on a
 * wheel and reports the pick through a listener. The constructor applies width, gravity and
 * animation, looks up the views and wires the finish button. setTypes builds the adapter that the
 * wheel shows and that the finish handler reads, so it has to run before the user taps finish.
 * Tapping finish hands the type under the wheel's current position to the listener, if one is set,
 * and then dismisses.
 */
package com.pelnevel.android.lyyd.feedback.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.feedback.FeedbackResources;
import com.pelnevel.android.lyyd.feedback.entity.FeedbackTypes;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDialog extends AbstractBaseDialog {
    private TextView tvChoose, tvFinish;
    private WheelView wheelView;

    /**
     * Optional; when null, finish only closes the dialog.
     */
    private OnTypeSelectedListener listener;

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    private FeedbackTypeAdapter adapter;

    public FeedbackDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        applyWidth(1.0f);
        setBottomGravity();
        setAnimation(FeedbackResources.StyleRes.ExpressionPopupAnim);
        tvChoose = (TextView) findViewById(FeedbackResources.IdRes.tvChoose);
        tvFinish = (TextView) findViewById(FeedbackResources.IdRes.tvFinish);
        wheelView = (WheelView) findViewById(FeedbackResources.IdRes.wlChoose);
        tvFinish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the adapter created in setTypes and maps the wheel position to its
                        // entry: position 2 gives the third type in the list.
                        if (listener != null)
                            listener.onTypeSelected(adapter.getItem(wheelView.getCurrentItem()));
                        // Dismisses whether or not a listener was notified.
                        dismiss();
                    }
                });
    }

    public void setTypes(ArrayList<FeedbackTypes> types) {
        // Each call replaces the adapter, so the wheel and the finish handler both use the latest
        // list.
        adapter = new FeedbackTypeAdapter(context, types);
        wheelView.setViewAdapter(adapter);
        wheelView.setVisibleItems(7);
        wheelView.setWheelBackground(FeedbackResources.ColorRes.ybg_white);
    }

    @Override
    protected View createView() {
        return getLayoutInflater().inflate(FeedbackResources.LayoutRes.mobile_campus_feedback_dialog, null);
    }

    /** <h1>反馈类型选择adapter</h1> */
    static class FeedbackTypeAdapter extends AbstractWheelTextAdapter {
        /**
         * Kept as passed in. A null list reports zero items, while getItemText and getItem index
         * it directly and so need a non-null list and an index below its size.
         */
        private List<FeedbackTypes> types;

        protected FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypes> types) {
            super(context);
            this.types = types;
        }

        @Override
        public int getItemCount() {
            return types == null ? 0 : types.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return types.get(index).name;
        }

        public FeedbackTypes getItem(int currentItem) {
            return types.get(currentItem);
        }
    }

    /**
     * <h1>选中监听</h1>
     */
    public interface OnTypeSelectedListener {
        /**
         * Called once per finish tap, with the type at the wheel's current position.
         */
        void onTypeSelected(FeedbackTypes type);
    }
}
