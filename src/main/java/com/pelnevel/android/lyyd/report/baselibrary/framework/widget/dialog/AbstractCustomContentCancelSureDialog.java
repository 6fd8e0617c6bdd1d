/*
 * Builds a titled card with a content area the caller fills and two buttons, with the sure button
 * wired to onSure and the cancel button to onCancel. Subclasses supply onSure and add views
 * through addContentView, and cancel dismisses by default.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 自定义内容,取消在左边,确定在右边
 */
public abstract class AbstractCustomContentCancelSureDialog extends
        AbstractBaseDialog implements CancelListener {
    /**
     * These view fields have no initializers, so the values createView assigns during the
     * superclass constructor are kept. Adding one, even null, would reset them once that
     * constructor returns.
     */
    protected TextView titleView;
    protected ViewGroup contentContainer;
    protected TextView sureButton;
    protected TextView cancelButton;

    private String title = "";
    private CardView rootView;

    public AbstractCustomContentCancelSureDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        // The tree is inflated only once, but the click listeners are set again on every call,
        // each replacing the last.
        if (rootView == null) {
            rootView = (CardView) getLayoutInflater().inflate(
                    R.layout.dialog_one_title_custom_content_cancel_sure_btn, null);
            titleView = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_title);
            contentContainer = (ViewGroup) rootView.findViewById(R.id.dialog_custom_content_rl_content_container);
            sureButton = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_sure_btn);
            cancelButton = (TextView) rootView.findViewById(R.id.dialog_custom_content_tv_cancel_btn);
        }
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
        return rootView;
    }

    protected void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void addContentView(View v) {
        // Views are appended in call order. If the layout lacks the container id, the view is
        // dropped without error.
        if (contentContainer != null) {
            contentContainer.addView(v);
        }
    }

    /**
     * 设置取消按钮的文字样式
     */
    public void setCancelTextAppearance(int resId){
        if(cancelButton!=null){
            cancelButton.setTextAppearance(context,resId);
        }
    }

    /**
     * 取消的内容的一般不作处理,有需求的子类自行拓展
     */
    @Override
    public void onCancel() {
        dismiss();
    }

}
