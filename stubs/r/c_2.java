// Stand-in for CameraX's camera2 interop control.
package r;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class c_2 {
    public final Map<String, Object> options = new HashMap<>();
    public final Executor d;

    public c_2(Executor d) {
        this.d = d;
    }
}
