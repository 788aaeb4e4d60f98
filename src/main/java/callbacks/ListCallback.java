/*
 * Callback for a loaded list, delivered as a plain Object that the receiver must cast.
 */
package callbacks;

public interface ListCallback {
    void onListLoaded(Object value);
}
