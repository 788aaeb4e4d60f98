// Stand-in for the camera library's obfuscated image-capture type; ImageCapture is it.
package camera.capture;

public abstract class q0_2 extends androidx.camera.core.UseCase {
}
