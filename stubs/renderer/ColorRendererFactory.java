// Stand-in for the colour-wheel library's renderer factory: only the kind of wheel is kept.
package renderer;

public final class ColorRendererFactory {
    /**
     * Gives back the wheel kind number itself, where the library builds a renderer object.
     */
    public static Integer getRenderer(int type) {
        return type;
    }
}
