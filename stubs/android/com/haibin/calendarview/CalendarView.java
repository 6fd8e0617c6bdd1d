// Stand-in for haibin CalendarView's CalendarView: a month calendar (weekday row above a pager of month grids) that marks scheme days and reports the selected day, month and year.
package com.haibin.calendarview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    /**
     * Pages cover only the years 1971 to 2099, and pageOf clamps any other year to the nearer end.
     * The library reads its year range from layout attributes instead.
     */
    private static final int MAX_YEAR = 2099;
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};

    private final WeekViewPager pager;
    private final int cellHeight;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear, shownMonth;
    private Map<String, Calendar> schemes = new HashMap<String, Calendar>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnYearChangeListener yearListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = copy(today);
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        LinearLayout labels = new LinearLayout(context);
        for (String label : WEEK_LABELS) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            labels.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(labels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pager = new WeekViewPager(context);
        pager.setId(R.id.vp_week);
        pager.setAdapter(new MonthAdapter());
        pager.setCurrentItem(pageOf(shownYear, shownMonth), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onMonthShown(MIN_YEAR + position / 12, position % 12 + 1);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight * 6));
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Marks the days of the map's values; the keys are the days' toString. */
    public void setSchemeDate(Map<String, Calendar> schemeDate) {
        schemes = schemeDate == null ? new HashMap<String, Calendar>() : new HashMap<String, Calendar>(schemeDate);
        redraw();
    }

    /** Lets the user pick a year around the given one; the calendar then shows the same month of that year. */
    public void showYearSelectLayout(int year) {
        // A dialog listing the 21 years from year - 10 to year + 10 stands in for the library's
        // year grid inside the view. Picking a year calls onYearChange before the pager moves, so
        // the listener hears the chosen year even when clamping sends the pager to 1971 or 2099.
        final String[] years = new String[21];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(year - 10 + i);
        }
        new AlertDialog.Builder(getContext()).setItems(years, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int chosen = Integer.parseInt(years[which]);
                if (yearListener != null) {
                    yearListener.onYearChange(chosen);
                }
                pager.setCurrentItem(pageOf(chosen, shownMonth), false);
            }
        }).show();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    /** A new listener is told the day selected now. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    private void onMonthShown(int year, int month) {
        shownYear = year;
        shownMonth = month;
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(year == today.getYear() && month == today.getMonth() ? today.getDay() : 1);
        select(day, false);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        redraw();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    private void redraw() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).invalidate();
        }
    }

    private static int pageOf(int year, int month) {
        int y = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        return (y - MIN_YEAR) * 12 + month - 1;
    }

    private static Calendar copy(Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.getYear());
        d.setMonth(c.getMonth());
        d.setDay(c.getDay());
        return d;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = new MonthView(container.getContext(), MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** One month: six rows of seven days, Sunday first. */
    private class MonthView extends View {
        private final int year, month;
        private final int firstColumn, dayCount;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MonthView(Context context, int year, int month) {
            super(context);
            this.year = year;
            this.month = month;
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            firstColumn = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            dayCount = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cellWidth = getWidth() / 7f;
            for (int day = 1; day <= dayCount; day++) {
                int cell = firstColumn + day - 1;
                float cx = (cell % 7 + 0.5f) * cellWidth;
                float cy = (cell / 7 + 0.5f) * cellHeight;
                boolean isSelected = selected.isSameDay(year, month, day);
                if (isSelected) {
                    paint.setColor(0xFF3A8FEA);
                    canvas.drawCircle(cx, cy, cellHeight * 0.4f, paint);
                }
                paint.setColor(isSelected ? Color.WHITE : today.isSameDay(year, month, day) ? 0xFF3A8FEA : 0xFF333333);
                canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() / 3, paint);
                Calendar scheme = schemes.get(keyOf(day));
                if (scheme != null) {
                    paint.setColor(isSelected ? Color.WHITE : scheme.getSchemeColor());
                    canvas.drawCircle(cx, cy + cellHeight * 0.3f, cellHeight * 0.05f, paint);
                }
            }
        }

        private String keyOf(int day) {
            Calendar c = new Calendar();
            c.setYear(year);
            c.setMonth(month);
            c.setDay(day);
            return c.toString();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
                int column = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / cellHeight);
                int day = row * 7 + column - firstColumn + 1;
                if (column >= 0 && column < 7 && day >= 1 && day <= dayCount) {
                    Calendar c = new Calendar();
                    c.setYear(year);
                    c.setMonth(month);
                    c.setDay(day);
                    select(c, true);
                }
            }
            return true;
        }
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, because taps only reach days of the shown
         * month and every page is in range. The library calls it when a day outside its range is
         * chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }
}
