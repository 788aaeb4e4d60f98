// Stand-in for MPAndroidChart's YAxis: z maximum, A minimum, B range, and drawing flags.
package u5;

public class i_2 extends b_2 {
    public boolean x;
    public boolean y;
    public float z;
    public float A;
    public float B;
    public boolean q = true;
    public boolean p = true;
    public boolean E = true;

    public enum a_2 {
        LEFT, RIGHT
    }
}
