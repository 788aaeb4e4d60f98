// Stand-in for MPAndroidChart's LineData over two line data sets.
package v5;

import java.util.Arrays;

public class f_2 extends d_2 {
    public f_2(g_2 first, g_2 second) {
        super(Arrays.asList(first, second));
    }
}
