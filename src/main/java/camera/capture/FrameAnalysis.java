package camera.capture;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public final class FrameAnalysis {
    public interface ImageCallback extends ImageAnalysis.Analyzer {
        void onImageAvailable(CaptureFrame frame);

        @Override
        default void analyze(ImageProxy image) {
            onImageAvailable(new CaptureFrame(image));
        }
    }
}
