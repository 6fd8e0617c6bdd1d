/*
 * One day cell showing the day of month in a centered 30dp content view, with a dot for days that
 * have data. Its look depends on two inputs, the item from setData and the flag from setSelected,
 * and each method recomputes the dot from hasData, selected and isToday. Selected cells get a red
 * circle, white text and a white dot; unselected ones use commonColor, with a red dot for today, a
 * grey dot for other days with data, and no dot without data.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.Calendar;

public class DateView extends FrameLayout {

    private View contentView;
    private TextView textView;
    private ImageView imageView;
    /**
     * Text color for unselected cells, read from the commonColor attribute, with a color resource
     * as default.
     */
    private int commonColor;

    public DateView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Null until setData, so isToday returns false before then.
     */
    private CalendarItem item = null;

    private boolean hasData;
    /**
     * Kept here for setData to read; the setSelected override below stores it without calling the
     * superclass.
     */
    private boolean selected;

    private Drawable dotRed;
    private Drawable dotGrey;
    private Drawable dotWhite;
    private Drawable circleRed;

    private void init(AttributeSet attrs) {
        // 获取自定义属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, MeetingResources.Styleable.DateView);
            commonColor = typedArray.getColor(MeetingResources.Styleable.DateView_commonColor, getResources().getColor(MeetingResources.Color2.mobile_campus_schedule_color5));
            // The TypedArray is recycled right after the one color is read.
            typedArray.recycle();
        } else {
            commonColor = getResources().getColor(MeetingResources.Color2.mobile_campus_schedule_color5);
        }

        // 设置视图
        contentView = LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_date_view, this, false);
        textView = (TextView) contentView.findViewById(MeetingResources.Id.dateview_content);
        textView.setTextColor(commonColor);
        imageView = (ImageView) contentView.findViewById(MeetingResources.Id.dateview_dot);
        LayoutParams layoutParams = new LayoutParams(DensityUtil2.dpToPx(getContext(), 30), DensityUtil2.dpToPx(getContext(), 30));
        layoutParams.gravity = Gravity.CENTER;
        addView(contentView, layoutParams);

        dotGrey = getResources().getDrawable(MeetingResources.Drawable2.mobile_campus_meeting_schedule_item_circle_grey);
        dotWhite = getResources().getDrawable(MeetingResources.Drawable2.mobile_campus_meeting_schedule_item_circle_white);
        dotRed = getResources().getDrawable(MeetingResources.Drawable2.mobile_campus_meeting_schedule_item_circle_red);
        circleRed = getResources().getDrawable(MeetingResources.Drawable2.mobile_campus_meeting_schedule_item_bg);
        // The dots get bounds from their minimum sizes; circleRed is only used as a background and
        // gets none.
        dotWhite.setBounds(0, 0, dotWhite.getMinimumWidth(),
                dotWhite.getMinimumHeight());
        dotGrey.setBounds(0, 0, dotGrey.getMinimumWidth(), dotGrey.getMinimumHeight());
        dotRed.setBounds(0, 0, dotRed.getMinimumWidth(), dotRed.getMinimumHeight());
    }

    public CalendarItem getCalendarItem() {
        return item;
    }


    public boolean isToday() {
        if (item == null) {
            return false;
        }
        // Only year, month and day are compared, so the time of day is ignored; "today" is the
        // device's current date.
        Calendar today = Calendar.getInstance();
        Calendar calendar = item.calendar;
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    public void setData(CalendarItem item) {
        if (item == null) {
            return;
        }
        this.item = item;
        this.hasData = item.hasData;
        Calendar calendar = item.calendar;
        // The "" + turns the day number into a String.
        textView.setText("" + calendar.get(Calendar.DAY_OF_MONTH));
        // Selection overrides the day: today with data shows red when unselected and white when
        // selected, and any day without data shows no dot.
        if (isToday()) {
            if (hasData) {
                if (selected) {
                    imageView.setImageDrawable(dotWhite);
                } else {
                    imageView.setImageDrawable(dotRed);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        } else {
            if (hasData) {
                if (selected) {
                    imageView.setImageDrawable(dotWhite);
                } else {
                    imageView.setImageDrawable(dotGrey);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            contentView.setBackgroundDrawable(circleRed);
            // White text to stand out on the red circle.
            textView.setTextColor(Color.parseColor("#ffffff"));
            if (hasData) {
                imageView.setImageDrawable(dotWhite);
            } else {
                imageView.setImageDrawable(null);
            }

        } else {
            contentView.setBackgroundDrawable(null);
            textView.setTextColor(commonColor);
            if (hasData) {
                // Unselecting brings back the red dot for today and grey for other days.
                if (isToday()) {
                    imageView.setImageDrawable(dotRed);
                } else {
                    imageView.setImageDrawable(dotGrey);
                }
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }
}
