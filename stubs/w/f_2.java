// Stand-in for CameraX's futures helper (immediate future).
package w;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class f_2 {
    public static ListenableFuture<Object> d(Object value) {
        return Futures.immediateFuture(value);
    }
}
