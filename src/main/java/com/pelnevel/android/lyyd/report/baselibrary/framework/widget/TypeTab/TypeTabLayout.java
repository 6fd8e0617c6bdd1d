/*
 * Builds a horizontally scrolling strip of tabs from a list of titles. The width of each column
 * comes from the screen width, fitting at most four tabs on screen. setContent places a new
 * GridView backed by TitleAdapter inside the scroll view each time the data is set. Clicks are
 * forwarded to an OnTypeSelectedListener and then move the highlight. The context must be an
 * Activity, because the screen width is read through its window manager.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.TypeTab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.report.baselibrary.R;

import java.util.List;

public class TypeTabLayout extends LinearLayout {

    private Context mContext;

    private GridView mContentGV;
    private LinearLayout mContentContainer;

    private HorizontalScrollView mHorizontalScrollView;
    private View mScrollRightBtn;
    private LinearLayout mCenterLayout;

    /**
     * Set by setItemColumnWidth before each rebuild, and used for the grid's column width, the
     * grid's total width and the scroll step.
     */
    public int columnWidth;

    private TitleAdapter titleAdapter;

    private List<String> array;
    private List<String> num;

    private OnTypeSelectedListener mOnTypeSelectedListener;

    public TypeTabLayout(Context mContext, AttributeSet attrs) {
        // Passes a null list, so setContent returns early and the strip stays empty until setData
        // is called.
        this(mContext, attrs, null);
    }

    public TypeTabLayout(Context mContext, AttributeSet attrs, List<String> array) {
        super(mContext, attrs);
        this.mContext = mContext;
        this.array = array;
        setItemColumnWidth(0);
        initWitdeg();
    }

    /**
     * 设置每个控件的宽度。页面水平最多显示4个item
     */
    private void setItemColumnWidth(int margin) {
        // Casts the context to Activity, so any other context fails here. Example: 1080 px with
        // margin 20 and 3 titles gives (1080 - 40) / 3 = 346 px per column; with 5 titles it is
        // 1040 / 4 = 260 px.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWith = dm.widthPixels;
        screenWith -= (margin * 2);
        if (null != array && !array.isEmpty() && array.size() < 4) {
            columnWidth = screenWith / array.size();
        } else {
            columnWidth = screenWith / 4;
        }
    }

    private void initWitdeg() {
        LayoutInflater.from(mContext).inflate(R.layout.type_tab_layout, this);
        mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.type_tab_horizontal_sv);
        mScrollRightBtn = findViewById(R.id.type_tab_btn_scroll_right);
        mCenterLayout = (LinearLayout) findViewById(R.id.type_tab_horizontal_linear);
        setContent();
    }

    /**
     * 设置选择数据源。并对选择的时候的状态进行响应的设置
     */
    private void setContent() {
        if (array == null) {
            return;
        }

        // Four columns fill the screen, so the scroll button is only needed when there are more
        // than four titles.
        if (array.size() <= 4) {
            mScrollRightBtn.setVisibility(View.GONE);
        } else {
            mScrollRightBtn.setVisibility(View.VISIBLE);
            mScrollRightBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps right by four columns, which is one screen width; with 260 px columns
                    // that is 1040 px.
                    mHorizontalScrollView.scrollTo(4 * columnWidth, mHorizontalScrollView.getHeight());
                }
            });
        }

        mContentContainer = (LinearLayout) findViewById(R.id.type_tab_content_container);
        if (null != num && num.size() > 0) {
            titleAdapter = new TitleAdapter(mContext, array, num);
            // With counts present, the scroll button stays hidden even when there are more than
            // four titles.
            mScrollRightBtn.setVisibility(View.GONE);
        } else {
            titleAdapter = new TitleAdapter(mContext, array);
        }
        // Removes the old grid first; otherwise each setData would stack one more grid in the
        // container.
        if (null != mContentGV) {
            mContentContainer.removeView(mContentGV);
        }
        mContentGV = new GridView(mContext);

        mContentGV.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mContentGV.setColumnWidth(columnWidth);
        mContentGV.setNumColumns(GridView.AUTO_FIT);
        mContentGV.setGravity(Gravity.CENTER);
        mContentGV.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Making the grid exactly columnWidth times the title count puts every title on one
        // AUTO_FIT row. For example, 6 titles at 260 px give 1560 px, which the scroll view then
        // scrolls.
        int width = columnWidth * array.size();
        LinearLayout.LayoutParams params = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentGV.setLayoutParams(params);
        mContentGV.setAdapter(titleAdapter);

        // Each call replaces the previous grid, so calling setData again refreshes the titles.
        mContentContainer.addView(mContentGV);
        // The listener was attached to the discarded grid, so it is attached again to the new one.
        if (null != mOnTypeSelectedListener) {
            setOnTypeSelectedListener(mOnTypeSelectedListener);
        }
    }

    /**
     * Leaves num as it is, so counts from an earlier three-argument call are still used.
     */
    public void setData(List<String> array) {
        this.array = array;
        setItemColumnWidth(0);
        setContent();
    }

    /**
     * The margin is subtracted twice from the column width and also applied as left and right
     * padding, so the columns still fill the padded width.
     */
    public void setData(List<String> array, int margin) {
        this.array = array;
        setItemColumnWidth(margin);
        setMargin(margin);
        setContent();
    }

    public void setData(List<String> array, List<String> num) {
        this.array = array;
        this.num = num;
        setItemColumnWidth(0);
        setContent();
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener mOnTypeSelectedListener) {
        this.mOnTypeSelectedListener = mOnTypeSelectedListener;
        // The click listener is attached to the grid that exists at this moment; setContent
        // attaches it again to each new grid.
        if (null != mContentGV) {
            mContentGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (TypeTabLayout.this.mOnTypeSelectedListener != null) {
                        // Reads the current array at click time, so it reports titles set by a
                        // later setData.
                        TypeTabLayout.this.mOnTypeSelectedListener.onTypeSelected(array.get(position),
                                position);
                    }
                    // Runs after the listener, so the highlight moves only once the callback has
                    // returned.
                    setSelectedPosition(position);
                }
            });
        }
    }

    /**
     * 设置初始选中项
     * 当这个数据设置完毕以后需要对针对选择的这一项，给予相应的背景颜色
     */
    public void setSelectedPosition(int postition) {
        // Negative positions are ignored, and so are calls made before any data is set, since
        // titleAdapter is still null then.
        if (postition < 0 || titleAdapter == null) {
            return;
        }

        titleAdapter.changeStatus(postition);
        titleAdapter.notifyDataSetChanged();
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(String name, int position);
    }

    /**
     * 设置控件的margin
     */
    private void setMargin(int margin) {
        if (mHorizontalScrollView == null) {
            return;
        }

        mHorizontalScrollView.setPadding(margin, 0, margin, 0);
    }
}
