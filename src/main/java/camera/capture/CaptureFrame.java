package camera.capture;

import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.io.Closeable;

public final class CaptureFrame implements Closeable {
    public final ImageProxy proxy;

    public CaptureFrame(ImageProxy proxy) {
        this.proxy = proxy;
    }

    public ImageInfo getFrameInfo() {
        return proxy.getImageInfo();
    }

    public int getWidth() {
        return proxy.getWidth();
    }

    public int getHeight() {
        return proxy.getHeight();
    }

    public Image getImage() {
        return proxy.getImage();
    }

    @Override
    public void close() {
        proxy.close();
    }
}
