// Stand-in for the CameraX instance (camera repository and executor).
package s;

import camera.capture.CameraExecutor;

import registry.CameraRepository;

public class v_2 {
    public final CameraRepository a = new CameraRepository();
    public final CameraExecutor d = new CameraExecutor();
}
