/*
 * Shows a full-screen, translucent popup holding a list of school-year labels, highlights the
 * current choice and reports a tap to an OnYearSelectedListener as a 1-based year number. The
 * constructor measures one row from the item layout. When the popup is shown, that height lets the
 * list be capped at six rows and the show animation be played. If the first measurement gave zero,
 * the adapter measures again lazily while binding rows. A touch interceptor dismisses the popup
 * when a finger is released below the list.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBaseListPopup;

import java.util.List;

/**
 * 选择成绩学年的弹出框。/ Popup window for choosing a school year.
 */
public class ChooseYearPopup extends AbstractBaseListPopup<String> implements View.OnTouchListener {

    private YearAdapter adapter;
    /**
     * 列表中最多可见的学年个数。/ Maximum visible items in the list.
     */
    private final int maxVisibleItems = 6;
    /**
     * Number of rows the adapter reports; it must not exceed years.size(), since getView reads
     * years.get(position) for every row.
     */
    private int yearCount = 0;
    /**
     * 1-based: row position p stands for year p + 1, so year 1 is the first row.
     */
    private Integer selectedYear = -1;
    private OnYearSelectedListener yearListener;
    private Animation showAnimation;
    /**
     * Pixel height of one row; it stays 0 until measured, and while it is 0 the show methods skip
     * both sizing and animation.
     */
    private int itemHeight = 0;
    private List<String> years;

    public ChooseYearPopup(Context context, int yearCount, int selectedYear, List<String> years, OnYearSelectedListener l) {
        super(context);
        this.context = context;
        this.yearCount = yearCount;
        this.selectedYear = selectedYear;
        yearListener = l;
        this.years = years;
        showAnimation = AnimationUtils.loadAnimation(context, AppResources.AnimRes.choose_year_popup_show_anim);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Disabling the list during the show animation keeps taps from reaching rows that
                // are still moving; onAnimationEnd enables it again.
                listView.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listView.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 半透明背景。/ Translucent popup background.
        setBackgroundDrawable(new ColorDrawable(0x77000000));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 将TouchInterceptor设置为本身以响应触摸事件。
        setTouchInterceptor(this);
        Log.i("sample_dev", "123   " + itemHeight);
        adapter = new YearAdapter();
        listView.setAdapter(adapter);
        scrollToYear(selectedYear);
        //计算popup中列表项的高度。/ Calculate height of a list's Item.
        TextView view = (TextView) LayoutInflater
                .from(context)
                .inflate(AppResources.LayoutRes.score3_choose_year_item, null);
        // Measuring a detached row gives a height before any list row has been laid out, so the
        // show methods can size the list right away.
        view.measure(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        itemHeight = view.getMeasuredHeight();
    }

    @Override
    protected void initListView() {
        listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        listView.setVerticalScrollBarEnabled(false);
    }

    /**
     * 调整年份列表高度。/ Adjust the height of year list.
     *
     * @param itemHeight 列表项高度。/ Height of a list's Item.
     */
    private void adjustListHeight(int itemHeight) {
        // Caps the list at six rows: with itemHeight 50, ten years give 6 * 50 = 300 px and four
        // years give 4 * 50 = 200 px.
        if (yearCount >= maxVisibleItems) {
            listView.getLayoutParams().height = maxVisibleItems * itemHeight;
        } else {
            listView.getLayoutParams().height = yearCount * itemHeight;
        }
    }

    /**
     * 移动到指定年份。/ Scroll to a year
     *
     * @param year 要移动至的年份。/ Which year will display
     */
    public void scrollToYear(int year) {
        // 选中指定项之前第三项，使指定项不在列表顶端。
        if (listView != null) {
            // Offsetting by 3 puts the chosen year on the third visible row: year 8 puts position
            // 5 at the top, and year 8 is at position 7, two rows below it.
            listView.setSelection(year - 3);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        // Converts the 0-based row into the 1-based year that the listener and getView expect;
        // tapping the first row reports 1.
        selectedYear = position + 1;
        if (yearListener != null) {
            yearListener.onYearSelected(selectedYear);
        }
        // Rebinds the rows so the highlight moves to the new choice.
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 如果手指离开屏幕时，点击的位置不在列表中，就让popup消失。/
        // If finger leave of screen at not in area of ListView, dismiss popup.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getY() > listView.getBottom()) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // 调用这个方法实际上就是要显示popup，所以执行动画。/ Calling this is important that to show popup. So execute animation.
        super.showAtLocation(parent, gravity, x, y);
        // Sizing and animating need a measured row height; if it is still 0, the popup appears
        // without either.
        if (itemHeight > 0) {
            adjustListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // 调用这个方法实际上就是要显示popup，所以执行动画。/ Calling this is important that to show popup. So execute animation.
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // Same rule as showAtLocation: the list is sized and animated only once a row height is
        // known.
        if (itemHeight > 0) {
            adjustListHeight(itemHeight);
            listView.startAnimation(showAnimation);
        }
    }

    private class YearAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return yearCount;
        }

        @Override
        public Object getItem(int position) {
            // Returns the 1-based year rather than the label text, matching the numbering used by
            // selectedYear.
            return position + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView name;
            name = (TextView) convertView;
            // Reuses a recycled row when one is given; otherwise it inflates the same item layout
            // the constructor measured.
            if (convertView == null) {
                name = (TextView) LayoutInflater
                        .from(context)
                        .inflate(AppResources.LayoutRes.score3_choose_year_item, null);
            }
            // 获取一个学年列表项的高度，得到整个学年列表的高度。/ Calculate height of list.
            if (itemHeight <= 0 && name.getMeasuredHeight() > 0) {
                itemHeight = name.getMeasuredHeight();
                adjustListHeight(itemHeight);
            }
            // Highlights the row whose position equals selectedYear - 1; both branches set colors
            // because a recycled row may still carry the other state.
            if (position == selectedYear - 1) {
                name.setBackgroundColor(context.getResources().getColor(AppResources.ColorRes2.common_color_7));
                name.setTextColor(context.getResources().getColor(AppResources.ColorRes2.ybg_white));
            } else {
                name.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                name.setTextColor(context.getResources().getColor(AppResources.ColorRes2.common_color_3));
            }
            name.setText(years.get(position));
            return name;
        }
    }

    /**
     * 选择学年的监听器。/ The listener for choosing year.
     */
    public interface OnYearSelectedListener {
        /**
         * Receives the 1-based year, that is, the tapped row position plus one.
         */
        void onYearSelected(int year);
    }
}
