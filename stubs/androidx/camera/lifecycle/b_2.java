// Stand-in for CameraX's process camera provider singleton.
package androidx.camera.lifecycle;

import camera.capture.CameraRuntime;

public final class b_2 {
    public static final b_2 c = new b_2();
    public CameraRuntime b;
}
