// Stand-in for MPAndroidChart's BarLineChartBase: a chart view with an x axis and two y axes over slots 0..n-1.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public abstract class BarLineChartBase extends View {
    /** Colours of the data sets (and of the parts of a stacked bar), in turn. */
    protected static final int[] COLORS = {Color.rgb(64, 158, 255), Color.rgb(245, 108, 108),
            Color.rgb(103, 194, 58), Color.rgb(230, 162, 60), Color.rgb(144, 147, 153)};

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private final RectF plot = new RectF();
    private float min;
    private float max;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(24f);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(1f);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Number of x slots the data spans (0 when there is no data). */
    protected abstract int slotCount();

    /** Largest value drawn, which sets the top of the y range. */
    protected abstract float maxValue();

    protected abstract void drawData(Canvas canvas);

    protected float xOf(float slot) {
        int n = Math.max(slotCount(), 1);
        return plot.left + (slot + 0.5f) * plot.width() / n;
    }

    protected float slotWidth() {
        return plot.width() / Math.max(slotCount(), 1);
    }

    protected float yOf(float value) {
        return plot.bottom - (value - min) / (max - min) * plot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slotCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        plot.set(axisLeft.isEnabled() ? 80 : 16, xAxis.isEnabled() && top ? 40 : 16,
                getWidth() - (axisRight.isEnabled() ? 80 : 16), getHeight() - (xAxis.isEnabled() && bottom ? 40 : 16));
        min = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        max = Math.max(maxValue() * 1.1f, min + 1f);

        // Always five steps on the y axis; the library spaces its labels from the axis label
        // count, which this stub reads only for the x axis.
        int ticks = 5;
        for (int i = 0; i <= ticks; i++) {
            float value = min + (max - min) * i / ticks;
            float y = yOf(value);
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(plot.left, y, plot.right, y, gridPaint);
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.label(value), plot.left - 6, y + 8, textPaint);
            }
            // The right axis labels repeat the left axis's range, whereas the library scales the
            // right axis on its own from the data that depends on it.
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.label(value), plot.right + 6, y + 8, textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            int n = slotCount();
            int step = (int) Math.ceil(n / (double) Math.max(1, xAxis.getLabelCount()));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i += Math.max(step, 1)) {
                float x = xOf(i);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, plot.top, x, plot.bottom, gridPaint);
                if (bottom) canvas.drawText(xAxis.label(i), x, plot.bottom + 30, textPaint);
                if (top) canvas.drawText(xAxis.label(i), x, plot.top - 12, textPaint);
            }
        }
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, gridPaint);
        // No legend or description text is drawn, unlike the library's defaults.
        drawData(canvas);
    }
}
