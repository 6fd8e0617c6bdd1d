/*
 * Lets the user pick one reason from the report_reason string array and report the item whose id
 * arrived in the "id" extra. The reasons are shown as radio buttons in reasonGroup under a header.
 * checkIntent reads the fromMarket flag, which decides where the toolbar's submit button sends the
 * chosen reason: submitReport, or the presenter's reportPost. The presenter replies through
 * showLoadError. There a result of "false" shows an error toast, and any other value shows a
 * success toast and closes the screen. The loading dialog opened on submit is dismissed in both
 * cases.
 */
package com.pelnevel.android.lyyd.social.social.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.YBGToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.social.SocialResources;
import com.pelnevel.android.lyyd.social.social.presenter.SettingPresenter;
import com.pelnevel.android.lyyd.social.social.view2.LoadErrorView;

public class ReportActivity extends BaseActivityEx implements LoadErrorView{
    private String reportId;
    private SettingPresenter presenter;
    private String [] reasons;
    private RadioGroup reasonGroup;
    private TextView submitButton;
    /**
     * Stays false unless the starting intent carries fromMarket=true.
     */
    private boolean fromMarket=false;

    @Override
    protected int getLayoutId() {
        return SocialResources.LayoutRes.social_report_activity;
    }

    @Override
    public void onToolbarInit(ToolbarHelper mToolbarHelper) {
        mToolbarHelper.setTitle(context.getResources().getString(SocialResources.StringRes2.scoial_choose_reason));
        // The text button takes over the toolbar's action slot and is sized to wrap its text. A
        // selector supplies its color and background for each button state.
        submitButton = mToolbarHelper.setTextButton(getString(SocialResources.StringRes2.report));
        submitButton.setTextColor(context.getResources().getColorStateList(SocialResources.ColorRes2.selector_post_color));
        submitButton.setBackgroundDrawable(getResources().getDrawable(SocialResources.DrawableRes2.selector_post));
        submitButton.setGravity(Gravity.CENTER);
        submitButton.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
        submitButton.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
        submitButton.setEnabled(true);
    }

    /**
     * Adds a divider, a padded prompt text and a second divider to the top of reasonGroup, ahead
     * of the reason buttons. One LayoutParams object, whose height is the divider dimension, sizes
     * both dividers.
     */
    private void addReasonHeader(){
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelOffset(SocialResources.DimenRes.divider_normal_size));
        View view = getLayoutInflater().inflate(SocialResources.LayoutRes.divider_horizontal_grey_normal,null);
        reasonGroup.addView(view,params);

        TextView tip=new TextView(context);
        tip.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(SocialResources.DimenRes.px_to_dip_30);
        tip.setPadding(dimensionPixelOffset,dimensionPixelOffset,dimensionPixelOffset,dimensionPixelOffset);

        tip.setText("请选择举报原因");
        tip.setTextAppearance(context, SocialResources.StyleRes.TextSize3_Color3);
        reasonGroup.addView(tip);

        View view2 = getLayoutInflater().inflate(SocialResources.LayoutRes.divider_horizontal_grey_normal,null);
        reasonGroup.addView(view2,params);
    }

    @Override
    public void initView() {
        presenter=new SettingPresenter(this);
        reasonGroup= (RadioGroup) findView(SocialResources.IdRes2.common_sv_rg);
        reportId=getIntent().getStringExtra("id");
        // The group fills the screen's height with a white background, so the area below the last
        // reason stays white.
        reasonGroup.getLayoutParams().height=ViewGroup.LayoutParams.MATCH_PARENT;
        reasonGroup.setBackgroundColor(getResources().getColor(SocialResources.ColorRes2.ybg_white));
        addReasonHeader();
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelOffset(SocialResources.DimenRes.divider_normal_size));
        // Each reason becomes one inflated RadioButton with a selector drawable on its right,
        // followed by a divider. For three reasons the group holds the header, then button,
        // divider, button, divider, button, divider.
        reasons=getResources().getStringArray(SocialResources.ArrayRes.report_reason);
        for (int i = 0; i <reasons.length ; i++) {
            RadioButton rb_grade = (RadioButton) getLayoutInflater().inflate(SocialResources.LayoutRes.common_social_rb, null);
            rb_grade.setCompoundDrawablesWithIntrinsicBounds(0,0,SocialResources.DrawableRes2.social_report_rb_selector,0);
            rb_grade.setText(reasons[i]);
            reasonGroup.addView(rb_grade, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Checking the first button means a reason is selected before any tap, and the submit
            // handler relies on that when it looks up the checked id.
            if (i == 0) {
                reasonGroup.check(rb_grade.getId());
            }
            View view = getLayoutInflater().inflate(SocialResources.LayoutRes.divider_horizontal_grey_normal,null);
            reasonGroup.addView(view,params);
        }
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible label of the checked button is what gets sent as the report type, so
                // the strings in the array are also the values submitted.
                String type = ((RadioButton) findViewById(reasonGroup.getCheckedRadioButtonId())).getText().toString();
                UiHelper.showCancelableLoading(context);

                if (fromMarket){
                    submitReport(reportId,type);
                }else {
                    presenter.reportPost(reportId,type);
                }
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Reads the flag here, before the intent is accepted, and always accepts the intent.
        fromMarket=intent.getBooleanExtra("fromMarket",false);
        return true;
    }

    @Override
    public void showLoadError(String result) {
        // Only the exact string "false" counts as failure; any other result, null included, shows
        // success and closes the screen.
        if ("false".equals(result)){
            YBGToastUtil.showNegative(context, getString(SocialResources.StringRes2.network_or_service_error));
        }else {
            YBGToastUtil.showPositive(context,"举报成功");
            finish();
        }
        // Dismisses the loading dialog from the submit click whatever the outcome.
        UiHelper.dismissLoading();
    }

    private void submitReport(String id, String reason) {
    }

    @Override
    public String getPageName() {
        return null;
    }
}
