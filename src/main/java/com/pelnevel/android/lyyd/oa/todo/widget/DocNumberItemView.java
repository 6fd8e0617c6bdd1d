/*
 * Radio button that shows a selection drawable on its right side while checked and clears all
 * compound drawables while unchecked. The drawable is loaded once in init, and every setChecked
 * call swaps it in or out.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.pelnevel.android.lyyd.oa.OaResources;

public class DocNumberItemView extends AppCompatRadioButton {
    private Drawable drawable;
    public DocNumberItemView(Context context) {
        super(context);
        init();
    }

    public DocNumberItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DocNumberItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        drawable = getResources().getDrawable(OaResources.DrawableRes.mobile_campus_oa_doc_number_select);

    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (checked) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size before it is attached.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            setCompoundDrawables(null, null, drawable, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }

    }
}
