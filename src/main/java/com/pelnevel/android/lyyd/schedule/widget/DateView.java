/*
 * A single calendar cell: a fixed-size content view centered in the frame, showing the
 * day-of-month number and an optional dot image. init reads the text color from XML attributes,
 * falling back to a resource color. It then inflates the content and loads the dot and circle
 * drawables. setData stores the item and picks the dot from three things: whether the date is
 * today by the device clock, whether the item has data, and the selected flag. setSelected sets
 * the background and text color and reapplies the dot by the same rules, reading the same item,
 * hasData and selected fields.
 */
package com.pelnevel.android.lyyd.schedule.widget;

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

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;

import java.util.Calendar;

public class DateView extends FrameLayout {

    private View contentView;
    private TextView textView;
    private ImageView imageView;

    /**
     * Text color for the unselected state; setSelected(false) restores it.
     */
    private int commonColor;

    /**
     * Copied from the item in setData and false until then, so setSelected before any setData
     * shows no dot.
     */
    private boolean hasData;//是否有有效数据
    private CalendarItem item=null;//要显示的日期

    private Drawable dotGrey;//灰色小点
    private Drawable dotWhite;//白色小点
    private Drawable dotRed;//红色小点

    private Drawable circleRed;//红色圆圈

    private boolean selected;//是否选中状态

    public DateView(@NonNull Context context) {
        super(context);
        this.init(null);
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public DateView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes exist only when built from XML; the TypedArray is recycled right after
            // the one color is read.
            TypedArray a=this.getContext().obtainStyledAttributes(attrs, ScheduleResources.StyleableRes.DateView);
            this.commonColor=a.getColor(ScheduleResources.StyleableRes.DateView_commonColor,
                    this.getResources().getColor(ScheduleResources.ColorRes.mobile_campus_schedule_color5));
            a.recycle();
        }else{
            this.commonColor=this.getResources().getColor(ScheduleResources.ColorRes.mobile_campus_schedule_color5);
        }
        // Inflated without attaching so it can be added below with its own size and gravity.
        this.contentView= LayoutInflater.from(this.getContext()).inflate(ScheduleResources.LayoutRes.mobile_campus_schedule_date_view,this,false);
        this.textView=(TextView)this.contentView.findViewById(ScheduleResources.IdRes2.dateview_content);
        this.textView.setTextColor(this.commonColor);
        this.imageView=(ImageView)this.contentView.findViewById(ScheduleResources.IdRes2.dateview_dot);
        // Fixed 30 by 30 size passed through dpToPx, centered by the gravity on the next line.
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(
                DensityUtil2.dpToPx(this.getContext(),30.0F),
                DensityUtil2.dpToPx(this.getContext(),30.0F));
        lp.gravity= Gravity.CENTER;
        this.addView(this.contentView,lp);

        //初始化小点资源
        this.dotGrey= this.getResources().getDrawable( ScheduleResources.DrawableRes.mobile_campus_schedule_item_circle_grey);
        this.dotWhite= this.getResources().getDrawable(ScheduleResources.DrawableRes.mobile_campus_schedule_item_circle_white);
        this.dotRed= this.getResources().getDrawable(ScheduleResources.DrawableRes.mobile_campus_schedule_item_circle_red);
        this.circleRed= this.getResources().getDrawable(ScheduleResources.DrawableRes.mobile_campus_schedule_item_bg);

        // Bounds are set from each dot's minimum size; circleRed is left out because it is only
        // used as a background.
        dotWhite.setBounds(0, 0, dotWhite.getMinimumWidth(), dotWhite.getMinimumHeight());
        dotGrey.setBounds(0, 0, dotGrey.getMinimumWidth(), dotGrey.getMinimumHeight());
        dotRed.setBounds(0, 0, dotRed.getMinimumWidth(), dotRed.getMinimumHeight());
    }

    /**
     * 获取控件代表的日期
     * @return CalendarItem
     */
    public CalendarItem getCalendarItem(){
        return this.item;
    }

    /**
     * 是否是今天
     * @return boolean
     */
    public boolean isToday(){
        // A cell with no item never counts as today.
        if(this.item==null){
            return false;
        }
        // Year, month and day of month are compared with the current time, so the same item stops
        // counting as today after midnight.
        Calendar cal=Calendar.getInstance();
        Calendar itemCal=this.item.calendar;
        if(itemCal.get(Calendar.YEAR)==cal.get(Calendar.YEAR)&&
                itemCal.get(Calendar.MONTH)==cal.get(Calendar.MONTH)&&
                itemCal.get(Calendar.DAY_OF_MONTH)==cal.get(Calendar.DAY_OF_MONTH)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 设置显示的数据
     * @param item 要显示的日期
     */
    public void setData(CalendarItem item){
        // A null item is ignored, and the previous item and dot stay.
        if(item==null){
            return;
        }
        this.item=item;
        this.hasData=item.hasData;
        // Calendar.DATE is the day of month, so the fifth of any month shows "5".
        this.textView.setText(""+item.calendar.get(Calendar.DATE));

        // Dot choice: with data and selected, white; with data, unselected and today, red; with
        // data, unselected and another day, grey; without data, none, whatever the selection.
        if(this.isToday()){
            if(this.hasData){
                if(selected){
                    this.imageView.setImageDrawable(this.dotWhite);
                }else{
                    this.imageView.setImageDrawable(this.dotRed);
                }
            }else{
                this.imageView.setImageDrawable(null);
            }
        }else{
            if(this.hasData){
                if(selected){
                    this.imageView.setImageDrawable(this.dotWhite);
                }else{
                    this.imageView.setImageDrawable(this.dotGrey);
                }
            }else{
                this.imageView.setImageDrawable(null);
            }
        }
    }
    /**
     * Overrides View.setSelected without calling super, so the selection lives only in the
     * selected field. The dot rules match setData, so calling the two in either order gives the
     * same dot.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected=selected;
        if(selected){
            this.contentView.setBackgroundDrawable(this.circleRed);
            // White text goes on the red circle; deselecting returns the text to commonColor.
            this.textView.setTextColor(Color.parseColor("#ffffff"));
            if(this.hasData){
                this.imageView.setImageDrawable(this.dotWhite);
            }else{
                this.imageView.setImageDrawable(null);
            }
        }else{
            this.contentView.setBackgroundDrawable(null);
            this.textView.setTextColor(this.commonColor);
            if(this.hasData){
                if(this.isToday()){
                    this.imageView.setImageDrawable(this.dotRed);
                }else{
                    this.imageView.setImageDrawable(this.dotGrey);
                }
            }else{
                this.imageView.setImageDrawable(null);
            }
        }
    }
}
