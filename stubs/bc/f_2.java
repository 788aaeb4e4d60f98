// Stand-in for the Kotlin runtime's KProperty (obfuscated).
package bc;

public interface f_2<T> {
    String getName();
}
