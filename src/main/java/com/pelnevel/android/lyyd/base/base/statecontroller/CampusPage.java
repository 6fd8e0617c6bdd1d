/*
 * Lists the state page styles used by the campus state controller, each pairing a drawable
 * resource with a tips string resource. EMPTY and ERROR are the defaults the controller falls back
 * on when no page is given. Every entry except EMPTY_READING uses the shared R.string.empty tips,
 * while EMPTY_READING has its own reading text. EMPTY_SCHEDULE and EMPTY_SCHEDULE_TODAY share one
 * drawable.
 */
package com.pelnevel.android.lyyd.base.base.statecontroller;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.pelnevel.android.lyyd.base.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview.PageStyle;

/**
 * 类描述：StateController的分页内容枚举类型，默认必选 EMPTY和 ERROR，其他可选<p/>
 */
public enum CampusPage implements PageStyle {

    EMPTY(R.drawable.mobile_campus_page_empty, R.string.empty),
    EMPTY_ARTICLE(R.drawable.mobile_campus_page_article, R.string.empty),
    EMPTY_MEETING(R.drawable.mobile_campus_page_meeting, R.string.empty),
    EMPTY_MESSAGE(R.drawable.mobile_campus_page_message, R.string.empty),
    EMPTY_NOTICE(R.drawable.mobile_campus_page_notice, R.string.empty),
    EMPTY_SCHEDULE(R.drawable.mobile_campus_page_schedule, R.string.empty),
    EMPTY_SCHEDULE_TODAY(R.drawable.mobile_campus_page_schedule, R.string.empty),
    EMPTY_SEARCH(R.drawable.empty_search_result, R.string.empty),
    EMPTY_READING(R.drawable.mobile_campus_reading_icon_books, R.string.mobile_campus_tips_page_reading),
    ERROR_DEVELOP(R.drawable.mobile_campus_page_develop, R.string.empty),
    ERROR(R.drawable.mobile_campus_page_error, R.string.empty),
    ERROR_NETWORK(R.drawable.mobile_campus_page_internet, R.string.empty);

    /**
     * The controller skips setting the image when this is zero, and skips the text when tips is
     * zero.
     */
    @DrawableRes
    private int drawable;
    @StringRes
    private int tips;

    CampusPage(@DrawableRes int drawable, @StringRes int tips) {
        this.drawable = drawable;
        this.tips = tips;
    }

    @DrawableRes
    public int getDrawable() {
        return drawable;
    }

    @StringRes
    public int getTips() {
        return tips;
    }
}
