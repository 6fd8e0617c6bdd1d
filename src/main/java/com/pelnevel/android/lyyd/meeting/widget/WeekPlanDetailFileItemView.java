/*
 * Renders one attachment row: the file name as text, with an icon on its left chosen from the
 * name's extension. setData sets the text and then asks getDrawableByType for the icon.
 * getDrawableByType matches the lowercased name against one extension pattern after another and
 * falls back to a default icon.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;

public class WeekPlanDetailFileItemView extends FrameLayout {

    private TextView tvTitle;

    public WeekPlanDetailFileItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailFileItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_view_weekplan_file_item,this,true);
        tvTitle = findViewById(MeetingResources.Id.tvTitle);
    }

    public void setData(String title) {
        tvTitle.setText(title);
        // Passing the drawable with its intrinsic bounds means no manual setBounds call is needed,
        // and the icon sits to the left of the text.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(getDrawableByType(title),null,null,null);
    }


    /**
     * The name is lowercased first, so "Plan.DOCX" becomes "plan.docx" and gets the word icon.
     * Only the part after the last dot decides the icon: "notes.txt.zip" gets the zip icon, and
     * "a.tar.gz" or a name with no dot gets the default.
     */
    public Drawable getDrawableByType(String title) {
        // A null or empty name skips the pattern checks and uses the default icon.
        if(TextUtils.isEmpty(title)) {
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_moren);
        }
        title = title.toLowerCase();
        // matches() must cover the whole string, and the lazy ".*?" followed by "\\." and "$"
        // means only the final extension can match.
        if(title.matches("^.*?\\.(doc|docx)$")) {
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_word);
        }else if(title.matches("^.*?\\.(jpg|jpeg|bmp|gif|png)$")){
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_pic);
        }else if(title.matches("^.*?\\.(ppt|pptx)$")){
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_ppt);
        }else if(title.matches("^.*?\\.(pdf)$")){
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_pdf);
        }else if(title.matches("^.*?\\.(mp3)$")){
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_music);
        }else if(title.matches("^.*?\\.(zip|rar)$")){
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_zip);
        }else if(title.matches("^.*?\\.(txt)$")){
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_text);
        }else if(title.matches("^.*?\\.(xls|xlsx)$")){
            return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_excel);
        }
        // Reached for any extension that none of the patterns above lists.
        return getResources().getDrawable(MeetingResources.DrawableRes2.mobile_campus_meeting_moren);
    }
}
