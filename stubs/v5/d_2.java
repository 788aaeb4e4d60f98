// Stand-in for MPAndroidChart's ChartData: i holds the data sets.
package v5;

import java.util.List;

public class d_2 {
    public final List<Object> i;

    public d_2(List<Object> sets) {
        i = sets;
    }
}
