/*
 * Turns a picked uri into a file path by trying three ways in order: a file uri's own path, the
 * _data column of the content row, and finally a copy of the stream into the cache directory.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageFileUtils {
    /**
     * A file path for a picked uri: the file itself, the media row's _data, or a copy in the cache.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any query failure, or a missing or null _data value, falls through to copying.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        // The name comes from the uri's hash, so picking the same uri again overwrites the same
        // cache file.
        File copy = new File(context.getCacheDir(), "picked_" + Math.abs(uri.toString().hashCode()) + ".img");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return copy.getAbsolutePath();
    }
}
