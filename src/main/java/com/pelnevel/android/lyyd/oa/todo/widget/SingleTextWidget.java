/*
 * Shows a one-line text field that is either a plain label or an edit box, and copies the typed
 * text back into the entity. initRule stores the entity and sets input limits based on the field's
 * name, so the views must already be bound. getEntity copies the edit text into fieldValue unless
 * the field is read-only. isValid rejects blank text for required fields, and also whenever a
 * linked radio group is checked.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.todo.entity.base.FormEntity;
import com.pelnevel.android.lyyd.oa.todo.widget.filter.NumericInputFilter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.filter.ByteLengthFilter;

public class SingleTextWidget<T extends FormEntity> extends FormWidget<T> {
    private TextView nameView;
    private EditText editView;
    private TextView showView;
    private TextView tagView;
    /**
     * Optional radio group. When it is set and checked, the text becomes required whatever the
     * field's nullability.
     */
    private RadioGroupWidget validator;

    public void setValidator(RadioGroupWidget validator) {
        this.validator = validator;
    }

    public SingleTextWidget(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(OaResources.LayoutRes.mobile_campus_oa_widget_singletext, parentView, false);
    }

    @Override
    protected void bindViews(View view) {
        nameView = (TextView) view.findViewById(OaResources.IdRes2.text_name);
        editView = (EditText) view.findViewById(OaResources.IdRes2.text_editcontent);
        showView = (TextView) view.findViewById(OaResources.IdRes2.text_showcontent);
        tagView = (TextView) view.findViewById(OaResources.IdRes2.text_tag);
    }

    @Override
    protected void bindEntity2(T entity) {
    }

    @Override
    protected void setupReadOnly(T entity) {
        editView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(entity.fieldScreenName);
        if (TextUtils.isEmpty(entity.fieldValue)) {
            // A dash placeholder marks an empty value in the label.
            showView.setText("---");
        } else {
            showView.setText(entity.fieldValue);
        }
    }

    @Override
    protected void setupEditable(T entity) {
        editView.setVisibility(View.VISIBLE);
        showView.setVisibility(View.GONE);
        if ("true".equals(entity.fieldNullable)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }
        nameView.setText(entity.fieldScreenName);
        // A read-only entity shows its value, or the dash placeholder, in a box that cannot take
        // focus. getEntity skips read-only fields, so the placeholder never goes back into
        // fieldValue.
        if ("true".equals(entity.fieldReadOnly)) {
            if (TextUtils.isEmpty(entity.fieldValue)) {
                editView.setText("---");
            } else {
                editView.setText(entity.fieldValue);
            }
            editView.setFocusable(false);
        } else {
            // An empty value leaves the box empty so the hint set below shows.
            if (!TextUtils.isEmpty(entity.fieldValue)) {
                editView.setText(entity.fieldValue);
            }
        }
        editView.setHint("请输入" + entity.fieldScreenName + "...");
    }

    @Override
    public boolean initRule(T entity) {
        this.entity = entity;
        // The name match ignores case, so "Subject" lowercases to "subject" and gets a
        // 20-character limit. Other fields get limits only when their screen name matches the one
        // tested next.
        if (!TextUtils.isEmpty(entity.fieldName) && "subject".equals(entity.fieldName.toLowerCase())){
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            editView.setFilters(filters);
        }else {
            // setFilters replaces the whole filter array, so this field ends up with just the
            // numeric filter and ByteLengthFilter(2).
            if (entity.fieldScreenName.equals("置顶天数")){
                editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                // 添加输入过滤器
                editView.setFilters(new InputFilter[]{
                        new NumericInputFilter(),
                        new ByteLengthFilter(2)
                });
            }
        }
        return true;
    }

    /**
     * Reads the edit box, except for a read-only field, which keeps its original value.
     */
    @Override
    public T getEntity() {
        if (entity != null) {
            if (!"true".equals(entity.fieldReadOnly)) {
                entity.fieldValue = editView.getText().toString();
            }
            return entity;

        }
        return null;
    }

    @Override
    public boolean isValid() {
        boolean result = true;
        if (validator != null) {
            if (validator.isRadioChecked()) {
                // The check trims the text, so with the radio checked "   " trims to empty and
                // fails even for a nullable field.
                if (TextUtils.isEmpty(editView.getText().toString().trim())) {
                    result = false;
                }
            }
        }
        // Without that failure, a nullable or read-only field passes, and a required one needs
        // text that is not blank after trimming.
        return result && (entity == null || "true".equals(entity.fieldNullable)
                || isReadOnly()
                || !TextUtils.isEmpty(editView.getText().toString().trim()));
    }

    @Override
    public String getErrorMessage() {
        // Untrimmed text that is not empty must be all spaces here, so the whitespace message is
        // chosen. An empty box gets the fill-in message with the screen name.
        return !TextUtils.isEmpty(editView.getText().toString()) ? "请填写除空格以外的有效内容" : ("请填写" + entity.fieldScreenName);

    }
}
