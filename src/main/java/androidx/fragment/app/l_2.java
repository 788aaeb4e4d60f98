package androidx.fragment.app;

public final class l_2 {
    public static String h(int color, StringBuilder sb) {
        sb.append(Integer.toHexString(color));
        return sb.toString();
    }
}
