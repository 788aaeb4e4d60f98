/*
 * Loads picked pictures at a bounded size, saves bitmaps as PNG and announces saved files to the
 * media scanner. pick opens a single-image picker, and loadPicked turns its result into a path
 * through ImageFileUtils and then into a downsampled mutable bitmap.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    /**
     * Decodes the file, halving its size until it fits maxWidth x maxHeight; null if unreadable.
     */
    public static Bitmap loadBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so no pixel memory is used yet.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // The sample doubles until both sides fit: 5000x3000 with limits of 2048 goes 1, 2, 4,
        // giving 1250x750.
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Mutable so the bitmap passes BitmapHideUtils.isValid and can be edited in place.
        options.inMutable = true;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The picture a GET_CONTENT result names, within 2048x2048; null if none or unreadable.
     */
    public static Bitmap loadPicked(Context context, Intent data) {
        // Only the single data uri is read; a result carrying only ClipData returns null.
        if (data == null || data.getData() == null) {
            return null;
        }
        String path = ImageFileUtils.getPathFromUri(context, data.getData());
        return path == null ? null : loadBitmap(path, 2048, 2048);
    }

    /**
     * Writes the bitmap as PNG under Pictures/toolsbox/folder; returns its path.
     */
    public static String save(Context context, Bitmap bitmap, String folder) throws IOException {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "toolsbox/" + folder);
        dir.mkdirs();
        // Names are folder_timestamp.png, so each save makes a new file.
        File file = new File(dir, folder + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Scans one PNG and reposts the completion to the main looper, so the listener runs on the
     * main thread and may touch views.
     */
    public static void scan(Context context, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/png"},
                (scanned, uri) -> new Handler(Looper.getMainLooper()).post(() -> listener.onScanCompleted(scanned, uri)));
    }

    /**
     * Opens the image picker; the result comes back to the activity with requestCode.
     */
    public static void pick(Activity activity, int requestCode) {
        // EXTRA_ALLOW_MULTIPLE is not set, so the result names one picture in getData, which is
        // what loadPicked reads.
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }
}
