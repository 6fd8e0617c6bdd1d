/*
 * Grid adapter for picking course weeks. Cell position i stands for week i+1, laid out in rows of
 * columnNum cells. It keeps a chosen flag per week plus running counts of chosen odd and even
 * weeks, which getOddEvenState reads to classify the selection. Each chosen cell gets a background
 * whose rounded sides depend on whether its row neighbours are also chosen, so runs of chosen
 * weeks look joined. weekNumViewArray remembers which TextView currently shows which position so
 * that one toggle can refresh a cell and its neighbours without a full rebind.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.OddEvenWeek;

import java.util.Set;
import java.util.TreeSet;

public class ChooseCourseWeekAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private boolean[] weekChosenStateArray;
    private View[] weekNumViewArray;
    /**
     * Cells per row, used by the edge tests; it must be nonzero because it is used as a modulus.
     */
    private int columnNum;
    private int maxWeek;
    /**
     * Both counts are kept in step with weekChosenStateArray by every mutating method and are
     * never recomputed from the array.
     */
    private int chosenOddWeekCount;
    private int chosenEvenWeekCount;
    private Context context;

    public ChooseCourseWeekAdapter(Context context, int columnNum, int weekCount, Set<Integer> chosenWeekSets) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.columnNum = columnNum;
        maxWeek = weekCount >= 0 ? weekCount : 0;
        weekChosenStateArray = new boolean[weekCount];
        for (int i = 0; i < weekChosenStateArray.length; ++i) {
            weekChosenStateArray[i] = false;
        }
        weekNumViewArray = new View[weekCount];
        chosenOddWeekCount = 0;
        chosenEvenWeekCount = 0;
        if (chosenWeekSets != null) {
            // Weeks are 1-based and parity follows the week number. The loop stops at the first
            // week greater than weekCount; for a sorted set such as a TreeSet, every later week
            // would be larger as well.
            for (int week : chosenWeekSets) {
                if (week > weekChosenStateArray.length) {
                    break;
                }
                weekChosenStateArray[week - 1] = true;
                if (week % 2 == 0) {
                    chosenEvenWeekCount++;
                } else {
                    chosenOddWeekCount++;
                }
            }
        }
    }

    /**
     * With maxWeek 5, all odd means 3 chosen (5/2 + 5%2) and all even means 2 chosen (5/2). If
     * both kinds are chosen, only the full set of 5 gives ALL_WEEK. With only odd weeks chosen,
     * weeks 1,3,5 give ALL_ODD_WEEK while 1,3 give MESS_WEEK. The even test comes before the odd
     * test.
     */
    public OddEvenWeek getOddEvenState() {
        if (chosenOddWeekCount > 0 && chosenEvenWeekCount > 0) {
            if (chosenOddWeekCount + chosenEvenWeekCount == maxWeek) {
                return OddEvenWeek.ALL_WEEK;
            }
            return OddEvenWeek.MESS_WEEK;
        }
        if (chosenEvenWeekCount == maxWeek / 2) {
            return OddEvenWeek.ALL_EVEN_WEEK;
        }
        if (chosenOddWeekCount == maxWeek / 2 + maxWeek % 2) {
            return OddEvenWeek.ALL_ODD_WEEK;
        }
        return OddEvenWeek.MESS_WEEK;
    }

    /**
     * Returns the chosen weeks as 1-based numbers in ascending order.
     */
    public Set<Integer> getChosenWeeks() {
        TreeSet<Integer> chosenWeekSet = new TreeSet<>();
        for (int i = 0; i < weekChosenStateArray.length; i++) {
            if (weekChosenStateArray[i]) {
                chosenWeekSet.add(i + 1);
            }
        }
        return chosenWeekSet;
    }

    @Override
    public int getCount() {
        return maxWeek;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //选中的背景可能不一样（颜色以及两边是否有圆角），因此返回背景图片的资源id
    private int getBgResId(int position) {
        if (!weekChosenStateArray[position]) {
            return android.R.color.transparent;
        }
        if (isStickToLeftEdge(position)) {
            if (position + 2 <= weekChosenStateArray.length && weekChosenStateArray[position + 1]) {
                return AppResources.DrawableRes.choose_course_week_item_left_round_bg;
            }
            return AppResources.DrawableRes.choose_course_week_item_left_right_round_bg;
        }
        if (isStickToRightEdge(position)) {
            if (weekChosenStateArray[position - 1]) {
                return AppResources.DrawableRes.choose_course_week_item_right_round_bg;
            }
            return AppResources.DrawableRes.choose_course_week_item_left_right_round_bg;
        }
        if (position == weekChosenStateArray.length - 1) {
            if (weekChosenStateArray[position - 1]) {
                return AppResources.DrawableRes.choose_course_week_item_right_round_bg;
            }
            return AppResources.DrawableRes.choose_course_week_item_left_right_round_bg;
        }
        if (weekChosenStateArray[position - 1] && weekChosenStateArray[position + 1]) {
            return AppResources.ColorRes2.common_color_12;
        }
        if (weekChosenStateArray[position - 1]) {
            return AppResources.DrawableRes.choose_course_week_item_right_round_bg;
        }
        if (weekChosenStateArray[position + 1]) {
            return AppResources.DrawableRes.choose_course_week_item_left_round_bg;
        }

        return AppResources.DrawableRes.choose_course_week_item_left_right_round_bg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView weekNumView = null;
        // A recycled view carries its TextView as the tag. Its old slot in weekNumViewArray is
        // cleared and the view is recorded under the new position, so notifiiyItemDataChanged
        // never updates a cell that now shows a different week.
        if (convertView != null) {
            weekNumView = (TextView) convertView.getTag();
            for (int i = 0; i < weekNumViewArray.length; i++) {
                if (weekNumView.equals(weekNumViewArray[i])) {
                    weekNumViewArray[i] = null;
                    weekNumViewArray[position] = weekNumView;
                    break;
                }
            }
        } else {
            convertView = inflater.inflate(AppResources.LayoutRes.choose_course_week_item, null);
            weekNumView = (TextView) convertView.findViewById(AppResources.IdRes2.choose_course_week_item_tv_week_num);
            convertView.setTag(weekNumView);
            weekNumViewArray[position] = weekNumView;
        }
        weekNumView.setText((position + 1) + "");
        weekNumView.setBackgroundResource(getBgResId(position));
        weekNumView.setSelected(weekChosenStateArray[position]);

        return convertView;
    }

    //全选所有单周
    public void selectAllOddWeeks() {
        if (weekChosenStateArray == null) {
            return;
        }
        // Even indices are odd weeks, since index 0 is week 1. The counts are then set directly
        // from maxWeek: ceiling of half for odd weeks and floor of half for even weeks.
        for (int i = 0; i < weekChosenStateArray.length; i = i + 2) {
            weekChosenStateArray[i] = true;
        }
        for (int i = 1; i < weekChosenStateArray.length; i = i + 2) {
            weekChosenStateArray[i] = false;
        }
        notifyDataSetChanged();
        chosenOddWeekCount = maxWeek / 2 + maxWeek % 2;
        chosenEvenWeekCount = 0;
    }

    //全选所有双周
    public void selectAllEvenWeeks() {
        if (weekChosenStateArray == null) {
            return;
        }
        for (int i = 0; i < weekChosenStateArray.length; i = i + 2) {
            weekChosenStateArray[i] = false;
        }
        for (int i = 1; i < weekChosenStateArray.length; i = i + 2) {
            weekChosenStateArray[i] = true;
        }
        notifyDataSetChanged();
        chosenOddWeekCount = 0;
        chosenEvenWeekCount = maxWeek / 2;
    }

    //全选
    public void selectAllWeeks() {
        if (weekChosenStateArray == null) {
            return;
        }
        for (int i = 0; i < weekChosenStateArray.length; i++) {
            weekChosenStateArray[i] = true;
        }
        notifyDataSetChanged();
        chosenOddWeekCount = maxWeek / 2 + maxWeek % 2;
        chosenEvenWeekCount = maxWeek / 2;
    }

    //全不选
    public void selectNoneWeek() {
        if (weekChosenStateArray == null) {
            return;
        }
        for (int i = 0; i < weekChosenStateArray.length; i++) {
            weekChosenStateArray[i] = false;
        }
        notifyDataSetChanged();
        chosenOddWeekCount = 0;
        chosenEvenWeekCount = 0;
    }

    //是否靠着左边
    private boolean isStickToLeftEdge(int position) {
        // Example with columnNum 7: positions 0, 7, 14 are left edges.
        if (position % columnNum == 0) return true;
        else {
            return false;
        }
    }

    //是否靠着右边
    private boolean isStickToRightEdge(int position) {
        // Example with columnNum 7: positions 6, 13, 20 are right edges.
        if ((position + 1) % columnNum == 0) return true;
        else {
            return false;
        }
    }

    //通知数据改变
    private void notifiyItemDataChanged(int position, boolean shouldUpdateNeighbours) {
        // Out-of-range positions are ignored, which lets the caller pass position±1 at either end
        // of the list. A null view means the cell is not currently shown and will be bound
        // correctly by getView later.
        if (position < 0 || position > getCount() - 1) {
            return;
        }
        View itemView = weekNumViewArray[position];
        if (itemView == null) return;
        itemView.setSelected(weekChosenStateArray[position]);
        itemView.setBackgroundResource(getBgResId(position));
        // The neighbours' backgrounds depend on this cell, so they are redrawn once; passing false
        // stops the recursion from spreading further.
        if (shouldUpdateNeighbours) {
            notifiyItemDataChanged(position + 1, false);
            notifiyItemDataChanged(position - 1, false);
        }
    }

    //反转某状态
    public void reverseWeekChosenState(int position) {
        if (position < 0 || position > getCount() - 1) {
            return;
        }
        weekChosenStateArray[position] = !weekChosenStateArray[position];
        notifiyItemDataChanged(position, true);
        // Parity is taken from the week number position+1, matching the constructor, and the
        // matching counter moves by one in the direction of the new state.
        if ((position + 1) % 2 == 0) {
            if (weekChosenStateArray[position]) {
                chosenEvenWeekCount++;
            } else {
                chosenEvenWeekCount--;
            }
        } else {
            if (weekChosenStateArray[position]) {
                chosenOddWeekCount++;
            } else {
                chosenOddWeekCount--;
            }
        }
    }


}
