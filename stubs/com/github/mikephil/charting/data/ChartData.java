// Stand-in for MPAndroidChart's ChartData: the data sets it holds.
package com.github.mikephil.charting.data;

import java.util.List;

public class ChartData<T> {
    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        // Keeps the list as given; unlike MPAndroidChart, no axis minimum or maximum is computed.
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }
}
