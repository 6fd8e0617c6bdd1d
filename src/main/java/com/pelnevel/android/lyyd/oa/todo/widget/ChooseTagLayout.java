/*
 * Lays out a single-choice row of tag buttons that never wraps. Buttons are rebuilt from the
 * stored strings both on setData and whenever the view's size changes. Each button is measured and
 * kept only while it fits on the one line; the first tag that doesn't fit ends the row. Selecting
 * a tag reports the button and its text to the TagSelectListener.
 */
package com.pelnevel.android.lyyd.oa.todo.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Description ：选择标签的容器（单选）
 */
public class ChooseTagLayout extends RadioGroup {
    List<String> mDatas = new ArrayList<>();
    private TagSelectListener listener;
    public ChooseTagLayout(Context context) {
        super(context);
        init();
    }

    public ChooseTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setOnChooseTagListener(TagSelectListener listener){
        this.listener = listener;
    }

    /**
     * The list is copied, so later changes to the caller's list have no effect until setData is
     * called again.
     */
    public void setData(List<String> list){
        mDatas.clear();
        mDatas.addAll(list);
        inflateView();
    }

    private void init(){
        setOrientation(RadioGroup.HORIZONTAL);
    }

    /**
     * Unchecking through clearCheck sends no callback, because the listener only reacts to a
     * button becoming checked.
     */
    public void setInitState(){
        clearCheck();
    }
    /**
     * Stays 0 until the first onSizeChanged, so an inflateView before layout adds no buttons:
     * every measured width exceeds 0 and is skipped.
     */
    private int containerWidth;//容器的宽度
    private void inflateView(){
        removeAllViews();
        int lineWidth = 0;
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        for (final String tag:mDatas) {
            RadioButton button = new RadioButton(getContext());
            button.setText(tag);
            button.setTextSize(15);
            button.setTextColor(getResources().getColorStateList(OaResources.ColorRes.mobile_campus_oa_todoitem_tag_textcolor));
            button.setBackgroundDrawable(getResources().getDrawable(OaResources.OaDrawableRes.mobile_campus_oa_todoitem_tag_choosed));
            button.setButtonDrawable(null);
            button.setSingleLine(true);
            button.setEllipsize(TextUtils.TruncateAt.END);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0, DensityUtil2.dpToPx(getContext(),10.0F),0);
            button.setLayoutParams(params);
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b && listener != null){
                        listener.onTagSelected(compoundButton,tag);
                    }
                }
            });

            // On API 19 and below the button drawable field of the superclass is also nulled
            // through reflection; if that fails, the stack trace is printed and the button is
            // still added.
            if (Build.VERSION.SDK_INT<=19){
                try {
                    Field f = button.getClass().getSuperclass().getDeclaredField("mButtonDrawable");
                    f.setAccessible(true);
                    f.set(button, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Unspecified specs yield each button's natural single-line width, which is the value
            // compared against the container.
            button.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            button.getMeasuredHeight();
            int itemWidth = button.getMeasuredWidth();//item 的宽度
            // A tag wider than the whole container is skipped, and later tags are still tried.
            if (itemWidth > containerWidth){//item宽度比容器还大
                continue;
            } else{
                if (lineWidth + itemWidth < containerWidth){//在同一行
                    addView(button);
                    lineWidth += itemWidth+DensityUtil2.dpToPx(getContext(),10.0F);
                }else{//换行
                    return;
                }
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The width is recorded before rebuilding so the new layout uses it.
        containerWidth = w;
        inflateView();
    }

    public interface TagSelectListener{
       void  onTagSelected(View v,String number);
    }

}
