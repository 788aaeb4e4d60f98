/*
 * Settings for one capture that carry its callbacks. The builder collects callbacks, and build
 * gives each settings object its own copy of the list.
 */
package cameraimpl;

import java.util.ArrayList;
import java.util.List;

public final class CaptureSettings {
    public final List<Callback> callbacks;

    public CaptureSettings(List<Callback> callbacks) {
        this.callbacks = callbacks;
    }

    public interface Callback {
        void onCompleted();

        void onFailed(Exception e);
    }

    public static final class Builder {
        public final List<Callback> callbacks = new ArrayList<>();

        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        public CaptureSettings build() {
            // Copying means callbacks added to the builder after build do not change settings that
            // were already built.
            return new CaptureSettings(new ArrayList<>(callbacks));
        }
    }
}
