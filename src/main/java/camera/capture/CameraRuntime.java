/*
 * Gives each instance its own CameraRepository and CameraExecutor, both created with the object.
 */
package camera.capture;

import registry.CameraRepository;

public class CameraRuntime {
    public final CameraRepository mCameraRepository = new CameraRepository();
    public final CameraExecutor mCameraExecutor = new CameraExecutor();
}
