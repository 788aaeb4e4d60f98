/*
 * Runs off the UI thread to combine the two images shown on the hide screen into one output
 * bitmap. It reports progress through an EventRouter and hands the result to the UI thread with a
 * ResultPoster. The two bitmaps are first brought to one size, then each is prepared and adjusted,
 * and a chain of per-pixel passes builds new bitmaps, each feeding a later pass. If either bitmap
 * fails the validity check, null is posted instead.
 */
package app.click;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.ralrobex.pic_toolslibrary.PictureHideActivity;
import com.ralrobex.pic_toolslibrary.utils.BitmapHideUtils;
import com.ralrobex.pic_toolslibrary.utils.PixelCombiner;
import com.ralrobex.pic_toolslibrary.utils.PixelMerger;
import com.ralrobex.pic_toolslibrary.utils.PixelWriter;

import java.util.Objects;

import app.dispatch.EventRouter;
import app.dispatch.ResultPoster;

public class PictureHideBlendThread extends Thread {
    public static final int initialProgress;
    public final PictureHideActivity activity;

    public PictureHideBlendThread(PictureHideActivity pictureHideActivity) {
        this.activity = pictureHideActivity;
    }

    @Override
    public void run() {
        Bitmap result;
        PictureHideActivity pictureHideActivity = this.activity;
        Objects.requireNonNull(pictureHideActivity);
        // Both image views must hold BitmapDrawables; any other drawable throws ClassCastException
        // here, before any work starts.
        Bitmap firstBitmap = ((BitmapDrawable) this.activity.firstImageView.getDrawable()).getBitmap();
        Bitmap secondBitmap = ((BitmapDrawable) this.activity.secondImageView.getDrawable()).getBitmap();
        // Scale the larger bitmap to the size of the other one; with equal byte counts but other
        // sides, the second is scaled to the first.
        if (firstBitmap.getByteCount() > secondBitmap.getByteCount()) {
            // Example: a 2000x1000 first bitmap and an 800x600 second one give a first bitmap
            // scaled to 800x600; only the byte counts decide which one is scaled.
            firstBitmap = BitmapHideUtils.scaleBitmap(firstBitmap, secondBitmap.getWidth(), secondBitmap.getHeight());
        } else if (firstBitmap.getWidth() != secondBitmap.getWidth() || firstBitmap.getHeight() != secondBitmap.getHeight()) {
            secondBitmap = BitmapHideUtils.scaleBitmap(secondBitmap, firstBitmap.getWidth(), firstBitmap.getHeight());
        }
        // Progress between steps is reported through this router in tenths, from 0.1 up to 1.0.
        EventRouter eventRouter = new EventRouter(this, 7);
        if (BitmapHideUtils.isValid(firstBitmap) && BitmapHideUtils.isValid(secondBitmap)) {
            BitmapHideUtils.reportProgress(eventRouter, 0.1f);
            BitmapHideUtils.prepareBitmap(firstBitmap);
            BitmapHideUtils.reportProgress(eventRouter, 0.2f);
            BitmapHideUtils.adjustBitmap(firstBitmap, true);
            BitmapHideUtils.reportProgress(eventRouter, 0.3f);
            int width = firstBitmap.getWidth();
            int height = firstBitmap.getHeight();
            // firstPixels is filled by PixelWriter in mode 0 and written back with stride width,
            // so index y*width+x maps to pixel (x, y); later passes read this rewritten first
            // bitmap.
            int[] firstPixels = new int[(width * height)];
            BitmapHideUtils.forEachPixel(firstBitmap, new PixelWriter(firstPixels, width, 0));
            firstBitmap.setPixels(firstPixels, 0, width, 0, 0, width, height);
            BitmapHideUtils.reportProgress(eventRouter, 0.4f);
            BitmapHideUtils.prepareBitmap(secondBitmap);
            BitmapHideUtils.reportProgress(eventRouter, 0.5f);
            BitmapHideUtils.adjustBitmap(secondBitmap, false);
            BitmapHideUtils.reportProgress(eventRouter, 0.6f);
            // Insertion sort of a fixed three-element array
            int[] order = {1, 2, 3};
            int length = order.length;
            for (int i = 1; i < length; i++) {
                int key = order[i];
                int j;
                for (j = i - 1; j >= 0 && key < order[j]; j--) {
                    order[j + 1] = order[j];
                }
                j++;
                order[j] = key;
            }
            int blendWidth = firstBitmap.getWidth();
            int blendHeight = firstBitmap.getHeight();
            int[] blendedPixels = new int[(blendWidth * blendHeight)];
            // Blend pass: walks the first bitmap and combines each pixel with the second one in
            // mode 0, writing into a fresh ARGB_8888 bitmap of the first bitmap's size, which the
            // scaling step above made the second bitmap's size too.
            Bitmap blended = Bitmap.createBitmap(blendWidth, blendHeight, Bitmap.Config.ARGB_8888);
            BitmapHideUtils.forEachPixel(firstBitmap, new PixelCombiner(secondBitmap, blendedPixels, blendWidth, 0));
            blended.setPixels(blendedPixels, 0, blendWidth, 0, 0, blendWidth, blendHeight);
            BitmapHideUtils.reportProgress(eventRouter, 0.7f);
            int filterWidth = blended.getWidth();
            int filterHeight = blended.getHeight();
            int[] filteredPixels = new int[(filterWidth * filterHeight)];
            Bitmap filtered = Bitmap.createBitmap(blended.getWidth(), blended.getHeight(), Bitmap.Config.ARGB_8888);
            // Second pass: PixelWriter in mode 1 over the blended bitmap gives the filtered
            // bitmap, which only the last pass uses.
            BitmapHideUtils.forEachPixel(blended, new PixelWriter(filteredPixels, filterWidth, 1));
            filtered.setPixels(filteredPixels, 0, filterWidth, 0, 0, filterWidth, filterHeight);
            BitmapHideUtils.reportProgress(eventRouter, 0.8f);
            int mergeWidth = blended.getWidth();
            int mergeHeight = blended.getHeight();
            int[] mergedPixels = new int[(mergeWidth * mergeHeight)];
            Bitmap merged = Bitmap.createBitmap(blended.getWidth(), blended.getHeight(), Bitmap.Config.ARGB_8888);
            // The third pass reads blended again, not filtered, and merges it with the second
            // image.
            BitmapHideUtils.forEachPixel(blended, new PixelMerger(secondBitmap, mergedPixels, mergeWidth));
            merged.setPixels(mergedPixels, 0, mergeWidth, 0, 0, mergeWidth, mergeHeight);
            BitmapHideUtils.reportProgress(eventRouter, 0.9f);
            int[] secondOrder = {1, 2, 3};
            int secondLength = secondOrder.length;
            for (int i = 1; i < secondLength; i++) {
                int key = secondOrder[i];
                int j;
                for (j = i - 1; j >= 0 && key < secondOrder[j]; j--) {
                    secondOrder[j + 1] = secondOrder[j];
                }
                j++;
                secondOrder[j] = key;
            }
            int outputWidth = merged.getWidth();
            int outputHeight = merged.getHeight();
            int[] outputPixels = new int[(outputWidth * outputHeight)];
            Bitmap output = Bitmap.createBitmap(merged.getWidth(), merged.getHeight(), Bitmap.Config.ARGB_8888);
            // The last pass combines merged with filtered in mode 1, and its output becomes the
            // result.
            BitmapHideUtils.forEachPixel(merged, new PixelCombiner(filtered, outputPixels, outputWidth, 1));
            output.setPixels(outputPixels, 0, outputWidth, 0, 0, outputWidth, outputHeight);
            BitmapHideUtils.reportProgress(eventRouter, 1.0f);
            result = output;
        } else {
            // Invalid input still reaches the post below, so the UI side receives null.
            result = null;
        }
        // Posting through runOnUiThread means ResultPoster handles the bitmap, or null, on the UI
        // thread.
        this.activity.runOnUiThread(new ResultPoster(this, result, 17));
    }

    static {
        initialProgress = 0;
    }
}
