// Stand-in for MPAndroidChart's ILineDataSet: value text colour and size.
package z5;

public interface d_2 {
    void a0(int color);

    void t(float size);
}
