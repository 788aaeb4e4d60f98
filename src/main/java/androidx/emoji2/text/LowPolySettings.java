package androidx.emoji2.text;

public final class LowPolySettings {
    /** Low-poly point count. */
    public static int pointCount = 1200;
}
