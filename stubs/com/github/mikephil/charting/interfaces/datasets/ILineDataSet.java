// Stand-in for MPAndroidChart's ILineDataSet: value text colour and size.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    void setValueTextColor(int color);

    void setValueTextSize(float size);
}
