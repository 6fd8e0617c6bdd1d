/*
 * Bottom tab bar that inflates its tab layout into itself, gives each tab CheckBox a
 * state-dependent icon and tint, and keeps exactly one tab checked. Selection flows from a click
 * on any direct child of the inflated container, through the registered OnTabClickListener, into
 * setTabBackground, which checks the CheckBox tied to the clicked container's id. The
 * isDefaultSelectMyPage flag must be read from XML before init runs, because init uses it to pick
 * the starting tab. Badge and dot visibility and a slide-and-fade show or hide animation are
 * driven separately by callers.
 */
package com.pelnevel.android.report.mobile_campus.commond.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 自定义主页面底部的 Badge View
 */
public class BadgeLayout extends FrameLayout {

    private FrameLayout layoutMain;
    private FrameLayout layoutMyPage;
    private FrameLayout layoutMessage;

    /**
     * Each CheckBox only displays the selected state; the click handling sits on the container
     * children, and setTabBackground is what changes the checks.
     */
    private CheckBox cbMain;     //主页
    private CheckBox cbApp;      //工作
    private CheckBox cbContact;  //通讯录
    private CheckBox cbMy;       //我的
    private CheckBox cbClass;    //课程

    private TextView tvBadgeNum;  //红点
    private TextView tvAppNum;

    private OnTabClickListener onTabClickListener;  //点击事件监听

    /**
     * Set only by the XML constructor; the one-argument constructor leaves it false, so the
     * message tab starts selected.
     */
    private boolean isDefaultSelectMyPage;  //默认选中的是否是个人主页

    public BadgeLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public BadgeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Read before init so the default-tab choice inside init sees the XML value.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BadgeLayout);
            isDefaultSelectMyPage = typedArray.getBoolean(R.styleable.BadgeLayout_isDefaultSelectMyPage, false);
            typedArray.recycle();
        }
        init();
    }

    /**
     * Simulates a tap on the layoutMain container, so it goes through the same listener path as a
     * user click and, if accepted, checks cbApp.
     */
    public void performAppClick() {
        ViewGroup layoutContainer = (ViewGroup)getChildAt(0);
        try {
            layoutContainer.findViewById(R.id.layoutMain).performClick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void hideMain(){
        layoutMessage.setVisibility(View.GONE);
    }

    /**
     * 初始化
     */
    private void init() {
        // attachToRoot is true, so the inflated container becomes child 0 of this FrameLayout,
        // which performAppClick and the listener loop rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_layout_badge, this, true);

        layoutMain = findViewById(R.id.layoutMain);
        layoutMessage = findViewById(R.id.layoutMessage);
        layoutMyPage = findViewById(R.id.layoutMyPage);

        cbMain = findViewById(R.id.cbMain);
        cbApp = findViewById(R.id.cbApp);
        cbContact = findViewById(R.id.cbContact);
        cbMy = findViewById(R.id.cbMy);
        cbClass = findViewById(R.id.cbClass);

        tvBadgeNum = findViewById(R.id.tvBadgeNum);
        tvAppNum = findViewById(R.id.tvAppNum);

        setCheckedDrawable(cbMain, R.mipmap.mobile_campus_home_select, R.mipmap.mobile_campus_home);
        setCheckedDrawable(cbApp, R.mipmap.mobile_campus_work_select, R.mipmap.mobile_campus_work);
        setCheckedDrawable(cbContact, R.mipmap.mobile_campus_addresslist_select, R.mipmap.mobile_campus_addresslist);
        setCheckedDrawable(cbMy, R.mipmap.mobile_campus_my_select, R.mipmap.mobile_campus_my);
        setCheckedDrawable(cbClass, R.mipmap.mobile_campus_class_select, R.mipmap.mobile_campus_class);

        // With the my-page default, every tab CheckBox is made non-clickable, so the CheckBoxes no
        // longer handle clicks themselves.
        if (isDefaultSelectMyPage) {
            cbMain.setClickable(false);
            cbApp.setClickable(false);
            cbContact.setClickable(false);
            cbMy.setClickable(false);
            cbClass.setClickable(false);
            setTabBackground(R.id.layoutMyPage);
        } else {
            setTabBackground(R.id.layoutMessage);
        }

        ViewGroup layoutContainer = (ViewGroup) getChildAt(0);
        // Only direct children of the container get listeners; a click runs the callback, and the
        // tab switches only when it returns true, so a null listener or a false return leaves the
        // selection unchanged.
        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            final View child = layoutContainer.getChildAt(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabClickListener != null) {
                        if (onTabClickListener.onTabClick(child, child.getId())) {
                            setTabBackground(v.getId());
                        }
                    }
                }
            });
        }

    }

    /**
     * 设置 Drawable 的大小以及颜色
     *
     * @param checkBox        对应的 CheckBox
     * @param checkedResId    选中状态下的 Drawable ResId
     * @param unCheckedResId 非选中或正常状态下的 Drawable ResId
     */
    private void setCheckedDrawable(CheckBox checkBox, @DrawableRes int checkedResId, @DrawableRes int unCheckedResId) {
        // Both drawables are mutated so the later state list and tint do not alter the icons
        // cached for other users of the same resources.
        Drawable checkedDrawable = ContextCompat.getDrawable(getContext(), checkedResId).mutate();
        Drawable unCheckedDrawable = ContextCompat.getDrawable(getContext(), unCheckedResId).mutate();

        // The colors line up index for index with states below: checked, pressed or selected gives
        // the primary color, and the empty set matches anything else and gives the normal color.
        // Because the first matching entry wins, the empty set must stay last.
        int[] compoundDrawableTints = new int[]{
                ContextCompat.getColor(getContext(), R.color.mobile_campus_primary_color),
                ContextCompat.getColor(getContext(), R.color.mobile_campus_primary_color),
                ContextCompat.getColor(getContext(), R.color.mobile_campus_primary_color),
                ContextCompat.getColor(getContext(), R.color.mobile_campus_normal_color)};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{}};

        StateListDrawable stateListDrawable = getStateListDrawable(checkedDrawable, unCheckedDrawable);
        Drawable drawable = getStateDrawable(stateListDrawable, compoundDrawableTints, states);
        // setCompoundDrawables uses the drawable's existing bounds, so without this the icon would
        // have zero size; the minimum size of the state list is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the top slot, above the CheckBox text.
        checkBox.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 设置代理 Drawable
     */
    private Drawable getStateDrawable(Drawable drawable, int[] compoundDrawableTints, int[][] states) {
        ColorStateList tintList = new ColorStateList(states, compoundDrawableTints);
        // A fresh instance from the constant state is tinted when one exists, so the passed state
        // list is not tinted in place; otherwise the original is wrapped directly.
        Drawable.ConstantState state = drawable.getConstantState();
        Drawable newDrawable = DrawableCompat.wrap(state == null ? drawable : state.newDrawable()).mutate();
        DrawableCompat.setTintList(newDrawable, tintList);
        return newDrawable;
    }

    /**
     * 设置 StateDrawable
     */
    private StateListDrawable getStateListDrawable(Drawable checkedDraw, Drawable unCheckedDraw) {
        StateListDrawable drawable = new StateListDrawable();
        // Entries are matched in order, so a checked, pressed or selected box shows checkedDraw
        // and the empty state set catches all remaining cases with unCheckedDraw.
        drawable.addState(new int[]{android.R.attr.state_checked}, checkedDraw);
        drawable.addState(new int[]{android.R.attr.state_pressed}, checkedDraw);
        drawable.addState(new int[]{android.R.attr.state_selected}, checkedDraw);
        drawable.addState(new int[]{}, unCheckedDraw);
        return drawable;
    }

    /**
     * 设置应用角标是否显示
     */
    public void setAppNum(boolean hasCourse) {
        if (hasCourse) {
            tvAppNum.setVisibility(View.VISIBLE);
        } else {
            tvAppNum.setVisibility(View.GONE);
        }
    }

    /**
     * isShown also requires every ancestor to be visible, so this returns false while the whole
     * bar is hidden even if tvAppNum is VISIBLE.
     */
    public boolean isAppNumShow() {
        return tvAppNum.isShown();
    }

    /**
     * 设置红点的个数
     */
    public void setBadgeNum(int badgeNum) {
        // Only exactly 0 hides the badge; the text is still set afterwards. For example 150 shows
        // "99+", 7 shows "7", and a negative count stays visible with its own value.
        if (badgeNum == 0) {
            tvBadgeNum.setVisibility(View.GONE);
        } else {
            tvBadgeNum.setVisibility(View.VISIBLE);
        }
        if (badgeNum > 99) {
            tvBadgeNum.setText("99+");
        } else {
            tvBadgeNum.setText(String.valueOf(badgeNum));
        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Takes a container id, not a CheckBox id: layoutMessage checks cbMain and layoutMain checks
     * cbApp. Each branch sets all five boxes so exactly one stays checked; an id matching none
     * leaves the boxes as they were.
     */
    public void setTabBackground(@IdRes int id) {
        if (id == R.id.layoutMessage) {
            cbMain.setChecked(true);
            cbApp.setChecked(false);
            cbContact.setChecked(false);
            cbMy.setChecked(false);
            cbClass.setChecked(false);
        } else if (id == R.id.layoutMain) {
            cbMain.setChecked(false);
            cbApp.setChecked(true);
            cbContact.setChecked(false);
            cbMy.setChecked(false);
            cbClass.setChecked(false);
        } else if (id == R.id.layoutContact) {
            cbMain.setChecked(false);
            cbApp.setChecked(false);
            cbContact.setChecked(true);
            cbMy.setChecked(false);
            cbClass.setChecked(false);
        } else if (id == R.id.layoutMyPage) {
            cbMain.setChecked(false);
            cbApp.setChecked(false);
            cbContact.setChecked(false);
            cbMy.setChecked(true);
            cbClass.setChecked(false);
        } else if (id == R.id.layoutClass) {
            cbMain.setChecked(false);
            cbApp.setChecked(false);
            cbContact.setChecked(false);
            cbMy.setChecked(false);
            cbClass.setChecked(true);
        }
    }

    /**
     * Passing true runs only while the bar is shown: it moves down by its measured height and
     * fades to 0 over 300 ms, then sets GONE at the end. Passing false runs only while not shown:
     * it sets VISIBLE at the start, then returns translationY to 0 and fades in. A cancelled hide
     * never reaches GONE.
     */
    public void showAndHide(boolean show) {
        if (show) {
            if (isShown()) {
                ObjectAnimator y = ObjectAnimator.ofFloat(this, "translationY", getMeasuredHeight());
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(y, alpha);
                animatorSet.setDuration(300);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSet.start();
            }
        } else {
            if (!isShown()) {
                ObjectAnimator y = ObjectAnimator.ofFloat(this, "translationY", 0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(y, alpha);
                animatorSet.setDuration(300);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                animatorSet.start();
            }
        }
    }

    public interface OnTabClickListener {
        boolean onTabClick(View view, int id);
    }

}
