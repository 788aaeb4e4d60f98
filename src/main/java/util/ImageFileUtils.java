/*
 * Reads a whole file into memory, and writes a shrunken JPEG copy of an image into the app cache.
 * The copy goes to a file named after the source.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class ImageFileUtils {
    public static byte[] readFileByBytes(String path) throws FileNotFoundException {
        try (InputStream in = new FileInputStream(path)) {
            return in.readAllBytes();
        } catch (FileNotFoundException e) {
            // A missing file stays a checked FileNotFoundException, while any other read error
            // becomes unchecked.
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the picture as a JPEG (quality 60, at most 1280 px wide) into the cache; returns its path. */
    public static String compressQuality(Context context, String path) {
        // The path must point to a decodable image, because the width is read from the result
        // straight away.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap.getWidth() > 1280) {
            // Height keeps the aspect ratio with integer division, e.g. 2560 x 1920 becomes 1280 x
            // 960; narrower images keep their size.
            bitmap = Bitmap.createScaledBitmap(bitmap, 1280, bitmap.getHeight() * 1280 / bitmap.getWidth(), true);
        }
        // The name comes from the source's file name, so "a.png" gives "compress_a.png.jpg" and
        // compressing it again overwrites the earlier copy.
        File out = new File(context.getCacheDir(), "compress_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.getAbsolutePath();
    }
}
