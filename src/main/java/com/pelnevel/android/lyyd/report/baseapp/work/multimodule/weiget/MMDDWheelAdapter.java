/*
 * Supplies labels for a date wheel. Item 0 reads as today, and item n is the date n days after the
 * current time, shown as month-day followed by " 周" and the weekday. The item count is
 * Integer.MAX_VALUE, so the wheel has in effect no end.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.AbstractWheelTextAdapter;

//月日轮子的适配器
public class MMDDWheelAdapter extends AbstractWheelTextAdapter {

    public MMDDWheelAdapter(Context context) {
        super(context);

    }

    @Override
    protected CharSequence getItemText(int index) {
        // Indices outside 0..getItemCount()-1 yield null, while a failed date lookup yields an
        // empty string.
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        if (index == 0) {
            return "今天";
        } else {
            //多少天之后的时间
            String dateStr = DateTimeUtil.getTheDayAfterSomeDay(DateTimeUtil.formatMinute, DateTimeUtil.formatMinute, DateTimeUtil.getCurTime(DateTimeUtil.formatMinute), index);
            if (!TextUtils.isEmpty(dateStr)) {
                //月+日
                String MMDDTime = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatMonthDay, dateStr);
                if (MMDDTime != null) {
                    //获得某一具体的天
                    String dayStr = DateTimeUtil.getSpecialFormatTime(DateTimeUtil.formatMinute, DateTimeUtil.formatDay, dateStr);
                    String weekOfTheDay = "";
                    if (!TextUtils.isEmpty(dayStr)) {
                        weekOfTheDay = DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatDay, dayStr);
                    }
                    // If the weekday lookup returns empty, the label still ends with " 周".
                    return MMDDTime + " 周" + (TextUtils.isEmpty(weekOfTheDay) ? "" : weekOfTheDay);
                }
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

}
