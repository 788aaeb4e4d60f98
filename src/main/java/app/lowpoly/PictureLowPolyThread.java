package app.lowpoly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.emoji2.text.LowPolySettings;

import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity;
import com.ralrobex.pic_toolslibrary.utils.DensityUtils;

import java.util.Random;

/**
 * Triangulates the source picture on a jittered grid of about LowPolySettings.pointCount points,
 * fills each triangle with the colour under its centre and shows the result.
 */
public class PictureLowPolyThread extends Thread {
    public final PictureLowPolyActivity activity;

    public PictureLowPolyThread(PictureLowPolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap source = activity.sourceBitmap;
        int w = source.getWidth();
        int h = source.getHeight();
        int points = Math.max(4, LowPolySettings.pointCount);
        int cols = Math.max(1, (int) Math.round(Math.sqrt(points * (double) w / h)) - 1);
        int rows = Math.max(1, points / (cols + 1) - 1);
        float cw = (float) w / cols;
        float ch = (float) h / rows;
        float[][] xs = new float[rows + 1][cols + 1];
        float[][] ys = new float[rows + 1][cols + 1];
        Random random = new Random(points);
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= cols; c++) {
                boolean inner = r > 0 && r < rows && c > 0 && c < cols;
                xs[r][c] = c * cw + (inner ? (random.nextFloat() - 0.5f) * cw * 0.8f : 0);
                ys[r][c] = r * ch + (inner ? (random.nextFloat() - 0.5f) * ch * 0.8f : 0);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                fill(canvas, paint, source, xs[r][c], ys[r][c], xs[r][c + 1], ys[r][c + 1], xs[r + 1][c], ys[r + 1][c]);
                fill(canvas, paint, source, xs[r][c + 1], ys[r][c + 1], xs[r + 1][c + 1], ys[r + 1][c + 1], xs[r + 1][c], ys[r + 1][c]);
            }
        }
        activity.runOnUiThread(() -> {
            activity.imageView.setImageBitmap(result);
            DensityUtils.loadingDialog.dismiss();
        });
    }

    private static void fill(Canvas canvas, Paint paint, Bitmap source, float x1, float y1, float x2, float y2, float x3, float y3) {
        int cx = Math.min(source.getWidth() - 1, Math.max(0, (int) ((x1 + x2 + x3) / 3)));
        int cy = Math.min(source.getHeight() - 1, Math.max(0, (int) ((y1 + y2 + y3) / 3)));
        paint.setColor(source.getPixel(cx, cy));
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.close();
        canvas.drawPath(path, paint);
    }
}
