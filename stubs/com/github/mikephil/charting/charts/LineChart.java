// Stand-in for MPAndroidChart's LineChart: a plain view that draws each data set as a line,
// scaled to its axis, up to the animator's phase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final ChartAnimator animator = new ChartAnimator(animation -> invalidate());
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    /**
     * The touch, drag, scale, pinch-zoom, highlight and grid-background flags are only stored; the
     * library's chart acts on them.
     */
    private boolean touchEnabled;
    private float friction;
    private boolean dragEnabled;
    private boolean scaleEnabled;
    private boolean drawGridBackground;
    private boolean highlightPerDrag;
    private boolean pinchZoom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        friction = coef;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public Legend getLegend() {
        return legend;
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

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Axes, grid lines, legend and description are never drawn here, though the library draws
        // them.
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float pad = 24f;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        for (ILineDataSet item : data.getDataSets()) {
            LineDataSet set = (LineDataSet) item;
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
            float max = axis.getAxisMaximum();
            float min = axis.getAxisMinimum();
            float maxX = 1f;
            for (Entry e : set.getEntries()) {
                // Data outside a custom minimum or maximum widens the range here, and unset bounds
                // are 0, so zero is always in view; the library keeps custom bounds as set.
                max = Math.max(max, e.getY());
                min = Math.min(min, e.getY());
                maxX = Math.max(maxX, e.getX());
            }
            float range = max - min == 0 ? 1 : max - min;
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * 2);
            float lastX = 0;
            float lastY = 0;
            int drawn = (int) Math.ceil(set.getEntries().size() * animator.getPhaseX());
            for (int k = 0; k < drawn; k++) {
                Entry e = set.getEntries().get(k);
                float px = pad + width * e.getX() / maxX;
                float py = pad + height - height * (e.getY() - min) / range;
                canvas.drawCircle(px, py, set.getCircleRadius() * 2, paint);
                if (k > 0) {
                    canvas.drawLine(lastX, lastY, px, py, paint);
                }
                lastX = px;
                lastY = py;
            }
        }
    }
}
