/*
 * Custom view that draws two centred text lines on a light grey background and covers them with an
 * offscreen overlay bitmap, which the user wipes away by dragging. Touch events extend one Path,
 * and each onDraw strokes that path into the overlay with DST_OUT to clear those pixels before
 * drawing the overlay over the text. When a finger lifts, a worker thread counts the overlay's
 * zero pixels. Once their share exceeds cleanPercentage, it sets isComplete, which stops the
 * overlay from being drawn, and posts the listener callback through the Handler created in
 * setOnScratchCardListener.
 */
package com.pelnevel.android.lyyd.student_score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.student_score.ResourceIds;

public class ScratchCard extends View {
    // 蒙版画笔
    private Paint mOutterPaint = new Paint();
    // 手指滑动轨迹
    private Path mPath = new Path();
    //用于绘制的Paint的对象
    private Paint mBackPint = new Paint();
    /**
     * Paint for the second, smaller line drawn near the bottom, which is kept separate from the
     * main line's paint.
     */
    private Paint mBackPint2 = new Paint();
    // 文本范围
    private Rect mTextBound = new Rect();
    private Rect mTextBound2 = new Rect();
    // 被覆盖的内容文字
    private String mCoveredText = "";
    private String mCoveredText2 = "";

    /**
     * Overlay layer sized to the view in onSizeChanged. Pixels cleared by DST_OUT become 0 and are
     * what mRunnable counts.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Previous touch position, used to skip moves of 3 px or less.
     */
    private int mLastX;
    private int mLastY;
    // 被覆盖的内容文字大小
    private float coveredTextSize;
    private float coveredTextSize2;
    /**
     * 50dp size used for the main line whenever the second line is empty.
     */
    private float defaultCoverTextSize;
    // 被覆盖的内容文字颜色
    private int coveredTextColor;
    private int coveredTextColor2;
    // 覆盖物
    private int overlayDrawableResId;
    // 刮开面积百分比阈值
    private float cleanPercentage = 20f;
    /**
     * Only exists once a listener is set. Without it, completion still happens but no callback is
     * posted.
     */
    private Handler handler;
    /**
     * Once true it is never reset, onDraw stops drawing the overlay, and lifting a finger no
     * longer starts a count.
     */
    private boolean isComplete;
    private OnScratchCardListener mOnScratchCardListener;
    private Context mContext;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * ps：外部调用设置刮开面积百分比
     *
     * @param percentage
     */
    public void setCleanPercentage(float percentage) {
        this.cleanPercentage = percentage;
    }

    /**
     * The Handler binds to the looper of the thread that first calls this, and the completion
     * callback runs there.
     */
    public void setOnScratchCardListener(OnScratchCardListener l) {
        if (handler == null) {
            handler = new Handler();
        }
        this.mOnScratchCardListener = l;
    }

    /**
     * A missing overlayDrawable gives -1, which onSizeChanged treats as no image. The text size
     * defaults to 30 px.
     */
    private void init(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                ResourceIds.Styleable.ScratchCard);
        coveredTextSize = a.getDimensionPixelSize(
                ResourceIds.Styleable.ScratchCard_coveredTextSize, 30);
        coveredTextColor = a.getColor(
                ResourceIds.Styleable.ScratchCard_coveredTextColor,
                getContext().getResources().getColor(
                        ResourceIds.Colors.common_color_18));
        overlayDrawableResId = a.getResourceId(
                ResourceIds.Styleable.ScratchCard_overlayDrawable, -1);
        a.recycle();

        // The second line has a fixed 15dp size and reuses the first line's colour as read here.
        coveredTextSize2 = DensityUtil2.dpToPx(mContext, 15);
        defaultCoverTextSize = DensityUtil2.dpToPx(mContext, 50);
        coveredTextColor2 = coveredTextColor;
        mPath = new Path();
        // Leaves the overlay paint in stroke mode. onSizeChanged switches it to FILL for the base
        // layer, and drawPath switches it back.
        setUpOutPaint();
        setUpBackPaint();
    }

    /**
     * Only triggers a redraw. Whether t2 is empty decides, in onDraw, which size the main line
     * uses.
     */
    public void setCoveredText(String t1, String t2) {
        mCoveredText = t1;
        mCoveredText2 = t2;
        invalidate();
    }

    /**
     * 设置被覆盖的内容文字大小
     *
     * @param textSize
     */
    public void setCoveringTextSize(float textSize) {
        coveredTextSize = textSize;
        if (mBackPint != null) {
            mBackPint.setTextSize(coveredTextSize);
        }
        invalidate();
    }

    /**
     * 设置被覆盖的内容文字颜色
     *
     * @param textColor
     */
    public void setCoveringTextColor(int textColor) {
        coveredTextColor = textColor;
        if (mBackPint != null) {
            mBackPint.setColor(coveredTextColor);
        }
        invalidate();
    }

    /**
     * The id is read only in onSizeChanged, so a new image appears once the view is next resized.
     */
    public void setOverlayDrawableResId(int resId) {
        overlayDrawableResId = resId;
        invalidate();
    }

    private void setUpBackPaint() {
        mBackPint.setStyle(Paint.Style.FILL);

        mBackPint.setColor(coveredTextColor);
        mBackPint.setTextSize(coveredTextSize);
        mBackPint.setTypeface(Typeface.DEFAULT_BOLD);
        // 获得绘制文本的宽和高
        mBackPint.getTextBounds(mCoveredText, 0, mCoveredText.length(),
                mTextBound);

        mBackPint2.setStyle(Paint.Style.FILL);
        mBackPint2.setColor(coveredTextColor2);
        mBackPint2.setTextSize(coveredTextSize2);
        // 获得绘制文本的宽和高
        mBackPint2.getTextBounds(mCoveredText2, 0, mCoveredText2.length(),
                mTextBound2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#f2f2f2"));
        // ①画出中间的文字
        mBackPint.setTextAlign(Paint.Align.CENTER);
        if (!TextUtils.isEmpty(mCoveredText2)) {
            mBackPint.setTextSize(coveredTextSize);
        } else {
            mBackPint.setTextSize(defaultCoverTextSize);
        }
        // 解决居中，文本不能完全居中
        float fontHeight = mBackPint.descent() + mBackPint.ascent();
        int textY1 = (int) ((getHeight() - fontHeight) / 12 * 5);
        canvas.drawText((mCoveredText == null ? "" : mCoveredText),
                getWidth() / 2, textY1, mBackPint);

        // 底部，第二行
        mBackPint2.setTextAlign(Paint.Align.CENTER);
        float fontHeight2 = mBackPint2.descent() + mBackPint2.ascent();
        // The second line sits near three quarters of the height: height 300 with ascent -16 and
        // descent 4 gives (312)/4*3 = 234.
        int textY2 = (int) ((getHeight() - fontHeight2) / 4 * 3);
        canvas.drawText((mCoveredText2 == null ? "" : mCoveredText2),
                getWidth() / 2, textY2, mBackPint2);

        // The whole accumulated path is re-stroked every frame. Since it is never reset, stroking
        // already cleared areas again changes nothing.
        if (!isComplete) {
            // ②画出自定义View的上层
            drawPath();
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // 绘制填充矩形
        mOutterPaint.setStyle(Paint.Style.FILL);
        // Corners outside the 30 px rounded rectangle stay transparent, with pixel value 0, so
        // they count as wiped in the percentage.
        mCanvas.drawRoundRect(new RectF(0, 0, w, h), 30f, 30f, mOutterPaint);

        // The > 0 test makes the -1 default mean no image. The image is stretched over the whole
        // view.
        if (overlayDrawableResId > 0) {
            Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(),
                    overlayDrawableResId);
            mCanvas.drawBitmap(srcBitmap, null, new RectF(0, 0, w, h), null);
        }
    }

    // ③初始化设置画笔
    private void setUpOutPaint() {
        mOutterPaint.setColor(Color.parseColor("#c0c0c0"));
        mOutterPaint.setAntiAlias(true);
        mOutterPaint.setDither(true);
        mOutterPaint.setStyle(Paint.Style.STROKE);
        mOutterPaint.setStrokeJoin(Paint.Join.ROUND);
        mOutterPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 20dp stroke with round caps and joins clears a wide, smooth band along the finger's
        // path.
        mOutterPaint.setStrokeWidth(DensityUtil2.dpToPx(getContext(), 20));
    }

    private void drawPath() {
        mOutterPaint.setStyle(Paint.Style.STROKE);
        // DST_OUT with the opaque grey paint scales destination pixels by zero alpha, leaving
        // exact 0 values. Anti-aliased edges keep partial alpha and are not counted.
        mOutterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mCanvas.drawPath(mPath, mOutterPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                mPath.moveTo(mLastX, mLastY);
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - mLastX);
                int dy = Math.abs(y - mLastY);

                // mLastX and mLastY update even when a point is skipped, so the 3 px test compares
                // consecutive events, not the distance from the last drawn point.
                if (dx > 3 || dy > 3)
                    mPath.lineTo(x, y);

                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!isComplete) {
                    // Each lift before completion starts a new counting thread, so counts can
                    // overlap.
                    new Thread(mRunnable).start();
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Takes the mBitmap reference at the start of each run and reads all its pixels into a fresh
     * array.
     */
    private Runnable mRunnable = new Runnable() {
        private int[] pixels;

        @Override
        public void run() {
            int w = getWidth();
            int h = getHeight();
            int numPoints = w * h;
            float wipeArea = 0;
            float totalArea = numPoints;
            Bitmap bitmap = mBitmap;
            pixels = new int[numPoints];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

            // 统计擦除的点数，pixels中为0的点即为擦除的点
            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    // getPixels fills the array row by row with stride w, so pixel (i, j) is at i
                    // + j*w even though the loops walk column by column.
                    int index = i + j * w;
                    if (pixels[index] == 0)
                        wipeArea++;
                }
            }

            // 计算擦除区域达到一定阈值发送信息通知View完成擦除
            if (wipeArea > 0 && totalArea > 0) {
                // For a 100x100 view, 2150 zero pixels give 21, which passes the default of 20,
                // while 2099 give 20, which does not.
                int percent = (int) (wipeArea * 100 / totalArea);
                if (percent > cleanPercentage) {
                    isComplete = true;
                    // postInvalidate is used because this runs off the UI thread. The next onDraw
                    // skips the overlay and reveals the text.
                    postInvalidate();

                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnScratchCardListener != null) {
                                    mOnScratchCardListener.onScratchComplete();
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    public interface OnScratchCardListener {
        /**
         * 刮开面积超过设定比例时回调
         */
        void onScratchComplete();
    }

    /**
     * True from the moment a count passes the threshold.
     */
    public boolean isCardClean() {
        return isComplete;
    }
}
