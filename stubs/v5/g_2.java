// Stand-in for MPAndroidChart's LineDataSet: a label, its entries, its axis d and its style.
package v5;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class g_2 implements z5.d_2 {
    public final List<Entry> entries;
    public final String label;
    public u5.i_2.a_2 d = u5.i_2.a_2.LEFT;
    public int color;
    public int circleColor;
    public float lineWidth = 1f;
    public float circleRadius = 2f;
    public int y;
    public int x;
    public int t;
    public boolean I;
    public int valueTextColor;
    public float valueTextSize;

    public g_2(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void y0(int color) {
        this.color = color;
    }

    public void D0(int color) {
        circleColor = color;
    }

    public void C0(float width) {
        lineWidth = width;
    }

    public void E0(float radius) {
        circleRadius = radius;
    }

    @Override
    public void a0(int color) {
        valueTextColor = color;
    }

    @Override
    public void t(float size) {
        valueTextSize = size;
    }
}
