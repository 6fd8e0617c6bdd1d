/*
 * Builds the data for the emoticon keyboard. Each code point in a fixed range becomes one string,
 * and the number of columns comes from the screen width in dp. The builder gets both the list and
 * the column count.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.utils;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.emoticonskeyboard.EmoticonsKeyBoardLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情键盘的数据：Unicode表情区(U+1F600至U+1F64F)的表情字符
 */
public class EmoticonsUtils {
    /**
     * The range is inclusive at both ends, so it holds 0x1F64F - 0x1F600 + 1 = 80 emoticons.
     */
    private static final int FIRST_EMOTICON = 0x1F600;
    private static final int LAST_EMOTICON = 0x1F64F;
    /**
     * 每个表情格子的最小宽度，dp
     */
    private static final int CELL_WIDTH_DP = 48;

    public static EmoticonsKeyBoardLayout.Builder getBuilder(Context context) {
        List<String> emoticons = new ArrayList<>();
        for (int codePoint = FIRST_EMOTICON; codePoint <= LAST_EMOTICON; codePoint++) {
            // These code points lie above U+FFFF, so Character.toChars returns a surrogate pair
            // and each string has length 2.
            emoticons.add(new String(Character.toChars(codePoint)));
        }
        // 每行个数按屏幕宽度计算，至少7个
        float widthDp = context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density;
        // Example: 1080 px at density 3 is 360 dp, and 360 / 48 = 7.5 truncates to 7. A 600 dp
        // wide screen gives 12.
        int columns = Math.max(7, (int) (widthDp / CELL_WIDTH_DP));
        return new EmoticonsKeyBoardLayout.Builder(emoticons, columns);
    }
}
