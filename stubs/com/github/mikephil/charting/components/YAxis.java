// Stand-in for MPAndroidChart's YAxis: custom maximum and minimum, their range, and drawing flags.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMaximum;
    private float axisMinimum;
    private float axisRange;
    private boolean drawGridLines = true;
    /**
     * These default to true here, but the library starts both the granularity flag and the
     * zero-line flag as false.
     */
    private boolean granularityEnabled = true;
    private boolean drawZeroLine = true;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
        axisRange = Math.abs(axisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
        axisRange = Math.abs(max - axisMinimum);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }
}
