/*
 * Shows a multi-choice field either as one joined label line or as a column of checkboxes, and
 * writes the checked option keys back to fieldValue. initRule must run first: it stores the entity
 * and fills valueLabels from the JSON rule, which both setupReadOnly and setupEditable read.
 * setupEditable rebuilds the boxes on each call, and getEntity reads them back. isValid goes
 * through getEntity, so it checks the boxes as they are, not the value last stored.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-choice field; fieldRule is a JSON object of option value to label, like the radio group,
 * and fieldValue stores the chosen values joined by commas.
 */
public class CheckBoxFormWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView nameView;
    private TextView tagView;
    private TextView valueView; // 已选项
    private LinearLayout optionLayout; // 备选项

    /**
     * LinkedHashMap keeps the parsed options in the order they were added, so the displayed boxes
     * and the joined value follow that order.
     */
    private Map<String, String> valueLabels = new LinkedHashMap<>();
    /**
     * Filled only by setupEditable; while it is empty, getEntity leaves fieldValue untouched.
     */
    private List<CheckBox> boxes = new ArrayList<>();

    public CheckBoxFormWidget(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_checkbox_layout, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        nameView = (TextView) view.findViewById(OaResources.IdRes2.text_name);
        tagView = (TextView) view.findViewById(OaResources.IdRes2.text_tag);
        valueView = (TextView) view.findViewById(OaResources.IdRes2.show_content);
        optionLayout = (LinearLayout) view.findViewById(OaResources.IdRes2.edit_content);
    }

    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        // With an empty rule there are no options; valueLabels is not cleared on this path.
        if (TextUtils.isEmpty(entity.fieldRule)) {
            return false;
        }
        try {
            // Clearing first keeps a repeated initRule call from mixing old and new options.
            valueLabels.clear();
            for (Map.Entry<String, Object> entry : JsonUtils.jsonStringToMap(entity.fieldRule).entrySet()) {
                // String.valueOf turns numeric labels into text, and a null label into "null".
                valueLabels.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure returns false; any options added before the failure remain.
            return false;
        }
        return true;
    }

    private List<String> selectedValues() {
        if (TextUtils.isEmpty(entity.fieldValue)) {
            return new ArrayList<>();
        }
        // Example: "1,3" gives ["1","3"]; the list from Arrays.asList is fixed-size and is only
        // read here.
        return Arrays.asList(entity.fieldValue.split(","));
    }

    @Override
    protected void bindEntity2(T entity) {
        nameView.setText(entity.fieldScreenName);
        // The required marker is shown unless fieldNullable is exactly "true".
        tagView.setVisibility("true".equals(entity.fieldNullable) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setupReadOnly(T entity) {
        optionLayout.setVisibility(View.GONE);
        valueView.setVisibility(View.VISIBLE);
        StringBuilder labels = new StringBuilder();
        for (String value : selectedValues()) {
            // A stored value with no matching option is shown raw: labels {1:A, 2:B} and value
            // "2,9" display "B、9".
            String label = valueLabels.containsKey(value) ? valueLabels.get(value) : value;
            labels.append(labels.length() > 0 ? "、" : "").append(label);
        }
        // "---" stands in when nothing is selected.
        valueView.setText(labels.length() == 0 ? "---" : labels.toString());
    }

    @Override
    protected void setupEditable(T entity) {
        optionLayout.setVisibility(View.VISIBLE);
        valueView.setVisibility(View.GONE);
        // Removing the old boxes first keeps repeated calls from stacking duplicate options.
        optionLayout.removeAllViews();
        boxes.clear();
        List<String> selected = selectedValues();
        for (Map.Entry<String, String> option : valueLabels.entrySet()) {
            CheckBox box = new CheckBox(context);
            box.setText(option.getValue());
            // The tag carries the option key, which getEntity joins into fieldValue.
            box.setTag(option.getKey());
            // Checks each box whose key appears in the stored value, so a reopened form shows the
            // earlier choice.
            box.setChecked(selected.contains(option.getKey()));
            box.setEnabled(!isReadOnly());
            boxes.add(box);
            optionLayout.addView(box);
        }
    }

    /**
     * Writes the checked values in option order; with nothing checked the value is "". Before the
     * boxes exist the stored value is kept.
     */
    @Override
    public T getEntity() {
        if (entity == null) {
            return null;
        }
        // Example: boxes for keys 1, 2, 3 with 1 and 3 checked write "1,3".
        if (!boxes.isEmpty()) {
            StringBuilder values = new StringBuilder();
            for (CheckBox box : boxes) {
                if (box.isChecked()) {
                    values.append(values.length() > 0 ? "," : "").append(box.getTag());
                }
            }
            entity.fieldValue = values.toString();
        }
        return entity;
    }

    @Override
    public boolean isValid() {
        // The checks short-circuit, so getEntity (which rewrites fieldValue) runs only for a
        // required, editable field.
        return entity == null || "true".equals(entity.fieldNullable) || isReadOnly()
                || !TextUtils.isEmpty(getEntity().fieldValue);
    }

    @Override
    public String getErrorMessage() {
        return "请选择" + entity.fieldScreenName;
    }
}
