/*
 * Shows, as one line of text, a form field that holds comma-joined keys in fieldValue and matching
 * values in fieldAnotherValue. initRule splits the two fields into key/value entries. Picking is
 * handed to OnSelectListener, and picked entries come back through refresh, which replaces the
 * list and rewrites both fields. Unlike the multi-select widget it does no deduplication, so
 * entries keep the order they were given in. initRule must run before refresh, since the save
 * methods write into entity.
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
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectTextWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView tagView;

    private TextView nameView;
    private ImageView arrowView;
    private TextView contentView;
    /**
     * Pair n supplies the n-th key and the n-th value of the joined fields.
     */
    private List<KeyValueEntity> entries = new ArrayList<>();
    /**
     * May be null, in which case tapping the content does nothing.
     */
    private OnSelectListener listener;

    public SelectTextWidget(Context context, ViewGroup parent, OnSelectListener listener) {
        super(context, parent);
        this.listener = listener;
    }

    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        Log.e(entity.fieldScreenName + "-解析前数据体", JsonUtils.objectToJsonString(entity));
        // 先清空已有条目
        entries.clear();
        // 无值
        if (TextUtils.isEmpty(entity.fieldValue))
            return true;
        // 多值(多值且字段显示值(键值Key)多个的情况下)
        else if (entity.fieldValue.contains(",") && entity.fieldAnotherValue.contains(",")) { // 可以拆分的情况
            // Splitting needs a comma in both fields; "a,b" with "A" falls through to the
            // single-value branch and becomes one entry.
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();

            // String.split drops trailing empty strings, so "a,b," gives two keys.
            keys.addAll(Arrays.asList(entity.fieldValue.split(",")));
            values.addAll(Arrays.asList(entity.fieldAnotherValue.split(",")));

            // On a count mismatch no entries are made, and both fields are kept as they are.
            if (keys.size() == values.size()) {
                // 一对一
                for (int i = 0; i < keys.size(); i++) {
                    // Pairs by position: "a,b" with "A,B" gives (a,A),(b,B).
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
            // Reached when either field lacks a comma; both whole strings become one entry.
            KeyValueEntity model = new KeyValueEntity();
            model.key = entity.fieldValue;
            model.value = entity.fieldAnotherValue;
            entries.add(model);
        }
        // Rejoining normalises the text, e.g. "a,b," with "A,B," is stored back as "a,b" and
        // "A,B".
        saveValues();
        saveKeys();
        Log.e(entity.fieldScreenName + "-解析数据体", JsonUtils.objectToJsonString(entity));
        return true;
    }

    public void refresh(List<KeyValueEntity> entries) {
        // addAll copies the caller's items into the widget's own list, so later changes to the
        // caller's list do not reach entries; an empty list sets both fields to "".
        this.entries.clear();
        this.entries.addAll(entries);
        saveValues();
        saveKeys();
        Log.e(entity.fieldScreenName + "-刷新实体数据", JsonUtils.objectToJsonString(entity));
        // The text shows values, not keys, unlike setupReadOnly and setupEditable, which show
        // keys.
        contentView.setText(entity.fieldAnotherValue);
    }

    // 以条目键保存 fieldValue
    private void saveKeys() {
        // Joins keys with commas and drops the last one: (k1,v1),(k2,v2) gives "k1,k2"; no entries
        // give "".
        StringBuilder stringBuilder = new StringBuilder("");
        if (entries.size() > 0) {
            for (KeyValueEntity pair : entries) {
                stringBuilder.append(pair.key);
                stringBuilder.append(",");
            }
            // 删除最后一个字符','
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        entity.fieldValue = stringBuilder.toString();
    }

    // 以条目值保存 fieldAnotherValue
    private void saveValues() {
        // Builds fieldAnotherValue the same way from values, so both fields have as many parts as
        // there are entries when no key or value contains a comma.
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

    @Override
    public T getEntity() {
        return entity != null ? entity : null;
    }

    @Override
    public boolean isValid() {
        // An empty fieldValue, as left by refresh with no entries, fails a required field.
        return entity == null
                || "true".equals(entity.fieldNullable)
                || !TextUtils.isEmpty(entity.fieldValue);
    }

    @Override
    public String getErrorMessage() {
        return entity.fieldScreenName + "不能为空";
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(
                OaResources.LayoutRes.mobile_campus_oa_widget_meeting_select_layout, root, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        nameView =  view.findViewById(OaResources.IdRes2.intent_name);
        arrowView = view.findViewById(OaResources.IdRes2.intent_arrow);
        contentView = view.findViewById(OaResources.IdRes2.intent_content);
        tagView = view.findViewById(OaResources.IdRes2.text_tag);
    }

    @Override
    protected void bindEntity2(T entity) {
        // Only the exact string "true" hides the required tag.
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
        contentView.setEnabled(false);
        contentView.setOnClickListener(null);

        if (TextUtils.isEmpty(entity.fieldValue)) {
            contentView.setText("---");
        } else {
            // Shows keys, not values, with commas turned into spaces: "a,b" shows as "a b".
            contentView.setText(entity.fieldValue.replace(",", " "));
        }
    }

    @Override
    protected void setupEditable(T entity) {
        arrowView.setVisibility(View.VISIBLE);
        contentView.setEnabled(true);
        // A null or empty fieldValue shows as blank.
        contentView.setText(TextUtils.isEmpty(entity.fieldValue) ? "" : entity.fieldValue.replace(",", " "));
        // The listener receives this widget, so it can later pass the picked entries to refresh.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onSelect(SelectTextWidget.this);
            }
        });
    }

    public interface OnSelectListener {
        void onSelect(SelectTextWidget selectWidget);
    }

}
