/*
 * Spaces items laid out three to a row by giving each a left offset set by its column and a top
 * gap to every row after the first.
 */
package com.pelnevel.android.lyyd.feedback.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

/**
 * 网格布局的间距设置
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing; // spacing in pixels

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The column is the adapter position modulo 3. With spacing 8, position 4 is in column 1,
        // so it gets a left offset of 8 and a top gap of 10dp.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {    // 如果是第一列
            outRect.left = 0;
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) { // 如果是第二列
            outRect.left = spacing;
        } else {     // 如果是第三列
            outRect.left = spacing * 2;
        }

        if (parent.getChildAdapterPosition(view) >= 3) {
            outRect.top = DensityUtil2.dpToPx(parent.getContext(), 10); // item top
        } else {
            outRect.top = 0;
        }

    }
}
