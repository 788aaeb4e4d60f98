// Stand-in for MPAndroidChart's LineChart: a plain view that draws each data set as a line,
// scaled to its axis, up to the animator's phase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

public class LineChart extends View {
    public final s5.a_2 w = new s5.a_2(this);
    private final u5.c_2 description = new u5.c_2();
    private final u5.e_2 legend = new u5.e_2();
    private final u5.h_2 xAxis = new u5.h_2();
    private final u5.i_2 axisLeft = new u5.i_2();
    private final u5.i_2 axisRight = new u5.i_2();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private v5.d_2 data;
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

    public u5.c_2 getDescription() {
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

    public u5.e_2 getLegend() {
        return legend;
    }

    public u5.h_2 getXAxis() {
        return xAxis;
    }

    public u5.i_2 getAxisLeft() {
        return axisLeft;
    }

    public u5.i_2 getAxisRight() {
        return axisRight;
    }

    public v5.d_2 getData() {
        return data;
    }

    public void setData(v5.d_2 data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float pad = 24f;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        for (Object item : data.i) {
            v5.g_2 set = (v5.g_2) item;
            u5.i_2 axis = set.d == u5.i_2.a_2.RIGHT ? axisRight : axisLeft;
            float max = axis.z;
            float min = axis.A;
            float maxX = 1f;
            for (Entry e : set.entries) {
                max = Math.max(max, e.getY());
                min = Math.min(min, e.getY());
                maxX = Math.max(maxX, e.getX());
            }
            float range = max - min == 0 ? 1 : max - min;
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth * 2);
            float lastX = 0;
            float lastY = 0;
            int drawn = (int) Math.ceil(set.entries.size() * w.phaseX);
            for (int k = 0; k < drawn; k++) {
                Entry e = set.entries.get(k);
                float px = pad + width * e.getX() / maxX;
                float py = pad + height - height * (e.getY() - min) / range;
                canvas.drawCircle(px, py, set.circleRadius * 2, paint);
                if (k > 0) {
                    canvas.drawLine(lastX, lastY, px, py, paint);
                }
                lastX = px;
                lastY = py;
            }
        }
    }
}
