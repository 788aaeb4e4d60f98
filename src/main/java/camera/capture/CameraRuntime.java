package camera.capture;

public class CameraRuntime extends s.v_2 {
}
