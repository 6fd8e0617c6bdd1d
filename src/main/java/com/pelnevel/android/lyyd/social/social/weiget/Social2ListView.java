/*
 * ListView that can animate its first item back to the top edge. A worker thread computes ten
 * evenly spaced offsets, 20 ms apart, and posts each as a Handler message whose what field carries
 * the offset. The Handler then calls setSelectionFromTop on its own thread. Only the two-argument
 * constructor, the one used for XML inflation, turns on overscroll always and installs the scroll
 * listener.
 */
package com.pelnevel.android.lyyd.social.social.weiget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 *
 * Description:动态模块的列表，添加回弹动画效果
 */
public class Social2ListView extends ListView {

    private int mHeight = 0;

    public void setHeight(int height) {
        mHeight = height;
    }

    private void animScrollY() {
        // Acts only while item 0 is the first visible row and its top is not at zero. It then
        // starts one animation from that top to 0.
        if (getFirstVisiblePosition() == 0) {
            View firstChild = getChildAt(0);
            int firstChildTop = 0;
            if (firstChild != null) {
                firstChildTop = firstChild.getTop();
            }
            if (firstChildTop != 0) {
                new ScrollAnimator(firstChildTop, 0).start();
            }
        }
    }

    private final OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };

    public Social2ListView(Context context) {
        super(context);
    }

    public Social2ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        setOnScrollListener(mOnScrollListener);
    }

    public Social2ListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    class ScrollAnimator extends Thread {
        private int startY;
        private int endY;

        public ScrollAnimator(int startY, int endY) {
            super();
            this.startY = startY;
            this.endY = endY;
        }

        @Override
        public void run() {
            for (int i = 0; i < 10; ++i) {
                try {
                    sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Linear step toward endY: from a top of -50 the offsets are -45, -40 and so on,
                // and the last, at i = 9, is exactly 0.
                int y = startY + (endY - startY) * (i + 1) / 10;
                Message message = uiHandler.obtainMessage();
                message.what = y;
                message.sendToTarget();
            }
        }

    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the view.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int y = msg.what;
            setSelectionFromTop(0, y);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        uiHandler = null;
        super.onDetachedFromWindow();
    }

    private ScrollCallback scrollCallBack;

    public interface ScrollCallback {
    }

    public void setScrollCallBack(ScrollCallback callback) {
        this.scrollCallBack = callback;
    }

}
