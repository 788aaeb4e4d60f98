// Stand-in for the watermark library's image watermark (no image watermark is drawn by the app).
package watermarkmodel;

public class WatermarkImage {
}
