package androidx.recyclerview.widget;

public final class b_2 {
    public static String e(String a, String b) {
        return a + b;
    }
}
