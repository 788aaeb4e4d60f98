// Stand-in for the watermark library's text watermark: text, colour, size, alpha and rotation.
package watermarkmodel;

public class WatermarkText {
    /**
     * Holds only a rotation here; the library's position also carries x and y coordinates.
     */
    public static class Position {
        public double rotation;
    }

    public final String text;
    public int textColor = 0xFF000000;
    public int textSize = 20;
    public int textAlpha = 255;
    public final Position position = new Position();

    public WatermarkText(String text) {
        this.text = text;
    }
}
