/*
 * Lays out one week of courses as colored boxes on a seven-column grid and reports taps on them.
 * setCourses validates and caches the input, then addCourseBoxes copies the cache into the current
 * state. It reorders the days so the chosen first day is leftmost, builds one box per group of
 * overlapping courses, adds the boxes and can play staggered show animations. The isBusy and
 * hasNewCourses flags keep rebuilds one at a time: data that arrives during an animation is only
 * cached, and finishTheAddCourseBoxes rebuilds from the latest cache once the animation delay
 * ends. Box height comes from setSingleBoxHeight and box width from onMeasure.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.util.TimetableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 课程表的课程面板
 */
public class CourseBox extends FrameLayout implements View.OnClickListener {
    // 列数
    private final int columnCount = 7;
    // 单个课程盒子的宽度
    public int singleBoxWidth;
    // 单个课程盒子的高度
    private int singleBoxHeight;
    // 缓存的课程表数据列表
    private List<SingleDayCourseEntity> cacheSingleDayTimetableList;
    // 缓存的是否开启显示动画
    private boolean cacheIsTurnOnShowAnim = true;
    // 缓存的第一个显示的天是周几
    private int cacheFirstShowDayOfWeek = 7;
    // 缓存的今天在当前周的索引
    private int cacheTodayInCurWeekIndex;
    // 缓存的课程节数
    private int cacheCourseSessionCount;
    // 当前的课程表数据列表
    private List<SingleDayCourseEntity> curSingleDayTimetableList = new ArrayList<>();
    // 当前的是否开启显示动画
    private boolean curIsTurnOnShowAnim = true;
    // 当前的第一个显示的天是周几
    private int curFirstShowDayOfWeek = 7;
    // 当前的今天在当前周的索引
    private int curTodayInCurWeekIndex;
    // 当前的课程节数
    private int curCourseSessionCount;
    // 当前的课程名与颜色索引的Map
    private HashMap<String, Integer> curColorMap = new HashMap<>();
    // 当前使用到的颜色索引
    private int curColorIndex = -1;
    /**
     * Receives taps from onClick; while it is null, taps on boxes do nothing.
     */
    private CourseBoxClickListener mOnCourseBoxClickListener;
    // 是否有新的课程列表数据
    private boolean hasNewCourses = false;
    // 是否正在处理添加的逻辑
    private boolean isBusy = false;
    /**
     * Bound to the looper of the thread that constructs the view, which later runs the delayed
     * finishTheAddCourseBoxes call.
     */
    private Handler handler = new Handler();
    /**
     * Boxes built for the current data in day order, one per group of overlapping courses; cleared
     * together with the child views on each rebuild.
     */
    private List<View> curCourseBoxViewList = new ArrayList<>();

    public CourseBox(Context context) {
        this(context, null);
    }

    public CourseBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division drops the remainder: a measured width of 1080 gives 154 per column,
        // 1078 in all. Boxes copy this width into their layout params when built, so a later
        // measure does not resize boxes that already exist.
        singleBoxWidth = getMeasuredWidth() / columnCount;
    }

    /**
     * Pixel height of one section row, read only when boxes are built, so it should be set before
     * setCourses; box heights and top margins are multiples of it.
     */
    public void setSingleBoxHeight(int singleBoxHeight) {
        this.singleBoxHeight = singleBoxHeight;
    }

    public void setOnCourseBoxClickListener(CourseBoxClickListener onCourseBoxClickListener) {
        mOnCourseBoxClickListener = onCourseBoxClickListener;
    }

    /**
     * Validates and caches one week of data, then requests a rebuild. If a rebuild is still
     * animating, the data waits in the cache and only the last such call is drawn. The rebuild
     * moves the elements out of the given list, so the caller's list ends up empty.
     */
    public void setCourses(List<SingleDayCourseEntity> singleDayTimetableList,
                           boolean turnOnShowAnim,
                           int firstShowDayOfWeek,
                           int todayInCurWeekIndex,
                           int courseSessionCount) {
        // Invalid input is logged and dropped without touching the cache, so the previous courses
        // stay on screen; firstShowDayOfWeek must lie in 1..7.
        if (null == singleDayTimetableList || firstShowDayOfWeek <= 0 || firstShowDayOfWeek > 7) {
            LogUtil.d(CourseBox.class, "setCourses singleDayTimetableList == null||(firstShowDayOfWeek<=0||firstShowDayOfWeek>7)");
            return;
        }
        // A single null day or null course list rejects the whole call before anything is cached.
        for (SingleDayCourseEntity entity : singleDayTimetableList) {
            if (null == entity || null == entity.getCourseList()) {
                LogUtil.d(CourseBox.class, "setCourses null==entity||null==entity.getCourseList()");
                return;
            }
        }
        cacheSingleDayTimetableList = singleDayTimetableList;
        cacheIsTurnOnShowAnim = turnOnShowAnim;
        cacheFirstShowDayOfWeek = firstShowDayOfWeek;
        cacheTodayInCurWeekIndex = todayInCurWeekIndex;
        cacheCourseSessionCount = courseSessionCount;
        hasNewCourses = true;
        addCourseBoxes();
    }

    /**
     * Entered from setCourses and again from finishTheAddCourseBoxes; when busy it returns at once
     * and leaves hasNewCourses true, so the pending data is drawn when the current pass finishes.
     */
    private void addCourseBoxes() {
        // 正在处理时不重复添加，等当前处理结束后再添加新的数据
        if (!isBusy) {
            // 移除当前的课程数据和旧课程盒子
            copyCacheDataToCurDataAndRefreshState();
            // 添加今天的背景
            addTodayBg();
            // 初始化单天课程盒子的视图
            initCourseBoxViewList();
            // 添加课程盒子
            addCourseBoxViewList();
            // 播放动画
            startCourseBoxAnimation();
        }
    }

    /**
     * Resets all per-rebuild state before copying, so colors restart at the first palette entry
     * and old boxes disappear. It sets isBusy, which stays true until finishTheAddCourseBoxes, and
     * clears hasNewCourses so that only later setCourses calls trigger another pass.
     */
    private void copyCacheDataToCurDataAndRefreshState() {
        curSingleDayTimetableList.clear();
        curCourseBoxViewList.clear();
        removeAllViews();

        curColorMap.clear();
        curColorIndex = -1;

        // 先排序再拷贝
        sortDatsListAndCopyList(curSingleDayTimetableList, cacheSingleDayTimetableList, cacheFirstShowDayOfWeek);

        curIsTurnOnShowAnim = cacheIsTurnOnShowAnim;
        curFirstShowDayOfWeek = cacheFirstShowDayOfWeek;
        curTodayInCurWeekIndex = cacheTodayInCurWeekIndex;
        curCourseSessionCount = cacheCourseSessionCount;

        isBusy = true;
        hasNewCourses = false;
    }

    /**
     * Moves rather than copies: elements are removed from srcList, which is the cached list, so it
     * is empty afterwards and dstList holds the rotated days.
     */
    private void sortDatsListAndCopyList(List<SingleDayCourseEntity> dstList, List<SingleDayCourseEntity> srcList, int firstShowDayOfWeek) {
        // 转换为索引
        int firstShowDayIndex = firstShowDayOfWeek - 1;

        // Example with firstShowDayOfWeek 3 and days d1..d7: index 2 is removed repeatedly, giving
        // d3..d7, and the second loop appends d1 and d2. If srcList has no element at
        // firstShowDayIndex, the first loop does nothing and the order is kept.
        while (srcList.size() > firstShowDayIndex) {
            dstList.add(srcList.remove(firstShowDayIndex));
        }
        while (srcList.size() > 0) {
            dstList.add(srcList.remove(0));
        }
    }

    private void initCourseBoxViewList() {
        for (SingleDayCourseEntity entity : curSingleDayTimetableList) {
            initSinleDayCourseBoxView(entity);
        }
    }

    /**
     * Merges a day's overlapping courses into shared boxes. Each valid course is compared only
     * with the most recently created box, so the result depends on the order of the course list.
     */
    private void initSinleDayCourseBoxView(SingleDayCourseEntity entity) {
        // 上一个课程盒子的结束节次和开始节次
        int lastAnalyzedEndSection = -1;
        int lastAnalyzedSectionBegin = -1;
        // 分析课程集合,初始化课程盒子视图
        for (ScheduleOfTermEntity course : entity.getCourseList()) {
            // Courses rejected by TimetableUtils.isCourseValid get no box and use up no color.
            if (!TimetableUtils.isCourseValid(course)) {
                continue;
            }
            // The parsed getKsjc and getJsjc values serve as inclusive start and end sections;
            // parseInt throws NumberFormatException on non-numeric text.
            int startSection = Integer.parseInt(course.getKsjc());
            int endSection = Integer.parseInt(course.getJsjc());
            // 设置展示的颜色
            setCourseShowColor(course);
            // 判断是更新最后一个课程盒子,还是新增课程盒子
            if (startSection > lastAnalyzedEndSection) {
                // 新增课程盒子
                curCourseBoxViewList.add(getTheNewCourseBox(entity.getCurDayOfWeek(), course, startSection, endSection));
                // The new box becomes the reference for later courses of this day.
                lastAnalyzedEndSection = endSection;
                lastAnalyzedSectionBegin = startSection;
            } else {
                // 更新最后一个课程盒子
                RelativeLayout lastCourseBox = (RelativeLayout) curCourseBoxViewList.get(curCourseBoxViewList.size() - 1);
                // 获取折叠课程集合
                List<ScheduleOfTermEntity> foldCourseList = getFoldCourseTag(lastCourseBox);
                // 若前后课程属于同一开始时间,且后面的课程时间比前面的长,则将后面的课程展示在前面,并刷新盒子大小
                if (startSection == lastAnalyzedSectionBegin && endSection > lastAnalyzedEndSection) {
                    // Example: course A at sections 1-2 creates a box. Course B at 1-4 starts with
                    // A and ends later, so it goes to the front of the fold list and the box grows
                    // to 1-4 and shows B. Course C at 3-3 starts no later than section 4, so it is
                    // only appended.
                    foldCourseList.add(0, course);
                    // 更新最后一个盒子的信息
                    modifyLastCourseBoxState(lastCourseBox, entity.getCurDayOfWeek(), course, startSection, endSection);
                    // Only the end moves, since the longer course shares the box's start.
                    lastAnalyzedEndSection = endSection;
                } else {
                    // A course that starts later, or ends no later than the box, only joins the
                    // fold list; the box keeps its size, text and color.
                    foldCourseList.add(course);
                }
                // The marker is added only while the box has at most one child, so repeated folds
                // do not stack markers.
                if (lastCourseBox.getChildCount() <= 1) {
                    lastCourseBox.addView(getFoldTagImageView());
                }
            }
        }
    }

    /**
     * Gives each distinct course name from getKcmc a palette index, reused for later courses with
     * the same name in this rebuild. The first new name gets 0; once all 14 entries are used the
     * index wraps, so the fifteenth distinct name shares the first name's color.
     */
    private void setCourseShowColor(ScheduleOfTermEntity entity) {
        Integer colorIndex = curColorMap.get(entity.getKcmc());
        if (null != colorIndex) {
            // 之前出现过该课程名,则复用之前的颜色
            entity.setColorIndex(colorIndex);
        } else {
            // 新增课程名,则改变当前的颜色
            curColorIndex++;
            int colorArrayLength = boxBgColorResIdArray.length;
            // 如果是边界值则重置颜色索引
            if (curColorIndex == colorArrayLength) {
                curColorIndex = 0;
            }
            entity.setColorIndex(curColorIndex);
            // 映射新的内容至Map中
            curColorMap.put(entity.getKcmc(), curColorIndex);
        }
    }

    private RelativeLayout getTheNewCourseBox(int dayOfWeek, ScheduleOfTermEntity entity, int startSection, int endSection) {
        // Inflated with a null parent, so the layout root's own layout params are not applied;
        // they are set below.
        RelativeLayout courseBox = (RelativeLayout) LayoutInflater.from(getContext()).inflate(TimetableResources.Layout.course_box_item, null);

        // The section range is inclusive: sections 3 to 4 give heightCount 2, and with
        // singleBoxHeight 100 the box is 200 tall with a top margin of 100 × (3 − 1) = 200.
        int heightCount = endSection - startSection + 1;

        LayoutParams layoutParams = new LayoutParams(singleBoxWidth, singleBoxHeight * heightCount);
        int verticalMargin = singleBoxHeight * (startSection - 1);
        // The column offset comes from TimetableUtils.getWeekdayDistance for this day relative to
        // the first shown day.
        int horizontalMargin = singleBoxWidth * TimetableUtils.getWeekdayDistance(curFirstShowDayOfWeek, dayOfWeek);
        layoutParams.setMargins(horizontalMargin, verticalMargin, 0, 0);
        courseBox.setLayoutParams(layoutParams);

        // 设置Box的颜色
        courseBox.setBackgroundColor(getResources().getColor(boxBgColorResIdArray[entity.getColorIndex()]));

        // Holds the single course; getFoldCourseTag replaces it with a list once another course
        // folds in, and onClick uses the tag's type to choose the callback.
        courseBox.setTag(entity);

        TextView textView = (TextView) courseBox.findViewById(TimetableResources.Id.course_box_item_tv_course_base_info);

        textView.setText(getCourseBoxContent(entity));

        // Three text lines per section covered, so the text grows with the box height.
        textView.setLines(heightCount * 3);

        courseBox.setOnClickListener(this);

        return courseBox;
    }

    /**
     * The first fold swaps the box's single-course tag for a mutable list that contains it; later
     * calls return that same list, so adding to the result updates the tag.
     */
    private List<ScheduleOfTermEntity> getFoldCourseTag(RelativeLayout lastCourseBox) {
        List<ScheduleOfTermEntity> foldCourseList;
        if (lastCourseBox.getTag() instanceof ArrayList) {
            foldCourseList = (List<ScheduleOfTermEntity>) lastCourseBox.getTag();
        } else {
            foldCourseList = new ArrayList<>();
            foldCourseList.add((ScheduleOfTermEntity) lastCourseBox.getTag());
            lastCourseBox.setTag(foldCourseList);
        }
        return foldCourseList;
    }

    /**
     * Rebuilds the layout params for the longer range with the same arithmetic as
     * getTheNewCourseBox, then shows the new course's text on child 0 and its color.
     */
    private void modifyLastCourseBoxState(RelativeLayout lastCourseBox,
                                          int dayOfWeek,
                                          ScheduleOfTermEntity entity,
                                          int startSection,
                                          int endSection) {
        LayoutParams layoutParams = new LayoutParams(singleBoxWidth, singleBoxHeight * (endSection - startSection + 1));
        int verticalMargin = singleBoxHeight * (startSection - 1);
        int horizontalMargin = singleBoxWidth * TimetableUtils.getWeekdayDistance(curFirstShowDayOfWeek, dayOfWeek);
        layoutParams.setMargins(horizontalMargin, verticalMargin, 0, 0);
        lastCourseBox.setLayoutParams(layoutParams);
        ((TextView) lastCourseBox.getChildAt(0)).setText(getCourseBoxContent(entity));
        lastCourseBox.setBackgroundColor(getResources().getColor(boxBgColorResIdArray[entity.getColorIndex()]));
    }

    private String getCourseBoxContent(ScheduleOfTermEntity entity) {
        if (null == entity) {
            return "";
        }
        // Two lines: the course name, then the place prefixed with "@".
        return entity.getKcmc() + "\n" + "@" + entity.getSkdd();
    }

    private ImageView getFoldTagImageView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(TimetableResources.Drawable2.mobile_campus_timetable_course_box_multi_tag);
        return imageView;
    }

    /**
     * Adds boxes in build order; the log call runs once per box.
     */
    private void addCourseBoxViewList() {
        for (View courseBox : curCourseBoxViewList) {
            LogUtil.logByTag(34, "addCourseBoxViewList");
            addView(courseBox);
        }
    }

    private void startCourseBoxAnimation() {
        if (curIsTurnOnShowAnim) {
            List<View> list = new ArrayList<>(curCourseBoxViewList);
            Collections.shuffle(list);
            int index = 0;
            for (; index < list.size(); index++) {
                Animation courseBoxShowAnim = AnimationUtils.loadAnimation(getContext(), TimetableResources.Anim.course_box_show_anim);
                // Boxes appear one by one in shuffled order, box i starting after i full
                // durations. With 5 boxes and a 300 ms animation the last starts at 1200 ms and
                // ends at 1500 ms, and finishTheAddCourseBoxes is posted at 5 × 300 + 200 = 1700
                // ms.
                courseBoxShowAnim.setStartOffset(index * courseBoxShowAnim.getDuration());
                list.get(index).startAnimation(courseBoxShowAnim);
            }
            // 等全部盒子的动画播放完成后再结束本次添加
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishTheAddCourseBoxes();
                }
            }, index * AnimationUtils.loadAnimation(getContext(), TimetableResources.Anim.course_box_show_anim).getDuration() + 200L);
        } else {
            // Without animation the busy flag clears before addCourseBoxes returns.
            finishTheAddCourseBoxes();
        }
    }

    /**
     * Ends the busy period and draws any data cached meanwhile; several setCourses calls in that
     * time collapse into the last one.
     */
    private void finishTheAddCourseBoxes() {
        isBusy = false;
        if (hasNewCourses) {
            addCourseBoxes();
        }
    }

    @Override
    public void onClick(View v) {
        // A list tag means several courses share the box. The color is read from the ColorDrawable
        // that setBackgroundColor installed.
        if (v instanceof RelativeLayout && null != mOnCourseBoxClickListener) {
            if (v.getTag() instanceof ArrayList) {
                // 课程折叠
                mOnCourseBoxClickListener.onFoldedCourseClick(
                        (List<ScheduleOfTermEntity>) v.getTag(),
                        ((ColorDrawable) v.getBackground()).getColor());
            } else {
                // 非课程折叠
                mOnCourseBoxClickListener.onCourseClick((ScheduleOfTermEntity) v.getTag());
            }
        }
    }

    private void addTodayBg() {
    }

    /**
     * onFoldedCourseClick gets the box's course list, whose first entry is always the course the
     * box shows, along with the box's background color.
     */
    public interface CourseBoxClickListener {
        void onCourseClick(ScheduleOfTermEntity scheduleOfTermEntity);

        void onFoldedCourseClick(List<ScheduleOfTermEntity> foldedCourseList, int boxBgColor);
    }

    // 盒子背景颜色数组
    public static int[] boxBgColorResIdArray = new int[]{
            TimetableResources.Color2.timetable_showcolor1,
            TimetableResources.Color2.timetable_showcolor2,
            TimetableResources.Color2.timetable_showcolor3,
            TimetableResources.Color2.timetable_showcolor4,
            TimetableResources.Color2.timetable_showcolor5,
            TimetableResources.Color2.timetable_showcolor6,
            TimetableResources.Color2.timetable_showcolor7,
            TimetableResources.Color2.timetable_showcolor8,
            TimetableResources.Color2.timetable_showcolor9,
            TimetableResources.Color2.timetable_showcolor10,
            TimetableResources.Color2.timetable_showcolor11,
            TimetableResources.Color2.timetable_showcolor12,
            TimetableResources.Color2.timetable_showcolor13,
            TimetableResources.Color2.timetable_showcolor14
    };
}
