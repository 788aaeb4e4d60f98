// Stand-in for MPAndroidChart's XAxis: q draws grid lines, r draws the axis line.
package u5;

public class h_2 extends b_2 {
    public boolean q = true;
    public boolean r = true;
}
