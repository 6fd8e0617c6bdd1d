/*
 * Keeps page dots in step with a ViewPager by listening to page selection and to data changes on
 * its adapter. setViewPager unhooks the previous pager and adapter, hooks the new ones, then
 * syncWithPager copies the page count and current page into the base indicator. Only the adapter
 * the pager holds at setViewPager time is observed.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.ViewPagerIndicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.autoScrollViewPager.indicator.PageIndicatorView;

/**
 * 跟随ViewPager的圆点指示器，页数变化(如删除页面)时自动更新
 */
public class CirclePageIndicator extends PageIndicatorView implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    /**
     * Runs on notifyDataSetChanged, so removing pages shrinks the dot count; setCount resets a
     * selection past the new end to 0 before the pager's current item is applied.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncWithPager();
        }
    };

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        // Returns early for the same pager, so listeners are not added twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            observedAdapter = pager.getAdapter();
            if (observedAdapter != null) {
                observedAdapter.registerDataSetObserver(adapterObserver);
            }
        }
        syncWithPager();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Also set directly so the dots update with no pager attached; positions outside
        // 0..count-1 are ignored by setSelection.
        setSelection(item);
    }

    /**
     * 相邻圆点之间的间距，px
     */
    public void setMarginBetweenCircles(int margin) {
        // Writes the base class's spacing; requestLayout is needed because the measured width
        // grows with spacing.
        spacing = margin;
        requestLayout();
        invalidate();
    }

    private void syncWithPager() {
        // A null pager or adapter leaves zero dots.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        setCount(adapter == null ? 0 : adapter.getCount());
        if (viewPager != null) {
            setSelection(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
