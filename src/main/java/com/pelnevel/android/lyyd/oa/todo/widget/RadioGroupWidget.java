/*
 * Shows a single-choice form field. initRule parses fieldRule as a JSON object that maps stored
 * keys to display labels, and fills two opposite maps plus an option list. The editable view lists
 * the labels as ToggleRadioButton rows in a two-column grid, while the read-only view shows the
 * chosen label as text. The checked row is tracked in checkedButton: RadioAdapter's listeners
 * update it, and getEntity turns it back into a key in fieldValue.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioGroupWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView titleView; // 字段显示值
    private RecyclerView optionList; // 备选项
    private TextView tagView;
    private Context context;
    private TextView valueView; // 字段内容/已选项

    /**
     * Stored key to label, e.g. {"1":"Agree"} gives 1 → Agree; used to show or preselect the
     * current fieldValue.
     */
    private Map<String, String> valueLabels = new HashMap<>(); // 源/决策数据标识-显示值
    /**
     * Label to key, filled in the same loop; if two keys share a label, the later one put wins.
     */
    private Map<String, String> labelValues = new HashMap<>();
    /**
     * Labels in the iteration order of the parsed map; this order sets the order of the grid.
     */
    private List<String> options = new ArrayList<>();
    /**
     * The one checked button, shared by the adapter's listeners, isValid and getEntity; null means
     * nothing is checked.
     */
    private ToggleRadioButton checkedButton; // 当前选中的按钮

    public RadioGroupWidget(Context context, ViewGroup parent) {
        super(context, parent);
        this.context = context;
    }

    /**
     * Unlike isValid, which only needs a non-null button, this also requires that button to be
     * checked.
     */
    public boolean isRadioChecked() {
        return checkedButton != null && checkedButton.isChecked();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_radio_layout, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        titleView = view.findViewById(OaResources.IdRes2.radio_name);
        optionList = (RecyclerView) view.findViewById(OaResources.IdRes2.edit_content);
        optionList.setLayoutManager(new GridLayoutManager(context, 2));
        tagView = view.findViewById(OaResources.IdRes2.text_tag);
        valueView = view.findViewById(OaResources.IdRes2.show_content);
    }

    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        // An empty rule returns false before any parsing, leaving the maps and options empty.
        if (TextUtils.isEmpty(entity.fieldRule))
            return false;
        String rules = entity.fieldRule;
        try {
            // A parse failure is caught and returned as false, and whatever was added before it
            // stays. Nothing is cleared here, so a second call adds to the first.
            Map<String, Object> items = JsonUtils.jsonStringToMap(rules);
            for (Map.Entry<String, Object> entry : items.entrySet()) {
                valueLabels.put(entry.getKey(), entry.getValue().toString());
                labelValues.put(entry.getValue().toString(), entry.getKey());
                options.add(entry.getValue().toString());
            }
            Log.e("输出单选选项数据", JsonUtils.objectToJsonString(valueLabels));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("输出异常数据", e.toString());
            return false;
        }
        return true;
    }

    @Override
    public T getEntity() {
        if (entity != null) {
            // 获取选中的内容
            String value = "";
            // Turns the checked label back into its key, e.g. a checked "Agree" stores "1"; with
            // nothing checked, or a label missing from the map, fieldValue becomes "". Each call
            // overwrites fieldValue.
            if (checkedButton != null && labelValues.containsKey(checkedButton.getText().toString()))
                value = labelValues.get(checkedButton.getText().toString());
            entity.fieldValue = value;
            Log.e("单选", JsonUtils.objectToJsonString(entity));
            return entity;
        } else {
            return null;
        }
    }

    @Override
    public boolean isValid() {
        return entity == null
                || "true".equals(entity.fieldNullable)
                || checkedButton != null;
    }

    @Override
    public String getErrorMessage() {
        return "需要填写" + entity.fieldScreenName;
    }

    @Override
    protected void setupReadOnly(T entity) {
        // Both setup methods set the required tag and the title themselves, since bindEntity2 does
        // nothing in this widget.
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        titleView.setText(entity.fieldScreenName);

        optionList.setVisibility(View.GONE);
        valueView.setVisibility(View.VISIBLE);
        // An empty value shows "---"; otherwise the stored key is looked up as a label, so the key
        // has to be one of fieldRule's keys.
        if (TextUtils.isEmpty(entity.fieldValue)) {
            valueView.setText("---");
        } else {
            String content = valueLabels.get(entity.fieldValue).trim();
            valueView.setText(content);
        }
    }

    @Override
    protected void setupEditable(T entity) {
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        titleView.setText(entity.fieldScreenName);

        optionList.setVisibility(View.VISIBLE);
        valueView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(entity.fieldValue)) {
            RadioAdapter imageAdapter = new RadioAdapter(options, "");
            optionList.setAdapter(imageAdapter);
        } else {
            // The adapter receives the label of the stored value so it can check the matching row
            // when that row is bound.
            RadioAdapter imageAdapter = new RadioAdapter(options, valueLabels.get(entity.fieldValue));
            // This unattached button carries the label so getEntity and isValid see the stored
            // choice before the list binds its rows; binding the matching row replaces it.
            checkedButton = new ToggleRadioButton(context);
            checkedButton.setText(valueLabels.get(entity.fieldValue));
            optionList.setAdapter(imageAdapter);
        }
    }

    @Override
    protected void bindEntity2(T entity) {
        // Nothing
    }

    class RadioAdapter extends RecyclerView.Adapter<RadioViewHolder> {
        private List<String> items = new ArrayList<>();
        private String selectedItem = ""; // 已选择项

        public RadioAdapter(List<String> items, String checked) {
            this.items = items;
            this.selectedItem = checked;
        }

        @Override
        public RadioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemCount is the whole option count, so every row of one list gets the same
            // toggle setting.
            if (getItemCount() == 1) {
                return new RadioViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(OaResources.LayoutRes.mobile_campus_oa_widget_radio, parent, false), true); // 仅有一个单选项时可切换选中状态
            } else {
                return new RadioViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(OaResources.LayoutRes.mobile_campus_oa_widget_radio, parent, false), false);
            }
        }

        @Override
        public void onBindViewHolder(RadioViewHolder holder, int position) {
            final String item = getItem(position);
            // The preselected row is checked and recorded before this row's new listener is
            // attached.
            if (!TextUtils.isEmpty(selectedItem) && selectedItem.equals(item)) {
                holder.radio.setChecked(true);
                checkedButton = holder.radio;
            }
            holder.radio.setText(item);
            holder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps only one row checked: checking B while A is checked calls
                    // A.setChecked(false), whose own listener sees A as checkedButton and clears
                    // it, and then checkedButton becomes B.
                    if (isChecked) {
                        if (checkedButton == null) {
                            checkedButton = (ToggleRadioButton) buttonView;
                        } else if (checkedButton != buttonView) {
                            // 取消原先选中
                            checkedButton.setChecked(false);
                            checkedButton = (ToggleRadioButton) buttonView;
                        }
                    } else {
                        // Unchecking a row other than the tracked one leaves checkedButton
                        // unchanged.
                        if (checkedButton == buttonView) {
                            checkedButton = null;
                        }
                    }
                }
            });
        }

        private String getItem(int position) {
            if (position < getItemCount()) {
                return items.get(position);
            } else {
                return "";
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        private ToggleRadioButton radio;

        public RadioViewHolder(View itemView, boolean toggleable) {
            super(itemView);
            radio = (ToggleRadioButton) itemView.findViewById(OaResources.IdRes2.radiobutton);
            radio.enableToggle(toggleable);
        }
    }

}
