/*
 * Lets the user toggle teaching weeks in a grid and returns the chosen set when done is pressed.
 * The grid adapter holds the selection; the odd, even and all check boxes are shortcuts that
 * bulk-select through the adapter. After each grid tap, init re-syncs the boxes from the adapter's
 * odd/even state. The week count comes from the recent term and falls back to 25 when that lookup
 * throws.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

import java.util.Set;
import java.util.TreeSet;

/**
 * Dialog选择上课周
 *
 */
public class ChooseCourseWeekDialog extends AbstractBaseDialog {

    /**
     * 选择结束回调
     **/
    public interface OnWeeksChosenListener {
        public void onWeeksChosen(Set<Integer> chosenWeeks);
    }

    private View contentView;
    private CheckBox oddWeekBox, evenWeekBox, allWeekBox;
    private GridView weekGrid;
    private TextView doneButton;

    private OnWeeksChosenListener listener;
    private ChooseCourseWeekAdapter adapter;
    /**
     * The initial selection handed to the adapter; setup replaces null with an empty sorted set.
     */
    private Set<Integer> chosenWeeks;

    @Override
    protected View createView() {

        // Inflates only once but looks up the child views on every call, so the fields always
        // point into the current contentView.
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(
                    AppResources.LayoutRes.choose_course_week, null);
        }

        oddWeekBox = (CheckBox) contentView
                .findViewById(AppResources.IdRes2.choose_course_week_cb_odd_week);
        evenWeekBox = (CheckBox) contentView
                .findViewById(AppResources.IdRes2.choose_course_week_cb_even_week);
        allWeekBox = (CheckBox) contentView.findViewById(AppResources.IdRes2.choose_course_week_cb_all_week);
        weekGrid = (GridView) contentView.findViewById(AppResources.IdRes2.choose_course_week_gv_select_week);
        doneButton = (TextView) contentView.findViewById(AppResources.IdRes2.choose_course_week_tv_done_btn);

        return contentView;
    }

    /**
     * 初始化对象
     *
     * @param context     限制不能为空，否则报错
     * @param chosenWeeks 已经被选择的周的列表
     * @param listener    选择结束回调
     */
    public ChooseCourseWeekDialog(Context context,
                                  Set<Integer> chosenWeeks, OnWeeksChosenListener listener) {
        super(context);
        this.chosenWeeks = chosenWeeks;
        this.listener = listener;

        // setup uses weekGrid and the check boxes, which createView assigns, so those views must
        // exist before this call.
        setup();
    }

    private void setup() {
        applyWidth(1.0F);
        setBottomGravity();
        setAnimation(AppResources.StyleRes.ExpressionPopupAnim);

        if (chosenWeeks == null) {
            // A TreeSet keeps the week numbers in ascending order.
            chosenWeeks = new TreeSet<Integer>();
        }

        TermParamsEntity entity = GetTimeTableUtil.getRecentTerm();
        int weekCount;

        try {
            weekCount = GetTimeTableUtil.getTermWeekCount(entity);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(getClass(), e.toString());
            // Any exception from the term lookup falls back to a 25-week grid, so the dialog still
            // opens.
            weekCount = 25;
        }

        adapter = new ChooseCourseWeekAdapter(context,
                5, weekCount, chosenWeeks);
        weekGrid.setAdapter(adapter);
        // init runs after the adapter exists, so the boxes reflect the starting selection;
        // bindListeners then wires up the controls.
        init();
        bindListeners();
    }

    private void bindListeners() {
        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (adapter != null && listener != null) {
                    // Returns the adapter's current set rather than the chosenWeeks field.
                    listener.onWeeksChosen(adapter.getChosenWeeks());
                }
                // Done closes the dialog even when there is no listener.
                dismiss();
            }
        });
        weekGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Toggles one week, redraws the grid, then recomputes which shortcut box fits the
                // new selection.
                adapter.reverseWeekChosenState(position);
                adapter.notifyDataSetChanged();
                init();
            }
        });
        allWeekBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (allWeekBox.isChecked()) {
                    // Checking a shortcut box unchecks the other two, so at most one box is
                    // checked after a click; unchecking it clears the whole selection through
                    // selectNoneWeek rather than removing only that subset.
                    adapter.selectAllWeeks();
                    oddWeekBox.setChecked(false);
                    evenWeekBox.setChecked(false);
                } else {
                    adapter.selectNoneWeek();
                }
            }
        });
        evenWeekBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (evenWeekBox.isChecked()) {
                    // The same pattern as the all-weeks box, applied to even weeks.
                    adapter.selectAllEvenWeeks();
                    oddWeekBox.setChecked(false);
                    allWeekBox.setChecked(false);
                } else {
                    adapter.selectNoneWeek();
                }

            }
        });
        oddWeekBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (oddWeekBox.isChecked()) {
                    // The same pattern again, applied to odd weeks.
                    adapter.selectAllOddWeeks();
                    evenWeekBox.setChecked(false);
                    allWeekBox.setChecked(false);
                } else {
                    adapter.selectNoneWeek();
                }
            }
        });
    }

    private void init() {
        // Without an adapter there is no selection to show, so all three boxes are cleared.
        if (adapter == null) {
            oddWeekBox.setChecked(false);
            evenWeekBox.setChecked(false);
            allWeekBox.setChecked(false);
            return;
        }

        switch (adapter.getOddEvenState()) {
            // Each matching state checks only its own box and leaves the others as they are; only
            // MESS_WEEK clears all three.
            case ALL_ODD_WEEK:
                oddWeekBox.setChecked(true);
                break;
            case ALL_EVEN_WEEK:
                evenWeekBox.setChecked(true);
                break;
            case ALL_WEEK:
                allWeekBox.setChecked(true);
                break;
            case MESS_WEEK:
                oddWeekBox.setChecked(false);
                evenWeekBox.setChecked(false);
                allWeekBox.setChecked(false);
                break;
            // Any other state leaves the boxes unchanged.
            default:
                break;
        }
    }
}
