/*
 * Lets the user pick a weekday and a start and end class section on wheels, and returns them as
 * 1-based numbers. The constructor stores the initial choice and fills the wheels, which
 * createView must already have found in the inflated layout. Start and end share one label list,
 * and a scroll end on either wheel keeps end no earlier than start. The done button reports only
 * when neither the start nor the end wheel is mid-scroll.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget;

import android.content.Context;
import android.view.View;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NumberUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.ScrollingListener;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.WheelView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上课时间（第几节课）的视图
 */
public class ChooseCourseSectionDialog extends AbstractBaseDialog implements
        ScrollingListener {

    /**
     * 上课时间选择回调
     */
    public interface OnSectionChosenListener {
        /**
         * 返回最新选择的时间，day代表单位1-7,start代表单位1-sectionCount,
         * end代表单位1-sectionCount
         */
        public void onSectionChosen(int day, int start, int end);
    }

    private WheelView dayWheel, startWheel, betweenWheel, endWheel;
    private View doneButton;

    private OnSectionChosenListener listener;
    // 初始选中的信息
    private int dayOfWeek = 1, startSection = 1, endSection = 1;
    private View contentView;

    /**
     * True while neither the start nor the end wheel is scrolling; the day wheel has no scrolling
     * listener, so it never changes this flag.
     */
    private boolean scrolling = true;

    public ChooseCourseSectionDialog(Context context, int sectionCount,
                                     int dayOfWeek, int startSection, int endSection, OnSectionChosenListener listener) {
        super(context);
        this.dayOfWeek = dayOfWeek;
        this.startSection = startSection;
        this.endSection = endSection;
        this.listener = listener;
        // initWheels uses the wheel and button fields set in createView, so they must be inflated
        // before this call.
        initWheels(sectionCount);
    }

    @Override
    protected View createView() {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(
                    AppResources.LayoutRes.choose_course_section, null);
            doneButton = contentView.findViewById(AppResources.IdRes2.choose_course_section_tv_done_btn);
            dayWheel = (WheelView) contentView.findViewById(AppResources.IdRes2.choose_course_section_wheelview_day_of_week);
            startWheel = (WheelView) contentView.findViewById(AppResources.IdRes2.choose_course_section_wheelview_start_section);
            betweenWheel = (WheelView) contentView.findViewById(AppResources.IdRes2.choose_course_section_wheelview_between_start_end_section);
            endWheel = (WheelView) contentView.findViewById(AppResources.IdRes2.choose_course_section_wheelview_end_section);
        }
        return contentView;
    }

    private void initWheels(int sectionCount) {

        applyWidth(1.0F);
        setBottomGravity();
        setAnimation(AppResources.StyleRes.ExpressionPopupAnim);

        List<String> items = new ArrayList<String>();

        // 周一到周六
        for (int i = 1; i < DateTimeUtil.WEEK_DAY_CHARS.length; i++) {
            items.add("周" + DateTimeUtil.WEEK_DAY_CHARS[i]);
        }

        // 再添加周日
        items.add("周" + DateTimeUtil.WEEK_DAY_CHARS[0]);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, items);
        dayWheel.setViewAdapter(adapter);
        dayWheel.setVisibleItems(7);
        // Expects dayOfWeek in the range 1 to 7; the done handler adds the 1 back.
        dayWheel.setCurrentItem(dayOfWeek - 1);

        // 下面两个wheel的item也统一
        items = new ArrayList<String>();
        // One label per section, from 1 to sectionCount; with a sectionCount of 0 the start and
        // end wheels are empty.
        for (int i = 1; i <= sectionCount; i++) {
            String c = NumberUtil.toChineseNumber(i);
            // 10到19去掉首字
            if (i > 9 && i < 20) {
                // For 10 to 19, the first character of the Chinese number is dropped before the
                // label is built.
                c = c.substring(1);
            }
            items.add("第" + c + "节");
        }
        // The start and end wheels share this adapter, so index n means the same section on both.
        adapter = new ArrayWheelAdapter(context, items);
        startWheel.setViewAdapter(adapter);
        startWheel.setCurrentItem(startSection - 1);
        startWheel.addScrollingListener(this);
        endWheel.setViewAdapter(adapter);
        endWheel.setCurrentItem(endSection - 1);
        endWheel.addScrollingListener(this);

        // 绑定betweenWheel
        items = new ArrayList<String>();
        items.add("到");
        betweenWheel.setViewAdapter(new ArrayWheelAdapter(context, items));
        // A fixed one-item separator that takes no focus and has no scrolling listener.
        betweenWheel.setFocusable(false);

        doneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (scrolling) {
                    if (listener != null) {
                        // Wheel indexes are 0-based; adding 1 gives the 1-based day and section
                        // numbers that the listener contract describes.
                        listener.onSectionChosen(dayWheel.getCurrentItem() + 1,
                                startWheel.getCurrentItem() + 1,
                                endWheel.getCurrentItem() + 1);
                    }
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        scrolling = false;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        if (wheel.getId() == AppResources.IdRes2.choose_course_section_wheelview_start_section) {
            // 结束节不能早于开始节
            if (endWheel.getCurrentItem() < wheel.getCurrentItem()) {
                // Example: start moves to index 4 while end sits at 2, so end is animated to 4 and
                // the range becomes section 5 to section 5.
                endWheel.setCurrentItem(wheel.getCurrentItem(), true);
            }
        } else if (wheel.getId() == AppResources.IdRes2.choose_course_section_wheelview_end_section) {
            // 开始节不能晚于结束节
            if (wheel.getCurrentItem() < startWheel.getCurrentItem()) {
                // The mirror case: when end moves below start, start is pulled down to end's
                // index.
                startWheel.setCurrentItem(wheel.getCurrentItem(), true);
            }
        }
        // Done is accepted again only once a scroll has finished.
        scrolling = true;
    }
}
