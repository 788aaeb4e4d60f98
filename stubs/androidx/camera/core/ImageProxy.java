// Stand-in for CameraX's ImageProxy.
package androidx.camera.core;

import android.media.Image;

/**
 * Omits CameraX's plane, format and crop-rect accessors.
 */
public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    Image getImage();

    @Override
    void close();
}
