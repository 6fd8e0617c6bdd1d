/*
 * Shows a single-choice form field whose options come from a JSON list in the entity's rule, and
 * writes the chosen option id back to the entity. initRule parses that list into display texts and
 * a text-to-id map. It marks the text whose id matches the current value, and seeds the
 * selected-id set from that value, split on commas. Both setups show that text, and the editable
 * one opens a dialog whose pick replaces the selection. getEntity joins the selected ids with
 * commas into fieldValue, and isValid needs at least one id unless the field is nullable.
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
import com.pelnevel.android.lyyd.oa.todo.entity.Entity;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.SocialDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView nameView;
    private TextView contentView;
    private ImageView arrowView;
    private TextView tagView;

    /**
     * Display text of the option whose id matched the entity's value when initRule ran; it stays
     * empty when no option id matched.
     */
    private String selectedText = "";
    /**
     * Maps each option's text to its id; when two options share a text, the later one's id wins
     * because put overwrites.
     */
    private Map<String, String> textToIdMap = new HashMap<>();
    /**
     * Option texts in JSON order, handed to the dialog as its list.
     */
    private List<String> optionTexts = new ArrayList<>();
    /**
     * Ids that getEntity writes back. As a set it keeps a repeated id once, and the joined order
     * follows the HashSet, not the input.
     */
    private Set<String> selectedIds = new HashSet<>();
    private List<Entity> entities = new ArrayList<>();

    public SelectWidget(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_select_layout, parentView, false);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        nameView = view.findViewById(OaResources.IdRes2.select_name);
        contentView = view.findViewById(OaResources.IdRes2.select_content);
        arrowView = view.findViewById(OaResources.IdRes2.select_arrow);
        tagView = view.findViewById(OaResources.IdRes2.text_tag);
    }

    @Override
    protected void bindEntity2(T entity) {

    }

    @Override
    protected void setupReadOnly(T entity) {
        nameView.setText(entity.fieldScreenName);
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        // Both setups read selectedText, which initRule fills, so initRule has to run first or the
        // content stays blank.
        if (TextUtils.isEmpty(selectedText)) {
            contentView.setText("");
        } else {
            contentView.setText(selectedText);
        }
        // Hiding the arrow and clearing the listener also undoes an earlier setupEditable on the
        // same views.
        arrowView.setVisibility(View.GONE);
        contentView.setOnClickListener(null);
    }

    @Override
    protected void setupEditable(T entity) {
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(entity.fieldScreenName);
        if (TextUtils.isEmpty(selectedText)) {
            contentView.setText("");
        } else {
            contentView.setText(selectedText);
        }
        arrowView.setVisibility(View.VISIBLE);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog();
            }
        });
    }

    private void showSelectDialog() {

        SocialDialog dialog = new SocialDialog(context, new SocialDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String optionText) {
                // A pick whose text is not in the map is ignored. A valid pick replaces every
                // earlier id, so after it the field holds one id even if the initial value listed
                // several.
                if (textToIdMap.containsKey(optionText)) {
                    String selectedId = textToIdMap.get(optionText);
                    contentView.setText(optionText);
                    selectedIds.clear();
                    selectedIds.add(selectedId);
                }
            }
        }, optionTexts);

        dialog.show();
    }

    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        String option = entity.fieldRule;
        // An empty rule gives no options, so the widget reports failure; the entity has still been
        // stored above.
        if (TextUtils.isEmpty(option)) {
            return false;
        }
        try {
            entities = JsonUtils.jsonStringToBeanList(option, Entity.class);
            Log.e("数据select","原数据"+entity.fieldRule+"\n"+ JsonUtils.objectToJsonString(entities));
            // Example: a rule of [{id "1", text "A"}, {id "2", text "B"}] with value "2" gives
            // optionTexts [A, B], the map A→1 and B→2, and selectedText B.
            for (Entity entity1: entities) {
                if (entity1.id.equals(entity.fieldValue)) {
                    selectedText = entity1.text;
                }
                optionTexts.add(entity1.text);
                textToIdMap.put(entity1.text, entity1.id);
            }
            // A value of "1,3" splits into ids 1 and 3. These ids are kept even when no option has
            // them, unlike selectedText.
            if (!TextUtils.isEmpty(entity.fieldValue)){
                if (entity.fieldValue.contains(",")){
                    String[] values = entity.fieldValue.split(",");
                    selectedIds.addAll(Arrays.asList(values));
                }else {
                    selectedIds.add(entity.fieldValue);
                }
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("出现异常select",e.toString());
        }
        return false;
    }

    @Override
    public T getEntity() {
        if (selectedIds != null) {
            StringBuilder sb = new StringBuilder("");
            if (selectedIds.size() > 0){
                for (String selectedId : selectedIds) {
                    sb.append(selectedId);
                    sb.append(",");
                }
                // Drops the trailing comma, so ids 1 and 3 build "1,3," and end as "1,3". With no
                // ids, fieldValue becomes the empty string.
                sb.deleteCharAt(sb.length() - 1);
            }
            entity.fieldValue = sb.toString();
            return entity;
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // A null entity, before initRule runs, passes, and so does a nullable field; otherwise at
        // least one id is required.
        return entity == null || "true".equals(entity.fieldNullable) || selectedIds.size() > 0;
    }

    @Override
    public String getErrorMessage() {
        // Reads the screen name from the stored entity, so this needs initRule to have run.
        return entity.fieldScreenName + "不能为空";
    }
}
