package androidx.emoji2.text;

public final class k_2 {
    /** Low-poly point count. */
    public static int f = 1200;
}
