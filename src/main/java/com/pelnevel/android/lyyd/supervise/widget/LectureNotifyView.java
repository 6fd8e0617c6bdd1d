/*
 * Lets the user pick an attendance time and choose between no reminder and a reminder at a set
 * time, with one action button below. The buttonType attribute is read in the constructor before
 * initView runs. It decides whether the button is an add button, enabled only once the inputs are
 * filled, or a delete button with the reminder choice locked. The notifyType field is shared by
 * the radio listeners, setSubmitButtonEnable and getSpecificTime, while callers attach click
 * listeners to the two time views and get those views through the accessors.
 */
package com.pelnevel.android.lyyd.supervise.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;

/**
 * 听课消息提醒
 */
public class LectureNotifyView extends FrameLayout
{
    // 0：不提醒，1：指定时间提醒
    private int notifyType = 0;

    // 0：添加听课，其他：删除听课
    private int buttonType;
    private TextView supervise_attendance_time;
    private RadioGroup supervise_notify_input;
    private RadioButton supervise_notify_no;
    private RadioButton supervise_notify_specific;
    private LinearLayout supervise_notify_specific_container;
    private TextView supervise_notify_specific_time;
    private TextView supervise_button;
    private View mRootView;

    /**
     * reminder must be non-null. "0" checks the no-reminder option; any other value checks the
     * timed option, shows its container and fills in remind_time. Because initView attaches the
     * timed option's checked-change listener, checking it here also sets notifyType to 1.
     */
    public void setData(String attendance_time, String reminder, String remind_time)
    {
        supervise_attendance_time.setText(attendance_time);
        if (reminder.equals("0"))
        {
            supervise_notify_no.setChecked(true);
        } else
        {
            supervise_notify_specific.setChecked(true);
            supervise_notify_specific_container.setVisibility(VISIBLE);
            supervise_notify_specific_time.setText(remind_time);
        }
    }

    public int getNotifyType()
    {
        return notifyType;
    }

    /**
     * Reads the view's tag, not its displayed text, so the result is whatever was stored with
     * setTag on getNotifySpecificTextView(). It is empty when no timed reminder is chosen or no
     * tag is set, and a non-String tag makes the cast throw ClassCastException.
     */
    public String getSpecificTime()
    {
        String result = "";
        if (notifyType == 1)
        {
            result = supervise_notify_specific_time.getTag() == null ? "" : (String) supervise_notify_specific_time.getTag();
        }
        return result;
    }

    private void initView()
    {
        // With attachToRoot true, inflate returns this frame, so mRootView is the widget itself
        // and the lookups below search its children.
        if (mRootView == null)
            mRootView = LayoutInflater.from(getContext()).inflate(SuperviseResource.Layout.mobile_campus_supervise_layout_lecture_notify, this, true);
        supervise_attendance_time = mRootView.findViewById(SuperviseResource.Id.supervise_attendance_time);
        supervise_notify_input = mRootView.findViewById(SuperviseResource.Id.supervise_notify_input);
        supervise_notify_no = mRootView.findViewById(SuperviseResource.Id.supervise_notify_no);
        supervise_notify_specific = mRootView.findViewById(SuperviseResource.Id.supervise_notify_specific);
        supervise_notify_specific_container = mRootView.findViewById(SuperviseResource.Id.supervise_notify_specific_container);
        supervise_notify_specific_time = mRootView.findViewById(SuperviseResource.Id.supervise_notify_specific_time);
        supervise_button = mRootView.findViewById(SuperviseResource.Id.supervise_button);

        // Keeps notifyType and the visibility of the reminder-time row in step with the timed
        // option, in both add and delete modes.
        supervise_notify_specific.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    notifyType = 1;
                    supervise_notify_specific_container.setVisibility(VISIBLE);
                } else
                {
                    notifyType = 0;
                    supervise_notify_specific_container.setVisibility(GONE);
                }
            }
        });

        // buttonType is already set here, because the three-argument constructor reads it before
        // calling initView. A value of 0 selects add mode; any other value selects delete mode.
        if (buttonType == 0)
        {
            supervise_button.setEnabled(false);
            supervise_button.setText("添加听课");
            supervise_button.setTextColor(getResources().getColor(SuperviseResource.Color2.white));
            supervise_button.setBackground(getResources().getDrawable(SuperviseResource.Drawable2.mobile_campus_supervise_notify_button_bg));
            supervise_attendance_time.addTextChangedListener(new SimpleTextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    setSubmitButtonEnable();
                }
            });
            // Unlike setSubmitButtonEnable, these checks trim whitespace, so a time made only of
            // spaces keeps the button disabled. Checking this option also resets the timed
            // option's label.
            supervise_notify_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (isChecked)
                    {
                        notifyType = 0;
                        supervise_notify_specific.setText("指定时间提醒");
                        if (TextUtils.isEmpty(supervise_attendance_time.getText().toString().trim()))
                        {
                            supervise_button.setEnabled(false);
                        } else
                        {
                            supervise_button.setEnabled(true);
                        }
                    } else
                    {
                        // When this option is unchecked, the button needs both the attendance time
                        // and the reminder time to be non-blank.
                        if (!TextUtils.isEmpty(supervise_attendance_time.getText().toString().trim()) && !TextUtils.isEmpty(supervise_notify_specific_time.getText().toString().trim()))
                        {
                            supervise_button.setEnabled(true);
                        } else
                        {
                            supervise_button.setEnabled(false);
                        }
                    }
                }
            });
        } else
        {
            supervise_button.setText("删除听课");
            supervise_button.setTextColor(getResources().getColor(SuperviseResource.Color2.mobile_campus_supervise_edit_textcolor));
            supervise_button.setBackground(getResources().getDrawable(SuperviseResource.Drawable2.mobile_campus_supervise_delete_button_bg));
            // In delete mode the reminder choice is locked, but a later setEdite(true) enables
            // both options again.
            supervise_notify_no.setEnabled(false);
            supervise_notify_specific.setEnabled(false);
        }
    }

    public LectureNotifyView(@NonNull Context context)
    {
        this(context, null);
    }

    public LectureNotifyView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the attribute is always read before the views are
     * built. Without attrs, getInt falls back to 0 and the widget starts in add mode.
     */
    public LectureNotifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, SuperviseResource.Styleable.LectureNotifyView, defStyleAttr, 0);
        buttonType = ta.getInt(SuperviseResource.Styleable.LectureNotifyView_buttonType, 0);
        ta.recycle();
        initView();
    }

    /**
     * With no reminder, the button is enabled outright; with a timed reminder, both the attendance
     * text and the reminder-time text must be non-empty. The attendance-time watcher calls this on
     * every change, so entering a time while notifyType is 1 and the reminder time is empty keeps
     * the button disabled.
     */
    public void setSubmitButtonEnable()
    {
        if (notifyType == 0)
        {
            supervise_button.setEnabled(true);
        } else
        {
            supervise_button.setEnabled(!TextUtils.isEmpty(supervise_attendance_time.getText().toString()) && !TextUtils.isEmpty(supervise_notify_specific_time.getText().toString()));
        }
    }

    public void setEdite(boolean isEdite)
    {
        supervise_notify_no.setEnabled(isEdite);
        supervise_notify_specific.setEnabled(isEdite);
        supervise_notify_specific_time.setEnabled(isEdite);
        supervise_attendance_time.setEnabled(isEdite);
    }

    public void setButtonClickListener(OnClickListener onClickListener)
    {
        supervise_button.setOnClickListener(onClickListener);
    }

    public void setGroupClickListener(OnClickListener onClickListener)
    {
        supervise_notify_input.setOnClickListener(onClickListener);
    }

    public TextView getTimeTextView()
    {
        return supervise_attendance_time;
    }

    public void setTimeListener(OnClickListener onClickListener)
    {
        supervise_attendance_time.setOnClickListener(onClickListener);
    }

    public void setNotifyTimeListener(OnClickListener onClickListener)
    {
        supervise_notify_specific_time.setOnClickListener(onClickListener);
    }

    public TextView getNotifySpecificTextView()
    {
        return supervise_notify_specific_time;
    }
}
