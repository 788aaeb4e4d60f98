// Stand-in for the camera library's obfuscated camera-control type; CameraControl is it.
package camera.capture;

public interface j_2 {
}
