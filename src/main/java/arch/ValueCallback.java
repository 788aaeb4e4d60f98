/*
 * Single-method callback that receives a value and returns another value in exchange.
 */
package arch;

public interface ValueCallback {
    Object dispatchValue(Object value);
}
