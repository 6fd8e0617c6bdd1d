/*
 * A horizontally scrolling strip shows adapter items as clusters of round text bubbles, nine per
 * part, and adds five plain decorative circles to each part. onMeasure derives every diameter and
 * the part width from the container's measured height. setAdapter builds all views from those
 * fields, so until a measure pass has run they are zero. Parts are placed outward from the centre
 * column, alternating right and left. After a delay, a runnable scrolls to the centre and animates
 * the bubbles in. Clicks report the item index stored in a bubble's tag.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.timetable.TimetableResources;

import java.util.ArrayList;
import java.util.List;

public class VaryingBubbles extends HorizontalScrollView implements View.OnClickListener {
    /**
     * These are the text bubbles per part; setAdapter hard-codes the same 9 in its part count and
     * item index arithmetic.
     */
    private final int VALID_BUBBLE_COUNT_A_PART = 9;
    /**
     * These are the decorative circles per part; they carry no text, tag or click listener.
     */
    private final int INVALID_BUBBLE_COUNT_A_PART = 5;
    private int smallSizeBubbleDiameter;
    private int miniSizeBubbleDiameter;
    private int superMiniSizeBubbleDiameter;
    private int largeSizeBubbleDiameter;
    private int mediumSizeBubbleDiameter;
    /**
     * This is the horizontal extent of one part; the container is made exactly partCount *
     * partWidth wide.
     */
    private int partWidth;

    private ViewGroup mBubblesContainer;
    /**
     * Views are stored in build order: for each part, its nine text bubbles and then its five
     * circles. Indexes 0–8 are therefore the first built part's text bubbles, and 9–13 are its
     * circles.
     */
    private List<View> bubbleViewList = new ArrayList<>();
    /**
     * This is the column index of the middle part; with an even count it is the left of the two
     * middle columns.
     */
    private int centerPartPos = 0;

    private BubbleClickListener mOnBubbleClickListener;
    private BaseWheelAdapter adapter;

    private Handler handler = new Handler();
    private Runnable showBubblesRunnable = new Runnable() {
        @Override
        public void run() {
            // This scrolls to the left edge of the centre column. For example, with 3 parts of
            // width 294, (3*294)/2 - 147 = 294, which is column 1. With 4 parts, 588 - 294 = 294,
            // which is also column 1, matching centerPartPos.
            scrollTo((partCount * partWidth) / 2 - (partCount % 2 == 0 ? partWidth : partWidth / 2), 0);
            int i = 0;
            // The first nine views belong to part 0, which sits in the centre column. Each view's
            // animation starts one animation duration after the previous one, so they pop in one
            // by one.
            for (; i < VALID_BUBBLE_COUNT_A_PART; i++) {
                bubbleViewList.get(i).setVisibility(VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(getContext(), TimetableResources.Anim.course_box_show_anim);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setStartOffset(i * anim.getDuration());
                bubbleViewList.get(i).startAnimation(anim);
            }
            // That part's five decorative circles simply become visible, without animation.
            for (i = VALID_BUBBLE_COUNT_A_PART; i < VALID_BUBBLE_COUNT_A_PART + INVALID_BUBBLE_COUNT_A_PART; i++) {
                bubbleViewList.get(i).setVisibility(VISIBLE);
            }
            // One fade-in Animation, lengthened to 2 s, is shared by every remaining view, so all
            // other parts fade in together.
            Animation anim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            anim.setDuration(2000);
            for (i = VALID_BUBBLE_COUNT_A_PART + INVALID_BUBBLE_COUNT_A_PART; i < bubbleViewList.size(); i++) {
                bubbleViewList.get(i).setVisibility(VISIBLE);
                bubbleViewList.get(i).startAnimation(anim);
            }
        }
    };

    private int partCount;

    public void setOnBubbleClickListener(BubbleClickListener onBubbleClickListener) {
        mOnBubbleClickListener = onBubbleClickListener;
    }

    public VaryingBubbles(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBubblesContainer = new FrameLayout(getContext());
        addView(mBubblesContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The container height is divided by 10 in integer arithmetic before the conversion to
        // float. With a height of 300, unit = 30, large = 105, medium = 84, small = 75, mini =
        // (int)(75/1.3) = 57, superMini = (int)(57/1.8) = 31 and partWidth = 294.
        float unit = (mBubblesContainer.getMeasuredHeight() / 10);
        largeSizeBubbleDiameter = (int) (3.5 * unit);
        mediumSizeBubbleDiameter = (int) (2.8 * unit);
        smallSizeBubbleDiameter = (int) (2.5 * unit);
        miniSizeBubbleDiameter = (int) (smallSizeBubbleDiameter / 1.3);
        superMiniSizeBubbleDiameter = (int) (miniSizeBubbleDiameter / 1.8);
        partWidth = (int) (largeSizeBubbleDiameter * 2.8);
    }

    public void setAdapter(BaseWheelAdapter bubbleAdapter) {
        // A pending show runnable is cancelled, and the old animations and views are discarded, so
        // each call rebuilds the strip from scratch. A null or empty adapter leaves the strip
        // empty and posts no runnable.
        handler.removeCallbacks(showBubblesRunnable);
        adapter = bubbleAdapter;
        for (View view : bubbleViewList) {
            view.clearAnimation();
        }
        mBubblesContainer.removeAllViews();
        bubbleViewList.clear();
        if (bubbleAdapter != null && bubbleAdapter.getItemCount() > 0) {
            // Both paddings are dp values converted to pixels; textPadding also offsets the first
            // decorative circle below.
            int basePadding = DensityUtil2.dpToPx(getContext(), 4f);

            // This is a ceiling division by nine: 20 items give 2 + 1 = 3 parts, and 18 items give
            // exactly 2.
            partCount = bubbleAdapter.getItemCount() / 9 + (bubbleAdapter.getItemCount() % 9 == 0 ? 0 : 1);
            mBubblesContainer.setLayoutParams(new FrameLayout.LayoutParams(partCount * partWidth, ViewGroup.LayoutParams.MATCH_PARENT));

            int textPadding = DensityUtil2.dpToPx(getContext(), 6f);
            centerPartPos = partCount % 2 == 0 ? (partCount / 2 - 1) : partCount / 2;
            for (int i = 0; i < partCount; i++) {
                int pos = 0;
                // Build order i is mapped to a column outward from the centre. With 4 parts and
                // centre 1, i = 0, 1, 2, 3 land in columns 1, 2, 0, 3. Items 0–8 therefore always
                // go in the centre column.
                if (i % 2 == 0) {
                    pos = centerPartPos - i / 2;
                } else {
                    pos = centerPartPos + i / 2 + 1;
                }

                for (int j = 0; j < VALID_BUBBLE_COUNT_A_PART; j++) {
                    FrameLayout.LayoutParams params = null;
                    TextView text = new TextView(getContext());
                    text.setVisibility(INVISIBLE);
                    // pattern picks which of the nine fixed slots bubble j takes. In the centre
                    // part, j = 0..8 maps to slots 4,5,3,6,2,7,1,8,0, so items fill from the
                    // middle outward. Odd build steps reverse the order (j → 8 - j), and even ones
                    // keep j.
                    int pattern = j;
                    if (i == 0) {
                        if (j % 2 == 0) {
                            pattern = (4 - j / 2);
                        } else {
                            pattern = (4 + j / 2 + 1);
                        }
                    } else if (i % 2 == 1) {
                        pattern = VALID_BUBBLE_COUNT_A_PART - j - 1;
                    }
                    // Each slot sets a diameter and a left/top margin. Left margins are measured
                    // back from the right edge of column pos, (pos + 1) * partWidth. With the
                    // sizes above, slot 0 in column 1 gets left = 2*294 - 105 = 483.
                    switch (pattern) {
                        case 0:
                            params = new LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - largeSizeBubbleDiameter, basePadding, 0, 0);
                            break;
                        case 1:
                            params = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            params.setMargins((int) ((pos + 1) * partWidth - smallSizeBubbleDiameter - basePadding * 2.5), largeSizeBubbleDiameter, 0, 0);
                            break;
                        case 2:
                            params = new LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - largeSizeBubbleDiameter - basePadding * 3, largeSizeBubbleDiameter + smallSizeBubbleDiameter, 0, 0);
                            break;
                        case 3:
                            params = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - largeSizeBubbleDiameter - smallSizeBubbleDiameter + basePadding * 2, basePadding / 3, 0, 0);
                            break;
                        case 4:
                            params = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            params.setMargins((int) ((pos + 1) * partWidth - smallSizeBubbleDiameter * 2 - basePadding * 1.5), (int) (largeSizeBubbleDiameter + smallSizeBubbleDiameter * 0.3), 0, 0);
                            break;
                        case 5:
                            params = new LayoutParams(largeSizeBubbleDiameter, largeSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - smallSizeBubbleDiameter * 2 + basePadding * 2 - largeSizeBubbleDiameter, smallSizeBubbleDiameter + basePadding, 0, 0);
                            break;
                        case 6:
                            params = new LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            params.setMargins((int) ((pos + 1) * partWidth - smallSizeBubbleDiameter * 2 - mediumSizeBubbleDiameter * 0.75), smallSizeBubbleDiameter + basePadding + largeSizeBubbleDiameter, 0, 0);
                            break;
                        case 7:
                            params = new LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            params.setMargins((int) ((pos + 1) * partWidth - smallSizeBubbleDiameter * 2 - mediumSizeBubbleDiameter * 1.75), (int) (largeSizeBubbleDiameter * 1.5), 0, 0);
                            break;
                        case 8:
                            params = new LayoutParams(mediumSizeBubbleDiameter, mediumSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - largeSizeBubbleDiameter - smallSizeBubbleDiameter + basePadding * 2 - superMiniSizeBubbleDiameter - mediumSizeBubbleDiameter, basePadding * 2, 0, 0);
                            break;
                        default:
                            params = new LayoutParams(smallSizeBubbleDiameter, smallSizeBubbleDiameter);
                            break;
                    }
                    // Views go into the container and the list in the same order, which the show
                    // runnable's index ranges depend on.
                    text.setLayoutParams(params);
                    mBubblesContainer.addView(text);
                    bubbleViewList.add(text);
                    // The item index follows build order, not slot or column: build step 1, bubble
                    // 2 shows item 11.
                    int index = i * 9 + j;
                    // Slots past the last item still get an empty circle, so every part shows
                    // nine, but they get no tag or listener and cannot be clicked.
                    if (index >= bubbleAdapter.getItemCount()) {
                        text.setBackgroundResource(TimetableResources.Drawable2.blue_circle_with_shadow);
                        continue;
                    }
                    String title = bubbleAdapter.getItemText(index);

                    text.setPadding(textPadding, textPadding, textPadding, textPadding);
                    text.setText(title);
                    text.setGravity(Gravity.CENTER);
                    text.setLines(2);
                    text.setBackgroundResource(TimetableResources.Drawable2.blue_circle_with_shadow);
                    text.setEllipsize(TextUtils.TruncateAt.END);
                    text.setTextColor(getContext().getResources().getColor(android.R.color.white));
                    // The tag holds the item index, and onClick reads it back.
                    text.setTag(index);
                    text.setOnClickListener(this);
                }
                for (int j = 0; j < INVALID_BUBBLE_COUNT_A_PART; j++) {
                    FrameLayout.LayoutParams params = null;
                    View miniBubble = new View(getContext());
                    miniBubble.setVisibility(INVISIBLE);
                    // The five circles use fixed offsets from the same column edge and the same
                    // diameters, so they sit among that part's text bubbles.
                    switch (j) {
                        case 0:
                            params = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - largeSizeBubbleDiameter - miniSizeBubbleDiameter + textPadding * 4, smallSizeBubbleDiameter, 0, 0);
                            break;
                        case 1:
                            params = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - smallSizeBubbleDiameter * 2 + basePadding * 2 - largeSizeBubbleDiameter - miniSizeBubbleDiameter, basePadding * 2 + mediumSizeBubbleDiameter, 0, 0);
                            break;
                        case 2:
                            params = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            params.setMargins((int) ((pos + 1) * partWidth - smallSizeBubbleDiameter * 2 - mediumSizeBubbleDiameter * 0.75 - miniSizeBubbleDiameter + basePadding * 2), mediumSizeBubbleDiameter + (int) (largeSizeBubbleDiameter * 1.5), 0, 0);
                            break;
                        case 3:
                            params = new LayoutParams(superMiniSizeBubbleDiameter, superMiniSizeBubbleDiameter);
                            params.setMargins((int) ((pos + 1) * partWidth - smallSizeBubbleDiameter * 2 - mediumSizeBubbleDiameter * 0.75 - miniSizeBubbleDiameter - superMiniSizeBubbleDiameter), mediumSizeBubbleDiameter + (int) (largeSizeBubbleDiameter * 1.5), 0, 0);
                            break;
                        case 4:
                            params = new LayoutParams(superMiniSizeBubbleDiameter, superMiniSizeBubbleDiameter);
                            params.setMargins((pos + 1) * partWidth - largeSizeBubbleDiameter - smallSizeBubbleDiameter + basePadding * 2 - superMiniSizeBubbleDiameter, (int) (basePadding * 3 + miniSizeBubbleDiameter * 0.5), 0, 0);
                            break;
                        default:
                            params = new LayoutParams(miniSizeBubbleDiameter, miniSizeBubbleDiameter);
                            break;
                    }
                    miniBubble.setLayoutParams(params);
                    miniBubble.setBackgroundResource(TimetableResources.Drawable2.blue_circle_with_shadow);
                    mBubblesContainer.addView(miniBubble);
                    bubbleViewList.add(miniBubble);
                }
            }
            // The 200 ms delay lets the new container width take effect before the runnable
            // scrolls; partWidth is read again when the runnable runs.
            handler.postDelayed(showBubblesRunnable, 200);
        }
    }

    @Override
    public void onClick(View view) {
        // Only item bubbles have this listener, and each of them has an Integer tag, so the
        // unboxing cast holds.
        if (mOnBubbleClickListener != null)
            mOnBubbleClickListener.onBubbleClick(view, (Integer) view.getTag());
    }

    public interface BubbleClickListener {
        /**
         * position is the adapter index that was passed to getItemText for the bubble.
         */
        void onBubbleClick(View view, int position);
    }

}
