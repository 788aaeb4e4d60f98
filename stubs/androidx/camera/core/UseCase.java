// Stand-in for CameraX's UseCase: the stand-in camera it is bound to, or null.
package androidx.camera.core;

public abstract class UseCase {
    public Camera camera;

    public void bindTo(Camera camera) {
        this.camera = camera;
    }
}
