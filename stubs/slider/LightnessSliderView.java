// Stand-in for the colour-wheel library's lightness slider: a bar from the colour to black; a touch sets the lightness.
package slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.ColorPickerView;

public class LightnessSliderView extends View {
    public int color;
    public float value = 1f;
    public ColorPickerView picker;
    protected final Paint paint = new Paint();

    public LightnessSliderView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Empty body: the stub draws no border, while the library's slider can outline its bar.
     */
    public void setShowBorder(boolean showBorder) {
    }

    protected int end() {
        return 0xFF000000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, color | 0xFF000000, end(), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        value = 1f - Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (picker != null) {
            picker.update();
        }
        return true;
    }
}
