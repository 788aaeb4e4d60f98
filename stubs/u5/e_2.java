// Stand-in for MPAndroidChart's Legend: form l, alignments h/g, orientation i, inside flag j.
package u5;

public class e_2 extends b_2 {
    public int l;
    public int h;
    public int g;
    public int i;
    public boolean j;
}
