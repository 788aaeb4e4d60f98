// Stand-in for the colour-wheel library's picker view: a hue/saturation wheel; a touch, the sliders or the hex field set the colour.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import colorlistener.OnColorSelectedListener;
import slider.AlphaSliderView;
import slider.LightnessSliderView;

public class ColorPickerView extends View {
    public final List<OnColorSelectedListener> colorChangedListeners = new ArrayList<>();
    /**
     * Same list as the changed listeners, so a listener added to either runs on every change,
     * including each touch move; the library keeps selection listeners apart and calls them when a
     * touch ends.
     */
    public final List<OnColorSelectedListener> colorSelectedListeners = colorChangedListeners;
    public Integer[] initialColors;
    public int offset;
    public float[] hsv = {0f, 0f, 1f};
    public int alpha = 255;
    public LightnessSliderView lightnessSlider;
    public AlphaSliderView alphaSlider;
    public EditText colorEdit;
    private boolean fromEdit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight(400);
    }

    /**
     * Empty body: the stub paints its own fixed wheel of 24 hue sectors by four saturation rings,
     * whereas the library draws the wheel with the renderer it is given.
     */
    public void setRenderer(Object renderer) {
    }

    /**
     * Empty body, so the wheel never changes; in the library the density sets how many colour
     * points the wheel shows.
     */
    public void setDensity(int density) {
    }

    /**
     * Empty body: no border is drawn, unlike the library, where this turns the wheel's border on
     * or off.
     */
    public void setShowBorder(boolean showBorder) {
    }

    public void setColorEditTextColor(int color) {
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    public void setInitialColors(Integer[] colors, int offset) {
        this.initialColors = colors;
        this.offset = offset;
        if (colors[offset] != null) {
            Color.colorToHSV(colors[offset], hsv);
            alpha = Color.alpha(colors[offset]);
        }
    }

    public void setLightnessSlider(LightnessSliderView slider) {
        lightnessSlider = slider;
        slider.picker = this;
        slider.value = hsv[2];
    }

    public void setAlphaSlider(AlphaSliderView slider) {
        alphaSlider = slider;
        slider.picker = this;
        slider.value = alpha / 255f;
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.setVisibility(VISIBLE);
        edit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void onTextChanged(CharSequence s, int a, int b, int c) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    int color = Color.parseColor(s.toString());
                    fromEdit = true;
                    Color.colorToHSV(color, hsv);
                    if (s.length() > 7) {
                        alpha = Color.alpha(color);
                    }
                    changed();
                } catch (IllegalArgumentException ignored) {
                } finally {
                    fromEdit = false;
                }
            }
        });
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    public Integer[] getAllColors() {
        if (initialColors != null) {
            initialColors[offset] = getSelectedColor();
        }
        return initialColors;
    }

    public void update() {
        if (lightnessSlider != null) {
            hsv[2] = lightnessSlider.value;
        }
        if (alphaSlider != null) {
            alpha = (int) (alphaSlider.value * 255);
        }
        changed();
    }

    private void changed() {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (colorEdit != null && !fromEdit) {
            colorEdit.setText(alphaSlider != null ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF));
        }
        for (OnColorSelectedListener listener : colorChangedListeners) {
            listener.onColorSelected(color);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / Math.max(1f, radius));
        changed();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float[] c = new float[3];
        for (int hue = 0; hue < 360; hue += 15) {
            for (int ring = 4; ring > 0; ring--) {
                c[0] = hue;
                c[1] = ring / 4f;
                c[2] = hsv[2];
                paint.setColor(Color.HSVToColor(c));
                canvas.drawArc(getWidth() / 2f - radius * ring / 4, getHeight() / 2f - radius * ring / 4,
                        getWidth() / 2f + radius * ring / 4, getHeight() / 2f + radius * ring / 4, hue, 15, true, paint);
            }
        }
        paint.setColor(getSelectedColor());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius / 6, paint);
    }
}
