/*
 * Shows a form field whose value is a list of key/value entries and keeps that list in step with
 * the bound FormEntity. initRule splits the entity's comma-joined fieldValue (keys) and
 * fieldAnotherValue (values) into entries. setData and the delete callback then change the list,
 * and after each of these changes saveKeys and saveValues join it back into those two fields.
 * Picking new items is handed to the WidgetCallback, while SelectorLayout only displays the list.
 * initRule must run before setData, setup or a delete, since these read entity or entries.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.adapter.ProcedureLeaderAdapter.OnAddClickListener;
import com.pelnevel.android.lyyd.oa.todo.adapter.ProcedureLeaderAdapter.OnItemRemoveListener;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.callbacks.WidgetCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiSelectWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView tagView; // 必填字段标签
    private TextView nameView; // 字段标题
    private ImageView arrowView; // 下拉框/选择框箭头
    private SelectorLayout selector; // 字段内容/已选择项

    /**
     * Working list in which pair n supplies the n-th key of fieldValue and the n-th value of
     * fieldAnotherValue; deduplication replaces it with a new list.
     */
    private List<KeyValueEntity> entries = new ArrayList<>();
    private WidgetCallback listener;

    public MultiSelectWidget(Context context, ViewGroup parent, WidgetCallback listener) {
        super(context, parent);
        this.listener = listener;
    }

    public void setValue(String value) {
        if (TextUtils.isEmpty(value))
            return;
        if (entity != null)
            entity.fieldValue = value;
    }

    /**
     * Deduplication relies on KeyValueEntity's equals and hashCode; the HashSet does not keep the original
     * order.
     */
    private List<KeyValueEntity> removeDuplicates(List<KeyValueEntity> all) {
        // 自己比较对象需重写equals和hashcode
        Set<KeyValueEntity> set = new HashSet<>();
        set.addAll(all);
        return new ArrayList<>(set);
    }

    /**
     * Appends the given pairs to the existing entries instead of replacing them, pairing keys and
     * values by index, so values must be at least as long as keys. Example: entries (a,A) plus
     * keys [b,a] and values [B,A] give three pairs before deduplication.
     */
    public void setData(List<String> keys, List<String> values) {
        for (int i = 0; i < keys.size(); i++) {
            KeyValueEntity model = new KeyValueEntity();
            model.key = keys.get(i);
            model.value = values.get(i);
            entries.add(model);
        }
        // 去重
        entries = removeDuplicates(entries);
        Log.e(entity.fieldScreenName + "-刷新去重", JsonUtils.objectToJsonString(entries));
        // Both save methods walk the same deduplicated list, so the n-th key and n-th value still
        // belong together even though the HashSet may have reordered them.
        saveValues();
        saveKeys();
        Log.e(entity.fieldScreenName + "-刷新实体数据", JsonUtils.objectToJsonString(entity));

        selector.setData(entries);
    }

    /**
     * Removes only the first entry whose key equals the deleted entry's key; values are not
     * compared, and an absent key leaves the list unchanged.
     */
    private void removeEntry(KeyValueEntity deleted) {
        // 删除指定的元素(根据键)
        for (KeyValueEntity entry : entries) {
            if (entry.key.equals(deleted.key)) {
                entries.remove(entry);
                // Leaving the for-each loop right after remove stops the iterator from advancing
                // over a modified list, which could throw ConcurrentModificationException.
                break;
            }
        }
    }

    // 以条目键保存 fieldValue
    private void saveKeys() {
        // Joins keys with commas and drops the last one: (k1,v1),(k2,v2) builds "k1,k2," and then
        // "k1,k2"; no entries give "".
        StringBuilder stringBuilder = new StringBuilder("");
        if (entries.size() > 0) {
            for (KeyValueEntity pair : entries) {
                stringBuilder.append(pair.key);
                stringBuilder.append(",");
            }
            // 删除最后一个字符','
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        // An empty list therefore stores an empty fieldValue, which isValid counts as missing for
        // a required field.
        entity.fieldValue = stringBuilder.toString();
    }

    // 以条目值保存 fieldAnotherValue
    private void saveValues() {
        StringBuilder stringBuilder = new StringBuilder("");
        if (entries.size() > 0) {
            for (KeyValueEntity pair : entries) {
                stringBuilder.append(pair.value);
                stringBuilder.append(",");
            }
            // 删除最后一个字符','
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        entity.fieldAnotherValue = stringBuilder.toString();
    }

    /**
     * Counts what SelectorLayout holds, not entries, and gives 0 before bindViews has set
     * selector.
     */
    public int getCount() {
        return selector != null ? selector.getTotalCount() : 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_intent_layout, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        nameView = view.findViewById(OaResources.IdRes2.intent_name);
        arrowView = view.findViewById(OaResources.IdRes2.intent_arrow);
        selector = (SelectorLayout) view.findViewById(OaResources.IdRes2.intent_content);
        tagView = (TextView) view.findViewById(OaResources.IdRes2.text_tag);
    }

    @Override
    protected void bindEntity2(T entity) {
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(entity.fieldScreenName);
    }

    @Override
    protected void setupReadOnly(T entity) {
        arrowView.setVisibility(View.GONE);
        selector.setEditable(false);
        selector.setOnClickListener(null);

        selector.setData(entries);
    }

    @Override
    protected void setupEditable(T entity) {
        arrowView.setVisibility(View.VISIBLE);
        selector.setEditable(true);
        selector.setData(entries);

        // The callback receives this widget, whose setData then appends the chosen pairs.
        selector.setOnAddClickListener(new OnAddClickListener() {
            @Override
            public void onAddClick() {
                if (listener != null)
                    listener.onWidgetSelected(MultiSelectWidget.this);
            }
        });
        // The position argument is unused: the entry is found again by key in entries, and then
        // both entity fields are rebuilt from what remains.
        selector.setOnDeleteListener(new OnItemRemoveListener() {
            @Override
            public void onItemRemove(KeyValueEntity entry, int position) {
                removeEntry(entry);
                saveKeys();
                saveValues();
                Log.e(MultiSelectWidget.this.entity.fieldScreenName + "点击删除", JsonUtils.objectToJsonString(entries));
                Log.e(MultiSelectWidget.this.entity.fieldScreenName + "点击删除", JsonUtils.objectToJsonString(MultiSelectWidget.this.entity));
            }
        });
    }

    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        Log.e(entity.fieldScreenName + "-解析前数据体", JsonUtils.objectToJsonString(entity));
        // 先清空已有条目
        entries.clear();
        // Splitting needs a comma in both fields; "a,b" with "A" falls through to the single-value
        // branch and stays one entry with key "a,b".
        if (TextUtils.isEmpty(entity.fieldValue))
            return true;
        // 多值(多值且字段显示值(键值Key)多个的情况下)
        else if (entity.fieldValue.contains(",") && entity.fieldAnotherValue.contains(",")) { // 可以拆分的情况
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();

            keys.addAll(Arrays.asList(entity.fieldValue.split(",")));
            values.addAll(Arrays.asList(entity.fieldAnotherValue.split(",")));
            // Keys and values pair by position, so "a,b" with "A,B" gives (a,A),(b,B). On a count
            // mismatch entries stays empty and the method returns before saving, so both fields
            // keep their original text.
            if (keys.size() == values.size()) {
                // 一对一
                for (int i = 0; i < keys.size(); i++) {
                    KeyValueEntity model = new KeyValueEntity();
                    model.key = keys.get(i);
                    model.value = values.get(i);
                    entries.add(model);
                }
            } else {
                // 对于不符合上述规则的数据,暂不处理
                return true;
            }
        }
        // 单值
        else {
            KeyValueEntity model = new KeyValueEntity();
            model.key = entity.fieldValue;
            model.value = entity.fieldAnotherValue;
            entries.add(model);
        }
        // 解析后去重
        entries = removeDuplicates(entries);
        // Rewriting both fields after deduplication normalises them, e.g. "a,a" with "A,A" becomes
        // "a" and "A" when the two pairs compare equal.
        saveValues();
        saveKeys();
        Log.e(entity.fieldScreenName + "-解析去重", JsonUtils.objectToJsonString(entries));
        Log.e(entity.fieldScreenName + "-解析数据体", JsonUtils.objectToJsonString(entity));
        return true;
    }

    @Override
    public T getEntity() {
        return entity != null ? entity : null;
    }

    @Override
    public boolean isValid() {
        return entity == null
                || "true".equals(entity.fieldNullable)
                || !TextUtils.isEmpty(entity.fieldValue);
    }

    @Override
    public String getErrorMessage() {
        // Reads entity without a null check; isValid is false only when entity is set, so calling
        // this only after a failed isValid keeps entity non-null.
        return entity.fieldScreenName + "不能为空";
    }
}
