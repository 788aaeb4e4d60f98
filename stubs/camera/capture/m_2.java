// Stand-in for the camera library's obfuscated camera-info type; CameraInfo is it.
package camera.capture;

public interface m_2 {
}
