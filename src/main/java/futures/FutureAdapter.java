/*
 * Groups Describable, which takes a Completer, with Completer, an androidx completer fixed to
 * Object.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FutureAdapter {
    public interface Describable {
        Object describe(Completer completer);
    }

    public static final class Completer extends CallbackToFutureAdapter.Completer<Object> {
    }
}
