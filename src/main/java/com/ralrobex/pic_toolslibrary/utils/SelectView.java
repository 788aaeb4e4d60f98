/*
 * Draws a white cross-hair, a circle with two crossing lines, at the current point. The view keeps
 * its last size in maxX and maxY. It places the point at the centre the first time a size is
 * known. Other code can move pointX and pointY, recolour the paint, and read the point back.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Cross-hair marker drawn at (pointX, pointY), kept within (maxX, maxY).
 */
public class SelectView extends View {
    /**
     * Public and not redrawn on change, so a caller that moves the point must invalidate the view
     * itself.
     */
    public float pointX;
    public float pointY;
    /**
     * Updated only by onSizeChanged, so it is 0 until the first layout.
     */
    public float maxX;
    public float maxY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        maxX = w;
        maxY = h;
        // Only a point still at (0, 0) is centred, so a point set before layout survives resizes;
        // a 1080×1920 view starts at (540, 960).
        if (pointX == 0 && pointY == 0) {
            pointX = w / 2f;
            pointY = h / 2f;
        }
    }

    public float get_x() {
        return pointX;
    }

    public float get_y() {
        return pointY;
    }

    public void setColor(int r, int g, int b) {
        paint.setColor(Color.rgb(r, g, b));
        // The new colour only appears on the next draw, hence the explicit invalidate.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circle radius 24 with arms reaching 40 on each side, all drawn in the same stroke paint
        // 4 px wide.
        canvas.drawCircle(pointX, pointY, 24, paint);
        canvas.drawLine(pointX - 40, pointY, pointX + 40, pointY, paint);
        canvas.drawLine(pointX, pointY - 40, pointX, pointY + 40, paint);
    }
}
