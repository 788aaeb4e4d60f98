package android.support.v4.media;

public final class a_2 {
    public static StringBuilder d(String s) {
        return new StringBuilder(s);
    }
}
