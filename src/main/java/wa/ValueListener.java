/*
 * Receives a single value of type T.
 */
package wa;

public interface ValueListener<T> {
    void onValue(T value);
}
