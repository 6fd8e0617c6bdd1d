/*
 * Describes one guide view: it inflates the view and gives an anchor side, an alignment and dp
 * offsets for placing it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.GuideView;

import android.view.LayoutInflater;
import android.view.View;

/**
 * 引导层上的说明视图，位置相对高亮的目标控件确定
 */
public interface Component {
    /**
     * getAnchor：放在目标的哪一侧
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    /**
     * Any anchor outside 1 to 4, ANCHOR_OVER included, is fitted over the target on both axes.
     */
    int ANCHOR_OVER = 5;

    /**
     * getFitPosition：在该侧与目标的哪一端对齐
     */
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View createGuideView(LayoutInflater from);

    int getAnchor();

    int getFitPosition();

    /**
     * 横向偏移，dp
     */
    int getXOffset();

    /**
     * 纵向偏移，dp
     */
    int getYOffset();
}
