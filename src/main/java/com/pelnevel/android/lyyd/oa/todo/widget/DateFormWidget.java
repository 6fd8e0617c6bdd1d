/*
 * Shows a date field as text and, when editable, opens a date dialog, followed by a time dialog if
 * the pattern has "HH", that writes the formatted result into both fieldValue and the label.
 * initRule must run before a pick, since it sets the entity and the pattern that pickDate parses
 * and formats with. Because setValue writes each pick straight into the entity, getEntity returns
 * it unchanged. The same pattern both reads the stored value back into the dialog and formats the
 * new one.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date field; fieldRule may give the date pattern (e.g. "yyyy-MM-dd HH:mm"), otherwise
 * "yyyy-MM-dd". A pattern with hours asks for the time after the date.
 */
public class DateFormWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView nameView;
    private TextView tagView;
    private TextView contentView;
    private TextView arrowView;
    /**
     * Used whenever no rule containing "yyyy" has been given.
     */
    private String pattern = "yyyy-MM-dd";

    public DateFormWidget(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_date_layout, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        nameView = (TextView) view.findViewById(OaResources.IdRes2.select_name);
        tagView = (TextView) view.findViewById(OaResources.IdRes2.text_tag);
        contentView = (TextView) view.findViewById(OaResources.IdRes2.select_content);
        arrowView = (TextView) view.findViewById(OaResources.IdRes2.select_arrow);
    }

    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        // A rule counts as a pattern only if it contains "yyyy": "yyyy/MM/dd HH:mm" is taken,
        // while "HH:mm" is ignored and the earlier pattern kept.
        if (!TextUtils.isEmpty(entity.fieldRule) && entity.fieldRule.contains("yyyy")) {
            pattern = entity.fieldRule;
        }
        return true;
    }

    @Override
    protected void bindEntity2(T entity) {
        nameView.setText(entity.fieldScreenName);
        tagView.setVisibility("true".equals(entity.fieldNullable) ? View.GONE : View.VISIBLE);
        contentView.setText(entity.fieldValue);
    }

    @Override
    protected void setupReadOnly(T entity) {
        arrowView.setVisibility(View.GONE);
        // Clearing the listener stops a read-only field from opening the picker.
        contentView.setOnClickListener(null);
        if (TextUtils.isEmpty(entity.fieldValue)) {
            contentView.setText("---");
        }
    }

    @Override
    protected void setupEditable(T entity) {
        // Even on the editable path, a read-only widget falls back to the read-only setup.
        if (isReadOnly()) {
            setupReadOnly(entity);
            return;
        }
        arrowView.setVisibility(View.VISIBLE);
        contentView.setHint("请选择" + entity.fieldScreenName);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
    }

    private void pickDate() {
        // A new format per pick, so a pattern changed by initRule takes effect on the next tap.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        final Calendar calendar = Calendar.getInstance();
        try {
            if (!TextUtils.isEmpty(entity.fieldValue)) {
                // Seeds the dialogs with the stored value; if it is empty or cannot be parsed, the
                // calendar keeps the current moment.
                calendar.setTime(format.parse(entity.fieldValue));
            }
        } catch (ParseException e) {
            // 无法解析时从今天开始选
        }
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months start at 0, as Calendar's do, so the value passes through
                // unchanged; hour and minute keep whatever the seed held.
                calendar.set(year, month, day);
                // Only an uppercase "HH" asks for the time: "yyyy-MM-dd HH:mm" opens the time
                // dialog, while "yyyy-MM-dd" formats at once.
                if (pattern.contains("HH")) {
                    // Opens in 24-hour mode, starting at the hour and minute of the seeded
                    // calendar.
                    new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hour, int minute) {
                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                            calendar.set(Calendar.MINUTE, minute);
                            setValue(format.format(calendar.getTime()));
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                } else {
                    setValue(format.format(calendar.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void setValue(String value) {
        // Writing the entity here is what lets getEntity and isValid see the pick with no
        // read-back step.
        entity.fieldValue = value;
        contentView.setText(value);
    }

    @Override
    public T getEntity() {
        return entity;
    }

    @Override
    public boolean isValid() {
        // A field passes when it is optional, read-only or already has a value.
        return entity == null || "true".equals(entity.fieldNullable) || isReadOnly()
                || !TextUtils.isEmpty(entity.fieldValue);
    }

    @Override
    public String getErrorMessage() {
        return "请选择" + entity.fieldScreenName;
    }
}
