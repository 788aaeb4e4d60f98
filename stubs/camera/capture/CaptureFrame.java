// Stand-in for the camera library's analysis frame: an ImageProxy whose frameInfo is its image info.
package camera.capture;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

public interface CaptureFrame extends ImageProxy {
    default ImageInfo getFrameInfo() {
        return getImageInfo();
    }
}
