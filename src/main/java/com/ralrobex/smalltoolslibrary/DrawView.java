/*
 * Custom view that records finger strokes: each touch-down starts a new Path with its own Paint
 * taken from the pen colour and size at that moment, moves extend the newest path, and onDraw
 * replays every path in order. paths and paints are parallel lists, so later pen changes never
 * restyle earlier strokes. getBitmap flattens the board onto white.
 */
package com.ralrobex.smalltoolslibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing board: finger strokes drawn with the pen colour and size current when each began.
 */
public class DrawView extends View {
    /**
     * Always the same length as paints, since both grow together and only on touch-down; index i
     * of one pairs with index i of the other.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int penColor = Color.BLACK;
    private int penSize = 10;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void setPenRawSize(int size) {
        penSize = size;
    }

    public Bitmap getBitmap() {
        // Before layout, width or height is zero and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes in first because the view draws only strokes, which would otherwise sit on
        // transparent pixels.
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(penColor);
            paint.setStrokeWidth(penSize);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            // The zero-length segment lets a single tap show as a round dot; a bare moveTo draws
            // nothing.
            path.lineTo(event.getX(), event.getY());
            paths.add(path);
            paints.add(paint);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Needs an earlier ACTION_DOWN to have added a path; the last path is always the
            // stroke in progress.
            paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving the move events that
        // follow the down.
        return true;
    }
}
