// Stand-in for CameraX's ImageAnalysis: hands the bound camera's frame to the analyzer on its
// executor; the next frame follows only once the previous one is closed (keep-only-latest).
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    private Executor executor;
    private Analyzer analyzer;
    private boolean pending;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        deliver();
    }

    @Override
    public void bindTo(Camera camera) {
        super.bindTo(camera);
        deliver();
    }

    /** Sends one frame, unless the last one is still open. */
    public void deliver() {
        Camera bound = camera;
        if (bound == null || analyzer == null || pending) {
            return;
        }
        pending = true;
        FrameProxy frame = new FrameProxy(bound.frame(), bound.selector.lensFacing == CameraSelector.LENS_FACING_BACK ? 90 : 270,
                () -> pending = false);
        executor.execute(() -> analyzer.analyze(frame));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public Builder setImageQueueDepth(int depth) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
