// Stand-in for the Kotlin runtime's Reflection factory (obfuscated).
package xb;

public class p_2 {
    public static final p_2 a = new p_2();
}
