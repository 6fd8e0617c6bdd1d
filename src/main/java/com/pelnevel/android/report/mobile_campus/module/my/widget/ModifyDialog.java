/*
 * Password dialog that inflates a card layout once, caches its title and password text views, and
 * lets callers set the password text. createView builds the views lazily, so setPwd works only
 * after the base dialog has asked for the view.
 */
package com.pelnevel.android.report.mobile_campus.module.my.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.report.mobile_campus.AppResources;

public class ModifyDialog  extends AbstractBaseDialog {
    private CardView card;
    protected TextView titleView;
    protected TextView pwdView;
    public ModifyDialog(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        // Inflating only while card is null makes repeated createView calls return the same view
        // and the same cached children.
        if (card == null) {
            card = (CardView) getLayoutInflater().inflate(AppResources.LayoutRes.mobile_campus_dialog_modify, null);
            titleView = (TextView) card.findViewById(AppResources.IdRes2.dialog_custom_content_tv_title);
            pwdView = (TextView) card.findViewById(AppResources.IdRes2.tvPwd);
        }
        return card;
    }

    public void setPwd(String pwd) {
        pwdView.setText(pwd);
    }

}
