/*
 * Shows a short tip dialog built from a layout. Its single confirm view dismisses the dialog, and
 * the base dialog class uses the view that createView returns.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.guidepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;

/**
 * 看完帮助手册返回后的提示对话框
 */
public class GuidePageTipsDialog extends AbstractBaseDialog {

    public GuidePageTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        // The layout is inflated with a null parent, so the layout_* attributes on its root
        // element are not applied here.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.guidepage_tips_dialog, null);
        rootView.findViewById(R.id.guidepage_tips_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
