// Stand-in for CameraX's focus-metering control (its executor).
package m;

import java.util.concurrent.Executor;

public final class l_2 {
    public final Executor c;

    public l_2(Executor c) {
        this.c = c;
    }
}
