/*
 * Lists the state pages, each pairing a drawable with a tip string resource and carrying a mutable
 * extra message. Enum constants exist once per process, so extra() changes state that every user
 * of that constant sees until it is set again. The renderers reset it to null after drawing.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.controller.stateview;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.pelnevel.android.lyyd.report.baselibrary.R;

/**
 * 功能描述：界面
 */
public enum Page implements PageStyle {
    //空页面
    EMPTY(R.drawable.no_report, R.string.empty),
    //消息空页面
    EMPTY_MSG(R.drawable.empty_message, R.string.empty_messages),
    //关注空页面
    EMPTY_FOLLOW(R.drawable.empty_fans, R.string.no_following),
    //粉丝空页面
    EMPTY_FAN(R.drawable.empty_fans, R.string.no_follower),
    //错误页面
    ERROR(R.drawable.empty_error, R.string.error_page_tips_new),
    //记录已删除页面
    ERROR_RECORD_DELETED(R.drawable.empty_error, R.string.inspection_delete_record),
    //网络错误页面
    NETWORK_ERROR(R.drawable.error_net, R.string.network_error_in_webview),
    //成绩空页面
    EMPTY_SCORE(R.drawable.empty_score, R.string.empty_score),
    //图书馆空页面
    EMPTY_LIBRARY(R.drawable.empty_library, R.string.empty_library_report),
    //未开始考试页面
    EMPTY_EXAM_COMING(R.drawable.empty_exam_comming, R.string.empty),
    //已结束考试页面
    EMPTY_EXAM_FINISH(R.drawable.empty_exam_finish, R.string.empty),
    //搜索结果空页面
    EMPTY_SEARCH_RESULT(R.drawable.empty_search_result, R.string.empty_search_result);

    //配图ID
    @DrawableRes
    private int drawable;
    //提示文本ID
    @StringRes
    private int tipsId;
    //额外提示信息
    private String extraMessage;

    Page(@DrawableRes int drawable, @StringRes int tipsId) {
        this.tipsId = tipsId;
        this.drawable = drawable;
    }

    /**
     * 获取当前页面对应的配图ID
     *
     * @return 被@DrawableRes注解修饰的int类型值
     */
    @DrawableRes
    public int getDrawable() {
        // The renderers treat 0 as no picture and skip the ImageView in that case.
        return drawable;
    }

    /**
     * 获取当前页面对应的提示文本
     *
     * @return 被@StringRes注解修饰的int类型值
     */
    @StringRes
    public int getTips() {
        return tipsId;
    }

    /**
     * 额外的信息
     */
    public Page extra(String extraMessage) {
        // Returns the same constant, so the call can be chained inline, as in
        // Page.ERROR.extra("404") passed straight to a renderer.
        this.extraMessage = extraMessage;
        return this;
    }

    /**
     * 获取额外设置的消息
     */
    public String getExtraMessage() {
        // This is null unless extra() was called since the last reset; the empty renderer checks
        // only for null, while the error renderer also treats an empty string as absent.
        return this.extraMessage;
    }
}
