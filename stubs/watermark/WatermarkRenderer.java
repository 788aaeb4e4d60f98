// Stand-in for the watermark library's renderer: draws the text watermark onto a copy of the picture, tiled when asked.
package watermark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import watermarkmodel.WatermarkImage;
import watermarkmodel.WatermarkText;

public class WatermarkRenderer {
    public final Bitmap outputBitmap;

    /**
     * The image and images arguments are ignored, so no picture watermark is ever drawn, whereas
     * the library's renderer draws image watermarks as well as text ones.
     */
    public WatermarkRenderer(Context context, Bitmap source, WatermarkImage image, ArrayList<WatermarkImage> images,
            WatermarkText text, ArrayList<WatermarkText> texts, boolean tiled) {
        outputBitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(outputBitmap);
        ArrayList<WatermarkText> all = new ArrayList<>(texts);
        if (text != null) {
            all.add(text);
        }
        for (WatermarkText watermark : all) {
            draw(canvas, watermark, tiled);
        }
    }

    private void draw(Canvas canvas, WatermarkText watermark, boolean tiled) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(watermark.textColor);
        paint.setAlpha(watermark.textAlpha);
        paint.setTextSize((float) Math.max(4, watermark.textSize * width / 360f));
        String[] lines = watermark.text.split("\n", -1);
        float lineHeight = paint.getFontSpacing();
        float blockWidth = 0;
        for (String line : lines) {
            blockWidth = Math.max(blockWidth, paint.measureText(line));
        }
        float blockHeight = lineHeight * lines.length;
        canvas.save();
        canvas.rotate((float) watermark.position.rotation, width / 2f, height / 2f);
        if (tiled) {
            float reach = (float) Math.hypot(width, height);
            for (float y = -reach; y < reach; y += blockHeight + lineHeight) {
                for (float x = -reach; x < reach; x += blockWidth + lineHeight * 2) {
                    drawBlock(canvas, lines, x, y, lineHeight, paint);
                }
            }
        } else {
            drawBlock(canvas, lines, (width - blockWidth) / 2, (height - blockHeight) / 2, lineHeight, paint);
        }
        canvas.restore();
    }

    private void drawBlock(Canvas canvas, String[] lines, float x, float y, float lineHeight, Paint paint) {
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + lineHeight * (i + 1), paint);
        }
    }
}
