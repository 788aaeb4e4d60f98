// Stand-in for MPAndroidChart's ComponentBase: text colour e and text size a(float).
package u5;

public class b_2 {
    public int e;
    public float textSize = 10f;

    public void a(float size) {
        textSize = size;
    }
}
