// The stand-in camera's analysis frame: a YUV_420_888 image made from a bitmap.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

final class FrameProxy implements camera.capture.CaptureFrame {
    private final int width;
    private final int height;
    private final int rotation;
    private final Runnable onClose;
    private final Image image;

    FrameProxy(Bitmap bitmap, int rotation, Runnable onClose) {
        // An odd size loses its last column or row so that chroma halves evenly, so 641x481
        // becomes 640x480.
        width = bitmap.getWidth() & ~1;
        height = bitmap.getHeight() & ~1;
        this.rotation = rotation;
        this.onClose = onClose;
        int cw = width / 2;
        byte[] y = new byte[width * height];
        byte[] u = new byte[cw * (height / 2)];
        byte[] v = new byte[u.length];
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                int p = bitmap.getPixel(c, r);
                int R = (p >> 16) & 0xFF, G = (p >> 8) & 0xFF, B = p & 0xFF;
                y[r * width + c] = (byte) ((66 * R + 129 * G + 25 * B + 128 >> 8) + 16);
                if ((r & 1) == 0 && (c & 1) == 0) {
                    u[r / 2 * cw + c / 2] = (byte) ((-38 * R - 74 * G + 112 * B + 128 >> 8) + 128);
                    v[r / 2 * cw + c / 2] = (byte) ((112 * R - 94 * G - 18 * B + 128 >> 8) + 128);
                }
            }
        }
        Image.Plane[] planes = {plane(y, width), plane(u, cw), plane(v, cw)};
        image = new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Image.Plane[] getPlanes() { return planes; }
            // Closing the wrapped Image does nothing; only the proxy's close ends the frame.
            public void close() { }
        };
    }

    private static Image.Plane plane(byte[] data, int rowStride) {
        return new Image.Plane() {
            public int getRowStride() { return rowStride; }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(data); }
        };
    }

    public ImageInfo getImageInfo() {
        return () -> rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Image getImage() {
        return image;
    }

    public void close() {
        onClose.run();
    }
}
