/*
 * Marker interface with no methods, so implementing it adds no behaviour.
 */
package callbacks;

public interface ResultCallback {
}
