// Stand-in for MPAndroidChart's Description: a is its enabled flag.
package u5;

public class c_2 extends b_2 {
    public boolean a = true;
}
