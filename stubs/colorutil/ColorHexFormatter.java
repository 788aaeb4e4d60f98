// Stand-in for the colour-wheel library's hex formatter: #RRGGBB or #AARRGGBB.
package colorutil;

public final class ColorHexFormatter {
    public static String toHexString(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
