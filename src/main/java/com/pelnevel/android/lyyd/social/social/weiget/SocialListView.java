/*
 * ListView that installs itself as its own scroll listener and forwards every scroll event to an
 * outside listener. It reports to an UpdateHeadListener when the first visible item crosses
 * between positions 0 and 1. setOnScrollListener is overridden so that outside listeners are
 * stored rather than replacing this one.
 */
package com.pelnevel.android.lyyd.social.social.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class SocialListView extends ListView implements AbsListView.OnScrollListener {
    private OnScrollListener mScrollListener;

    private UpdateHeadListener mOnUpdateHeadListener;

    /**
     * First visible position from the previous onScroll. It stays -1 until the first callback, so
     * no head update fires on that one.
     */
    private int lastPostion = -1;

    public SocialListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public SocialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public SocialListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires true only when moving from position 0 to 1, and false when returning to 0 from any
        // higher position. A jump straight from 0 to 3 fires nothing.
        if (lastPostion != -1 && firstVisibleItem == 1 && (firstVisibleItem - lastPostion) > 0) {
            UpdateHeadView(true);
        } else if (lastPostion != -1 && firstVisibleItem == 0 && (firstVisibleItem - lastPostion) < 0) {
            UpdateHeadView(false);
        }

        lastPostion = firstVisibleItem;
        if (null != mScrollListener) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    private void UpdateHeadView(boolean isHeadShow) {
        if (null != mOnUpdateHeadListener) {
            mOnUpdateHeadListener.onHeadUpdate(isHeadShow);
        }
    }

    public void SetUpdateHeadListener(UpdateHeadListener listener) {
        mOnUpdateHeadListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener scrollListener) {
        // Passing this view clears the forwarded listener. The super call always re-registers this
        // view so head tracking keeps working.
        if (scrollListener != this) {
            mScrollListener = scrollListener;
        } else {
            mScrollListener = null;
        }
        super.setOnScrollListener(this);
    }

    public interface UpdateHeadListener {
        void onHeadUpdate(boolean isHide);
   }
}
