/*
 * A singleton Kotlin no-argument function. Each invoke returns a new anti-aliased stroke Paint
 * with width 5 and a fixed parsed color, so callers never share one mutable Paint.
 */
package app.tools.menu;

import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaintFactory extends Lambda implements Function0 {
    public static final PaintFactory INSTANCE = new PaintFactory();

    public PaintFactory() {
        // 0 is the lambda's arity, matching Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#ffcecece"));
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }
}
